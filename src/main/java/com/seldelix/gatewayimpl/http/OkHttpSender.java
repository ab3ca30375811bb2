/*
 * Sends a JSON body by HTTP POST through one OkHttpClient owned by each sender. The call blocks
 * the calling thread until the response arrives. A sentAt header carries the send time in epoch
 * milliseconds. Only a 2xx status counts as success; any other status is logged and returned as
 * false, while network errors escape as IOException from execute.
 */
package com.seldelix.gatewayimpl.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import com.seldelix.logging.GrxLogger;

public final class OkHttpSender implements HttpSender {
    private final MediaType jsonMediaType = MediaType.get("application/json");
    private final OkHttpClient httpClient = new OkHttpClient();

    @Override
    public boolean send(String url, String body) throws IOException {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(body, "body");
        RequestBody requestBody = RequestBody.create(this.jsonMediaType, body);
        Request.Builder builder = new Request.Builder();
        builder.header("sentAt", String.valueOf(System.currentTimeMillis()));
        builder.url(url);
        builder.post(requestBody);
        Request request = builder.build();
        // execute is synchronous, so callers must already be off the main thread.
        Response response = this.httpClient.newCall(request).execute();
        Intrinsics.checkExpressionValueIsNotNull(response, "response");
        if (response.isSuccessful()) {
            int code = response.code();
            // isSuccessful already means 200 to 299, so this range repeats it: 204 returns true,
            // while 304 or 500 fall through to false.
            if (200 <= code && 299 >= code) {
                if (GrxLogger.debuggable) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Okhttp networkLayer: response :");
                    ResponseBody responseBody = response.body();
                    // The body is read only when debug logging is on, and reading it consumes it.
                    sb.append(responseBody != null ? responseBody.string() : null);
                    GrxLogger.log("SeldeLixEvent", sb.toString());
                }
                // Closing releases the connection, and the failure path below closes it too.
                response.close();
                return true;
            }
        }
        GrxLogger.log("SeldeLixEvent", "Okhttp networkLayer : failed");
        response.close();
        return false;
    }
}
