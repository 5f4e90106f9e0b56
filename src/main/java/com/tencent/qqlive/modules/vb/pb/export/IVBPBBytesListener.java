/*
 * Callback for raw-bytes PB calls, handed the request and response on failure or success.
 */
package com.tencent.qqlive.modules.vb.pb.export;

public interface IVBPBBytesListener
        extends IVBPBBaseListener<VBPBBytesRequest, VBPBBytesResponse> {

    void onFailure(VBPBBytesRequest request, VBPBBytesResponse response);

    void onSuccess(VBPBBytesRequest request, VBPBBytesResponse response);
}
