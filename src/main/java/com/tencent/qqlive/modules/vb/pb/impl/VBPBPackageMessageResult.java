/*
 * Plain holder for one packing pass. The three private fields start null and useGzip starts false.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.RequestHead;

/**
 * 打包结果：发送的数据、是否gzip、请求头、拦截器给出的mock回包
 */
class VBPBPackageMessageResult {
    /**
     * Public field that is read and written directly, with no accessor pair like the other fields.
     */
    public boolean useGzip;
    /**
     * Stored by reference, not copied.
     */
    private byte[] mPackageByte;
    private byte[] mMockResponse;
    private RequestHead mRequestHead;

    public byte[] getPackageByte() {
        return mPackageByte;
    }

    public void setPackageByte(byte[] packageByte) {
        mPackageByte = packageByte;
    }

    public byte[] getMockResponse() {
        return mMockResponse;
    }

    public void setMockResponse(byte[] mockResponse) {
        mMockResponse = mockResponse;
    }

    public RequestHead getRequestHead() {
        return mRequestHead;
    }

    public void setRequestHead(RequestHead requestHead) {
        mRequestHead = requestHead;
    }
}
