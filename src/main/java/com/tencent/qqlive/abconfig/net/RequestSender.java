package com.tencent.qqlive.abconfig.net;

import java.util.HashMap;

/**
 * Sends one config request and reports through the callback; AbConfigFetcher passes an empty base
 * URL, buckId and version params, and null headers.
 */
public interface RequestSender {
    void send(
            String baseUrl,
            HashMap<String, String> params,
            HashMap<String, String> headers,
            ConfigCallback callback);
}
