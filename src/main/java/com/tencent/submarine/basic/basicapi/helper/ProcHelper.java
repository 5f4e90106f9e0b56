/*
 * Tells which of the app's processes the code runs in. It compares the current process name from
 * ProcessUtil with the package name or with a name suffix.
 */
package com.tencent.submarine.basic.basicapi.helper;

import android.content.Context;

import com.tencent.raft.raftframework.util.ProcessUtil;
import com.tencent.submarine.basic.basicapi.BasicConfig;

/**
 * 当前进程判断：主进程名即包名，子进程名为 "包名:后缀"
 */
public class ProcHelper {
    private static final String SERVICE_PROCESS = ":services";
    private static final String MINI_PROCESS = ":mini";

    public static String getProcName() {
        String name = ProcessUtil.getProcessName(BasicConfig.getContext());
        // A null name becomes empty, so the checks below simply fail instead of throwing.
        return name == null ? "" : name;
    }

    public static boolean isMainProc() {
        Context context = BasicConfig.getContext();
        // Needs an exact match with the package name, so any ":suffix" process fails; a missing
        // context counts as not main.
        return context != null && getProcName().equals(context.getPackageName());
    }

    public static boolean isProcess(String suffix) {
        return getProcName().endsWith(suffix);
    }

    public static boolean isServiceProcess() {
        return isProcess(SERVICE_PROCESS);
    }

    public static boolean isMiniProcess() {
        // Uses contains rather than endsWith, so ":mini" anywhere in the name matches, including a
        // longer suffix that starts with it.
        return getProcName().contains(MINI_PROCESS);
    }

    /**
     * 跑业务的进程：主进程和 services 进程
     */
    public static boolean isCommonProcess() {
        return isMainProc() || isServiceProcess();
    }
}
