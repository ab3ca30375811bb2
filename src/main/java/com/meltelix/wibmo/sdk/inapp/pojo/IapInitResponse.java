/*
 * Subtype of W2faInitResponse that adds no state or behavior.
 */
package com.meltelix.wibmo.sdk.inapp.pojo;

public class IapInitResponse extends W2faInitResponse {
	private static final long serialVersionUID = 1L; 
}
