/*
 * Static logging facade: d, i and e forward to the IVBJCELog installed by VBJCEInitTask.init,
 * which must run first. It also defines tag constants that share the NXNetwork_JCE_ prefix. A map
 * from an integer id to a formatted tag prefix lets callers attach and look up per-id tags.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

public class VBJCELog {

    private static final String SERVICE_NAME = "NXNetwork_JCE_";
    public static final String PACKAGE_IMPL = SERVICE_NAME + "PackageImpl";
    public static final String PACKAGE_HEADER = SERVICE_NAME + "HeaderPackage";
    public static final String PACKAGE_STRUCT = SERVICE_NAME + "StructPackage";
    public static final String PACKAGE_JCE = SERVICE_NAME + "JCEFramePackage";
    public static final String PACKAGE_QMF = SERVICE_NAME + "QmfFramePackage";
    public static final String PACKAGE_TASK = SERVICE_NAME + "Task";
    public static final String CMD_ASSIST = SERVICE_NAME + "CmdAssist";
    public static final String TASK_MANAGER = SERVICE_NAME + "TaskManager";
    public static final String SENDER = SERVICE_NAME + "Sender";
    public static final String SECURITY_MANAGER = SERVICE_NAME + "SecurityVerifyManager";
    public static final String CMDID_CONVERTER = SERVICE_NAME + "CmdIdConvert";

    /**
     * ConcurrentHashMap lets ids be added, read and removed from different threads; it rejects
     * null values, but addLogTag always stores a non-null string.
     */
    private static ConcurrentHashMap<Integer, String> mLogTagMap = new ConcurrentHashMap<>();

    private static IVBJCELog sLogImpl;

    public static void addLogTag(int key, String tag) {
        // For example, addLogTag(7, "Sender") stores "[Sender]-7 "; a repeated key overwrites the
        // earlier entry.
        mLogTagMap.put(key, "[" + tag + "]-" + key + " ");
    }

    public static void d(String tag, String message) {
        sLogImpl.d(tag, message);
    }

    public static void e(String tag, String message) {
        sLogImpl.e(tag, message);
    }

    public static void e(String tag, String message, Throwable tr) {
        sLogImpl.e(tag, message, tr);
    }

    @Nullable
    public static String getLogTag(int id) {
        // Returns null for ids never added or already removed.
        return mLogTagMap.get(id);
    }

    public static void i(String tag, String message) {
        sLogImpl.i(tag, message);
    }

    public static void removeLogTag(int key) {
        mLogTagMap.remove(key);
    }

    public static void setLogImpl(@NonNull IVBJCELog impl) {
        sLogImpl = impl;
    }
}
