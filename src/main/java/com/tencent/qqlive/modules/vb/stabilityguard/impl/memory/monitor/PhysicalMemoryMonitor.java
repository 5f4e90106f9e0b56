/*
 * Fills the device and per-process parts of a MemoryInfo from ActivityManager. It first copies the
 * total, available and low-memory device figures. It then gathers the pids of processes whose
 * names start with the package name, adding this process if it is missing, and asks the system for
 * each one's memory info. The total PSS of each gathered process goes into processPssMap under its
 * process name, and this process's value also goes into pssInBytes.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;
import android.util.Pair;

import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.MemoryInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;

import java.util.Arrays;
import java.util.List;

public class PhysicalMemoryMonitor {

    public static void observePssMemory(MemoryInfo memoryInfo) {
        Context context = StabilityGuardGlobalConfig.getAppContext();
        // Without an application context nothing is filled, and the MemoryInfo keeps its defaults.
        if (context == null) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // 设备内存信息
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        memoryInfo.totalDeviceMemoryInBytes = mi.totalMem;
        memoryInfo.availableDeviceMemoryInBytes = mi.availMem;
        memoryInfo.isLowDeviceMemory = mi.lowMemory;

        // 应用内存信息（和属于同一个应用包名相关的进程视为main process的一部分）
        Pair<String, Integer>[] processes = getAllProcesses(context, activityManager);
        int[] processIds = new int[processes.length];
        // Position of this process in the array; the system's response is matched to it by index.
        int selfPidIndex = 0;
        for (int i = 0; i < processes.length; i++) {
            processIds[i] = processes[i].second;
            if (processIds[i] == Process.myPid()) {
                selfPidIndex = i;
            }
        }
        // 获取进程的内存所有数据
        Debug.MemoryInfo[] debugMemoryInfos = activityManager.getProcessMemoryInfo(processIds);
        if (debugMemoryInfos == null) {
            return;
        }
        // Results are paired with processes by index, so a response of a different length is
        // dropped. By this point the device fields are already set, but no PSS values are written.
        if (debugMemoryInfos.length != processes.length) {
            return;
        }
        // PSS内存统计
        for (int i = 0; i < debugMemoryInfos.length; i++) {
            // 目前AndroidSDK只提供了KB级别的精确度，这里自己转换成Byte吧
            long pss = debugMemoryInfos[i].getTotalPss() * 1024L;
            // 自身进程的统计
            if (i == selfPidIndex) {
                memoryInfo.pssInBytes = pss;
            }
            // 上报所有的和自身进程相关的内存信息
            memoryInfo.processPssMap.put(processes[i].first, pss);
        }
    }

    /**
     * 获取所有进程
     */
    private static Pair<String, Integer>[] getAllProcesses(Context context, ActivityManager activityManager) {
        // Builds name/pid pairs for the package's own processes. For running processes com.app
        // (100), com.app:push (101) and another app (200), with this pid 100, the result is
        // [com.app/100, com.app:push/101].
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return new Pair[]{new Pair<String, Integer>(
                    context.getPackageName(), Process.myPid())};
        }
        // Sized for every running process, then trimmed below once the prefix filter has run.
        Pair<String, Integer>[] allProcesses = new Pair[runningAppProcesses.size()];
        int count = 0;
        boolean containsSelf = false;
        for (int i = 0; i < runningAppProcesses.size(); i++) {
            ActivityManager.RunningAppProcessInfo processInfo = runningAppProcesses.get(i);
            String processName = processInfo.processName;
            if (processName != null && processName.startsWith(context.getPackageName())) {
                // 目前和本应用包名相关的
                allProcesses[count++] = new Pair<>(processInfo.processName, processInfo.pid);
            }
            // Checked against every running process, not only the ones that matched the prefix.
            if (processInfo.pid == Process.myPid()) {
                containsSelf = true;
            }
        }
        // 去掉未匹配到的空位
        if (count < allProcesses.length) {
            allProcesses = Arrays.copyOf(allProcesses, count);
        }

        // If this pid is not in the running list, it is appended under the package name so that
        // its own PSS is still queried.
        if (!containsSelf) {
            Pair<String, Integer>[] tempProcess = new Pair[allProcesses.length + 1];
            System.arraycopy(allProcesses, 0, tempProcess, 0,
                    allProcesses.length);
            tempProcess[allProcesses.length] = new Pair<>(context.getPackageName(), Process.myPid());
            return tempProcess;
        }
        return allProcesses;
    }
}
