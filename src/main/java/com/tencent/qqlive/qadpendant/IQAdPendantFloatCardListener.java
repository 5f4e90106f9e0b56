package com.tencent.qqlive.qadpendant;

/**
 * Told when the pendant's float card shows, hides, or its content is clicked.
 */
public interface IQAdPendantFloatCardListener {

    void onShow();

    void onHide();

    void onContentClick();
}
