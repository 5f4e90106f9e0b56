package com.tencent.odk.client.utils;

/**
 * Receives the outcome of an HTTP report: the status code (200 on success), the response body,
 * and the error if the request failed.
 */
public interface ResponseListener {
    void onResult(int statusCode, String response, Throwable error);
}
