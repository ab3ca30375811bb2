/*
 * Sends a text body to a URL, returning a success flag or throwing IOException.
 */
package com.seldelix.gatewayimpl.http;

import java.io.IOException;

public interface HttpSender {
    boolean send(String url, String body) throws IOException;
}
