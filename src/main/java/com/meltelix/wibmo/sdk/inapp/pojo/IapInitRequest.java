/*
 * Subtype of W2faInitRequest that adds no state or behavior.
 */
package com.meltelix.wibmo.sdk.inapp.pojo;

public class IapInitRequest extends W2faInitRequest {
	private static final long serialVersionUID = 1L;
}
