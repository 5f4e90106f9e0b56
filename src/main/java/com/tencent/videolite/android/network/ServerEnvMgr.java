package com.tencent.videolite.android.network;

import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Enum singleton, so there is exactly one INSTANCE holding the stored environment and the listener
 * list.
 */
public enum ServerEnvMgr {
    INSTANCE;

    private static final String SERVER_RELEASE = "https://release.server.example";
    private static final String SERVER_TEST = "https://staging.server.example";

    private static final String DOMAIN_TEST = "staging.server.example";
    private static final String DOMAIN_RELEASE = "release.server.example";

    private static final String DEFAULT_SCHEME = "https://";
    private static final String KV_ENV = "kv_env";
    /**
     * Stored value defaults to 1 in debug builds and 0 otherwise; isTestEnv treats only 1 as test.
     */
    private final KvIntValue sEnv = new KvIntValue(KV_ENV, AppGlobals.isDebugMode() ? 1 : 0);

    private volatile String mServerUrl = SERVER_RELEASE;

    /**
     * Copy-on-write list, so listeners can be added or removed while another thread iterates it.
     * Null listeners are ignored; adding the same listener twice keeps both copies, and remove
     * drops one.
     */
    private CopyOnWriteArrayList<EnvChangeListener> mChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * 注册环境改变回调
     *
     * @param listener 回调函数实现
     */
    public void registerEnvChangeListener(EnvChangeListener listener) {
        if (listener == null)
            return;
        mChangeListeners.add(listener);
    }

    /**
     * 注销环境改变回调
     *
     * @param listener 回调函数实现
     */
    public void unregisterEnvChangeListener(EnvChangeListener listener) {
        if (listener == null)
            return;
        mChangeListeners.remove(listener);
    }

    public void clearEnvChangeListener() {
        mChangeListeners.clear();
    }

    public boolean isTestEnv() {
        return sEnv.get() == 1;
    }

    /**
     * Always returns the release domain, whatever the stored environment value is.
     */
    public String getDomain() {
        return DOMAIN_RELEASE;
    }

    /**
     * The release URL unless setServerUrl named another, whatever the stored environment value is.
     */
    public String getServerUrl() {
        return mServerUrl;
    }

    /**
     * Setting: points the requests at another server (a local run's stand-in) in place of the
     * release URL.
     */
    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    // 当前固定使用正式环境，不做切换
    public void switchEnv(int env) {
    }

    /**
     * 环境改变回调
     */
    public interface EnvChangeListener {
    }
}
