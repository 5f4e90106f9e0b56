/*
 * Singleton front for native thread-stack inspection. Each native call is guarded by loadSuccess,
 * read once at class load, so without the library the methods return -1, an empty list or do
 * nothing. getThreadStackInfos merges native per-thread results with smaps data, and initWizard
 * turns a ThreadWizardConfig into a StackConfig array for native init.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.thread;

import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ThreadWizard {
    public static final ThreadWizard INSTANCE = new ThreadWizard();
    private static final boolean loadSuccess = StabilityGuardJniBridge.isSoLoadSuccessful();
    private static boolean isGetStackExceptionFixEnabled = false;

    private ThreadWizard() {
    }

    /**
     * Calls the native fix only while it is not yet on; after a success, later calls return the
     * stored result, and after a failure they retry. Passing false never turns it off, it only
     * reports the state.
     */
    public static synchronized boolean enableGetStackTimeoutFix(boolean enabled) {
        if (enabled && !isGetStackExceptionFixEnabled && isGetStackTimeoutFixSupported()) {
            isGetStackExceptionFixEnabled = StabilityGuardJniBridge.fixGetStackTraceTimeout();
        }
        return isGetStackExceptionFixEnabled;
    }

    public static synchronized boolean isGetStackTimeoutFixEnable() {
        return isGetStackExceptionFixEnabled;
    }

    public static boolean isGetStackTimeoutFixSupported() {
        // Supported above SDK 25.
        return Build.VERSION.SDK_INT > 25;
    }

    public int getCurrentThreadTid() {
        if (loadSuccess) {
            return getThreadTid();
        }
        return -1;
    }

    @NonNull
    public synchronized List<ThreadStackInfo> getThreadStackInfos(int pid) {
        if (!loadSuccess) {
            return Collections.emptyList();
        }
        List<ThreadStackInfo> res = new LinkedList<>();
        Map<Integer, ThreadStackUtils.SizeInfo> tidToRssFromSmaps =
                ThreadStackUtils.getTidToRssFromSmaps(pid);
        ThreadStackInfo[] allThreadRss = getAllThreadStackRss();
        for (ThreadStackInfo info : allThreadRss) {
            ThreadStackUtils.SizeInfo sizeInfo = tidToRssFromSmaps.remove(info.tid);
            // so中未获取到栈使用量时，以smap中的为准
            if (info.usedStackKB == 0 && sizeInfo != null) {
                info.usedStackKB = sizeInfo.usedStackKB;
            }
            res.add(info);
        }

        // 增加一些从smap里面获取到但是在so里面没有获取到的线程
        for (Map.Entry<Integer, ThreadStackUtils.SizeInfo> entry : tidToRssFromSmaps.entrySet()) {
            res.add(new ThreadStackInfo(entry.getKey(), entry.getValue().usedStackKB,
                    entry.getValue().totalStackKB, ""));
        }

        return res;
    }

    public void initWizard(@NonNull ThreadWizardConfig config) {
        if (!loadSuccess) {
            return;
        }

        Map<String, Integer> stackConfig1 = config.getStackConfig();
        // Array order follows the map's iteration order; an empty map gives a zero-length array.
        StackConfig[] stackConfig = new StackConfig[stackConfig1.size()];

        int i = 0;
        for (Map.Entry<String, Integer> entry : stackConfig1.entrySet()) {
            stackConfig[i] = new StackConfig(entry.getKey(), entry.getValue());
            i++;
        }
        init(stackConfig, config.isEnableStackCut(), config.isEnableStackCollect());
    }

    @Deprecated
    public void setThreadNameBeforeStart(String name) {
        if (!loadSuccess) {
            return;
        }
        // Forwards the name to native code unchanged.
        setNameOnThreadCreate(name);
    }

    private native void deInit();

    /**
     * 获取所有线程栈信息
     */
    private native ThreadStackInfo[] getAllThreadStackRss();

    /**
     * 获取当前线程的tid
     */
    private native int getThreadTid();

    /**
     * 初始化并设置配置
     */
    private native void init(StackConfig[] stackConfig, boolean enableStackCut,
            boolean enableStackCollect);

    @Deprecated
    private native void setNameOnThreadCreate(String nameBeforeStart);
}
