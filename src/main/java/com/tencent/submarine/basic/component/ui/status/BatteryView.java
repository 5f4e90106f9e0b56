/*
 * Battery icon drawn over an ImageView background: a rounded bar whose width follows the charge
 * level, plus a bolt drawable while charging. Battery broadcasts are received only while the view
 * is visible; onVisibilityChanged registers or unregisters the receiver, and detaching unregisters
 * it. Each broadcast converts the level to a percentage and posts updateState through
 * HandlerUtils. updateState sets the colour, rebuilds the bar rectangle from the measured size and
 * invalidates. draw paints the bar after the background, so nothing appears until the first update
 * has built rect.
 */
package com.tencent.submarine.basic.component.ui.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.component.R;

import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 自绘的电池状态图标
 */
public class BatteryView extends ImageView {
    /**
     * Last status and percentage from a broadcast; -1 means nothing has been received or the
     * values were unreadable.
     */
    public int status = -1;
    public int level = -1;
    /**
     * Bar bounds built in updateState; null until then, which draw checks.
     */
    public RectF rect;
    public Paint paint;
    public BroadcastReceiver batteryReceiver;
    /**
     * Insets of the bar inside the background, read from dimension resources in initialize.
     */
    public float marginStart;
    public float marginTop;
    public float marginBottom;
    public float marginEnd;
    public float cornerRadius;
    /**
     * Extra left inset of the bar, set to 0 in initialize; the width formula subtracts it from
     * both sides.
     */
    public float currentLeft;
    public float levelWidth;
    public boolean charging;
    public Drawable boltDrawable;

    public BatteryView(Context context) {
        super(context);
        initialize(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (rect != null && paint != null) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        // 电池状态
        if (charging && boltDrawable != null) {
            boltDrawable.draw(canvas);
        }
    }

    /**
     * 初始化，画笔相关信息以及广播接受器相关
     */
    public final void initialize(Context context) {
        // Ensures the view's own draw pass runs, so the bar is painted.
        setWillNotDraw(false);
        setBackgroundResource(R.drawable.battery_background);
        Resources resources = getContext().getResources();
        marginStart = resources.getDimension(R.dimen.battery_margin_start);
        marginTop = resources.getDimension(R.dimen.battery_margin_top);
        marginBottom = resources.getDimension(R.dimen.battery_margin_bottom);
        marginEnd = resources.getDimension(R.dimen.battery_margin_end);
        currentLeft = 0;

        paint = new Paint();
        paint.setAntiAlias(true);

        // The receiver is only created here; registration waits until the view becomes visible.
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // Resets the percentage first, so an invalid level or scale leaves it at -1
                    // rather than a stale value.
                    BatteryView.this.level = -1;
                    if (level >= 0 && scale > 0) {
                        // Scales the level to 0–100 whatever the device's scale is, using integer
                        // division. Example: level 45 with scale 50 gives 90.
                        BatteryView.this.level = (level * 100) / scale;
                    }
                    // The view update is posted through HandlerUtils instead of running inside
                    // onReceive.
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            updateState(status, BatteryView.this.level);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 确定电池显示状态
     */
    public final void updateState(int status, int level) {
        // Hidden views skip the update; a broadcast that arrives after the view becomes visible
        // refreshes it.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        Resources resources = getContext().getResources();
        // A full battery counts as charging, so it also shows the bolt.
        charging = (BatteryManager.BATTERY_STATUS_CHARGING == status || BatteryManager.BATTERY_STATUS_FULL == status);
        if (charging) {
            // 充电状态
            if (level >= 20) {
                paint.setColor(Color.GREEN);
            } else {
                paint.setColor(Color.RED);
            }
            // The bolt is loaded and positioned once and then reused. It stays set after charging
            // stops, and draw hides it through the charging flag.
            if (boltDrawable == null) {
                boltDrawable = resources.getDrawable(R.drawable.battery_charging);
                int left = (int) resources.getDimension(R.dimen.battery_bolt_left);
                int top = (int) resources.getDimension(R.dimen.battery_bolt_top);
                boltDrawable.setBounds(left, top, left + boltDrawable.getIntrinsicWidth(), top + boltDrawable.getIntrinsicHeight());
            }
        } else if (level >= 20) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(Color.RED);
        }
        // The bar scales the inner track, which is the measured width minus both margins and twice
        // currentLeft; its right edge is marginStart plus this width. Example: width 100, start
        // margin 10, end margin 6, currentLeft 0 and level 50 give 0.5 * 84 = 42, so the right
        // edge is 52.
        levelWidth = level / (float) 100 * (getMeasuredWidth() - marginEnd - marginStart - currentLeft * 2);
        // The bottom edge is inset by marginBottom.
        rect = new RectF(marginStart + currentLeft, marginTop, marginStart + levelWidth, getMeasuredHeight() - marginBottom);
        cornerRadius = resources.getDimension(R.dimen.battery_corner_radius);
        // Requests a redraw so draw picks up the new rect and colour.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Attaching again calls onVisibilityChanged, which registers the receiver again.
        if (batteryReceiver != null && getContext() != null) {
            try {
                // Unregistering a receiver that is not registered throws; that case is caught
                // here, for example when the view was already hidden.
                getContext().unregisterReceiver(batteryReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            try {
                // 可视化时才监听广播
                if (batteryReceiver != null && getContext() != null) {
                    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                    // current state at once and the bar fills in without waiting for a change.
                    getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            if (batteryReceiver != null && getContext() != null) {
                try {
                    getContext().unregisterReceiver(batteryReceiver);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
