/*
 * Contract a host supplies to drive the tip shown after favoriting: its text and how long it
 * stays, whether auto-favoriting fires and after what duration, whether tips are enabled at all,
 * whether one is needed for the given non-null title, and a notice carrying the VideoInfo once a
 * tip has shown.
 */
package com.tencent.submarine.android.component.playerwithui.layer.listener;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.player.api.VideoInfo;

public interface FavoriteTipsShowCallback {

    /**
     * 收藏后显示的Tips内容
     */
    CharSequence getFavoriteTipsText();

    /**
     * Tips显示多长时间
     */
    long getFavoriteTipsDuration();

    /**
     * 是否触发automatically收藏
     *
     * @return true为触发automatically
     */
    boolean isEnableFavoriteAutoAdd();

    /**
     * automatically收藏触发的时长
     */
    int getFavoriteAutoAddDuration();

    /**
     * 是否需要显示Tips
     *
     * @return true为显示
     */
    boolean isNeedShowFavoriteTips(@NonNull String currentTitle);

    /**
     * 是否用了Tips功能
     *
     * @return true为用了
     */
    boolean isEnableFavoriteTips();

    /**
     * Tips显示后的回调
     *
     * @param videoInfo VideoInfo
     */
    void onFavoriteTipsShow(@NonNull VideoInfo videoInfo);
}
