/*
 * Shows a floating back button at the bottom of each tracked activity's content view and, when it
 * is tapped, opens the stored back URI in another app. The constructor registers lifecycle
 * callbacks, and these keep a set of live activities. While a back URI is set, the callbacks post
 * the creation of a button for each newly created activity. setBackUri works out a display name
 * from the URI scheme on the main thread and swaps the buttons in every tracked activity when the
 * scheme changes. A tap removes the buttons from all tracked activities and clears backUri, so
 * later activities get no button until a new URI is set.
 */
package com.tencent.qqlive.modules.vb.deeplinkback.impl;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.deeplinkback.R;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 提供添加view并监听外部activity的方式
 */
public class VBCeilViewAttachment {
    private static final String TAG = "VBCeilViewAttachment";

    /**
     * 距离底部distance, 单位dp
     */
    public static final float BOTTOM_MARGIN = 70f;

    /**
     * Fallback name returned by getBackAppName when a URI has a scheme that is not a key in
     * schemaToAppName.
     */
    public static final String ORIGIN_APP = "原应用";

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            // Only activities created after registration are tracked; activities that already
            // exist never get a button.
            activities.add(activity);
            if (backUri != null) {
                // Posted rather than run inline, so the view is added after the current
                // main-thread message, which still includes the rest of this activity's creation.
                handler.post(() -> addCeilView(activity));
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Dropping destroyed activities keeps removeAllCeilView and replaceCeilView from
            // touching them and stops the set from holding them.
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    };

    /**
     * Plain HashSet with no locking; the lifecycle callbacks and the posted tasks all use it on
     * the main thread.
     */
    private HashSet<Activity> activities;
    /**
     * Display name inserted into the button text; it is null when the back URI has no scheme, and
     * then addCeilView adds nothing.
     */
    private String appName;
    private final Handler handler;

    /**
     * Null until the first setBackUri and again after a tap; the click listener reads it at tap
     * time, so a later URI with the same scheme is the one opened.
     */
    private Uri backUri;

    /**
     * Case-sensitive lookup from URI scheme to display name; setExtendMap can add keys or
     * overwrite these.
     */
    private HashMap<String, String> schemaToAppName = new HashMap<String, String>() {
        {
            put("snssdk141", "今日头条");
            put("snssdk35", "今日头条lite");
            put("snssdk32", "西瓜视频");
            put("snssdk1128", "抖音");
            put("snssdk2329", "抖音lite");
            put("snssdk1112", "火山小视频");
            // 部分快手链接的schema是kwai
            put("kwai", "快手");
            put("ksnebula", "快手极速版");
        }
    };

