/*
 * Static helpers that show short messages, either as platform Toasts built from a custom layout or
 * as a ToastView placed inside another view's window. Every text-based entry point ends in
 * showCustomToast. That method skips a repeat of the same message while it is still on screen,
 * then builds the Toast. If called on the main looper it does this at once; otherwise it hands the
 * work to HandlerUtils.post. The Toast is shown through innerShow, which on API level 25 first
 * swaps internal Toast fields for wrapper objects by reflection. The last Toast created is held in
 * a static SoftReference, which cancel, getSystemToast and the showToastWithDuration entry points
 * use to reach it.
 */
package com.tencent.submarine.basic.basicapi.utils.tips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ReflectUtils;
import com.tencent.submarine.basic.basicapi.R;
import com.tencent.submarine.basic.basicapi.helper.crash.HandlerSafe;
import com.tencent.submarine.basic.basicapi.helper.crash.RunnableSafe;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.ref.SoftReference;

/**
 * 自定义Toast
 */

public class ToastHelper {
    //带图标的Toast的显示时长
    private static final int LENGTH_WITH_ICON = 1500;

    /**
     * Display windows, in ms, used for duplicate suppression when the duration passed in is 0 or
     * 1; these match Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
     */
    private static final int SHORT_DELAY = 2000;
    private static final int LONG_DELAY = 3500;

    /**
     * Duplicate-suppression state: when the last toast was shown, how long it counts as visible,
     * and its text. Only the main-thread branch of showCustomToast writes these.
     */
    private static long lastTime;
    private static long lastDuration;
    private static CharSequence lastMessage = "";

    //为了供外部获取到当前系统级别Toast 加上软引用保证不会造成内存泄露
    private static SoftReference<Toast> toastReference;

    private ToastHelper() {
        // default constructor
    }

