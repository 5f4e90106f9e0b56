/*
 * Method names pair a before and an after notice for presenting and for closing, plus the close
 * button tap.
 */
package com.tencent.qqlive.qadcore.view;

/**
 * 落地页的展示与关闭回调。
 */
public interface AdCorePageListener {
    void onLandingViewWillPresent();

    void onLandingViewPresented();

    void onLandingViewWillClose();

    void onCloseButtonClicked();

    void onLandingViewClosed();
}
