/*
 * Sets the half page container's height to the screen height minus the height of a full-width 16:9
 * player. For example, a 1080 px wide screen gives a 607 px player, so a 2340 px root view leaves
 * a 1733 px container.
 */
package com.tencent.qqlive.qadcommon.splitpage.viewpolicy;

import android.view.ViewGroup;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * The half page takes the screen below the 16:9 player at the top.
 */
public class BaseSplitePagePolicy implements SplitePagePolicy {
    private static final float PLAYER_RATIO = 9f / 16f;

    /**
     * Both half screen types are sized the same way.
     */
    public static SplitePagePolicy createBaseSplitePagePolicy(@HalfScreenType int halfType) {
        // The half screen type is not read.
        return new BaseSplitePagePolicy();
    }

    @Override
    public void calculate(ViewGroup container) {
        if (container == null) {
            return;
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params == null) {
            return;
        }
        // The root view's height is used once it has been laid out; until then the static screen
        // height is used.
        int screenHeight = container.getRootView() != null && container.getRootView().getHeight() > 0
                ? container.getRootView().getHeight() : AdCoreUtils.sHeight;
        int playerHeight = (int) (AdCoreUtils.sWidth * PLAYER_RATIO);
        // The height never goes below 0, even when the player would be taller than the screen.
        params.height = Math.max(screenHeight - playerHeight, 0);
        container.setLayoutParams(params);
    }
}
