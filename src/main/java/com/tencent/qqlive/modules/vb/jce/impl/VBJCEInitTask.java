/*
 * Validates a VBJCEInitConfig and installs each of its implementations into the static facade
 * classes (VBJCELog, VBJCEKV, VBJCENetwork and others). It then registers a network-state listener
 * and sets up command id resolution. All state is static, so init acts process-wide, and a second
 * call replaces the installed implementations and registers the listener again. Facades such as
 * VBJCELog call their impl without checks, so init must run before they are used.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.QQVideoJCECmd;

import java.util.ArrayList;
import java.util.List;

public class VBJCEInitTask {

    /**
     * Tab config key read in setTabImpl, with true passed as the default value.
     */
    public static final String KEY_REMOVE_SENSITIVE_INFORMATION = "jceservice_remove_sensitive_info_enable";
    /**
     * Stays true unless a tab impl is supplied and reports false for the key.
     */
    public static boolean isRemoveSensitiveInformation = true;
    public static boolean sIsDebug;

    /**
     * Pushes each network state change into VBJCEHeaderConfig. It is held in a static field so the
     * same listener instance is registered on each call.
     */
    private static IVBJCENetworkStateListener sNetworkStateListener = new IVBJCENetworkStateListener() {
        @Override
        public void onNetworkStateChange(VBJCENetworkState state) {
            VBJCEHeaderConfig.setNetworkType(state);
        }
    };

    /**
     * All checks run before any assignment, so a rejected config leaves previously installed
     * implementations in place. Log, KV, network and executors are required; the other parts may
     * be null.
     */
    public static void init(VBJCEInitConfig initConfig) {
        if (initConfig == null) {
            throw new IllegalArgumentException("JCE init config is null");
        }
        if (initConfig.getLogImpl() == null) {
            throw new IllegalArgumentException("JCE logImpl is null");
        }
        if (initConfig.getKVImpl() == null) {
            throw new IllegalArgumentException("JCE kvImpl is null");
        }
        if (initConfig.getNetworkImpl() == null) {
            throw new IllegalArgumentException("JCE networkImpl is null");
        }
        if (initConfig.getExecutosImpl() == null) {
            throw new IllegalArgumentException("JCE executorsImpl is null");
        }
        sIsDebug = initConfig.isDebug();
        VBJCELog.setLogImpl(initConfig.getLogImpl());
        VBJCEKV.setKVImpl(initConfig.getKVImpl());
        VBJCEDeviceInfo.setDeviceInfoImpl(initConfig.getDeviceInfoImpl());
        VBJCEVersionInfo.setVersionInfoImpl(initConfig.getVersionInfoImpl());
        VBJCENetwork.setNetworkImpl(initConfig.getNetworkImpl());
        VBJCEPersonalize.setPersonalizeImpl(initConfig.getPersonalizeImpl());
        VBJCEReport.setReportImpl(initConfig.getReportImpl());
        VBJCEExecutors.setExecutorsImpl(initConfig.getExecutosImpl());
        VBJCECmdConverter.setCmdConverterList(initConfig.getCmdConverterList());
        setTabImpl(initConfig);

        // A missing config falls back to VBJCEDefaultConfig, so VBJCEConfig is never given null
        // here.
        VBJCEConfig.setConfigImpl(initConfig.getConfigImpl() == null ? new VBJCEDefaultConfig() : initConfig.getConfigImpl());

        // Must follow setNetworkImpl, because registration goes through the network impl just
        // installed.
        VBJCENetwork.registerNetworkStateListener(sNetworkStateListener);

        /*
        CmdId初始化，有两种来源，1、直接传CmdIdImpl对象；2、传一个将要使用的cmd枚举类。同时存在时，cmdIdImpl优先级高，优先使用；
         */
        if (initConfig.getCmdIdImpl() == null) {
            // QQVideoJCECmd always comes first and caller classes follow in order; for example, a
            // caller list [A, B] gives [QQVideoJCECmd, A, B].
            List<Class> cmdClassList = new ArrayList<>();
            cmdClassList.add(QQVideoJCECmd.class);
            List<Class> cmdEnumClassList = initConfig.getCmdClassList();
            if (cmdEnumClassList != null && !cmdEnumClassList.isEmpty()) {
                cmdClassList.addAll(cmdEnumClassList);
            }
            VBJCECmdEnumClass.init(cmdClassList);
        } else {
            VBJCECmdAssist.setCmdIdImpl(initConfig.getCmdIdImpl());
        }
    }

    /**
     * Installs the tab impl even when it is null, but reads the remove-sensitive flag only when
     * one is present, since getConfigBool goes through that impl.
     */
    private static void setTabImpl(@NonNull VBJCEInitConfig initConfig) {
        VBJCETab.setTabImpl(initConfig.getTabImpl());
        if (initConfig.getTabImpl() != null) {
            isRemoveSensitiveInformation = VBJCETab.getConfigBool(KEY_REMOVE_SENSITIVE_INFORMATION, true);
        }
    }
}
