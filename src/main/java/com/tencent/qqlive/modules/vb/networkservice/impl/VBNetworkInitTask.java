/*
 * Checks the init config and installs each capability into the static holder that the rest of the
 * module reads from. Application, log, KV, transport and executors are checked in that order. The
 * first null throws IllegalArgumentException before anything is installed, so a failed init
 * changes no holder. The log goes in twice: directly into VBNetworkLog and wrapped as a LogSink
 * for LoggerHolder. Config and tab config are passed on without a null check.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.app.Application;

/**
 * Installs the network module's capabilities (log, KV, transport, executors, config, tab config)
 * into their static holders. Application, log, KV, transport and
 * executors are required.
 */
public class VBNetworkInitTask {
    /**
     * Set only by init and stays null until init passes its checks.
     */
    public static Application sApplication;

    public static void init(VBNetworkInitConfig initConfig) {
        if (initConfig == null) {
            throw new IllegalArgumentException("network init config can not be null");
        }
        if (initConfig.getApplication() == null) {
            throw new IllegalArgumentException("application can not be null");
        }
        if (initConfig.getLogImpl() == null) {
            throw new IllegalArgumentException("logImpl can not be null");
        }
        if (initConfig.getKVImpl() == null) {
            throw new IllegalArgumentException("kvImpl can not be null");
        }
        if (initConfig.getTransportImpl() == null) {
            throw new IllegalArgumentException("transportImpl can not be null");
        }
        if (initConfig.getExecutorsImpl() == null) {
            throw new IllegalArgumentException("executorsImpl can not be null");
        }
        sApplication = initConfig.getApplication();
        final IVBNetworkLog logImpl = initConfig.getLogImpl();
        VBNetworkLog.setLogImpl(logImpl);
        // The address state machine logs through LoggerHolder.
        LoggerHolder.setLogger(new LogSink() {
            @Override
            public void logInfo(String tag, String msg) {
                logImpl.i(tag, msg);
            }

            @Override
            public void logException(String tag, String msg, Throwable tr) {
                logImpl.e(tag, msg, tr);
            }

            @Override
            public void logWarn(String tag, String msg) {
                // Warnings are written at info level, because IVBNetworkLog offers d, e and i but
                // no warning method.
                logImpl.i(tag, msg);
            }
        });
        VBNetworkKV.setKVImpl(initConfig.getKVImpl());
        VBNetworkTransport.setTransportImpl(initConfig.getTransportImpl());
        VBNetworkExecutors.setExecutorsImpl(initConfig.getExecutorsImpl());
        VBNetworkConfig.setConfigImpl(initConfig.getConfigImpl());
        VBNetworkTabConfig.setTabConfigImpl(initConfig.getTabConfig());
    }
}
