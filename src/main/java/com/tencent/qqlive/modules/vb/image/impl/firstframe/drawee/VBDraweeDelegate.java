package com.tencent.qqlive.modules.vb.image.impl.firstframe.drawee;

/**
 * What a drawee view asks of its first-frame delegate.
 */
public interface VBDraweeDelegate {
    VBControllerListenerDelegate getControllerDelegate();

    String getRequestUrl();

    void loadFirstFrameImg(String url, String tag);

    void loadFullImg(String url, String tag);

    boolean onAttachInternal();

    boolean onDetachInternal();
}
