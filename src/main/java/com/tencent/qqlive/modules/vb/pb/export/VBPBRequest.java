/*
 * Carries one PB request: an int id, a Wire message of type R, a RequestHead and a raw byte array,
 * each stored and returned as given with no checks.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;

/**
 * Pb请求体
 *
 * @param <R> 请求消息类型
 */
public class VBPBRequest<R extends Message> {
    private int mRequestId;
    private R mRequestMessage;
    private RequestHead mRequestHead;
    private byte[] mBusiData;

    public VBPBRequest() {
    }

    public byte[] getBusiData() {
        return mBusiData;
    }

    public RequestHead getRequestHead() {
        return mRequestHead;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public R getRequestMessage() {
        return mRequestMessage;
    }

    /**
     * Keeps the caller's array itself, so later changes to it show through getBusiData.
     */
    public void setBusiData(byte[] busiData) {
        mBusiData = busiData;
    }

    public void setRequestHead(RequestHead requestHead) {
        mRequestHead = requestHead;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    public void setRequestMessage(R requestMessage) {
        mRequestMessage = requestMessage;
    }
}
