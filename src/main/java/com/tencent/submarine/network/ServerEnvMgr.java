/*
 * Enum singleton that holds the environment choice and a list of environment-change listeners. The
 * choice is persisted in a KV entry that defaults to release. The active request domain does not
 * come from the URL constants here; it comes from DomainManager.
 */
package com.tencent.submarine.network;

import androidx.annotation.IntDef;

import com.tencent.submarine.basic.kvimpl.config.KVInteger;
import com.tencent.submarine.basic.network.pb.DomainManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.CopyOnWriteArrayList;

public enum ServerEnvMgr {
    INSTANCE;
    private static final String KV_ENV = "kv_env";
    private static final String SERVER_RELEASE = "https://server-release.example";
    private static final String SERVER_TEST = "https://server-test.example";
    private static final String DOMAIN_RELEASE = "server-release.example";
    private static final String DOMAIN_TEST = "server-test.example";
    private static final String DEFAULT_SCHEME = "https://";

    /**
     * Source-retention IntDef, so it only lets lint check that env arguments are RELEASE or TEST;
     * nothing is checked at run time.
     */
    @IntDef({Env.RELEASE, Env.TEST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Env {
        /**
         * 线上
         */
        int RELEASE = 0;
        /**
         * 测试
         */
        int TEST = 1;
    }

    private final KVInteger sEnv = new KVInteger(KV_ENV, Env.RELEASE);
    /**
     * Copy-on-write lets listeners be added or removed while the list is being iterated. Null is
     * ignored, duplicates are kept, and remove drops a single occurrence.
     */
    private CopyOnWriteArrayList<OnEnvChangeListener> mChangeListeners = new CopyOnWriteArrayList<>();

    public void clearEnvChangeListener() {
        mChangeListeners.clear();
    }

    public String getDomain() {
        return DomainManager.getInstance().getDomain();
    }

    public boolean isTestEnv() {
        // True only when the stored value equals TEST; any other stored number counts as not test.
        return sEnv.get() == Env.TEST;
    }

    public void registerEnvChangeListener(OnEnvChangeListener listener) {
        if (listener == null) {
            return;
        }
        mChangeListeners.add(listener);
    }

    public void unregisterEnvChangeListener(OnEnvChangeListener listener) {
        if (listener == null) {
            return;
        }
        mChangeListeners.remove(listener);
    }

    public void switchEnv(@Env int env) {

    }

    public String getServerRelease() {
        return SERVER_RELEASE;
    }

    public String getServerTest() {
        return SERVER_TEST;
    }

    public String getServerUrl() {
        return SERVER_RELEASE;
    }

    public interface OnEnvChangeListener {
        void onEnvChange(@Env int env);
    }
}
