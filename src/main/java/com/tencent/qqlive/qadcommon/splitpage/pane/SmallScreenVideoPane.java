/*
 * Drives the floating small-screen video window: it sizes the shared pane view for portrait or
 * landscape, parks it at the top right inside dp borders, and turns clicks and player events into
 * pause, delayed restart and progress-bar updates. Size and margins live in fields that
 * initVideoPaneViewLayoutParams can overwrite from caller params and that onSwitchMode reapplies,
 * preferring the position of the user's last drag.
 */
package com.tencent.qqlive.qadcommon.splitpage.pane;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

public class SmallScreenVideoPane implements IVideoPaneAction {


    private static final String TAG = "VideoPane";

    private int mLeftMargin;
    private int mTopMargin;

    /**
     * 170 by 95.625 dp is a ratio of about 1.78; initPaneWH swaps the two in landscape so the pane
     * is taller than wide.
     */
    private static final float PANE_DEFAULT_WIDTH = 170;  // 右上角小窗定大小, 单位dp.
    // 竖屏场景的小窗口大小width=height*1.78
    private static final float PANE_DEFAULT_HEIGHT = 95.625F;
    private int mPaneWidth;   // 单位px
    private int mPaneHeight;  // 单位px

    private static final int LEFT_DEFAULT_BORDER = 10;   // 单位dp
    private static final int RIGHT_DEFAULT_BORDER = 10;  // 单位dp
    private static final int TOP_DEFAULT_BORDER = 62;    // 单位dp
    private static final int BOTTOM_DEFAULT_BORDER = 10; // 单位dp

    private static final int DELAY_MS = 500;

    private VideoPaneView mPaneView;

    public SmallScreenVideoPane(@NonNull VideoPaneView paneView, boolean isLandscape) {
        initPaneWH(isLandscape);
        int l = AdCoreUtils.dip2px(LEFT_DEFAULT_BORDER);
        int t = AdCoreUtils.dip2px(TOP_DEFAULT_BORDER);
        // Right-aligns the pane with a gap equal to the left border: a 1080 px screen, a 510 px
        // pane and a 30 px border give a left margin of 1080 - 510 - 30 = 540.
        mLeftMargin = AdCoreUtils.sWidth - mPaneWidth - l;
        mTopMargin = t;
        mPaneView = paneView;
        // Drag limits run from the left and top borders to the screen edges less the right and
        // bottom borders.
        int r = AdCoreUtils.sWidth - AdCoreUtils.dip2px(RIGHT_DEFAULT_BORDER);
        int b = AdCoreUtils.sHeight - AdCoreUtils.dip2px(BOTTOM_DEFAULT_BORDER);
        mPaneView.setBorderLimit(l, t, r, b);
    }

    private void initPaneWH(boolean isLandscape) {
        if (isLandscape) {
            mPaneWidth = AdCoreUtils.dip2px(PANE_DEFAULT_HEIGHT);
            mPaneHeight = AdCoreUtils.dip2px(PANE_DEFAULT_WIDTH);
        } else { // 竖屏
            mPaneWidth = AdCoreUtils.dip2px(PANE_DEFAULT_WIDTH);
            mPaneHeight = AdCoreUtils.dip2px(PANE_DEFAULT_HEIGHT);
        }
    }

    private void onComplete(ISplitPagePlayer player) {
        if (player != null) {
            // The restart is posted to run 500 ms later rather than at once.
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.restart();
                }
            }, DELAY_MS);
        }
    }

    private void onProgress(PlayerEvent playerEvent, ISplitPagePlayer player) {
        if (player == null) {
            QAdLog.w(TAG, "onProgress -- player == null ");
            return;
        }

        // Percentage of total duration: offset 30000 against duration 120000 gives 30000 * 100 /
        // 120000 = 25; a zero or negative duration yields 0 instead of dividing by zero.
        long duration = player.getTotalDuration();
        int progress = duration <= 0 ?
            0 : (int)(playerEvent.timeOffset * 100 / duration);
        mPaneView.updateProgress(progress);
    }

    @Override
    public Pair<Integer, Integer> getPaneWH() {
        return new Pair<>(mPaneWidth, mPaneHeight);
    }

    @Override
    public void initVideoPaneViewLayoutParams(@NonNull ViewGroup container, int index,
                                             ViewGroup.LayoutParams params) {
        // Null params get the pane's own size and default margins; MarginLayoutParams are adopted
        // as the stored size and margins so onSwitchMode restores them later; any other params
        // type is passed through and the stored state is kept.
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(mPaneWidth, mPaneHeight);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) params;
            marginLayoutParams.leftMargin = mLeftMargin;
            marginLayoutParams.topMargin = mTopMargin;
        } else if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)params;
            mLeftMargin = marginParams.leftMargin;
            mTopMargin = marginParams.topMargin;
            mPaneWidth = params.width;
            mPaneHeight = params.height;
        }

        // A view that still has a parent cannot be added again, so the pane is detached first.
        container.removeView(mPaneView);
        container.addView(mPaneView, index, params);
    }

    @Override
    public void onCloseClick(ISplitPagePlayer player) {
        if (player != null)
            player.pause();
    }

    @Override
    public void onContainerClick(ISplitPagePlayer player) {
        if (player != null)
            player.pause();
        mPaneView.setControllerViewVisible(true);
    }

    @Override
    public void onPlayClick(ISplitPagePlayer player) {
        if (player != null)
            player.restart();
        mPaneView.setControllerViewVisible(false);
    }

    @Override
    public void onPlayerEvent(@NonNull PlayerEvent playerEvent,
                              ISplitPagePlayer player) {
        int eventID = playerEvent.eventId;
        // Id 4 schedules a delayed restart and 14 updates progress; other ids are ignored.
        if (4 == eventID) {
            onComplete(player);
        } else if (14 == eventID) {
            onProgress(playerEvent, player);
        }
    }

    @Override
    public void onSwitchMode(boolean isPause) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)mPaneView.getLayoutParams();
        int lastDragLeftMargin = mPaneView.getLastDragLeftMargin();
        // A last-drag margin of 0 counts as no drag and falls back to the stored margin; otherwise
        // the pane stays where the user left it.
        layoutParams.leftMargin = lastDragLeftMargin == 0 ? mLeftMargin : lastDragLeftMargin;
        int lastDragTopMargin = mPaneView.getLastDragTopMargin();
        layoutParams.topMargin = lastDragTopMargin == 0 ? mTopMargin : lastDragTopMargin;
        layoutParams.width = mPaneWidth;
        layoutParams.height = mPaneHeight;
        mPaneView.setLayoutParams(layoutParams);
        mPaneView.setNeedTouchEvent(true);
        mPaneView.setEndMaskViewVisible(false);
        mPaneView.setOriginalControllerViewVisible(false);
        mPaneView.setCloseViewVisible(true);
        mPaneView.setControllerViewVisible(isPause);
        mPaneView.setProgressBarVisible(true);
    }
}
