/*
 * Decides whether the hot-start splash ad may show and, when it does, attaches a logo to the
 * splash view. register hands the hot-start listener to SplashBridge and subscribes to login
 * events. Each login, logout, overdue or cancel event sets a shared static flag, which makes a
 * later show check return 5 and is then cleared. When the check passes, showSplash picks a logo
 * layout by type through LogoStyleFactory and places it on the view.
 */
package com.tencent.videolite.android.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.tencent.qqlive.qadsplash.splash.HotStartSplashListener;
import com.tencent.qqlive.qadsplash.view.QAdSplashView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qadsdk.splash.SplashBridge;
import com.tencent.videolite.android.ad.splash.logo.LogoStyle;
import com.tencent.videolite.android.ad.splash.logo.LogoStyleFactory;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.business.webview.ad.SpaAdLandPageH5Activity;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.loginimpl.adapter.LoginChecker;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.wxapi.WXEntryActivity;

public final class SplashHelper {

    /**
     * Set by every login callback and cleared only by the show check that consumes it, so one
     * login event suppresses the next check that gets past the QQ and WeChat entry-page test.
     */
    private static boolean skipSplash = false;

    /**
     * Every callback calls the base implementation first and then sets the skip flag; the login
     * type and other arguments are not inspected.
     */
    private static LoginListener loginListener = new LoginListener() {
        @Override
        public void onLogin(LoginType type, int action, String uin) {
            super.onLogin(type, action, uin);
            enableSkipSplash();
        }

        @Override
        public void onLogout(LoginType type, int action) {
            super.onLogout(type, action);
            enableSkipSplash();
        }

        @Override
        public void onOverdue(LoginType type) {
            super.onOverdue(type);
            enableSkipSplash();
        }

        @Override
        public void onCancel(LoginType type) {
            super.onCancel(type);
            enableSkipSplash();
        }
    };

    /**
     * Until this runs, SplashBridge has no listener from this class and login events do not set
     * the skip flag.
     */
    public static void register() {
        SplashBridge.dispatchSplash(hotStartSplashListener);
        LoginHolder.getController().addListener(loginListener);
    }

    private static HotStartSplashListener hotStartSplashListener = new HotStartSplashListener() {
        // 0 shows the hot-start splash ad; any other code tells why it is not shown
        @Override
        public int getShowResult() {
            TraceLog.trace("SplashHelper", "", "onHotStartSplashAdNeedShow");

            // The checks run in a fixed order and the first match wins: QQ fast-entry or WeChat
            // pages give 5, a pending skip flag gives 5, the H5 landing page gives 10, any other
            // non-CommonActivity gives -1, a landscape CommonActivity gives 3, otherwise 0.
            Activity topActivity = LifecycleManager.getTopActivity();
            // This check runs before the flag is read, so returning here leaves the skip flag set
            // for a later hot start.
            if (LoginChecker.getInstance().isQQFastEntryActivity(topActivity) || (topActivity instanceof WXEntryActivity)) {
                TraceLog.trace("SplashHelper", "not_show_with_login", "onHotStartSplashAdNeedShow");
                return 5;
            }

            if (isSkipSplash()) {
                TraceLog.trace("SplashHelper", "not_show_with_login", "onHotStartSplashAdNeedShow");
                // Cleared before returning so that only this one check is suppressed.
                disableSkipSplash();
                return 5;
            }

            if (topActivity instanceof SpaAdLandPageH5Activity) {
                QAdLog.debug("SplashHelper", "hot start check, in landingpage ,hide");
                return 10;
            }

            // Also covers a null top activity, since instanceof is false for null.
            if (!(topActivity instanceof CommonActivity)) {
                return -1;
            }
            if (((CommonActivity) topActivity).getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                TraceLog.trace("SplashHelper", "not_show_with_landscape_page", "onHotStartSplashAdNeedShow");
                return 3;
            }

            TraceLog.trace("SplashHelper", "show_ad", "onHotStartSplashAdNeedShow");
            return 0;
        }

        @Override
        public int getSplashType() {
            return -1;
        }

        @Override
        public void showSplash(final QAdSplashView splashView, int type) {
            TraceLog.trace("SplashHelper", "", "onHotStartSplashAdCreate");
            // Uses the application context rather than the splash view's own, and passes the
            // bridge's type straight to the factory.
            SplashHelper.drawSplashLogo(AppGlobals.getAppContext(), splashView, type);
        }
    };

    public static void drawSplashLogo(Context context, QAdSplashView qAdSplashView, int type) {
        // A null view is only logged, so no logo is built.
        if (qAdSplashView == null) {
            TraceLog.trace("SplashHelper", "", "drawSplashLogo, splashAdView == null.");
            return;
        }
        // A new style object is created on every call; none is cached.
        LogoStyle logoStyle = LogoStyleFactory.create(type);
        qAdSplashView.setLogoView(logoStyle.createView(context), logoStyle.createLayoutParams());
    }


    private static void enableSkipSplash() {
        skipSplash = true;
    }

    private static void disableSkipSplash() {
        skipSplash = false;
    }

    private static boolean isSkipSplash() {
        return skipSplash;
    }

}
