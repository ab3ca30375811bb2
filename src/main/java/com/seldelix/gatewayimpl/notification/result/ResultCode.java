/*
 * The two outcomes a notification result can carry.
 */
package com.seldelix.gatewayimpl.notification.result;

public enum ResultCode {
  RESULT_OK,
  RESULT_CANCEL
}
