/*
 * Builds and encodes the request head for one request, and joins an encoded head and body into one
 * byte array. packageHeaderDataTrpc must run before getRequestHead; until then getRequestHead
 * returns null, and afterwards it returns the head from the latest call.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;

import java.util.Map;

/**
 * 请求头（VideoRequestHead）打包，协议头与包体拼接
 */
class VBPBHeaderPackage<R extends Message> {
    private static final String TAG = "NXNetwork_PB_HeaderPackage";
    private final int mRequestId;
    private final String mRequestTag;
    private RequestHead mRequestHead;

    public VBPBHeaderPackage(int requestId, String requestTag) {
        mRequestId = requestId;
        mRequestTag = requestTag;
    }

    /**
     * 协议头在前，包体在后
     */
    public static byte[] packageHeaderAndBody(byte[] head, byte[] body) {
        // A null or empty part counts as zero length. For example, a null head with a 5-byte body
        // gives just the body's 5 bytes.
        int headLen = head == null ? 0 : head.length;
        int bodyLen = body == null ? 0 : body.length;
        byte[] data = new byte[headLen + bodyLen];
        if (headLen > 0) {
            System.arraycopy(head, 0, data, 0, headLen);
        }
        if (bodyLen > 0) {
            System.arraycopy(body, 0, data, headLen, bodyLen);
        }
        return data;
    }

    /**
     * 组装并编码请求头，编码前的请求头由getRequestHead取得
     */
    public byte[] packageHeaderDataTrpc(int requestId, Map<String, String> userContext) {
        mRequestHead = VBPBHeaderConfig.createRequestHead(userContext);
        VBPBLog.i(TAG, mRequestTag + "-" + requestId + " package request head");
        return mRequestHead.encode();
    }

    public RequestHead getRequestHead() {
        return mRequestHead;
    }

    /**
     * A response head with a nonzero error code asks for a retry.
     */
    public boolean isNeedRetryFlag(ResponseHead responseHead) {
        // A null head or a missing error code means no retry, as does err_code 0.
        return responseHead != null && responseHead.err_code != null && responseHead.err_code != 0;
    }
}
