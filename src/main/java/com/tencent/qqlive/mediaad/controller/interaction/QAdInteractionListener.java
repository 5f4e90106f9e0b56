package com.tencent.qqlive.mediaad.controller.interaction;

/**
 * What a light interaction widget (shake, slide, ...) tells its controller.
 */
public interface QAdInteractionListener {

    void onShow();

    void onClose();

    void onStartInteractive();

    void onStopInteractive();

    void onInteractiveProgress(int progress);

    void onInteractionSuccess();

    void onInteractionFailed();

    void onInteractionViewClick(int x, int y);
}
