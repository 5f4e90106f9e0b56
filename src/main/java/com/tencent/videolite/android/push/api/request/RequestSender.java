/*
 * Transport that sends a URL and reports the outcome to a callback.
 */
package com.tencent.videolite.android.push.api.request;

public abstract class RequestSender {

    public abstract void send(String url, ResultCallback callback);

}
