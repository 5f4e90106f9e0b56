/*
 * Pushes native events into the page by injecting calls on window.mraidview, the object that the
 * container's generated script defines. It also forwards state queries to the attached
 * QADJsApiContainer, with fixed defaults when none is attached. The container attaches itself when
 * it is constructed. Every injection is gated on isMraidReady, which needs the logic API, so
 * events sent before the page is ready are dropped rather than queued.
 */
package com.tencent.qqlive.qadcore.js;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.tencent.qqlive.qadcore.utility.AdCoreSetting;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class QADJsBridge {
    private static final String TAG = "QADJsBridge";
    /**
     * Returned by getShareType when no container is attached, matching the container's own
     * fallback of -1.
     */
    public static final int DEFAULT_SHARE_TYPE = -1;
    /** webviewwrapper */
    private AdWebViewWrapper mWebViewWrapper;
    /** 容器 */
    private QADJsApiContainer mJsApiContainer;

    public QADJsBridge(AdWebViewWrapper webViewWrapper) {
        mWebViewWrapper = webViewWrapper;
    }

    /**
     * 挂上容器
     * @param jsApiContainer js容器
     */
    public void attachJsApiContainer(QADJsApiContainer jsApiContainer) {
        mJsApiContainer = jsApiContainer;
    }

    /**
     * 清除相关数据
     */
    public void clear() {
        if (mJsApiContainer != null) {
            mJsApiContainer.clear();
        }
    }

    /**
     * 注销逻辑
     */
    public void destory() {
        // Through the container this fires the destroyed event, stops every API and deletes the
        // h5_record folder.
        if (mJsApiContainer != null) {
            mJsApiContainer.destroy();
        }
    }

    /**
     * 通知网页回到应用
     */
    public void fireApplicationBecomeActive() {
        // The try/catch keeps pages without window.main from raising errors.
        injectJavaScript("try{window.main.backToApp();}catch(e){}");
    }

    /**
     * 通知网页离开应用
     */
    public void fireApplicationResignActive() {
        injectJavaScript("try{window.main.leaveApp();}catch(e){}");
    }

    /**
     * 广告销毁
     */
    public void fireDestroyedEvent() {
        injectJavaScript("window.mraidview.fireEvent('destroyed');");
    }

    /**
     * 网络状态变化时调用
     * @param status 网络状态
     */
    public void fireNetworkStatusChanged(String status) {
        injectJavaScript("window.mraidview.fireEvent('networkStatusChange','" + status + "');");
    }

    /**
     * 触发属性变化
     * @param key 属性
     * @param val 值
     */
    public void firePropertyEvent(String key, String val) {
        // The key is written as an unquoted object key and the value inside single quotes. For
        // example, ("setAppContext", "{...}") becomes fireEvent('property',
        // {setAppContext:'{...}'}), which the page's fireEvent evaluates into appContext.
        injectJavaScript("window.mraidview.fireEvent('property', {" + key + ":'" + val + "'});");
    }

    /**
     * 广告准备完成事件
     */
    public void fireReadyEvent() {
        injectJavaScript("window.mraidview.fireEvent('ready');");
    }

    /**
     * 向页面设置应用信息
     * @param context 上下文
     */
    public void fireSetAppContext(Context context) {
        // A JSONException stops the remaining puts, but the partly filled object is still sent.
        JSONObject setContextValue = new JSONObject();
        try {
            setContextValue.put("ip", AdCoreSystemUtil.getLocalIpAddress());
            setContextValue.put("appName", QAdBuildInfoUtil.getAppNameLabel());
            setContextValue.put("appVersion", QAdBuildInfoUtil.getAppVersionName());
            setContextValue.put("buildVersion", QAdBuildInfoUtil.getAppVersionCode());
            setContextValue.put("installTime", QAdBuildInfoUtil.getAppFirstInstallTime());
            setContextValue.put("TadChid", AdCoreSetting.getChid());
            setContextValue.put("device", "android");
            setContextValue.put("deviceVersion", QAdBuildInfoUtil.getOsVersion());
            setContextValue.put("androidVersion", Build.VERSION.SDK_INT);
            setContextValue.put("deviceInfo", AdCoreUtils.getDeviceInfo());
            setContextValue.put("domain", AdCoreSetting.CLIENT_DOMAIN);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Delivered only once mraid is ready, since firePropertyEvent goes through
        // injectJavaScript.
        firePropertyEvent("setAppContext", setContextValue.toString());
    }

    /**
     * 可见状态切换
     * @param isViewable 是否可见
     */
    public void fireViewableChange(boolean isViewable) {
        // The boolean is concatenated as the bare literal true or false.
        injectJavaScript("window.mraidview.fireEvent('viewableChange', " + isViewable + ");");
    }

    /**
     * 获取分享相关的js注入代码
     * @return 分享相关的js注入代码
     */
    public String getInjectShareScript() {
        String injectShareScript = "";
        if(mJsApiContainer != null) {
            injectShareScript = mJsApiContainer.getInjectShareScript();
        }
        return injectShareScript;
    }

    /**
     * 获取容器
     * @return js容器
     */
    public QADJsApiContainer getJsApiContainer() {
        return mJsApiContainer;
    }

    /**
     * 获取分享的数据
     * @return 分享数据
     */
    public String getShareData() {
        String shareData = null;
        if(mJsApiContainer != null) {
            shareData = mJsApiContainer.getShareData();
        }
        return shareData;
    }

    /**
     * 获取分享的类型
     * @return 分享的类型
     */
    public int getShareType() {
        int shareType = DEFAULT_SHARE_TYPE;
        if(mJsApiContainer != null) {
            shareType = mJsApiContainer.getShareType();
        }
        return shareType;
    }

    /**
     * 获取支持调用的api集合
     * @return 支持集合
     */
    public String[] getSupportedApis() {
        // Null, not an empty array, when no container is attached.
        String[] supportedApis = null;
        if(mJsApiContainer != null) {
            supportedApis = mJsApiContainer.getSupportedApis();
        }
        return supportedApis;
    }

    /**
     * 给容器提供渲染容器
     * @return 渲染容器
     */
    public AdWebViewWrapper getWebViewWrapper() {
        return this.mWebViewWrapper;
    }

    /**
     * 注入js
     * @param source js代码
     */
    public void injectJavaScript(String source) {
        // Drops the script silently when mraid is not ready or no wrapper exists; nothing is
        // queued for later.
        if (isMraidReady() && mWebViewWrapper != null) {
            AdWebViewHelper.injectJavaScript(mWebViewWrapper, source);
        }
    }

    /**
     * mraid是否可用
     * @return mraid是否可用
     */
    public boolean isMraidReady() {
        boolean isMraidReady = false;
        if(mJsApiContainer != null) {
            isMraidReady = mJsApiContainer.isMraidReady();
        }
        return isMraidReady;
    }

    /**
     * mraid是否被使用
     * @return mraid是否被使用
     */
    public boolean isMraidUsed() {
        boolean isMraidUsed = false;
        if(mJsApiContainer != null) {
            isMraidUsed = mJsApiContainer.isMraidUsed();
        }
        return isMraidUsed;
    }

    /**
     * 页面是否准备好
     * @return 页面是否准备好
     */
    public boolean isPageReady() {
        boolean isPageReady = false;
        if(mJsApiContainer != null) {
            isPageReady = mJsApiContainer.isPageReady();
        }
        return isPageReady;
    }

    /**
     * webview事件通知
     * @param event1 事件1
     * @param event2 事件2
     */
    public void notifyWebViewTouchEvent(MotionEvent event1, MotionEvent event2) {
        // Both events go to the web view in the given order, and nothing happens if the wrapper or
        // its web view is missing.
        if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            mWebViewWrapper.getWebview().onTouchEvent(event1);
            mWebViewWrapper.getWebview().onTouchEvent(event2);
        }
    }

    /**
     * js api 调用出错
     * @param functionName 方法名
     * @param error 错误日志
     */
    public void sendErrorMessage(String functionName, String error) {
        // Both strings are placed inside single quotes as they are, and the call is subject to the
        // same readiness gate.
        injectJavaScript("mraidview.fireErrorEvent('" + functionName + "','" + error + "');");
    }
}
