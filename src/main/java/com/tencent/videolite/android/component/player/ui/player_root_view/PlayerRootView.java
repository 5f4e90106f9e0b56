/*
 * Outermost player container that sizes itself from the parent's measure specs and an optional
 * MeasureListener. Width is always the spec size. Height is the spec size when exact; otherwise it
 * is either a fixed-ratio height or a full-screen height, chosen by the listener's isHeightFixed.
 * The listener is held weakly and is told each computed size during onMeasure. Configuration
 * changes adjust clickability and can widen the view, while attach and detach register and
 * unregister a window-state listener on one specific device model.
 */
package com.tencent.videolite.android.component.player.ui.player_root_view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlive.utils.DeviceUtils;
import com.tencent.qqlive.utils.MultiWindowUtils;
import com.tencent.qqlive.utils.ScreenUtils;
import com.tencent.videolite.android.basicapi.device.DeviceInfo;
import com.tencent.videolite.android.basicapi.display.DisplayUtils;
import com.tencent.videolite.android.component.activity.ActivityStack;
import com.tencent.videolite.android.component.player.log.PlayerLogger;
import com.tencent.videolite.android.component.player.util.WindowStateObserver;

import java.lang.ref.WeakReference;

/**
 * 播放器最外层容器，根据设置的listener判断是否固定高度进行测量
 */
public class PlayerRootView extends RelativeLayout {
    /**
     * Weak so the view does not keep the listener alive; once it is collected, getListener returns
     * null and height falls back to the fixed-ratio rule.
     */
    private WeakReference<MeasureListener> listenerRef;

    /**
     * Created lazily, only on the supported model, and kept across attach cycles so unregister
     * removes the same instance that was registered.
     */
    private WindowStateObserver.Listener windowListener = null;
    /**
     * True while a non-null click listener is set; outside multi-window mode it stops
     * configuration changes from overriding clickability.
     */
    private boolean hasClickListener;

    public PlayerRootView(Context context) {
        super(context);
    }

    public PlayerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(MeasureListener listener) {
        this.listenerRef = listener != null ? new WeakReference<>(listener) : null;
    }

    private MeasureListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        Activity activity = ActivityStack.getTopActivity();

        // In multi-window mode the view is never clickable; otherwise, with no click listener of
        // its own, it becomes clickable only in landscape.
        if (activity != null && MultiWindowUtils.isInMultiWindowMode(activity)) {
            setClickable(false);

        } else if (!hasClickListener) {
            setClickable(isLand);

        }

        super.onConfigurationChanged(newConfig);

        if (activity == null) {
            return;
        }
        PlayerLogger.log("PlayerTrace_Main_PlayerRootView",
                "",
                "playerView onConfigurationChanged"
                        + " isLand=" + isLand
                        + " hash = " + hashCode());

        PlayerLogger.log("PlayerTrace_Main_PlayerRootView",
                "",
                "isInMultiWindowMode= " + MultiWindowUtils.isInMultiWindowMode(activity)
                        + " getScreenWidth=" + ScreenUtils.getScreenWidth()
                        + " getScreenHeight=" + ScreenUtils.getScreenHeight());

        // When the screen is taller than it is wide in multi-window mode, the width is forced to
        // match the parent.
        if (MultiWindowUtils.isInMultiWindowMode(activity) && ScreenUtils.getScreenWidth() < ScreenUtils.getScreenHeight()) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultWidth = measureSize(widthMeasureSpec);
        int resultHeight = measureHeight(widthMeasureSpec, heightMeasureSpec);

        final MeasureListener listener = getListener();
        if (listener != null) {
            // The listener sees the size before it is applied, on every measure pass.
            listener.onSizeMeasured(resultWidth, resultHeight);
        }
        setMeasuredDimension(resultWidth, resultHeight);
        // getMode(AT_MOST) yields AT_MOST, so children are measured against AT_MOST bounds of the
        // computed width and height.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(resultWidth, View.MeasureSpec.getMode(View.MeasureSpec.AT_MOST)),
                View.MeasureSpec.makeMeasureSpec(resultHeight, View.MeasureSpec.getMode(View.MeasureSpec.AT_MOST)));

    }

    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                // Every mode returns the spec size, so an UNSPECIFIED spec of 0 yields a width of
                // 0.
                return value;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                return value;
        }

        return value;
    }

    private int measureHeight(int widthMeasureSpec, int measureSpec) {
        int finalW = measureSize(widthMeasureSpec);
        int finalH;

        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                finalH = value;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                MeasureListener listener = getListener();
                // Fixed height: on the supported model with an active window state it is a quarter
                // of DisplayUtils.getScreenSize(); otherwise it is 16:9 of the width, e.g. 1080
                // wide gives 607 (607.5 truncated).
                if (listener == null || listener.isHeightFixed()) {
                    finalH = isSupportedModel() && WindowStateObserver.isActive()
                            ? (int) (DisplayUtils.getScreenSize() * 0.25f) : (int) (finalW * 0.5625f);
                } else {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    // Full height is at least the display height in pixels; in multi-window mode
                    // the visible frame height replaces it so the view fits its window.
                    finalH = Math.max(dm.heightPixels, value);

                    Activity activity = ActivityStack.getTopActivity();
                    if (activity != null && MultiWindowUtils.isInMultiWindowMode(activity)) {
                        Rect rect = new Rect();
                        getWindowVisibleDisplayFrame(rect);
                        finalH = rect.height();

                        PlayerLogger.log("PlayerTrace_Main_PlayerRootView", "", "actualHeight:" + finalH + " screentHeight：" + dm.heightPixels);
                    }
                }
                break;
            default:
                // Modes outside the three known ones give a height of 0.
                finalH = 0;
                break;
        }
        return finalH;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerWindowListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterWindowListener();
    }


    private boolean isSupportedModel() {
        // Matches only one vendor together with one exact model string.
        return DeviceUtils.isTargetVendor() && "MP1718".equals(DeviceInfo.getModel());
    }

    private void ensureWindowListener() {
        if (windowListener == null && isSupportedModel()) {
            windowListener = new WindowStateObserver.Listener() {
            };
        }
    }

    private void registerWindowListener() {
        ensureWindowListener();

        if (windowListener != null) {
            WindowStateObserver.register(windowListener);
        }
    }

    private void unregisterWindowListener() {
        if (windowListener != null) {
            WindowStateObserver.unregister(windowListener);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        hasClickListener = l != null;
    }

    /**
     * Implemented by the owner of this view: onSizeMeasured receives each computed size, and
     * isHeightFixed picks between the fixed-ratio height and the full-screen height when the
     * height spec is not exact.
     */
    public interface MeasureListener {

        void onSizeMeasured(int width, int height);

        boolean isHeightFixed();
    }
}
