/*
 * Request with a byte-array body plus a rawBytes flag that defaults to false and has a getter but
 * no setter.
 */
package com.tencent.qqlive.modules.vb.transportservice.export.request;

/**
 * 自定义的data请求
 */
public class VBTransportBytesRequest extends VBTransportBaseRequest<byte[]>{
    public boolean rawBytes;

    public boolean isRawBytes() {
        return rawBytes;
    }

}
