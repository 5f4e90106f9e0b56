package com.tencent.intervideo.nowproxy;

import android.content.Context;

import com.tencent.commoninterface.NowThreadPool;
import com.tencent.commoninterface.PluginActivityLifecycleCallback;
import com.tencent.commoninterface.login.LoginData;
import com.tencent.commoninterface.login.LoginObserver;

/**
 * Plain stand-in for the NOW live SDK's facade (the live plug-in is not in the tree): it keeps
 * the hooks the host hands in, puts the start data and the login in {@link Global} (where the
 * in-tree web and cookie code reads them) and loads no plug-in, so no live room opens.
 */
public final class NowLive {

    private static Context sContext;
    private static NowThreadPool.ThreadPoolProvider sThreadPoolProvider;
    private static LoginObserver sLoginObserver;
    private static CustomizedShare sShare;
    private static CustomizedLog sLog;
    private static PluginActivityLifecycleCallback sLifecycleCallback;

    private NowLive() {
    }

    /** The start data: the host's version; the open id has no place in it. */
    public static InitData makeInitData(String openId, String appVersion) {
        InitData data = new InitData();
        data.mSourceVersion = appVersion;
        return data;
    }

    public static void start(Context context, InitData initData) {
        sContext = context;
        Global.sInitData = initData;
    }

    public static void startNowSubProcess(Context context) {
        sContext = context;
    }

    public static void setThreadPoolProvider(NowThreadPool.ThreadPoolProvider provider) {
        sThreadPoolProvider = provider;
    }

    public static void setLoginObserver(LoginObserver observer) {
        sLoginObserver = observer;
    }

    public static void setCustomizedShare(CustomizedShare share) {
        sShare = share;
    }

    public static void setCustomizedLog(CustomizedLog log) {
        sLog = log;
    }

    public static void registerActivityLifecycleCallback(PluginActivityLifecycleCallback callback) {
        sLifecycleCallback = callback;
    }

    public static void login(LoginData loginData, boolean force) {
        Global.sLoginData = loginData;
    }

    public static void logout() {
        Global.sLoginData = null;
    }

    public static void killPluginProcess() {
    }

    /** A live-room action the host routes to the SDK: with no plug-in loaded, no room opens. */
    public static void doAction(String nowSdkParam) {
    }
}
