// Plain stand-in for ByteDance AppLog's network exception: the failure that an AppLog transport
// reports for a request.
package com.bytedance.applog.network;

public class RangersHttpException extends Exception {

    public RangersHttpException(String message) {
        super(message);
    }
}
