package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;

/**
 * Static facade that sends wire protobuf requests through the IVBLoginPBRequest supplier; send
 * returns the request id that cancel takes.
 */
class LoginPBRequest {
    private static IVBLoginPBRequest sPBSupplier;

    public static void cancel(int reqId) {
        sPBSupplier.cancel(reqId);
    }

    public static <R extends Message, T extends Message> int send(R req, IVBLoginPBRequestListener<R, T> listener) {
        return sPBSupplier.send(req, listener);
    }

    public static void setSupplier(IVBLoginPBRequest supplier) {
        sPBSupplier = supplier;
    }
}
