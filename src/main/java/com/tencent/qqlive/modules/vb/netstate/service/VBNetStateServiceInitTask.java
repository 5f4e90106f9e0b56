/*
 * Performs the network-state library's one-time set-up. ensureInit looks up an IVBNetInitConfig
 * through RAFT and hands its config to init, which fills missing fields with defaults, calls
 * VBNetStateInnerInitTask and then marks the library initialised.
 */
package com.tencent.qqlive.modules.vb.netstate.service;

import android.app.Application;

import com.tencent.qqlive.modules.vb.netstate.export.IVBNetInitConfig;
import com.tencent.qqlive.modules.vb.netstate.impl.VBDefaultNetLog;
import com.tencent.qqlive.modules.vb.netstate.impl.VBNetInitConfig;
import com.tencent.qqlive.modules.vb.netstate.impl.VBNetStateInnerInitTask;
import com.tencent.raft.raftframework.RAFT;

public class VBNetStateServiceInitTask {
    public static final String INIT_CONFIG_IMPL_INNER = "inner";

    /**
     * Volatile so the unlocked check in ensureInit sees the flag that the synchronized init sets.
     */
    private static volatile boolean sIsInit;

    /**
     * 初始化网络库内容，没有初始化时不应使用网络库。
     *
     * @return 当前是否已经初始化
     */
    public static boolean ensureInit() {
        if (sIsInit) {
            return true;
        }
        IVBNetInitConfig config;
        try {
            config = RAFT.get(IVBNetInitConfig.class);
        } catch (Exception e) {
            config = RAFT.get(IVBNetInitConfig.class, INIT_CONFIG_IMPL_INNER);
        }
        init(config.getNetworkInitConfig());
        // Returns false after running init, so the result means "already initialised on entry",
        // not success.
        return false;
    }


    public static synchronized void init(VBNetInitConfig config) {
        if (sIsInit) {
            return;
        }

        if (null == config) {
            config = new VBNetInitConfig.Builder().build();
        }

        if (null == config.getApplication()) {
            config.setApplication((Application) RAFT.getContext());
        }

        if (null == config.getNetLog()) {
            config.setNetLog(new VBDefaultNetLog());
        }

        VBNetStateInnerInitTask.init(config);

        // Set last, so if VBNetStateInnerInitTask.init throws, the flag stays false and a later
        // call retries.
        sIsInit = true;
    }

}
