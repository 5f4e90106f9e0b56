/*
 * Encodes a request with Wire and decodes the matching response into a result carrying a code,
 * response or throwable.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

class VBPBMessagePackage<R extends Message, T extends Message> {

    /**
     * The request encoded last. parseResponseMessage uses its class, so getMessageDateBytes must
     * run first, or a non-empty response hits a null request.
     */
    private R mRequest;

    // 打包
    public byte[] getMessageDateBytes(@NonNull R request) {
        mRequest = request;
        return mRequest.encode();
    }

    /**
     * Result codes: 0 success, -1001 null or empty bytes, -1002 no parser registered, -1003 decode
     * failure. The empty check comes first, so it needs no stored request.
     */
    public VBPBUnPackageMessageResult<T> parseResponseMessage(byte[] responseBytes) {
        VBPBUnPackageMessageResult<T> result = new VBPBUnPackageMessageResult<>();
        if (responseBytes == null || responseBytes.length == 0) {
            result.setResultCode(-1001);
            result.setThrowable(new RuntimeException("byte[] 转 PB Message,Response byte[] 为空"));
            return result;
        }

        // The parser is looked up by the request's class, not the response's, so parsers must be
        // registered under request classes.
        ProtoAdapter<T> responseParser = VBPBParsers.getParser(mRequest.getClass());
        if (responseParser == null) {
            result.setResultCode(-1002);
            result.setThrowable(new RuntimeException("byte[] 转 PB Message,Response 解析器为空"));
            return result;
        }
        try {
            T response = responseParser.decode(responseBytes);
            result.setResponse(response);
            result.setResultCode(0);
        } catch (Throwable e) {
            e.printStackTrace();
            result.setResultCode(-1003);
            result.setThrowable(new RuntimeException("byte[] 转 PB Message,Response 解析错误"));
        }

        return result;
    }

}
