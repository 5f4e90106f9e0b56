/*
 * Backs the H5 settings interface with app-wide state. Login status and account data come from the
 * login and account services, and the device ids come from BusinessConfig in the service registry.
 * The X5 and WebView switches are persisted as key-value booleans, while the cookie and the
 * current URL are kept only in plain static fields. In test mode, syncInit is bracketed by launch
 * trace begin and end markers.
 */
package com.tencent.videolite.android.webview;

import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.webview.aiwan.AiwanLoginParams;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.kv.typed.KvBoolValue;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;

/**
 * Connects app state to H5InitHelper. init starts the X5 core, and syncInit installs the settings
 * callbacks.
 */
public class H5Helper {
    /**
     * These are persisted flags with a default of false, written and read through the settings
     * callbacks installed in syncInit.
     */
    public static KvBoolValue x5Enabled = new KvBoolValue("kv_h5_is_x5_use", false);
    public static KvBoolValue webviewEnabled = new KvBoolValue("kv_h5_is_webview_use", false);
    /**
     * Held in memory only and starting empty; setCookie and getCookie in the settings share this
     * field.
     */
    public static String cookie = "";
    /** The URL of the page that last started loading in an H5 view. */
    public static String currentUrl = "";

    public static void init() {
        H5InitHelper.initX5();
    }

    public static void syncInit() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "H5Helper.syncInit()", "syncInit()");
        }
        // The anonymous settings object reads the live services on every call, so its answers
        // follow logins and logouts without being reinstalled.
        H5InitHelper.setup(new H5InitHelper.WebViewSettings() {

            @Override public boolean isLoggedIn() {
                return LoginHolder.getController().isLoggedIn();
            }

            @Override public String getToken() {
                return AccountManager.getInstance().getAccessToken();
            }

            @Override public HashMap<String, String> getCookieMap() {
                HashMap<String, String> cookies = new HashMap<>();
                // The map holds a single entry, keyed by that cookie domain, whose value is taken
                // from AiwanLoginParams.
                cookies.put(".qzone.qq.com", AiwanLoginParams.getLoginParams());
                return cookies;
            }

            @Override public String getAccountId() {
                return AccountManager.getInstance().getUserId();
            }

            @Override public String getAccountName() {
                // When there is no user account, this returns an empty string instead of null.
                return AccountManager.getInstance().getUserAccount() == null ? ""
                        : AccountManager.getInstance().getUserAccount().getNickName();
            }

            @Override public void setX5Enabled(boolean x5Enabled) {
                H5Helper.x5Enabled.setValue(x5Enabled);
            }

            @Override public boolean isX5Enabled() {
                return H5Helper.x5Enabled.get();
            }

            @Override public void setWebviewEnabled(boolean webviewEnabled) {
                H5Helper.webviewEnabled.setValue(webviewEnabled);
            }

            @Override public boolean isWebviewEnabled() {
                return H5Helper.webviewEnabled.get();
            }

            @Override public void setCookie(String value) {
                H5Helper.cookie = value;
            }

            @Override public String getCookie() {
                return H5Helper.cookie;
            }

            // The settings interface has no getter for this, so the value is read back through the
            // public static field.
            @Override public void setCurrentUrl(String url) {
                H5Helper.currentUrl = url;
            }

            @Override public String getOmgId() {
                return ServiceRegistry.get(BusinessConfig.class).getOmgId();
            }

            @Override public String getGuid() {
                return ServiceRegistry.get(BusinessConfig.class).getGuid();
            }
        });
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "H5Helper.syncInit()", "syncInit()");
        }
    }
}
