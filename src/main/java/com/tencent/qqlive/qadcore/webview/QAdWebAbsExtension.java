/*
 * Base web view environment and logger that subclasses extend. Most methods are defaults returning
 * false, null or a fresh empty collection, or delegate to ad utilities: AdLog for logging, QADUtil
 * and QADUtilsConfig for preferences and version, ToastUtil for toasts and AdCoreSystemUtil for
 * network state. Subclasses must supply getCookieString(boolean) and isLogined, which the final
 * getCookieString() combines. The only state is a lazily cached preferences name that
 * setX5ExtensionFlag reaches through getAppSharedPreferences.
 */
package com.tencent.qqlive.qadcore.webview;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqlive.modules.vb.webview.output.IVBWebViewEnv;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebViewLog;
import com.tencent.qqlive.modules.vb.webview.output.IWebViewToast;
import com.tencent.qqlive.modules.vb.webview.output.VBWebViewType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.AdLog;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import com.tencent.qqlive.toast.ToastUtil;

import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;

import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;

public abstract class QAdWebAbsExtension implements IVBWebViewEnv, IVBWebViewLog {

    /**
     * Relative web app directory; getWebAppRootPath appends it after the file root and
     * File.separator, giving root/.webapp/dirs/ with a trailing slash.
     */
    private static final String WEBAPP_DIRS = ".webapp/dirs/";

    /**
     * 是否启用敏感路径拦截
     */
    public boolean needUrlFilter() {
        return false;
    }

    /**
     * 获取系统webview的host映射json
     */
    public String getSystemWebHostMapJson() {
        return null;
    }

    /**
     * 是否开启ptag
     */
    public boolean getPtagSwitch() {
        return false;
    }

    /**
     * Stores the flag under is_x5_use in the app preferences; apply writes asynchronously, so a
     * failed write is not reported to the caller.
     */
    public void setX5ExtensionFlag(boolean isUse) {
        getAppSharedPreferences().edit().putBoolean("is_x5_use", isUse).apply();
    }

    public void setSwitchUtilWebCore(VBWebViewType vBWebViewType) {
    }

    /**
     * Builds the name once from the app package name, e.g. package a.b gives a.b_preferences, then
     * returns the cached value on later calls.
     */
    private String getAppSharedPrefName() {
        if (mSharedPreferencesName == null) {
            mSharedPreferencesName = QADUtilsConfig.getAppContext()
                    .getPackageName() + "_preferences";
        }
        return mSharedPreferencesName;

    }

    /**
     * Cache for getAppSharedPrefName; null means not yet computed.
     */
    private String mSharedPreferencesName = null;

    /**
     * 是否是测试地址
     */
    public boolean isDebugServer() {
        return false;
    }

    /**
     * 最近一次外部输入的ptag
     */
    public String getLastPtag() {
        return null;
    }

    /**
     * 对url做修饰，默认原样返回
     *
     * @param url
     */
    public String decorateUrl(String url) {
        return url;
    }

    public void appendUserAgent(String videoId, String defaultUA, WebSettingsApi nativeSettings) {
    }

    /**
     * 获取ptag黑名单
     */
    public HashSet<String> getPtagBlackList() {
        // Returns a new empty set on each call, so the default blacklist excludes nothing.
        return new HashSet<>(0);
    }

    /**
     * @return 应用版本号
     */
    public String getAppVersionName() {
        return QADUtilsConfig.getVersionName();

    }


    public void d(String tag, String msg) {
       AdLog.d(tag,msg);
    }

    public void i(String tag, String msg) {
        AdLog.i(tag,msg);
    }

    public void e(String tag, String msg) {
        AdLog.e(tag,msg);
    }

    /**
     * AdLog.e takes the throwable before the message, so the arguments are reordered here.
     */
    public void e(String tag, String msg, Throwable e) {
        AdLog.e(tag, e, msg);
    }

    /**
     * Returns itself because this class also implements IVBWebViewLog through d, i and e above.
     */
    public IVBWebViewLog getWebViewLog() {
        return this;
    }

    public SharedPreferences getAppSharedPreferences() {
        return QADUtil.getSharedPreferences(getAppSharedPrefName());
    }

    public String getWebAppRootPath() {
        return QAdWebUtils.getFileRootPath() + File.separator + WEBAPP_DIRS;
    }



    /**
     * Creates a new toast adapter on each call that forwards every message to
     * ToastUtil.showToastShort.
     */
    public IWebViewToast getWebViewToast() {
        return new IWebViewToast() {
            @Override
            public void showToast(String msg) {
                ToastUtil.showToastShort(msg);
            }
        };
    }

    /**
     * Ignores the context argument and asks AdCoreSystemUtil for network availability.
     */
    public boolean isNetworkActive(Context context) {
        return AdCoreSystemUtil.isNetworkAvailable();
    }

    public boolean isFullScreenEnable() {
        return false;
    }

    public boolean forbidClearCache() {
        return false;
    }
    public boolean isAllowFileAccessFromFileURLs() {
        return false;
    }

    public abstract String getCookieString(boolean isV5);

    public abstract boolean isLogined();

    /**
     * Passes the login state as the isV5 argument, so subclasses receive true for a logged-in user
     * and false otherwise.
     */
    public final String getCookieString() {
        return getCookieString(isLogined());

    }

    /**
     * Returns a new empty map per call, so no parameters are published to H5 by default.
     */
    public Map<String, Object> getH5PublishParams() {
        return new HashMap<>();
    }

    /**
     * Defaults to true, unlike the other boolean switches here, which default to false.
     */
    public boolean needTryCatchKernelCrash() {
        return true;
    }



}
