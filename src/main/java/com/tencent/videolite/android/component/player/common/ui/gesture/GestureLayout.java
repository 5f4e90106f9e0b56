/*
 * Turns touch streams into per-event gesture callbacks for a player layer, or, when gestures are
 * off, hands unclaimed touches to a second view. Every event first goes to the
 * SlideGestureDetector. With gestures enabled, the layout still dispatches to its children, then
 * reads the detector's direction code and distances to call the LayerAnimatorListener with deltas
 * and to count taps. With gestures disabled, it acts as a normal layout until an event is left
 * unhandled; it then cancels its children and forwards the rest of that stream to the competition
 * view. lastDelta, consumed, tapCount and the pass-through offsets persist between events, so the
 * callbacks rely on a full DOWN-to-UP sequence.
 */
package com.tencent.videolite.android.component.player.common.ui.gesture;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.basicapi.helper.SlideGestureDetector;
import com.tencent.videolite.android.basicapi.helper.TouchSwipeHelper;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.callback.LayerAnimatorListener;

public class GestureLayout extends RelativeLayout {
    private SlideGestureDetector gestureHelper;
    private int viewWidth;
    private int viewHeight;
    private boolean gestureEnabled = false;
    private LayerAnimatorListener gestureListener;
    private boolean consumed;
    /**
     * Main-looper handler used only to delay the tap reset.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int tapCount;
    private long clickDelayMs;
    /**
     * -10 is a sentinel for no delta read yet in the current gesture; it is reset on every DOWN.
     */
    private float lastDelta = -10;

    private View competitionView;
    /**
     * Shift from raw screen coordinates into the competition view's local coordinates, meaningful
     * while intercepting is true.
     */
    private float offsetX, offsetY;
    private boolean intercepting;

