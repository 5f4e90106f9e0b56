/*
 * Reads notch data on Android P and later from the DisplayCutout in the root insets of an Activity
 * window. Size and rect come from the first bounding rectangle, and the top offset comes from the
 * safe insets. Synchronous methods answer false or null while the decor view has no root insets
 * yet. In that case the callback methods park the callback in the static onNotchCallbacks map
 * under a type prefix plus the window hash and install a one-shot OnApplyWindowInsetsListener on
 * the decor view. On the first dispatch that listener answers both the status and rect lists for
 * that window and then clears them.
 */
package com.tencent.qqlive.qadcommon.util.notch.item;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Android P之后挖孔屏/刘海屏处理
 */
public class QAdPNotch extends BaseQAdNotch<Activity> {

    /**
     * Key prefixes for the static callback map, shared by every instance, that keep pending
     * hasNotch callbacks apart from pending safe-rect callbacks of the same window.
     */
    private static final String TYPE_NOTCH_STATUS = "notch_status";
    private static final String TYPE_NOTCH_RECT = "notch_rect";

    // 通知消费者刘海屏信息
    private static HashMap<String, List<INotchCallback>> onNotchCallbacks = new HashMap<>();

    public QAdPNotch(Activity context) {
        super(context);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public Rect getNotchRectImpl() {
        // Only the first cutout rectangle is used; any others on the same display are ignored.
        List<Rect> boundingRects = getDisplayCutoutBoundingRects(context);
        if (Utils.isEmpty(boundingRects)) {
            QAdLog.i(TAG, "getNotchSizeImpl, boundingRects == null");
            return null;
        }

        // 取第一个挖孔/刘海区域
        return boundingRects.get(0);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public boolean hasNotch() {
        // Depends on the current root insets, so before the window's view is attached it answers
        // false instead of waiting.
        return !Utils.isEmpty(getDisplayCutoutBoundingRects(context));
    }

    @TargetApi(Build.VERSION_CODES.P)
    @Override
    public boolean hasNotchOpenImpl() {
        // Judges openness from the window's own layout mode, not a system setting: any mode other
        // than NEVER, such as DEFAULT or SHORT_EDGES, counts as open.
        if(context == null || context.getWindow() == null) return false;
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        if (attributes == null) return false;

        // layoutInDisplayCutoutMode不为NEVER则代表会使用到刘海区域
        return attributes.layoutInDisplayCutoutMode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void hasNotch(final INotchCallback<Boolean> callback) {
        if(context == null || context.getWindow() == null) {
            onNotchCall(callback, false);
            return;
        }

        // Root insets stay null until the decor view is attached and has received insets, which
        // decides between answering now and waiting.
        WindowInsets windowInsets = context.getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets != null) {
            QAdLog.i(TAG, "hasNotch, windowInsets != null, use now");
            onNotchCall(callback, hasNotch());
        } else {
            QAdLog.i(TAG, "hasNotch, windowInsets == null, setOnApplyWindowInsetsListener");
            // The hash is taken once and captured, so registration and notification use the same
            // key.
            final int windowHash = context.getWindow().hashCode();
            putNotchCallback(getWindowHash(windowHash, TYPE_NOTCH_STATUS), callback);
            // A view keeps one such listener, so a later registration on the same decor view
            // replaces this one. Because either listener notifies both the status and rect lists,
            // callbacks parked by the other path are still answered.
            context.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    QAdLog.i(TAG, "hasNotch, onApplyWindowInsets");
                    notifyAllNotchCallback(windowHash, insets);
                    // Removing the listener after the first dispatch makes it one-shot; later
                    // inset changes are not reported.
                    context.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
                    // Passing the insets on to the view's own handling keeps normal inset dispatch
                    // working despite the custom listener.
                    return v.onApplyWindowInsets(insets);
                }
            });
        }
    }

    /**
     * Unlike the base version, the top comes from the cutout's safe inset top rather than the
     * height entry of getNotchSize, and it may arrive later through the insets listener.
     */
    @Override
    public void getNotchSafeTopImpl(final INotchCallback<Integer> callback) {
        if(context == null || context.getWindow() == null){
            onNotchCall(callback, INVALID_TOP);
            return;
        }
        QAdLog.i(TAG, "getNotchSafeTop, above android p");
        getNotchSafeRect(context.getWindow(), new INotchCallback<Rect>() {
            @Override
            public void onNotch(Rect data) {
                QAdLog.i(TAG, "getNotchSafeTop, above android p, data:" + data);
                // A null rect, which is given when there is no window, insets or cutout, maps to
                // INVALID_TOP.
                int top = data == null ? INVALID_TOP : data.top;
                onNotchCall(callback, top);
            }
        });

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public int[] getNotchSizeImpl() {
        List<Rect> boundingRects = getDisplayCutoutBoundingRects(context);
        if (Utils.isEmpty(boundingRects)) {
            QAdLog.i(TAG, "getNotchSizeImpl, boundingRects == null");
            return null;
        }

        Rect boundingRect = boundingRects.get(0);
        if (boundingRect == null) {
            QAdLog.i(TAG, "getNotchSizeImpl, boundingRect == null");
            return null;
        }
        int[] notchSize = new int[NOTCH_SIZE];
        // Example: a first rectangle (left 400, top 0, right 680, bottom 90) gives {280, 90}.
        notchSize[NOTCH_WIDTH_INDEX] = boundingRect.right - boundingRect.left;
        notchSize[NOTCH_HEIGHT_INDEX] = boundingRect.bottom - boundingRect.top;
        QAdLog.i(TAG, "getNotchSizeImpl, sizes[0]:" + notchSize[NOTCH_WIDTH_INDEX] + ",sizes[1]:" + notchSize[NOTCH_HEIGHT_INDEX]);
        return notchSize;
    }

    /**
     * Reads the decor view's current root insets; returns null when there is no window or no
     * insets yet.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private static List<Rect> getDisplayCutoutBoundingRects(Activity context) {
        if(context == null || context.getWindow() == null) {
            QAdLog.i(TAG, "getDisplayCutoutBoundingRects, context.getWindow() == null");
            return null;
        }
        WindowInsets windowInsets = context.getWindow().getDecorView().getRootWindowInsets();
        return getDisplayCutoutBoundingRects(windowInsets);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static List<Rect> getDisplayCutoutBoundingRects(WindowInsets windowInsets) {
        if (windowInsets == null) {
            QAdLog.i(TAG, "getDisplayCutoutBoundingRects, windowInsets == null");
            return null;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            QAdLog.i(TAG, "getDisplayCutoutBoundingRects, displayCutout == null");
            return null;
        }
        return displayCutout.getBoundingRects();
    }

    @Override
    public int getNotchSafeTopImpl() {
        if(context == null || context.getWindow() == null) return INVALID_TOP;
        int top = INVALID_TOP;
        Rect safeNotchRect = getNotchSafeRect(context.getWindow());
        QAdLog.i(TAG, "getNotchSafeTop, above android p, safeNotchRect:" + safeNotchRect);
        if(safeNotchRect != null) {
            top  = safeNotchRect.top;
        }
        return top;
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static Rect getNotchSafeRect(Window window) {
        if(window == null) {
            QAdLog.i(TAG, "getNotchSafeRect, window == null");
            return null;
        }
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        return getNotchSafeRect(windowInsets);
    }

    /**
     * The Rect fields carry inset distances from each edge, not coordinates: a cutout with a safe
     * inset top of 90 and no other insets gives left 0, top 90, right 0, bottom 0.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static Rect getNotchSafeRect(WindowInsets windowInsets) {
        if(windowInsets == null) {
            QAdLog.i(TAG, "getNotchSafeRect, windowInsets == null");
            return null;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if(displayCutout == null) {
            QAdLog.i(TAG, "getNotchSafeRect, displayCutout == null");
            return null;
        }
        Rect safeRect = new Rect();
        safeRect.left = displayCutout.getSafeInsetLeft();
        safeRect.right = displayCutout.getSafeInsetRight();
        safeRect.top = displayCutout.getSafeInsetTop();
        safeRect.bottom = displayCutout.getSafeInsetBottom();
        QAdLog.i(TAG, "getNotchSafeRect, rect:" + safeRect);
        return safeRect;
    }

    /**
     * Callback form: it answers at once when root insets exist and otherwise parks the callback
     * under the rect key until the listener fires. A null window is answered with null.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void getNotchSafeRect(final Window window, final INotchCallback<Rect> callback) {
        if(window == null) {
            QAdLog.i(TAG, "getNotchSafeRect, window == null");
            onNotchCall(callback, null);
            return;
        }
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if(windowInsets != null) {
            QAdLog.i(TAG, "getNotchSafeRect, windowInsets != null, use now");
            onNotchCall(callback, getNotchSafeRect(windowInsets));
            return;
        }

        QAdLog.i(TAG, "getNotchSafeRect, windowInsets == null, setOnApplyWindowInsetsListener");
        final int windowHash = window.hashCode();
        putNotchCallback(getWindowHash(windowHash, TYPE_NOTCH_RECT), callback);
        window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                QAdLog.i(TAG, "getNotchSafeRect, onApplyWindowInsets");
                notifyAllNotchCallback(windowHash, insets);
                window.getDecorView().setOnApplyWindowInsetsListener(null);
                return v.onApplyWindowInsets(insets);
            }
        });
    }

    /**
     * Builds a map key by appending the hash to the prefix; for example, notch_rect and 12345 give
     * notch_rect12345.
     */
    private static String getWindowHash(int windowHash, String type){
        StringBuilder sbuider = new StringBuilder(type);
        sbuider.append(windowHash);
        return sbuider.toString();
    }

    /**
     * Creates the list on first use and skips a callback already in it by equals, so the same
     * callback object registered twice is called once.
     */
    private static <T> void putNotchCallback(String windowHash, INotchCallback<T> callback){
        List<INotchCallback> callbacks = onNotchCallbacks.get(windowHash);
        if(null == callbacks) {
            callbacks = new ArrayList<>();
            onNotchCallbacks.put(windowHash, callbacks);
        }
        // 保存回调，等待onApplyWindowInsets调用
        if(callbacks != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Both answers come from the insets passed to the listener, which exist even though
     * getRootWindowInsets returned null when the callbacks were parked.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private static void notifyAllNotchCallback(int windowHash, WindowInsets windowInsets){
        notifyNotchCallback(getWindowHash(windowHash, TYPE_NOTCH_STATUS), !Utils.isEmpty(getDisplayCutoutBoundingRects(windowInsets)));
        notifyNotchCallback(getWindowHash(windowHash, TYPE_NOTCH_RECT), getNotchSafeRect(windowInsets));
    }

    /**
     * Skips null entries, then removes the key whether or not a list existed, so each parked
     * callback is answered at most once.
     */
    private static <T> void notifyNotchCallback(String windowHash, T data){
        List<INotchCallback> callbacks = onNotchCallbacks.get(windowHash);
        if(null != callbacks){
            for (INotchCallback cb : callbacks) {
                if(null == cb) continue;
                cb.onNotch(data);
            }
        }
        // 使用完毕，释放内存
        onNotchCallbacks.remove(windowHash);
    }

}
