/*
 * Outcome of PbCodec.decode: the message, an int code and an optional error. PbRequestTask treats
 * code 0 as success and forwards the message and error.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;

class PbDecodeResult<T extends Message> {

    private T message;
    private int code;
    private Throwable error;

    T getMessage() {
        return message;
    }

    void setMessage(T message) {
        this.message = message;
    }

    int getCode() {
        return code;
    }

    void setCode(int code) {
        this.code = code;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
