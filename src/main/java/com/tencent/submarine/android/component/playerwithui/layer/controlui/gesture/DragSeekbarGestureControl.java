/*
 * Turns horizontal drags on the player into seek-bar scrubbing and double taps into play or pause.
 * onDown resets the gesture state. onScroll adds up distances until one axis passes 10 px, which
 * locks the gesture to horizontal or vertical, and vertical is ignored here. A horizontal lock
 * snapshots the seek bar's position, bounds and screen width, starts virtual tracking and stops
 * parents intercepting touches. Later scroll events map the total distance to a seconds offset,
 * which is written as user progress. onUp or onCancel ends tracking and releases the intercept.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture;

import android.app.Activity;
import android.os.Build;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.controller.PlayerDragSeekbarController;
import com.tencent.submarine.android.component.playerwithui.view.common.RestrictedSeekBar;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 拖动seek bar手势控制
 */
public class DragSeekbarGestureControl extends BasePlayGestureControl {
    private static final String TAG = "DragSeekbarGestureControl";
    /**
     * 滚动的阈值大小
     */
    private static final int SCROLL_THRESHOLD = 10;
    @NonNull
    private final RichPlayer player;
    @NonNull
    private final PlayerDragSeekbarController playerDragSeekbarController;
    /**
     * Same object as the base's playerGesture, used for disallowIntercept and setEnabled.
     */
    @NonNull
    private final PlayerGesture playerGesture;
    /**
     * 滑动触发seek跳转时,从左划到右要跳转的时间(单位:秒)
     */
    private static final int SECONDS_SKIP_LEFT_TO_RIGHT = 4 * 60;
    /**
     * 是否启用滚动
     */
    private boolean isScrollEnabled = true;
    /**
     * 是否开始滚动
     */
    private boolean scrollHorizontal = false;
    /**
     * At most one of the two lock flags is true, and a vertical lock blocks scrubbing until the
     * next onDown.
     */
    private boolean scrollVertical = false;
    /**
     * 垂直滚动总距离
     */
    private int totalDistanceY = 0;
    /**
     * 水平滚动总距离
     */
    private int totalDistanceX = 0;
    /**
     * 滑动前播放位置
     */
    private int initialSeconds;
    /**
     * 滑动前最小进度(单位:毫秒)
     */
    private int initialMin;
    /**
     * 滑动前最大进度(单位:毫秒)
     */
    private int initialMax;
    /**
     * 滑动位置偏移
     */
    private int secondsOffset;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 滑动触发seek跳转时,从左划到右要跳转的时间(单位:秒)
     */
    private int skipSecondsOneScreen;

    public DragSeekbarGestureControl(@NonNull RichPlayer player, @NonNull PlayerDragSeekbarController playerDragSeekbarController,
                                     @NonNull PlayerGesture gesture) {
        super(gesture);
        this.player = player;
        this.playerDragSeekbarController = playerDragSeekbarController;
        this.playerGesture = gesture;
    }

    /**
     * Gives the seconds covered by one full-width swipe. Media up to 240 s gets 240 s; longer
     * media gets a quarter of its length, so a max of 600000 ms gives 150 s.
     */
    private int getSkipSecondsOneScreen() {
        if (playerDragSeekbarController.getPlayerSeekBar() == null) {
            return SECONDS_SKIP_LEFT_TO_RIGHT;
        }
        long maxSeconds = playerDragSeekbarController.getPlayerSeekBar().getMax() / 1000;
        if (maxSeconds <= SECONDS_SKIP_LEFT_TO_RIGHT) {
            return SECONDS_SKIP_LEFT_TO_RIGHT;
        }
        return (int) (maxSeconds / 4);
    }

    private void notifySeekBarTrackStatus(boolean isTrack) {
        if (isTrack) {
            playerDragSeekbarController.startVirtualTracking();
        } else {
            playerDragSeekbarController.stopVirtualTracking();
        }
    }

    /**
     * 当水平滚动时
     */
    private void onHorizontalScroll(float distanceX, float distanceY) {
        // onScroll has already added distanceX. At the lower bound with positive distanceX, or at
        // the upper bound with negative distanceX, the addition is undone so the total stays
        // pinned.
        if (playerDragSeekbarController.getPlayerSeekBar() != null) {
            int seekBarProgress = playerDragSeekbarController.getPlayerSeekBar().getProgress();
            // 滑动已经到左边界或者右边界
            if (seekBarProgress <= initialMin && distanceX > 0 ||
                    seekBarProgress >= initialMax && distanceX < 0) {
                // 重置totalDistanceX的值，避免回头的时候不灵敏，需要划过一段距离才有回头的效果
                totalDistanceX -= distanceX;
                return;
            }
        }
        // A positive total means backward. With 150 s per screen, width 1080 and total -540, the
        // offset is -75, and updateSeekBar(75) moves 75 s forward. The bar is written only when
        // the whole-second offset changes.
        int newSecondsOffset = (int) (skipSecondsOneScreen * (1.0f * totalDistanceX / screenWidth));
        if (newSecondsOffset != secondsOffset) {
            secondsOffset = newSecondsOffset;
            updateSeekBar(-newSecondsOffset);
        }
    }

