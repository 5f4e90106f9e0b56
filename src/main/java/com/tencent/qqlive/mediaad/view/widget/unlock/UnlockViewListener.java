package com.tencent.qqlive.mediaad.view.widget.unlock;

/**
 * What the content unlock panel and tips views tell their controller.
 */
public interface UnlockViewListener {

    void onClickCloseInPanel();

    void onEnterRewardAd(int adSceneType, boolean isSwitchScene);

    void onLoadRewardPanel();
}
