package com.tencent.qqlive.modules.vb.transportservice.export.response;

import okhttp3.Response;

/**
 * Bytes response; also keeps the original okhttp response when the request asked to retain it.
 */
public class VBTransportBytesResponse extends VBTransportBaseResponse<byte[]> {
    private Response mOriginalResponse;

    public Response getOriginalResponse() {
        return mOriginalResponse;
    }

    public void setOriginalResponse(Response originalResponse) {
        mOriginalResponse = originalResponse;
    }
}
