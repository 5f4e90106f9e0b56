/*
 * Interceptor whose only working stages are encryptRequest and decryptResponse. For a message with
 * a non-empty service command from PbServiceUtils, the bytes go to LocalTransport.sendRequest with
 * the shared keyId, flagged true for requests and false for responses. The other four stages, and
 * messages without a service command, return their input unchanged.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.localipc.LocalTransport;
import com.tencent.qqlive.modules.vb.pb.export.PbInterceptor;

class PbEncryptInterceptor implements PbInterceptor {

    /**
     * Static, so one key id serves every instance; it stays zero until package code assigns it.
     */
    static int keyId;

    @Override
    public byte[] encodeRequest(byte[] message, int requestId, Message requestMessage) {
        return message;
    }

    @Override
    public byte[] encryptRequest(byte[] compress, int requestId, Message requestMessage) {
        String serviceCmd = PbServiceUtils.getServiceCmd(requestMessage);
        if (TextUtils.isEmpty(serviceCmd)) {
            return compress;
        }
        return LocalTransport.sendRequest(compress, keyId, serviceCmd, requestId, true);
    }

    @Override
    public byte[] compressRequest(byte[] body, int requestId, Message requestMessage) {
        return body;
    }

    @Override
    public byte[] decryptResponse(byte[] decompress, int requestId, Message requestMessage) {
        String serviceCmd = PbServiceUtils.getServiceCmd(requestMessage);
        if (TextUtils.isEmpty(serviceCmd)) {
            return decompress;
        }
        return LocalTransport.sendRequest(decompress, keyId, serviceCmd, requestId, false);
    }

    @Override
    public byte[] decompressResponse(byte[] body, int requestId, Message requestMessage) {
        return body;
    }

    @Override
    public byte[] decodeResponse(byte[] packetData, int requestId, Message requestMessage) {
        return packetData;
    }
}
