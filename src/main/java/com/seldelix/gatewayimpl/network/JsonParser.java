/*
 * Contract for JSON decoding that reports success or failure through Result.
 */
package com.seldelix.gatewayimpl.network;

import app.rx.util.Result;

import java.util.Map;

public interface JsonParser {

  public Result<Map<String, Object>> parseMap(String json);

  public <T> Result<T> parseJson(byte[] json, Class<T> type);
}
