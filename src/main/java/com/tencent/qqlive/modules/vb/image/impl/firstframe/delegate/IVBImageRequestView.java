package com.tencent.qqlive.modules.vb.image.impl.firstframe.delegate;

/**
 * A view that runs the image requests its first-frame delegate submits.
 */
public interface IVBImageRequestView {
    void submitImgRequestExternal(VBImageRequestInfo requestInfo);
}