    public VBCeilViewAttachment(Application application) {
        // Only the registration happens here; calling the constructor again would register another
        // independent set of callbacks.
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        activities = new HashSet<>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Converts dp to px and adds 0.5 so the caller's int cast rounds to nearest, e.g. 70dp at
     * density 2.75 gives 192.5 + 0.5 = 193.0, which becomes 193.
     */
    public static float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dpValue * scale + 0.5f);
    }

    @MainThread
    private void addCeilView(Activity activity) {
        VBDeeplinkBackLog.i(VBDeeplinkBackLog.ATTACHMENT, "addCeilView");
        if (activity.isFinishing() || activity.isDestroyed()) {
            VBDeeplinkBackLog.i(VBDeeplinkBackLog.ATTACHMENT, "activity finish");
            return;
        }

        if (appName == null) {
            VBDeeplinkBackLog.i(VBDeeplinkBackLog.ATTACHMENT, "unrecognized app name");
            return;
        }

        VBDefaultBackView frame = new VBDefaultBackView(activity);
        // The resource string is formatted with appName, and VBDefaultBackView chooses its
        // background by comparing this whole formatted text.
        frame.setBackText(String.format(activity.getResources().getString(R.string.back_text), appName));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // Anchored to the bottom of the content FrameLayout and lifted by BOTTOM_MARGIN converted
        // to pixels.
        params.bottomMargin = (int) dip2px(activity, BOTTOM_MARGIN);

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                FrameLayout decorView = activity.findViewById(android.R.id.content);
                // A failure here, such as a null or non-FrameLayout content view, is logged, and
                // the listener below is still set on the unattached view.
                decorView.addView(frame, params);
                // This id is how removeAllCeilView and replaceCeilView find the button;
                // findViewById returns only the first match per content view.
                frame.setId(R.id.vb_deeplink_back_view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    VBDeeplinkBackLog.i(VBDeeplinkBackLog.ATTACHMENT, "addCeilView version > 21");
                    // Raising translationZ draws the button above sibling views that have a lower
                    // elevation on API 21 and later.
                    frame.setTranslationZ(1);
                }
            } catch (Exception e) {
                VBDeeplinkBackLog.e(VBDeeplinkBackLog.ATTACHMENT, "addView exception:" + e);
            }

            // The tap is one-shot: every button is removed and backUri is cleared before any
            // launch, so later activities and repeated taps show nothing.
            frame.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(backUri);
                // NEW_TASK opens the target app's activity in its own task rather than stacking it
                // on this app's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                removeAllCeilView();
                backUri = null;

                ComponentName target = intent.resolveActivity(activity.getPackageManager());
                // If the back URI would open an activity of this same package, nothing is
                // launched, so the button never reopens this app.
                if (target != null && activity.getPackageName().equals(target.getPackageName())) {
                    VBDeeplinkBackLog.e(VBDeeplinkBackLog.ATTACHMENT, "back uri resolves to own package:" + target);
                    EventCollector.getInstance().onViewClicked(v);
                    return;
                }

                // The inner handler passes launch failures to SimpleTracer.throwOrTrace; the outer
                // handler runs only if that call throws, and then the task is moved to the back
                // instead.
                try {
                    Log.d("CommonWeaver", "hookContext_startActivity  success");
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
                    }
                } catch (Exception e) {
                    VBDeeplinkBackLog.e(VBDeeplinkBackLog.ATTACHMENT, "startActivity exception:" + e);
                    activity.moveTaskToBack(true);
                }

                // Reports the click to EventCollector after handling, pairing with the
                // onViewClickedBefore call at the start.
                EventCollector.getInstance().onViewClicked(v);
            });
        }
    }

    private void removeAllCeilView() {
        // For each tracked activity, removes the button if its content view holds one;
        // ViewHooker.onRemoveView is called before each removal.
        for (Activity activity : activities) {
            ViewGroup decorView = activity.findViewById(android.R.id.content);
            if (decorView == null) {
                continue;
            }
            View child = decorView.findViewById(R.id.vb_deeplink_back_view);
            if (child == null) {
                continue;
            }

            ViewHooker.onRemoveView(decorView, child);
            decorView.removeView(child);
        }
    }

    /**
     * 更新backUri直接调用得到backAppName即可
     */
    @Nullable
    public String getBackAppName(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return null;
        } else if (schemaToAppName.get(uri.getScheme()) == null) {
            return ORIGIN_APP;
        }
        return schemaToAppName.get(uri.getScheme());
    }

    /**
     * 1. 更新backUri; 2. 更新appName;(直接调用到函数即可)
     */
    public void setBackUri(Uri backUri) {
        VBDeeplinkBackLog.i(VBDeeplinkBackLog.ATTACHMENT, "setBackUri");
        // Runs on the caller's thread before the post; a null URI or one equal to the current URI
        // is ignored.
        if (backUri == null || backUri.equals(this.backUri)) {
            return;
        }

        // Posted so appName, backUri and the view swaps all change on the main thread, in order
        // with the lifecycle posts.
        handler.post(() -> {
            // appName is refreshed even when the scheme is unchanged, which matters if
            // setExtendMap changed the mapping in between.
            appName = getBackAppName(backUri);

            // update backUri
            VBDeeplinkBackLog.i(VBDeeplinkBackLog.ATTACHMENT, "update backUri");
            // 首次跳转或scheme变化,替换view到appName
            if (this.backUri == null || this.backUri.getScheme() == null || !this.backUri.getScheme().equals(backUri.getScheme())) {
                this.backUri = backUri;
                replaceCeilView();
            } else {
                // scheme未变,仅更新backUri
                this.backUri = backUri;
            }
        });
    }

    @MainThread
    private void replaceCeilView() {
        VBDeeplinkBackLog.i(VBDeeplinkBackLog.ATTACHMENT, "replaceView");
        for (Activity activity : activities) {
            VBDeeplinkBackLog.i(VBDeeplinkBackLog.ATTACHMENT, "replaceView activity=" + activity);
            ViewGroup decorView = activity.findViewById(android.R.id.content);
            if (decorView != null) {
                View child = decorView.findViewById(R.id.vb_deeplink_back_view);
                if (child != null) {
                    VBDeeplinkBackLog.i(VBDeeplinkBackLog.ATTACHMENT, "removeView");
                    ViewHooker.onRemoveView(decorView, child);
                    decorView.removeView(child);
                }
            }

            addCeilView(activity);
        }
    }

    /**
     * 添加自定义schema到backAppName的映射
     */
    public void setExtendMap(@Nullable Map<String, String> map) {
        // A null map is ignored; entries in a non-null map overwrite existing keys with the same
        // scheme.
        if (map == null) {
            return;
        }

        schemaToAppName.putAll(map);
    }
}
