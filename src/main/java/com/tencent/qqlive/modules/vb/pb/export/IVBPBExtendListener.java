package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

/**
 * Result of a PB request as its request and response wrappers, which carry the ids, codes and
 * timings as well.
 */
public interface IVBPBExtendListener<R extends Message, T extends Message> extends IVBPBBaseListener<R, T> {
    void onSuccess(VBPBRequest<R> request, VBPBResponse<T> response);

    void onFailure(VBPBRequest<R> request, VBPBResponse<T> response);
}
