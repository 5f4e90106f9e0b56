/*
 * Shows toasts with a custom inflated layout, an optional icon and a chosen gravity. Public entry
 * points resolve resource ids and durations, then call showToast or showCustomToast. showToast
 * cancels the previous toast and centres the new one. showCustomToast builds and shows the toast
 * on the main thread, posting there when called from another thread. displayToast patches the
 * toast's internals on API 25 before showing it.
 */
package com.tencent.videolite.android.basicapi.helper.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.ReflectUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.crash.SafeHandler;
import com.tencent.videolite.android.basicapi.helper.crash.SafeRunnable;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * Toast帮助类
 *
 */
public class ToastUtils {


    /**
     * Last toast built by showCustomToast; written on the main thread and cancelled by showToast
     * before the next one appears.
     */
    private static Toast currentToast;

    /**
     * 短Toast提示
     *
     * @param context
     * @param resId
     */
    public static void showShortRes(Context context, int resId) {
        // Passes drawable id 0, so there is no icon, and goes through showWithDrawable, which uses
        // its fixed duration instead of Toast.LENGTH_SHORT.
        showResWithDrawable(context, resId, 0);
    }

    public static void showShortText(Context context, String text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 长Toast提示
     *
     * @param context
     * @param resId
     */
    @SuppressLint("ResourceType")
    public static void showLongRes(Context context, int resId) {
        if (context == null) {
            return;
        }
        // A non-positive id becomes empty text, which showCustomToast drops without showing
        // anything.
        String text = resId > 0 ? context.getString(resId) : "";
        showLongText(context, text);
    }

    public static void showLongText(Context context, String text) {
        showText(context, text, Toast.LENGTH_LONG);
    }

    public static void showText(Context context, String text, int duration) {
        showToast(context, text, null, duration);
    }

    /**
     * 特殊提示，比常规 toast 增加一个 icon
     *
     * @param context
     * @param resId
     * @param resIdDrawble
     */
    @SuppressLint("ResourceType")
    public static void showResWithDrawable(Context context, int resId, int resIdDrawble) {
        if (context == null) {
            return;
        }
        String text = resId > 0 ? context.getString(resId) : "";
        // Likewise, a non-positive drawable id means no icon.
        Drawable drawable = resIdDrawble > 0 ? context.getResources().getDrawable(resIdDrawble) : null;

        showWithDrawable(context, text, drawable);
    }

    public static void showWithDrawable(Context context, String text, Drawable drawable) {
        int duration = 1500;
        showToast(context, text, drawable, duration);
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param text
     * @param drawable
     * @param duration
     */
    public static void showToast(Context context, String text, Drawable drawable, int duration) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // Empty text still cancels the previous toast here, because the empty check only comes
        // later, in showCustomToast.
        if (currentToast != null) {
            currentToast.cancel();
        }
        showCenteredToast(applicationContext, text, drawable, duration);
    }

    /**
     * 显示在中心的</br>
     * drawable可以为null
     */
    private static void showCenteredToast(Context context, String text, Drawable drawable, int duration) {
        ToastUtils.showCustomToast(context, text, drawable, duration, Gravity.CENTER);
    }


    /**
     * Unlike showToast, this entry point does not cancel the current toast, and it needs a
     * non-null context.
     */
    public static void showCustomToast(Context context, final String text, final Drawable drawable, final int duration, final int gravity) {
        final Context appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable action = new Runnable() {
            @Override
            public void run() {
                currentToast = Toast.makeText(appContext, text, duration);

                View view = View.inflate(appContext, R.layout.i0, null);
                view.setBackgroundResource(R.drawable.ai);
                // The custom layout replaces the toast's default view; a null drawable sets the
                // image view to GONE, so only the text shows.
                currentToast.setView(view);

                // 设置内容
                ((ImageView) view.findViewById(R.id.j2)).setImageDrawable(drawable);
                ((ImageView) view.findViewById(R.id.j2)).setVisibility(
                        drawable == null ? View.GONE : View.VISIBLE);

                ((TextView) view.findViewById(R.id.uh)).setText(text);

                // 设置位置
                int yFix = 0;
                // Only BOTTOM gravity gets a vertical offset of 68dp converted to pixels; every
                // other gravity, including CENTER from showCenteredToast, uses 0.
                if (gravity == Gravity.BOTTOM) {
                    yFix = DensityUtils.dpToPx(AppGlobals.getAppContext(), 68);
                }
                currentToast.setGravity(gravity, 0, yFix);
                currentToast.setDuration(duration);
                //显示
                displayToast(currentToast);

            }
        };
        // Off the main thread the action is posted there; on the main thread it runs immediately,
        // before this method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadHandler.post(action);
        } else {
            action.run();
        }
    }

    private static void displayToast(Toast toast) {
        if (toast != null) {
            try {
                // The patch applies only when SDK_INT is exactly 25; failures from patching or
                // showing are printed, not thrown.
                if (Build.VERSION.SDK_INT == 25) {
                    patchToast(toast);
                }
                toast.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 系统Toast的 {@link Runnable} 和 {@link Handler} 替换成了支持异常处理
     * 的类。
     *
     * @param toast 需要被修补的 {@link Toast}。
     */
    protected static void patchToast(Toast toast) {
        try {
            Object tn = ReflectUtils.getField(Toast.class, "mTN", toast);
            if (tn != null) {
                Object mShow = ReflectUtils.getField(tn.getClass(), "mShow", tn);
                // A missing field, or one of another type, is left untouched; the two wraps are
                // independent.
                if (mShow != null && mShow instanceof Runnable) {
                    ReflectUtils.setField(tn.getClass(), "mShow", new SafeRunnable((Runnable) mShow), tn);
                }

                // The SafeHandler is created on the calling thread, which is the main thread when
                // reached from showCustomToast's action.
                Object mHandler = ReflectUtils.getField(tn.getClass(), "mHandler", tn);
                if (mHandler != null && mHandler instanceof Handler) {
                    ReflectUtils.setField(tn.getClass(), "mHandler", new SafeHandler((Handler) mHandler), tn);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