    /**
     * 异步Toast
     *
     * @param context                         上下文
     * @param text                            文本内容
     * @param icon                            Icon
     * @param duration                        自定义的Toast展示的时间
     * @param customContentView               自定义的视图内容
     * @param mustUseSystemToastOnAndroid7_1_1 是否必须使用系统Toast 在Android 7.1.1上
     */
    public static void asyncShowToastWithDuration(Context context, CharSequence text, Drawable icon,
                                                  int duration, View customContentView, boolean mustUseSystemToastOnAndroid7_1_1) {
        //如果上下文为空时 直接返回
        if (context == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();

        // Cancels the most recently created toast, if its soft reference has not been cleared or
        // collected, so the new message replaces it on screen.
        if (null != toastReference
                && null != toastReference.get()) {
            toastReference.get().cancel();
        }

        showCustomToastWithDuration(applicationContext, text, icon, duration,
                customContentView, mustUseSystemToastOnAndroid7_1_1);
    }

    /**
     * 取消当前Toast
     */
    public static void cancel() {
        // Does nothing when no toast has been created yet or the garbage collector has already
        // dropped the reference.
        if (null != toastReference
                && null != toastReference.get()) {
            toastReference.get().cancel();
        }
    }

    /**
     * 获取当前系统级Toast
     *
     * @return Toast
     */
    public static Toast getSystemToast() {
        // Returns null both before the first toast and after the soft reference has been
        // collected, so callers must check for null.
        if (null != toastReference && null != toastReference.get()) {
            return toastReference.get();
        }
        return null;
    }

    private static void innerShow(Toast toast) {
        if (toast != null) {
            try {
                // API level 25 is Android 7.1.x, the only level where the reflective wrapping in
                // tryToHack is applied before showing.
                if (Build.VERSION.SDK_INT == 25) { //android7.1.1
                    tryToHack(toast);
                }
                toast.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Toast
     *
     * @param context Context
     * @param msg     内容
     */
    public static void showBottomToast(Context context, String msg, int dur) {
        // Passes the caller's context through unchanged and does not cancel the previous toast
        // first; bottom gravity gets the 68 dp upward offset applied in showCustomToast.
        showCustomToast(context, msg, null, dur, Gravity.BOTTOM, null, false);
    }

    /**
     * Core builder used by every text path. The gravity argument sets the placement, with a 68 dp
     * y offset only for Gravity.BOTTOM. A null customContentView selects the popup_toast layout.
     */
    public static void showCustomToast(Context context, CharSequence text, Drawable icon,
                                       int duration, final int gravity,
                                       View customContentView, boolean mustUseSystemToastOnAndroid7_1_1) {
        // Drops an identical message still inside its window. Example: "Saved" shown on the main
        // thread at t=10000 with duration 0 sets lastDuration=2000, so a second "Saved" at t=11500
        // is ignored but one at t=12000 is shown. Because String.equals is used, a non-String
        // CharSequence never counts as a repeat.
        if (lastMessage.equals(text) && System.currentTimeMillis() - lastTime < lastDuration) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();

        // Empty or null text stops here. The resource-id overloads pass "" for resId <= 0, so
        // those calls end silently at this check.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final int finalDuration = duration;
        final View finalView = customContentView;
        final CharSequence finalText = text;
        final Drawable finalIcon = icon;

        // Everything that touches the view and the Toast runs inside this runnable, so it can be
        // run directly or posted from another thread.
        Runnable runnable = () -> {
            // 构造自定义视图Toast
            Toast toast = Toast.makeText(applicationContext, finalText, finalDuration);

            View contentView = finalView;
            // Without a caller view, the popup_toast layout is inflated. Any custom view must also
            // contain views with ids icon and text, because both lookups below are dereferenced
            // without null checks.
            if (null == contentView) {
                //定制版本Toast
                contentView = View.inflate(applicationContext, R.layout.popup_toast, null);
            }
            toast.setView(contentView);

            ImageView iconImageView = contentView.findViewById(R.id.icon);
            iconImageView.setImageDrawable(finalIcon);
            iconImageView.setVisibility(null == finalIcon ? View.GONE : View.VISIBLE);

            ((TextView) contentView.findViewById(R.id.text)).setText(finalText);

            //在全面屏X适配方面，底部提示靠上了一点
            toast.setGravity(gravity, 0,
                    gravity == Gravity.BOTTOM ? AppUIUtils.convertDipToPx(Config.getContext(), 68) : 0);
            // The raw duration is passed on again after makeText. For example, the icon path sends
            // LENGTH_WITH_ICON (1500) here, not 0 or 1.
            toast.setDuration(finalDuration);

            // Clears the old soft reference before replacing it, so the previous Toast is
            // reachable only through any reference the platform still holds.
            if (null != toastReference
                    && null != toastReference.get()) {
                toastReference.clear();
            }

            //给toast添加软引用 方便直接处理toast
            toastReference = new SoftReference<>(toast);

            // When the flag is set, show is run as an IO task through SubmarineThreadManager
            // instead of on the current thread; everything else was already built above.
            if (mustUseSystemToastOnAndroid7_1_1) {
                SubmarineThreadManager.getInstance().execIOTask(() -> innerShow(toast));
            } else {
                innerShow(toast);
            }
        };

        // Off the main looper the runnable is only posted. The duplicate-suppression fields are
        // not updated in that branch, so repeated calls from background threads are never
        // suppressed.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerUtils.post(runnable);
        } else {
            runnable.run();
            lastTime = System.currentTimeMillis();
            lastMessage = text;
            // Maps the duration to a suppression window: 0 becomes 2000 ms and 1 becomes 3500 ms.
            // Any other value is used as milliseconds directly, for example 1500 for icon toasts.
            if (duration == 0) {
                lastDuration = SHORT_DELAY;
            } else if (duration == 1) {
                lastDuration = LONG_DELAY;
            } else {
                lastDuration = duration;
            }
        }
    }

    /**
     * Centered text toast with an optional icon and no custom view; the 7.1.1 system-toast flag is
     * always false here.
     */
    private static void showCustomToastWithDuration(Context context, CharSequence text,
                                                    Drawable icon, int duration) {
        showCustomToast(context, text, icon, duration, Gravity.CENTER, null, false);
    }

    /**
     * 显示Toast
     *
     * @param context Context
     * @param resId   内容
     */
    @SuppressLint("ResourceType")
    public static void showLongToast(Context context, @StringRes int resId) {
        // A resource id of 0 or less becomes "", which showCustomToast later discards without
        // showing anything.
        if (context == null) {
            return;
        }
        // 长
        showLongToast(context, resId > 0 ? context.getString(resId) : "");
    }

    /**
     * 显示短Toast
     *
     * @param context
     * @param text    文本内容
     */
    public static void showShortToast(Context context, CharSequence text) {
        // Toast.LENGTH_SHORT is 0, so the suppression window is SHORT_DELAY.
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     *
     * @param context Context
     * @param resId   内容
     */
    public static void showToast(Context context, @StringRes int resId) {
        // 短
        showToast(context, resId, 0);
    }

    /**
     * 在指定View上显示Toast媒体
     *
     * @param view            活动视图容器
     * @param toastContentView 内容视图
     * @param gravity         布局位置
     * @param showDuration    显示时长 ms
     */
    public static void showToastViewInView(View view, View toastContentView, int gravity, long showDuration) {
        // Draws inside the given view's window instead of using a platform Toast. The content is
        // placed in a single ToastView per window root, found again by the id toast_style_view.
        if (toastContentView == null || view == null) {
            // 任一为空时不显示
            QQLiveLog.i("ToastViewUtils", "can not show cause view is null");
            return;
        }
        // The root view is cast to ViewGroup, so the view must be attached under a ViewGroup root
        // for the container to be added.
        ViewGroup rootView = (ViewGroup) view.getRootView();

        int frameRootId = R.id.toast_style_view;
        // Reuses a container that an earlier call already attached to this root, so repeated calls
        // replace its content instead of stacking containers.
        ToastView toastViewInPopView = rootView.findViewById(frameRootId);

        // 结构  root - toastviewinpopview - view
        if (toastViewInPopView == null) {

            if (view.getContext() == null) {
                return;
            }
            toastViewInPopView = new ToastView(view.getContext());
            toastViewInPopView.setId(frameRootId);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Gravity is applied only when the container is first created; later calls with a
            // different gravity keep the original placement.
            layoutParams.gravity = gravity;
            rootView.addView(toastViewInPopView, layoutParams);
        }

        // Clears any previous content, notifying ViewHooker before the removal, so the container
        // holds only the new content view.
        ViewHooker.onRemoveAllViews(toastViewInPopView);
        toastViewInPopView.removeAllViews();

        // A view can have only one parent; addView would throw if the content were still attached
        // elsewhere, so it is detached first.
        if (toastContentView.getParent() != null) {
            ViewHooker.onRemoveView((ViewGroup) toastContentView.getParent(), toastContentView);
            ((ViewGroup) toastContentView.getParent()).removeView(toastContentView);
        }

        toastViewInPopView.addView(toastContentView);

        // Fades the container in and schedules its hide after showDuration ms, restarting the
        // timer if it was already showing.
        toastViewInPopView.show(showDuration);
    }

    /**
     * 显示自定义Toast
     *
     * @param context  上下文
     * @param text     文本内容
     * @param duration 展示时长
     */
    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        // Text-only variant: no icon, centered.
        showToastWithDuration(context, text, null, duration);
    }

    /**
     * 尝试hack android7.1.1的系统Toast，解决Android存在的Bug。
     *
     * @param toast Toast对象
     */
    public static void tryToHack(Toast toast) {
        // Uses reflection to reach Toast's private mTN object and replace its mShow runnable and
        // mHandler with RunnableSafe and HandlerSafe wrappers. Each field is replaced only when it
        // has the expected type.
        try {
            Object TN = ReflectUtils.getField(Toast.class, "mTN", toast);
            if (TN != null) {

                Object show = ReflectUtils.getField(TN.getClass(), "mShow", TN);
                if (show instanceof Runnable) {
                    ReflectUtils.setField(TN.getClass(), "mShow",
                            new RunnableSafe((Runnable) show), TN);
                }

                Object hander = ReflectUtils.getField(TN.getClass(), "mHandler", TN);
                if (hander instanceof Handler) {
                    ReflectUtils.setField(TN.getClass(), "mHandler",
                            new HandlerSafe((Handler) hander), TN);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void showCustomToastWithDuration(Context context, CharSequence text,
                                                    Drawable icon, int duration, View customContentView,
                                                    boolean mustUseSystemToastOnAndroid7_1_1) {
        // Centered variant that keeps the caller's custom view and 7.1.1 flag.
        showCustomToast(context, text, icon, duration, Gravity.CENTER, customContentView,
                mustUseSystemToastOnAndroid7_1_1);
    }

    /**
     * 显示短Toast
     *
     * @param context
     * @param resId   文本内容
     */
    @SuppressLint("ResourceType")
    public static void showShortToast(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        // Same resource handling as showLongToast: an id of 0 or less yields "" and nothing is
        // shown.
        showShortToast(context, resId > 0 ? context.getString(resId) : "");
    }

    /**
     * 显示Toast
     *
     * @param context Context
     * @param resId   内容
     * @param defType 图标的Drawable资源
     */
    @SuppressLint("ResourceType")
    public static void showToast(Context context, @StringRes int resId, @DrawableRes int defType) {
        if (context == null) {
            return;
        }
        // 短
        showToast(context, resId > 0 ? context.getString(resId) : "", defType > 0 ? context.getResources().getDrawable(defType) : null);
    }

    /**
     * 显示自定义Toast
     *
     * @param context  上下文
     * @param text     文本内容
     * @param icon     图标
     * @param duration 展示时长
     */
    public static void showToastWithDuration(Context context, CharSequence text, Drawable icon,
                                             int duration) {
        //如果上下文为空时 直接返回
        if (context == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();

        if (null != toastReference
                && null != toastReference.get()) {
            toastReference.get().cancel();
        }

        showCustomToastWithDuration(applicationContext, text, icon, duration);
    }

    /**
     * 显示长Toast
     * @param context
     * @param msg
     */
    public static void showLongToast(Context context, String msg) {
        // Duration 1 equals Toast.LENGTH_LONG and gives a 3500 ms suppression window.
        showToastWithDuration(context, msg, 1);
    }

    /**
     * 显示Toast
     *
     * @param context Context
     * @param msg     内容
     */

    public static void showToast(Context context, String msg, Drawable iconRes) {
        // Icon toasts use 1500 ms as both the Toast duration and the suppression window.
        showToastWithDuration(context, msg, iconRes, LENGTH_WITH_ICON);
    }

    /**
     * 以View的形式显示Toast
     *
     * @param context Context
     * @param view    内容
     */
    public static void showToast(Context context, @NonNull View view) {
        // Shows an arbitrary view as a centered short Toast. This path has no duplicate
        // suppression and does not cancel the previous toast; it only replaces the stored
        // reference.
        if (context == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();

        Runnable runnable = () -> {
            // 构造自定义视图Toast
            Toast toast = Toast.makeText(applicationContext, "", Toast.LENGTH_SHORT);

            //展示自定义View
            view.setBackgroundResource(R.drawable.bg_slide_hint);
            toast.setView(view);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);

            if (null != toastReference
                    && null != toastReference.get()) {
                toastReference.clear();
            }

            //给toast添加软引用 方便直接处理toast
            toastReference = new SoftReference<>(toast);

            innerShow(toast);
        };

        // As in showCustomToast, off-main calls are posted through HandlerUtils instead of being
        // run directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerUtils.post(runnable);
        } else {
            runnable.run();
        }
    }
}
