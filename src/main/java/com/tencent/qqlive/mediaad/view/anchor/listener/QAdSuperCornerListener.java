package com.tencent.qqlive.mediaad.view.anchor.listener;

import android.view.View;

/**
 * What a corner ad's player view tells its ad view: shown, hidden, its surface gone, play
 * complete, play error.
 */
public interface QAdSuperCornerListener {

    void onShow();

    void onHide();

    void onSurfaceTextureDestroyed(View view);

    void onCompletion(View view);

    void onError(View view);
}
