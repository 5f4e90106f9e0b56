/*
 * Keeps an in-app custom screen brightness in step with the system setting. While the app is in
 * the foreground, a content observer running on the main thread watches the system brightness
 * setting. On any change it passes -1 to the top activity and sets the stored custom value to -1.
 * Entering or leaving the foreground also resets that value, and each resumed activity reapplies
 * whatever value is stored.
 */
package com.tencent.videolite.android.startup;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleManager;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.util.AppGlobals;

public class BrightnessHelper {


    public static void init() {
        final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // 系统亮度变化时，清除自定义亮度
                ViewUtils.setScreenBrightness(LifecycleManager.getTopActivity(), -1f);
                ConfigKeys.customBrightness.setValue(-1f);
            }
        };
        AppLifecycle.getInstance().addListener(new AppLifecycle.AppLifecycleListener() {
            @Override
            public void onForeground() {
                ConfigKeys.customBrightness.setValue(-1f);
                // The true flag also reports changes to descendant URIs of the brightness setting.
                // The observer is registered on every foreground and unregistered on every
                // background, so it is not listening while the app is hidden.
                AppGlobals.getAppContext().getContentResolver().registerContentObserver(
                        android.provider.Settings.System.getUriFor(android.provider.Settings.System.SCREEN_BRIGHTNESS), true, observer);
            }

            @Override
            public void onBackground() {
                ConfigKeys.customBrightness.setValue(-1f);
                AppGlobals.getAppContext().getContentResolver().unregisterContentObserver(observer);
            }
        });

        ActivityLifecycleManager.getInstance().addCallback(new ActivityLifecycleManager.ActivityCallback() {
            @Override
            public void onActivityResumed(Activity activity) {
                ViewUtils.setScreenBrightness(activity, ConfigKeys.customBrightness.get());
            }
        });
    }
}
