/*
 * Performs one-time startup of VBLog: the first init call builds or receives a VBLogConfig and
 * passes it to VBLog.init. Every later call through any overload returns at once, because all
 * overloads share the inited flag.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;
import android.content.Context;

import com.tencent.raft.raftframework.RAApplicationContext;

public class LogInitializer {

    private static volatile boolean inited = false;

    public static synchronized void init(String filePrefix, boolean isDebug){
        LogInitializer.init(null, filePrefix, isDebug);
    }

    public static synchronized void init(String logDir, String filePrefix, boolean isDebug){
        if(inited){
            return;
        }
        // The flag is set before the context lookup, so if the cast or VBLog.init throws, later
        // calls still return without retrying.
        inited = true;
        // 从RAApplicationContext中获取application
        Context context = RAApplicationContext.getInstance().getContext();
        VBLog.init(new VBLogConfig()
                .setApplication((Application) context)
                .setFolderPath(logDir)
                .setLogFilePrefix(filePrefix)
                .setDebug(isDebug));
    }

    static synchronized void init(VBLogConfig config) {
        if (inited) {
            return;
        }
        inited = true;
        VBLog.init(config);
    }
}
