/*
 * Sets up the web-view layer at launch and gates the QbSdk sensitive APIs on privacy
 * authorization. init always runs the synchronous setup first, handing H5InitHelper a callback.
 * The callback supplies login state, cookies, device identifiers, channel and GUID, persists X5
 * and WebView usage flags in KV storage, and keeps the page start URL in a static field. If
 * privacy is authorized, it then queues the asynchronous setup on the thread manager and enables
 * the sensitive APIs; otherwise it disables them.
 */
package com.tencent.submarine.webview;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.kvimpl.config.KVBool;
import com.tencent.submarine.basic.webview.webclient.H5InitHelper;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.HashMap;
import java.util.Map;

public class H5Helper {
    private static final String TAG = "H5Helper";
    private static final String CLIPBOARD_ON_KERNEL = "close_clipboard_on_kernel_startup";
    /**
     * Both flags default to false and are read and written only through the callback passed in
     * synInit.
     */
    public static KVBool KV_H5_IS_X5_Use = new KVBool("kv_h5_is_x5_use", false);
    public static KVBool KV_H5_IS_WEBVIEW_USE = new KVBool("kv_h5_is_webview_use", false);

    /**
     * Holds whatever setPageStartUrl last received and is returned by getPageStartUrl; being
     * static, all callers share it.
     */
    public static String mFinishUrl = "";

    public static void disableSensitiveApi() {
        // Rechecks authorization itself, so a direct call after consent does nothing.
        if (!PrivacyVersionHelper.isAuthorized()) {
            QbSdk.disableSensitiveApi();
        }
    }

    public static void enableSensitiveApi() {
        // Returns early when the APIs are already enabled, so the settings are not applied twice.
        if (QbSdk.isEnableSensitiveApi()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("no_sensitive_api", false);
        map.put(CLIPBOARD_ON_KERNEL, true);
        QbSdk.initTbsSettings(map);
    }

    public static void init() {
        // The synchronous part runs on both branches and always before either of them.
        synInit();
        if (!PrivacyVersionHelper.isAuthorized()) {
            disableSensitiveApi();
        } else {
            // The task runs on another thread, so it may still be running after enableSensitiveApi
            // has returned.
            asyncInit();
            enableSensitiveApi();
        }
    }

    public static void asyncInit() {
        SubmarineThreadManager.getInstance().execTask(new Runnable() {
            @Override
            public void run() {
                // The toggle is read on the worker thread and applied before asyncInit, so it is
                // in effect when asyncInit runs.
                boolean toggle = TabManagerHelper.isToggleOn("toggle_disable_auto_create_x5_web_view");
                H5InitHelper.disablePreCreateX5WebViewToggle(toggle);
                H5InitHelper.asyncInit();
            }
        });
    }

    public static void synInit() {
        // Tracing runs only in debug builds; begin and end use the same three strings so the two
        // calls pair up.
        if (Config.isDebug()) {
            SimpleTracer.begin("launch_application", "H5Helper.syncInit()", "syncInit()");
        }
        H5InitHelper.synInit(new H5InitHelper.Callback() {
            @Override
            public boolean isLogin() {
                return LoginServer.get().isLogin();
            }

            @Override
            public String getLoginCookies() {
                return AccountManager.getInstance().getCookie();
            }

            @Override
            public HashMap<String, String> getThirdCookies() {
                // A new empty map is returned on each call, so no third-party cookies are ever
                // supplied.
                return new HashMap<>();
            }

            @Override
            public String getQimei36() {
                // The business-config proxy is looked up again on each call rather than cached.
                return ProxyContainer.get(IBusinessConfig.class).getQimei36();
            }

            @Override
            public String getQimei() {
                return ProxyContainer.get(IBusinessConfig.class).getQimei();
            }

            @Override
            public long getChannelId() {
                return ProxyContainer.get(IBusinessConfig.class).getChannelId();
            }

            @Override
            public String getGuid() {
                return ProxyContainer.get(IBusinessConfig.class).getCurrentGUID();
            }

            @Override
            public boolean isX5Use() {
                return KV_H5_IS_X5_Use.get();
            }

            @Override
            public void setX5Use(boolean x5Use) {
                KV_H5_IS_X5_Use.put(x5Use);
            }

            @Override
            public boolean isWebViewUse() {
                return KV_H5_IS_WEBVIEW_USE.get();
            }

            @Override
            public void setIsWebViewUse(boolean isWebViewUse) {
                KV_H5_IS_WEBVIEW_USE.put(isWebViewUse);
            }

            @Override
            public String getPageStartUrl() {
                return mFinishUrl;
            }

            @Override
            public void setPageStartUrl(String mFinishUrl) {
                // The parameter shares the field's name, so the static field has to be qualified
                // with the class name.
                H5Helper.mFinishUrl = mFinishUrl;
            }
        });
        if (Config.isDebug()) {
            SimpleTracer.end("launch_application", "H5Helper.syncInit()", "syncInit()");
        }
    }

}
