/*
 * Relays Wire message requests and cancellations to the installed RequestSender; setSender must
 * run before send or cancelRequest, which dereference it.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;

class MessageSender {
    private static RequestSender sender;

    public static void setSender(RequestSender requestSender) {
        sender = requestSender;
    }

    public static <R extends Message , T extends Message> int send(R req, ResponseCallback<R,T> callback) {
        return sender.sendRequest(req, callback);
    }

    public static void cancelRequest(int requestId) {
        sender.cancelRequest(requestId);
    }

}
