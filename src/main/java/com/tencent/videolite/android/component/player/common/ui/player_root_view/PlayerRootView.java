/*
 * Root container of the player that works out its own size and reports it to an optional
 * SizeListener. Width is taken from the parent's spec as given. An exact height is kept; otherwise
 * the height is either derived from the width or filled to the screen or window, depending on the
 * listener's isFixedHeight. On a configuration change in float mode with a portrait-shaped screen,
 * the width is forced to match the parent. Attaching and detaching add and remove a home-key
 * listener, but only on devices matched by horizontalDelta.
 */
package com.tencent.videolite.android.component.player.common.ui.player_root_view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.WindowModeUtils;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.player.common.ui.gesture.GestureLayout;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.player.util.HomeKeyMonitor;

import java.lang.ref.WeakReference;

public class PlayerRootView extends GestureLayout {

    public PlayerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Held weakly, so the view does not keep the listener alive. Once it is collected, getListener
     * returns null and sizing falls back to the fixed-height path.
     */
    private WeakReference<SizeListener> listenerRef;

    public interface SizeListener {

        void onSizeChanged(int width, int height);

        boolean isFixedHeight();
    }

    public void setListener(SizeListener listener) {
        // Passing null clears the listener.
        this.listenerRef = listener != null ? new WeakReference<>(listener) : null;
    }

    private SizeListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The top activity is read before the super call. With no activity, the float-mode width
        // adjustment is skipped.
        Activity topActivity = LifecycleManager.getTopActivity();
        super.onConfigurationChanged(newConfig);
        if (topActivity == null) {
            return;
        }
        PlayerTracer.infoWithTag("PlayerTrace_Main_PlayerRootView", "", "playerView onConfigurationChanged isLand=" + isLand + " hash = " + hashCode());

        PlayerTracer.infoWithTag("PlayerTrace_Main_PlayerRootView", "",
                "isInMultiWindowMode= " + WindowModeUtils.isInFloatMode(topActivity) + " getScreenWidth=" + AppUtils.getScreenWidth() + " getScreenHeight=" + AppUtils.getScreenHeight());
        // Float mode with a screen narrower than it is tall: the player is stretched to the
        // parent's width.
        if (WindowModeUtils.isInFloatMode(topActivity) && AppUtils.getScreenWidth() < AppUtils.getScreenHeight()) {
            ViewGroup.LayoutParams p = getLayoutParams();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(p);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = getWidthSize(widthMeasureSpec);
        final int heightSize = getHeightSize(widthMeasureSpec, heightMeasureSpec);

        final SizeListener listener = getListener();
        if (listener != null) {
            // Called on every measure pass, with the size chosen before the children are measured,
            // so it can fire several times in one layout.
            listener.onSizeChanged(widthSize, heightSize);
        }
        setMeasuredDimension(widthSize, heightSize);
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.getMode(MeasureSpec.AT_MOST)),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.getMode(MeasureSpec.AT_MOST)));
    }

    private int getWidthSize(int widthMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        return MeasureSpec.getSize(widthMeasureSpec);
    }

    /**
     * Returns the height for the given specs; the width size is used only to derive a height when
     * the height is not exact.
     */
    private int getHeightSize(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: {
                final SizeListener listener = getListener();
                // No listener, or a fixed-height listener, gives a height derived from the width.
                if (listener == null || listener.isFixedHeight()) {
                    if (horizontalDelta() && HomeKeyMonitor.isHomeShown()) {
                        // On a matched device with the home key shown, the height is a quarter of
                        // the largest screen dimension.
                        heightSize = (int) (ViewUtils.getMaxScreenSize() * 0.25f);
                    } else {
                        // For example, a width of 1080 gives 1080 × 0.5625 = 607.5, which the int
                        // cast truncates to 607.
                        heightSize = (int) (widthSize * 0.5625f);
                    }
                } else {
                    // The height is at least the screen's short side. For example, a spec size of
                    // 800 with a short side of 1080 gives 1080.
                    heightSize = Math.max(ScreenUtil.getScreenShortSide(), heightSize);

                    final Activity activity = LifecycleManager.getTopActivity();
                    // In float mode, the visible window frame height replaces the value above and
                    // may be smaller than the short side.
                    if(activity != null && WindowModeUtils.isInFloatMode(activity)) {
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        Rect visibleFrame = new Rect();
                        getWindowVisibleDisplayFrame( visibleFrame );
                        heightSize = visibleFrame.height();
                        PlayerTracer.infoWithTag("PlayerTrace_Main_PlayerRootView", "",
                                "actualHeight:" + heightSize + " screentHeight：" + dm.heightPixels);
                    }
                }
                break;
            }
            case MeasureSpec.EXACTLY: {
                // keep the exact height that was given
                break;
            }
            default: {
                heightSize = 0;
                break;
            }
        }

        return heightSize;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach pairs with unregistration on detach, so the listener is held only
        // while the view is in a window.
        registerTracker();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterTracker();
    }

    /**
     * Created lazily, once, and reused across later attach and detach cycles.
     */
    private HomeKeyMonitor.HomeKeyListener tracker = null;

    private boolean horizontalDelta() {
        // True only from API 18 up and the device key equals "MP1718".
        return ContextUtils.isHighApiLevel() && "MP1718".equals(DeviceUtils.getKey());
    }

    private void verticalDelta() {
        // Created only on devices matched by horizontalDelta; elsewhere it stays null, and
        // registering or unregistering has no effect.
        if (tracker == null && horizontalDelta()) {
            tracker = new HomeKeyMonitor.HomeKeyListener() {

            };
        }
    }

    private void registerTracker() {
        verticalDelta();
        if (tracker != null) {
            HomeKeyMonitor.addListener(tracker);
        }

    }

    private void unregisterTracker() {
        // The field is not cleared here, so a later attach registers the same instance again.
        if (tracker != null) {
            HomeKeyMonitor.removeListener(tracker);
        }
    }

}
