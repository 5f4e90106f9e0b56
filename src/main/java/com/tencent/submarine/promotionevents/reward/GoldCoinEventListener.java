package com.tencent.submarine.promotionevents.reward;

/**
 * What the gold-coin controller asks of the gold-coin widget: the countdown circle, its finish
 * animation, the notice next to it and the login entrance.
 */
public interface GoldCoinEventListener {
    void showGoldCoinCircle();

    void hideGoldCoinCircle();

    void startCircle(float remainingTime);

    void pauseCircle();

    void resumeCircle();

    void setCircleTime(float remainingTime);

    void showPrepareAnim();

    void showFinishAnim(String showText);

    void setOnGoldCoinListener(GoldCoinCircleView.GoldCoinCircleListener circleListener);

    void showNotice(String showText, long duration);

    void showGoldCoinNotice(String noticeText, boolean keepShowing, long duration);

    void hideNotice();

    void showLoginView();

    void hideLoginView();
}
