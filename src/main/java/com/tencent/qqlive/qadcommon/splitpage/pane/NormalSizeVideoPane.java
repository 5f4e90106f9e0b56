/*
 * Sizes the video pane for its normal mode and handles that mode's clicks. The width and height
 * are fixed once in the constructor from the screen width and the given ratio. The view is placed
 * by initVideoPaneViewLayoutParams, and onSwitchMode later reuses those MarginLayoutParams to
 * restore the size and zero margins. On a mode switch the player's original controller and end
 * mask are shown, and the pane's own close, controller and progress views are hidden. A close
 * click pauses the player and a play click restarts it. Container clicks and player events do
 * nothing in this mode.
 */
package com.tencent.qqlive.qadcommon.splitpage.pane;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * The pane at its normal size: screen wide, as high as the video's aspect ratio (width / height)
 * gives, 16:9 when no ratio is known. The player's own controller serves it.
 */
public class NormalSizeVideoPane implements IVideoPaneAction {
    private static final float DEFAULT_RATIO = 16f / 9f;

    private final VideoPaneView mPaneView;
    private final int mPaneWidth;
    private final int mPaneHeight;

    public NormalSizeVideoPane(@NonNull VideoPaneView paneView, float ratio) {
        mPaneView = paneView;
        mPaneWidth = AdCoreUtils.sWidth;
        // A ratio of zero or less falls back to 16:9. The int cast truncates: with sWidth 1080 and
        // ratio 0, 1080 / 1.777… = 607.5 gives 607; with ratio 2.0 it gives 540.
        mPaneHeight = (int) (mPaneWidth / (ratio > 0 ? ratio : DEFAULT_RATIO));
    }

    @Override
    public Pair<Integer, Integer> getPaneWH() {
        return new Pair<>(mPaneWidth, mPaneHeight);
    }

    @Override
    public void initVideoPaneViewLayoutParams(@NonNull ViewGroup container, int index, ViewGroup.LayoutParams params) {
        // The default is MarginLayoutParams because onSwitchMode casts the pane's params to that
        // type; other param types passed in here would make that cast fail.
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(mPaneWidth, mPaneHeight);
        }
        // Removing the view from this container first lets the call be repeated on the same
        // container, moving the pane to a new index, without addView failing because the view
        // already has a parent.
        container.removeView(mPaneView);
        container.addView(mPaneView, index, params);
    }

    @Override
    public void onCloseClick(ISplitPagePlayer player) {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onContainerClick(ISplitPagePlayer player) {
    }

    /**
     * The controller is hidden even when no player is given.
     */
    @Override
    public void onPlayClick(ISplitPagePlayer player) {
        if (player != null) {
            player.restart();
        }
        mPaneView.setControllerViewVisible(false);
    }

    @Override
    public void onPlayerEvent(@NonNull PlayerEvent playerEvent, ISplitPagePlayer player) {
    }

    @Override
    public void onSwitchMode(boolean isPause) {
        // Zeroing the margins and resetting the size undoes any position or size another mode gave
        // the same params object before it is set back on the view.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mPaneView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.width = mPaneWidth;
        layoutParams.height = mPaneHeight;
        mPaneView.setLayoutParams(layoutParams);
        mPaneView.setNeedTouchEvent(false);
        mPaneView.setEndMaskViewVisible(true);
        mPaneView.setOriginalControllerViewVisible(true);
        mPaneView.setCloseViewVisible(false);
        mPaneView.setControllerViewVisible(false);
        mPaneView.setProgressBarVisible(false);
    }
}