    /**
     * 水平滚动开始
     */
    private void onHorizontalScrollStart() {
        notifySeekBarTrackStatus(true);
        if (playerDragSeekbarController.getPlayerSeekBar() != null) {
            // The start is truncated to whole seconds, while initialMin and initialMax stay in
            // milliseconds.
            initialSeconds = playerDragSeekbarController.getPlayerSeekBar().getProgress() / 1000;
            initialMin = 0;
            // getMin exists only from API 26, so older devices use 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                initialMin = playerDragSeekbarController.getPlayerSeekBar().getMin();
            }

            // Use RestrictedSeekBar's restrictedMax as the upper bound when available
            initialMax = playerDragSeekbarController.getPlayerSeekBar().getMax();
            if (playerDragSeekbarController.getPlayerSeekBar() instanceof RestrictedSeekBar) {
                initialMax = ((RestrictedSeekBar) playerDragSeekbarController.getPlayerSeekBar()).getRestrictedMax();
            }
            if (playerDragSeekbarController.getPlayerSeekBar().getContext() instanceof Activity) {
                screenWidth = UIUtils.getActivityWidth((Activity) playerDragSeekbarController.getPlayerSeekBar().getContext());
            } else {
                screenWidth = AppUIUtils.getScreenWidth();
            }
            skipSecondsOneScreen = getSkipSecondsOneScreen();
        } else {
            // Without a seek bar, only the start is reset, and updateSeekBar then does nothing.
            initialSeconds = 0;
        }
        secondsOffset = 0;
        playerGesture.disallowIntercept(true);
    }

    /**
     * 水平滚动停止
     */
    private void onHorizontalScrollStop() {
        notifySeekBarTrackStatus(false);
        scrollHorizontal = false;
        playerGesture.disallowIntercept(false);
    }

    private void updateSeekBar(int seconds) {
        if (playerDragSeekbarController.getPlayerSeekBar() == null) {
            return;
        }
        // The seconds value is relative to the start, so a start of 30 s plus 75 s writes 105000.
        playerDragSeekbarController.getPlayerSeekBar().setUserProgress((initialSeconds + seconds) * 1000);
    }

    @Override
    public void onDoubleTap(@NonNull MotionEvent e) {
        // A playing player pauses, and any other status starts playback, with this control passed
        // as the source.
        if (player.getPlayerStatusHolder().getPlayerStatus() == Player.PlayerStatus.STATUS_PLAYING) {
            // 说明是双击暂停
            QQLiveLog.i(TAG, "onDoubleTap to pause");
            player.pausePlayFrom(DragSeekbarGestureControl.this);
        } else {
            QQLiveLog.i(TAG, "onDoubleTap to start");
            player.startPlayFrom(DragSeekbarGestureControl.this);
        }
    }


    @Override
    public void onDown(@NonNull MotionEvent e) {
        // Each touch starts unlocked with zero totals, so distance from an earlier gesture never
        // counts.
        scrollHorizontal = false;
        scrollVertical = false;
        totalDistanceX = 0;
        totalDistanceY = 0;
    }

    @Override
    public void onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        if (!isScrollEnabled) {
            return;
        }

        // Totals are ints, so the fraction of each distance is dropped as it is added.
        totalDistanceX = (int) (totalDistanceX + distanceX);
        totalDistanceY = (int) (totalDistanceY + distanceY);

        if (!scrollHorizontal && !scrollVertical) {
            // Horizontal wins if both axes pass the threshold in the same event. The locking event
            // only takes the snapshot, and the bar first moves on the next event.
            if (Math.abs(totalDistanceX) > SCROLL_THRESHOLD) {
                // 判定为滑动seek bar
                scrollHorizontal = true;
                onHorizontalScrollStart();
            } else if (Math.abs(totalDistanceY) > SCROLL_THRESHOLD) {
                // 判定为上下滑动
                scrollVertical = true;
            }
        } else if (scrollHorizontal) {
            onHorizontalScroll(distanceX, distanceY);
        }
    }

    @Override
    public void onUp(@NonNull MotionEvent e) {
        // Only a horizontal lock needs teardown, while a vertical lock just clears its flag.
        if (scrollHorizontal) {
            onHorizontalScrollStop();
        } else if (scrollVertical) {
            scrollVertical = false;
        }
    }

    @Override
    public void onCancel(@NonNull MotionEvent e) {
        // A cancelled touch ends the gesture the same way as a finger lift.
        onUp(e);
    }

    public void setIsEnabled(boolean isEnabled) {
        // Applies to the shared PlayerGesture, not only to this control.
        playerGesture.setEnabled(isEnabled);
    }

    public void setIsScrollEnabled(boolean isScrollEnabled) {
        // Blocks only scrubbing, so double tap and onUp still run.
        this.isScrollEnabled = isScrollEnabled;
    }

}