    public GestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initHelper(context);
    }

    private void initHelper(Context context) {
        this.gestureHelper = new SlideGestureDetector(context);
        // Default tap window: a second tap within 200 ms counts as a double tap.
        this.clickDelayMs = 200L;
    }

    public void setClickDelayTime(long delayMs) {
        this.clickDelayMs = delayMs;
    }

    public void setOnGestureEventListener(LayerAnimatorListener listener) {
        this.gestureListener = listener;
    }

    public void setGestureEnable(boolean enable) {
        this.gestureEnabled = enable;
    }

    public void setCompetitionView(View competitionView) {
        this.competitionView = competitionView;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.viewWidth = this.getWidth();
        this.viewHeight = this.getHeight();
        // Recomputed on every layout as half the width, e.g. 540 px for a 1080 px wide layout.
        this.gestureHelper.setThreshold((float)this.viewWidth * 0.5F);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed before any branch, so its direction and distances cover every event, including those
        // forwarded elsewhere.
        this.gestureHelper.onTouchEvent(ev);
        // 处理透传
        if (!gestureEnabled) {
            // Once handover has begun, this layout's children get no more events from the stream.
            if (intercepting) {
                // 结束竞争
                if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
                    intercepting = false;
                    offsetX = 0;
                    offsetY = 0;
                }
                // 透传事件给竞争视图
                if (competitionView != null) {
                    // A copy is sent, so the caller's event keeps its own coordinates.
                    MotionEvent event = TouchSwipeHelper.cloneWithAction(ev, ev.getAction());
                    event.setLocation(ev.getRawX() + offsetX, ev.getRawY() + offsetY);
                    competitionView.dispatchTouchEvent(event);
                }
                return true;
            }
            // Normal dispatch comes first; only an unhandled event starts the handover.
            boolean intercept = super.dispatchTouchEvent(ev);
            if (!intercept && competitionView != null) { // 未处理手势，把竞争权让给下层
                intercepting = true;
                // 告诉之前消费事件的人，自己取消了
                super.dispatchTouchEvent(TouchSwipeHelper.cloneWithAction(ev, MotionEvent.ACTION_CANCEL));
                // 开始对下层进行透传
                Rect bounds = new Rect();
                // The offsets negate the competition view's on-screen origin: with the view at (0,
                // 300) and a raw touch at (200, 500), the forwarded DOWN lands at (200, 200).
                competitionView.getGlobalVisibleRect(bounds);
                offsetX = -bounds.left;
                offsetY = -bounds.top;
                // The competition view gets a fresh DOWN whatever the current action is, so it
                // starts its own gesture mid-stream.
                MotionEvent event = TouchSwipeHelper.cloneWithAction(ev, MotionEvent.ACTION_DOWN);
                event.setLocation(ev.getRawX() + offsetX, ev.getRawY() + offsetY);
                competitionView.dispatchTouchEvent(event);
                return true;
            }
            return intercept;
        }
        // consumed holds the last result of this layout's own onTouchEvent; when it is true the
        // callbacks still run, so it is handling by a child that normally suppresses them.
        boolean interruptAnimation = super.dispatchTouchEvent(ev);
        if (consumed) {
            interruptAnimation = false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting here makes the first delta of a new gesture 0 instead of a jump from
                // the previous gesture's last value.
                lastDelta = -10;
                consumed = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!interruptAnimation) {
                    if (gestureHelper.getDirection() == 4) { // 有点击意图
                        tapCount++;
                        // With the 200 ms window, taps at 0 and 150 ms reach 2 here and call
                        // clearPosition; taps at 0 and 300 ms let the reset run first
                        // (clearPlayer), and the second tap starts a new count.
                        if (tapCount >= 2) { // 多次点击
                            tapCount = 0;
                            // Cancels the pending single-tap reset, so clearPlayer is not also
                            // called for a double tap.
                            handler.removeCallbacks(resetTapRunnable);
                            if (gestureListener != null) {
                                gestureListener.clearPosition();
                            }
                        } else {
                            if (gestureListener != null) {
                                // The reset is scheduled only when a listener is set.
                                handler.postDelayed(resetTapRunnable, clickDelayMs);
                            }
                        }
                    } else if (gestureHelper.getDirection() == 1) { // 横向滑动
                        if (gestureListener != null) {
                            gestureListener.setAlpha(horizontalDelta());
                        }
                    } else if (gestureHelper.getDirection() == 3) { // 纵向滑动
                        if (gestureListener != null) {
                            gestureListener.setScaleY(verticalDelta());
                        }
                    } else if (gestureHelper.getDirection() == 2) { // 纵向滑动
                        if (gestureListener != null) {
                            gestureListener.setY(verticalDelta());
                        }
                    }
                }
                break;
            // CANCEL gets the same closing direction callbacks as UP, but no tap counting.
            case MotionEvent.ACTION_CANCEL:
                if (!interruptAnimation) {
                    if (gestureHelper.getDirection() == 1) {
                        if (gestureListener != null) {
                            gestureListener.setAlpha(horizontalDelta());
                        }
                    } else if (gestureHelper.getDirection() == 3) {
                        if (gestureListener != null) {
                            gestureListener.setScaleY(verticalDelta());
                        }
                    } else if (gestureHelper.getDirection() == 2) {
                        if (gestureListener != null) {
                            gestureListener.setY(verticalDelta());
                        }
                    }
                }
                break;
            // During moves, codes 1, 3 and 2 drive setRotation, setScaleX and setX; on UP or
            // CANCEL the same codes drive setAlpha, setScaleY and setY.
            case MotionEvent.ACTION_MOVE:
                if (!interruptAnimation) {
                	if (gestureHelper.getDirection() == 1) {
                        if (gestureListener != null) {
                            gestureListener.setRotation(horizontalDelta());
                        }
                    } else if (gestureHelper.getDirection() == 3) {
                        if (gestureListener != null) {
                            gestureListener.setScaleX(verticalDelta());
                        }
                    } else if (gestureHelper.getDirection() == 2) {
                        if (gestureListener != null) {
                            gestureListener.setX(verticalDelta());
                        }
                    }
                }
                break;
        }
        // Returning true keeps this layout the target for the rest of the stream.
        return true;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Records whether this layout itself handled the event, for dispatchTouchEvent to read.
        consumed = super.onTouchEvent(event);
        return consumed;
    }

    /**
     * Returns the change since the previous delta read, as a fraction of 1.2 times the width. With
     * width 1000, distances 120 then 240 give fractions 0.1 and 0.2, so the first call returns 0
     * and the second 0.1. Returns 0 before the first layout.
     */
    private float horizontalDelta() {
        if (this.viewWidth == 0) {
            return 0.0F;
        } else {
            float delta = this.gestureHelper.getDistanceX() / ((float)this.viewWidth * 1.2F);
            if (lastDelta == -10) {
                lastDelta = delta;
            }
            float change = delta - lastDelta;
            lastDelta = delta;
            return  change;
        }
    }

    /**
     * Same scheme on the vertical axis over 0.84 times the height, with the sign flipped: with
     * height 500, distances 42 then 84 return 0 then -0.1. Shares lastDelta with horizontalDelta,
     * so switching axes within one gesture mixes the two scales.
     */
    private float verticalDelta() {
        if (this.viewHeight == 0) {
            return 0.0F;
        } else {
            float delta = this.gestureHelper.getDistanceY() / ((float)this.viewHeight * 0.84F);
            if (lastDelta == -10) {
                lastDelta = delta;
            }
            float change = delta - lastDelta;
            lastDelta = delta;
            return  -1 * change;
        }
    }

    public float getDeltaX() {
        return this.gestureHelper.getDistanceX();
    }

    public float getDeltaY() {
        return this.gestureHelper.getDistanceY();
    }

    /**
     * Runs when no second tap arrives within clickDelayMs; clears the count and calls clearPlayer.
     */
    private Runnable resetTapRunnable = new Runnable() {
        public void run() {
            tapCount = 0;
            if (gestureListener != null) {
                gestureListener.clearPlayer();
            }
        }
    };
}
