/*
 * Builds a TouchstoneConfig with this package's log proxy, network proxy and listener, and hands
 * it to the TouchstoneManager singleton. When asked, it also registers login and app-foreground
 * listeners that call refresh on that same singleton.
 */
package com.tencent.videolite.android.touchstone;

import android.content.Context;

import com.tencent.touchstone.core.TouchstoneConfig;
import com.tencent.touchstone.core.TouchstoneManager;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;

/** Touchstone 初始化 */
public final class TouchstoneInitializer {

    /**
     * @param context 全局上下文
     * @param autoRegisterListener 是否自动注册登录和前后台监听，以触发刷新行为
     */
    public static void initialize(Context context, boolean autoRegisterListener) {
        TouchstoneConfig config = new TouchstoneConfig(context);
        // Debug is always turned off here.
        config.setLogProxy(new VideoConfigLogProxy())
                .setNetworkProxy(new TouchstoneVideoConfigNetworkProxy())
                .setDebug(false)
                .setListener(new VideoConfigListener());
        TouchstoneManager.getInstance().init(config);
        // Listeners are added only after init, so any refresh they trigger reaches an initialized
        // manager; each call with true adds another set of listeners.
        if (autoRegisterListener) {
            LoginHolder.getController().addListener(new LoginListener() {
                @Override
                public void onLogin(LoginType loginType, int i, String s) {
                    super.onLogin(loginType, i, s);
                    // A login triggers a refresh only for code 0; any other code leaves the config
                    // alone.
                    if (i == 0) {
                        TouchstoneManager.getInstance().refresh();
                    }
                }

                @Override
                public void onLogout(LoginType loginType, int error) {
                    super.onLogout(loginType, error);
                    // Logout follows the same rule: it refreshes only when error is 0.
                    if (error == 0) {
                        TouchstoneManager.getInstance().refresh();
                    }
                }

                @Override
                public void onOverdue(LoginType loginType) {
                    super.onOverdue(loginType);
                    // An overdue login always refreshes, with no code to check.
                    TouchstoneManager.getInstance().refresh();
                }
            });
            AppLifecycle.getInstance().addListener(new AppLifecycle.AppLifecycleListener() {
                @Override
                public void onForeground() {
                    // Every return to the foreground triggers a refresh, after the default handler
                    // runs.
                    AppLifecycle.AppLifecycleListener.super.onForeground();
                    TouchstoneManager.getInstance().refresh();
                }
            });
        }
    }
}
