/*
 * Binds a PlayerSeekBar to the LiveData streams of a ProgressState (duration, progress, buffer and
 * mid-ad positions) and turns a finished drag into a player seek. The constructor styles the bar.
 * setProgressState subscribes with observeForever after dropping any earlier subscription, and
 * releaseProgressState removes those subscriptions. While seekBarInTracking is true, incoming
 * progress and buffer values are ignored so they do not move the thumb under the user's finger.
 * showTrackingViews sets the flag, and hideTrackingViews or setPlayerSeekProgress clears it.
 * setPlayer must run before setPlayerSeekProgress or resetPlayerSeekProgress, because both
 * dereference player without a null check.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.tryplay.progress.ProgressState;
import com.tencent.submarine.android.component.playerwithui.view.common.PlayerSeekBar;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.List;

public class PlayerDragSeekbarController {

    private static final String TAG = "ControlSeekBar";
    /**
     * Each visual property has a normal value and a larger touch-down value, and initSeekBar
     * passes them to the seek bar as a pair.
     */
    private static int ROUND_CORNER_RADIUS = AppUIUtils.dip2px(3);
    private static int ROUND_CORNER_RADIUS_DOWN = AppUIUtils.dip2px(6);
    private static int TRACK_HEIGHT = AppUIUtils.dip2px(6);
    private static int TRACK_HEIGHT_DOWN = AppUIUtils.dip2px(12);
    /**
     * Animation lengths the seek bar uses when it switches between the normal and touch-down track
     * and thumb.
     */
    private static long TRACK_ANIMATION_DURATION = 150;
    private static long THUMB_ANIMATION_DURATION = 150;
    @Nullable
    private PlayerSeekBar playerSeekBar;
    @Nullable
    private ImageView trackingThumbView;
    @Nullable
    private TextView trackingProgressTextView;
    @Nullable
    private TextView trackingMaxProgressTextView;
    @Nullable
    private View dragBackgroundView;
    @Nullable
    private ViewGroup playerDragSeekLayout;

    /**
     * True from showTrackingViews until hideTrackingViews or setPlayerSeekProgress runs. While it
     * is set, onProgressChanged and onBufferChanged drop their updates.
     */
    private boolean seekBarInTracking = false;
    /**
     * Null until setProgressState is called, and null again after releaseProgressState.
     * setPlayerSeekProgress skips the transSeek mapping while it is null.
     */
    private ProgressState progressState;

    @Nullable
    private Player player;

    public PlayerDragSeekbarController(@NonNull PlayerSeekBar playerSeekBar) {
        this.playerSeekBar = playerSeekBar;
        initSeekBar();
    }

    /**
     * Runs only from the constructor, so playerSeekBar is still the non-null argument here.
     * Colours and drawables come from the bar's own context resources.
     */
    private void initSeekBar() {

        Resources resources = playerSeekBar.getContext().getResources();

        playerSeekBar.setLeftTrackColor(resources.getColor(R.color.player_seek_bar_left_track_start_color));
        playerSeekBar.setRightTrackColor(resources.getColor(R.color.player_seek_bar_right_track_color));
        playerSeekBar.setSecondaryTrackColor(resources.getColor(R.color.player_seek_bar_secondary_track_color));
        playerSeekBar.setRoundCornerRadius(ROUND_CORNER_RADIUS, ROUND_CORNER_RADIUS_DOWN);
        playerSeekBar.setTrackHeight(TRACK_HEIGHT, TRACK_HEIGHT_DOWN, TRACK_ANIMATION_DURATION);
        Drawable defaultThumb = resources.getDrawable(R.drawable.player_seek_bar_thumb_normal);
        Drawable touchDownThumb = resources.getDrawable(R.drawable.player_seek_bar_thumb_touch_down);
        playerSeekBar.setThumb(defaultThumb, touchDownThumb, THUMB_ANIMATION_DURATION);
    }

    /**
     * Buffered position feeds the secondary track. The long is narrowed with intValue, the same
     * way as the int max set in onDurationChanged.
     */
    private void onBufferChanged(Long aLong) {
        if (playerSeekBar != null && !seekBarInTracking && aLong != null) {
            playerSeekBar.setSecondaryProgress(aLong.intValue());
        }
    }

    /**
     * Unboxes the value before delegating, so a null duration posted to the LiveData throws here
     * rather than reaching the seek bar.
     */
    private final Observer<Long> onDurationChanged = duration -> onDurationChanged(duration.longValue());

    private void onDurationChanged(long duration) {
        if (playerSeekBar != null) {
            // The duration becomes the bar's max. A cast to int keeps only the low 32 bits, so a
            // duration above Integer.MAX_VALUE milliseconds (about 24.8 days) would not fit.
            playerSeekBar.setMax((int) duration);
        }
    }

    /**
     * Mid-ad positions are handed to the bar as restricted positions.
     */
    private void onMidAdPositionsChanged(List<Integer> midAdPositions) {
        if (playerSeekBar != null) {
            playerSeekBar.setRestrictedPositions(midAdPositions);
        }
    }

    private void onProgressChanged(Long aLong) {
        if (playerSeekBar != null && !seekBarInTracking && aLong != null) {
            playerSeekBar.setProgress(aLong.intValue());
        }
    }

    /**
     * The observers are held in final fields so the exact instances registered in setProgressState
     * can be passed to removeObserver later.
     */
    private final Observer<Long> onProgressChanged = this::onProgressChanged;

    private final Observer<Long> onBufferChanged = this::onBufferChanged;

    private final Observer<List<Integer>> onMidAdPositionsChanged = this::onMidAdPositionsChanged;

    /**
     * Uses INVISIBLE instead of GONE, so the tracking views keep their layout space while hidden.
     * Views not yet supplied through setDragSeekViews are skipped.
     */
    private void showOrHideTrackingViews(boolean show) {
        QQLiveLog.d(TAG, "showTrackingViews:" + show);
        int visibility;
        if (show) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        if (playerDragSeekLayout != null) {
            playerDragSeekLayout.setVisibility(visibility);
        }
        if (trackingProgressTextView != null) {
            trackingProgressTextView.setVisibility(visibility);
        }
        if (trackingMaxProgressTextView != null) {
            trackingMaxProgressTextView.setVisibility(visibility);
        }
        if (dragBackgroundView != null) {
            dragBackgroundView.setVisibility(visibility);
        }
        if (trackingThumbView != null) {
            trackingThumbView.setVisibility(visibility);
        }
    }

    @Nullable
    public PlayerSeekBar getPlayerSeekBar() {
        return playerSeekBar;
    }

    /**
     * Hides only the bar and the tracking thumb. The tracking flag and the other tracking views
     * are left as they are.
     */
    public void hide() {
        QQLiveLog.d(TAG, "seekbar hide");
        if (playerSeekBar != null) {
            playerSeekBar.setVisibility(View.INVISIBLE);
        }
        if (trackingThumbView != null) {
            trackingThumbView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideTrackingViews() {
        seekBarInTracking = false;
        showOrHideTrackingViews(false);
    }

    public boolean isDraggingSeek() {
        return seekBarInTracking;
    }

    /**
     * Can be called with no state attached. Observers added with observeForever are not tied to a
     * lifecycle, so they stay registered until this runs.
     */
    public void releaseProgressState() {
        if (progressState != null) {
            progressState.getLiveDuration().removeObserver(onDurationChanged);
            progressState.getLiveProgress().removeObserver(onProgressChanged);
            progressState.getLiveBuffer().removeObserver(onBufferChanged);
            progressState.getLiveMidAdPositions().removeObserver(onMidAdPositionsChanged);
        }
        progressState = null;
    }

    /**
     * 重置在播放器信息里进度条数值
     */
    public void resetPlayerSeekProgress() {
        // -1 marks "no pending seek progress". The holder is written only when the stored value is
        // non-null and above -1, so an already reset value is left alone.
        if (player.getPlayerStatusHolder() == null) {
            return;
        }

        if (player.getPlayerStatusHolder().getSeekProgress() == null
                || player.getPlayerStatusHolder().getSeekProgress() <= -1) {
            return;
        }

        player.getPlayerStatusHolder().setSeekProgress(-1);
    }

    public void setDragSeekViews( @NonNull ImageView trackingThumbView,
                                 @NonNull TextView trackingProgressTextView,
                                 @NonNull TextView trackingMaxProgressTextView,
                                 @NonNull View dragBackgroundView,
                                 @NonNull ViewGroup playerDragSeekLayout) {
        this.trackingThumbView = trackingThumbView;
        this.trackingProgressTextView = trackingProgressTextView;
        this.trackingMaxProgressTextView = trackingMaxProgressTextView;
        this.dragBackgroundView = dragBackgroundView;
        this.playerDragSeekLayout = playerDragSeekLayout;
    }

    public void setPlayer(@NonNull Player player) {
        this.player = player;
    }

    /**
     * Called when a drag ends. It clamps the bar position to max, lets the progress state remap
     * it, and compares it with the player's current position to choose the kind of seek. The two
     * intervals come from config in seconds and are converted to milliseconds. Example with
     * configured values 1 and 10 and current position 60000: a target of 60500 gives a difference
     * of 500, so there is no seek. A target of 65000 gives 5000, which calls accurateSeekTo. A
     * target of 120000 gives 60000, which calls seekTo.
     */
    public void setPlayerSeekProgress(SeekBar seekBar) {

        if (seekBar == null) {
            return;
        }
        int positionMilliSec = seekBar.getProgress();

        if(positionMilliSec > seekBar.getMax()) positionMilliSec = seekBar.getMax();

        long curPost = player.getCurrentPos();
        long minDiffTime = TabManagerHelper.getConfigInt("player_accurate_seek_interval") * 1000;
        long minIgnoreDiffTime = TabManagerHelper.getConfigInt("player_ignore_seek_interval") * 1000;
        if(progressState != null){
            // The remapped value is used for the seek and the difference, but not for the progress
            // stored below.
            positionMilliSec = progressState.transSeek(positionMilliSec);
        }
        QQLiveLog.i("ControlSeekBar", "onStopTrackingTouch seek to \npositionMilliSec is : " + positionMilliSec
                + ";\ncurPost is : " + curPost + ";\nminDiffTime is : " + minDiffTime + "s;\nminIgnoreDiffTime is : " + minIgnoreDiffTime);
        long diffTime = positionMilliSec - curPost;

        if (Math.abs(diffTime) > minIgnoreDiffTime) {
            if (Math.abs(diffTime) <= minDiffTime) {
                //小于该时间用accurateSeekTo
                player.accurateSeekTo(positionMilliSec);
            } else {
                //大于该时间用seekTo
                player.seekTo(positionMilliSec);
            }
        }

        // Stores the bar's own progress in whole seconds through integer division, for example
        // 65400 becomes 65. Clearing the flag lets the progress and buffer observers drive the bar
        // again.
        player.getPlayerStatusHolder().setSeekProgress(seekBar.getProgress()/1000);
        seekBarInTracking = false;
    }

    /**
     * Registering the same instance again is skipped, because observeForever would otherwise see
     * an observer already attached. Any different earlier state is unsubscribed before the new one
     * is observed.
     */
    public void setProgressState(@NonNull ProgressState progressState) {
        if (this.progressState != null && this.progressState == progressState) {
            return;
        }
        releaseProgressState();

        progressState.getLiveDuration().observeForever(onDurationChanged);
        progressState.getLiveProgress().observeForever(onProgressChanged);
        progressState.getLiveBuffer().observeForever(onBufferChanged);
        progressState.getLiveMidAdPositions().observeForever(onMidAdPositionsChanged);

        this.progressState = progressState;
    }

    public void setSeekBarEnabled(boolean enabled) {
        if (playerSeekBar != null) {
            playerSeekBar.setTrackEnable(enabled);
        }
    }

    /**
     * Moves each edge inward by half the touch-down thumb width so the enlarged thumb fits within
     * the requested margins. For example, left 40 with a 24 px wide thumb gives a left padding of
     * 28. If the thumb's bounds are still empty, the width is 0 and the padding is applied
     * unchanged.
     */
    public void setSeekBarPadding(int left, int right) {
        if (playerSeekBar != null && playerSeekBar.getTouchDownThumb() != null) {
            playerSeekBar.getTouchDownThumb().getBounds();
            int horizontalPadding = playerSeekBar.getTouchDownThumb().getBounds().width() / 2;
            playerSeekBar.setPadding(
                    left - horizontalPadding, 0,
                    right - horizontalPadding, 0);
        }
    }

    /**
     * Updates the texts only while both tracking texts are visible. Progress is clamped to the
     * range 0 to max before formatting, and the max text is prefixed with " / ". For example,
     * 65000 of 600000 shows the formatted 65 seconds, then " / " and the formatted 600 seconds.
     */
    public void setTrackingProgressText() {
        if (playerSeekBar == null) return;

        if (trackingProgressTextView != null && trackingMaxProgressTextView != null) {
            if (trackingMaxProgressTextView.getVisibility() != View.VISIBLE
                    || trackingProgressTextView.getVisibility() != View.VISIBLE) {
                return;
            }
            long progress = playerSeekBar.getProgress();
            long duration = playerSeekBar.getMax();
            if (progress < 0)progress = 0;
            if (progress > duration)progress = duration;

            String left = TimeUtils.millionSecondsTohhMMSS(progress);
            String right = " / " + TimeUtils.millionSecondsTohhMMSS(duration);
            trackingProgressTextView.setText(left);
            trackingMaxProgressTextView.setText(right);
        }
    }

    public void show() {
        QQLiveLog.d(TAG, "seekbar show");
        if (playerSeekBar != null) {
            playerSeekBar.setVisibility(View.VISIBLE);
        }
        if (trackingThumbView != null) {
            trackingThumbView.setVisibility(View.VISIBLE);
        }
    }

    public void showTrackingViews() {
        seekBarInTracking = true;
        showOrHideTrackingViews(true);
    }

    /**
     * Puts the bar into its touch-down appearance without a real touch. stopVirtualTracking
     * reverses it.
     */
    public void startVirtualTracking() {
        if (playerSeekBar != null) {
            playerSeekBar.startVirtualTouchDown();
        }
    }

    public void stopVirtualTracking() {
        if (playerSeekBar != null) {
            playerSeekBar.stopVirtualTouchDown();
        }
    }
}
