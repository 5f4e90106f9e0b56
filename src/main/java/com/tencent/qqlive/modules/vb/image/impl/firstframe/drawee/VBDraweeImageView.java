/*
 * Adds what the first-frame delegate needs from a drawee to the request-submitting view: building
 * an ImageRequest for a url at a request level, the view's attach state, and attaching its holder.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.drawee;

import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.delegate.IVBImageRequestView;

/**
 * A drawee view that the first-frame delegate drives.
 */
public interface VBDraweeImageView extends IVBImageRequestView {
    ImageRequest getImageRequest(String url, ImageRequest.RequestLevel level);

    boolean isAttached();

    void ensureHolderAttached();
}
