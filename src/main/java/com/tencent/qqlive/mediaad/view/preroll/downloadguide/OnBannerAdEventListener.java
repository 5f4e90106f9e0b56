package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

/**
 * What a pre-roll banner tells its owner: a click on one of its areas
 * ({@link BannerAdBaseController.ClickArea}), and when it is shown, hidden or has finished its
 * exit animation. Owners handle only the events they need.
 */
public interface OnBannerAdEventListener {

    void onClick(int clickArea);

    default void onShow() {
    }

    default void onHide() {
    }

    default void onExitAnimationEnd() {
    }
}
