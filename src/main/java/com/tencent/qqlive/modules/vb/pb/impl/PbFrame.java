/*
 * Result of PbPacketCodec.unpack: code 0 with the body after the header, or a nonzero code alone.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

class PbFrame {

    private int code;
    private byte[] body;

    int getCode() {
        return code;
    }

    void setCode(int code) {
        this.code = code;
    }

    byte[] getBody() {
        return body;
    }

    void setBody(byte[] body) {
        this.body = body;
    }
}
