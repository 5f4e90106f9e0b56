/*
 * A seek bar that keeps its own min, max, progress and secondary progress fields and handles
 * touches itself, so that thumb positions can be limited by a RestrictedSeekPosControl.
 * onTouchEvent feeds trackTouchEvent, which maps the finger x to a progress value. It then applies
 * the forward cap while dragging or the backward rule on a tap, and stores the result through
 * setProgressInternal. The shared isDragging flag picks which rule applies and whether a start
 * callback is still owed before the stop callback.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.tencent.submarine.android.component.playerwithui.utils.RestrictedSeekPosControl;

import java.util.List;

public class RestrictedSeekBar extends AppCompatSeekBar {
    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private int secondaryProgress = 0;
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    private final RestrictedSeekPosControl restrictedSeekPosControl = new RestrictedSeekPosControl();
    /**
     * Horizontal distance a finger must travel after ACTION_DOWN before a move counts as a drag.
     */
    private int scaledTouchSlop;
    private boolean isDragging;
    private float touchDownX;

    public RestrictedSeekBar(Context context) {
        this(context, null);
    }

    public RestrictedSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RestrictedSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Asks the control for the allowed target when moving from the current progress to the
     * requested one; used on a tap, where no drag happened.
     */
    private int getRestrictedBackwardProgress(int progress) {
        return restrictedSeekPosControl.getBackwardSeekPos(getProgress(), progress);
    }

    /**
     * Caps the requested value at the forward limit the control reports for the current progress,
     * so a drag cannot pass it; lower values go through unchanged.
     */
    private int getRestrictedForwardPos(int progress) {
        return Math.min(restrictedSeekPosControl.getForwardSeekPos(getProgress()), progress);
    }

    private void onActionCancel() {
        // Listeners always get a start before the stop, even when the gesture was cancelled before
        // it became a drag; progress is left as it was.
        if (!isDragging) {
            onStartTrackingTouch();
        }
        onStopTrackingTouch();
        setPressed(false);
        invalidate();
    }

    public void setRestrictedPositions(List<Integer> restrictedPositions) {
        restrictedSeekPosControl.setRestrictedPositions(restrictedPositions);
    }

    private void onStartTrackingTouch() {
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    private void onStopTrackingTouch() {
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onStopTrackingTouch(this);
        }
        isDragging = false;
    }

    /**
     * Highest value reachable from the current progress: the smaller of the forward limit and max.
     */
    public int getRestrictedMax() {
        return Math.min(restrictedSeekPosControl.getForwardSeekPos(getProgress()), getMax());
    }

    @Override
    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        setProgressInternal(progress);
    }

    private void setHotspot(float x, float y) {
        final Drawable bg = getBackground();
        if (bg != null) {
            bg.setHotspot(x, y);
        }
    }

    @Override
    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        invalidate();
    }

    @Override
    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    @Override
    public int getMin() {
        return min;
    }

    @Override
    public synchronized void setMin(int min) {
        this.min = min;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBarChangeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    private void setProgressInternal(int progress) {
        // Negative values are raised to 0, but there is no upper clamp, so values above max are
        // stored as given. The listener is told fromUser false even for touch-driven changes.
        this.progress = Math.max(progress, 0);
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(this, this.progress, false);
        }
        invalidate();
    }

    private void startDrag(MotionEvent event) {
        isDragging = true;
        setPressed(true);
        onStartTrackingTouch();
        trackTouchEvent(event);
        attemptClaimDrag();
    }

    private void trackTouchEvent(MotionEvent event) {
        final int x = Math.round(event.getX());
        final int y = Math.round(event.getY());
        final int width = getWidth();
        final int available = width - getPaddingLeft() - getPaddingRight();
        float scale;
        float progress = 0;

        if (x < getPaddingLeft()) {
            scale = 0.0f;
        } else if (x > width - getPaddingRight()) {
            scale = 1.0f;
        } else {
            // Example: width 200 with 10 px padding on each side leaves 180; x = 100 gives scale
            // 90/180 = 0.5, and with min 0 and max 100 the raw progress is 50.
            scale = (float) (x - getPaddingLeft()) / (float) available;
        }

        final int max;
        max = getMax();
        final float range = max - getMin();
        progress += scale * range + getMin();

        setHotspot(x, y);
        // On ACTION_UP this still sees the drag flag, because onStopTrackingTouch clears it only
        // afterwards. So a released drag keeps the forward cap, and only a tap takes the backward
        // rule.
        if (isDragging) {
            setProgressInternal(getRestrictedForwardPos(Math.round(progress)));
        } else {
            setProgressInternal(getRestrictedBackwardProgress(Math.round(progress)));
        }
    }

    private void attemptClaimDrag() {
        if (getParent() != null) {
            // Stops parents such as scrolling containers from intercepting the rest of the gesture
            // once a drag starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false on ACTION_DOWN means the view receives no more events of that
            // gesture.
            return false;
        }
        /**
         * record down x, in case of ACTION_MOVE with slide
         */
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    trackTouchEvent(event);
                } else {
                    // Only horizontal travel past the touch slop starts a drag; smaller movement
                    // leaves the gesture on the tap path for ACTION_UP.
                    if (Math.abs(event.getX() - touchDownX) > scaledTouchSlop) {
                        startDrag(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    onStartTrackingTouch();
                }
                trackTouchEvent(event);
                onStopTrackingTouch();
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                onActionCancel();
                break;
            default:
                break;
        }
        return true;
    }

    public void setTrackEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setUserProgress(int progress) {
        // Progress set from code goes through the same forward cap as dragging.
        setProgressInternal(getRestrictedForwardPos(progress));
    }
}
