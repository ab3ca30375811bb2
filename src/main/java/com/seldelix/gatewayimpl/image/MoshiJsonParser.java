/*
 * Decodes JSON with Moshi and reports the outcome as a Result instead of throwing. parseMap turns
 * a string into a String-to-Object map, and parseJson turns bytes into an instance of a given
 * class. Each call builds its own Moshi instance and adapter, and any exception is printed and
 * returned as a Failure.
 */
package com.seldelix.gatewayimpl.image;

import app.rx.util.Result;

import com.seldelix.gatewayimpl.network.JsonParser;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.ByteArrayInputStream;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

public final class MoshiJsonParser implements JsonParser {

  @Override
  public Result<Map<String, Object>> parseMap(String json) {
    Result<Map<String, Object>> result = null;
    try {
      ParameterizedType type =
          Types.newParameterizedType(Map.class,
              String.class, Object.class);
      Moshi moshi = new Moshi.Builder().build();
      JsonAdapter adapter = moshi.adapter(type);
      // Whatever fromJson returns is wrapped as Success without a null check, unlike parseJson
      // below.
      Map map = (Map) adapter.fromJson(json);
      result = new Result.Success(map);
    } catch (Exception e) {
      e.printStackTrace();
      result = (Result) (new Result.Failure((Throwable) e));
    }
    return result;
  }

  @Override
  public <T> Result<T> parseJson(byte[] json, Class<T> type) {
    Result<T> result = null;
    try {
      // The byte array is read through an Okio buffered source because that is the input form this
      // fromJson overload takes.
      BufferedSource source = Okio.buffer(Okio
          .source(new ByteArrayInputStream(json)));
      Moshi moshi = new Moshi.Builder().build();
      JsonAdapter adapter = moshi.adapter(type);
      T fromJson = (T) adapter.fromJson(source);
      // A null value from the adapter becomes a Failure carrying a generic parsing exception, not
      // a Success holding null.
      result = fromJson != null ? new Result.Success<T>(fromJson)
          : new Result.Failure<T>((Throwable) (new Exception("Json Parsing Failed")));
    } catch (Exception e) {
      e.printStackTrace();
      result = (Result) (new Result.Failure((Throwable) e));
    }

    return result;
  }
}
