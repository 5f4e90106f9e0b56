/*
 * Samples CPU usage and thread counts for the current process on each poll. CPU usage comes from
 * running top filtered by the process id: the column holding CPU is found once from top's header
 * and cached. On Android O and later every matching row is summed and divided by the core count,
 * while earlier releases read the single column at that index. Thread counts come from the root
 * Java thread group and from the process's /proc task directory. open() builds the top command
 * from the pid, so it must run before sampling.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorAssistant;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorEngine;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture.IVBDataCapture;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBMonitorConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class VBCPUMonitor extends VBBaseMonitor<VBCpuCollectData> {
    /**
     * Polling interval in milliseconds, returned by getTaskThreshold() and replaced by
     * updateConfig().
     */
    private long mCpuCollectThreshold;
    /** top指令获取指定进程cpu的命令 */
    private String mCmd;

    /** cpu项字符下标 **/
    private int mCpuCmdIndex = -1;

    /** 当前进程ID */
    private String mProcessId;
    private final boolean mIsHighVersion = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    public VBCPUMonitor(@NonNull IVBDataCapture<VBCpuCollectData> dataCapture) {
        this(dataCapture, VBMonitorEngine.getMonitorConfig().getCpuCollectThreshold());
    }

    public VBCPUMonitor(@NonNull IVBDataCapture<VBCpuCollectData> dataCapture, long cpuCollectThreshold) {
        super(dataCapture);
        mCpuCollectThreshold = cpuCollectThreshold;
    }
    /**
     * top -n 1 指定cpu使用百分比
     * @return 0：获取失败
     */
    @WorkerThread
    private float getCpuForLowerVersion() {
        VBMonitorAssistant.CommandResult result = null;
        String trim;
        String[] split;
        try {
            result = VBMonitorAssistant.execCommand(mCmd);
            trim = VBMonitorAssistant.trim(result.successMsg, ' ');
            // The whole filtered output is split on whitespace, so the cached column index is
            // counted from the start of the first matching row.
            if ((split = trim.split("\\s+")) == null) {
                return 0.0f;
            }
            // 对数据是否越界进行判断
            if (mCpuCmdIndex < split.length && mCpuCmdIndex >= 0) {
                return handleCpuStr(VBMonitorAssistant.trim(split[mCpuCmdIndex], ' '));
            }
            return 0.0f;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            VBMonitorAssistant.recycle(result);
        }
        return 0.0f;
    }

    /**
     * 用于获取CPU所在的位置，只需要获取一次，加快单次的计算效率
     * @return 获取错误时返回-1，否则返回下标
     */
    private int getCpuIndex()  {
        Process process = null;
        BufferedReader reader = null;
        String readLine;
        try {
            // Reads unfiltered top output line by line and stops at the first line containing CPU;
            // for a header such as PID USER PR NI VIRT RES SHR S %CPU %MEM, the token %CPU gives
            // index 8.
            process = Runtime.getRuntime().exec("top -n 1");
            reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            while ((readLine = reader.readLine()) != null) {
                String trim = VBMonitorAssistant.trim(readLine, ' ');
                if (TextUtils.isEmpty(trim)) {
                    continue;
                }
                int cpuIndex = getCpuIndex(trim);
                if (cpuIndex != -1) {
                    return cpuIndex;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed and the top process destroyed on every path, including the
            // early return with the index.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        return -1;
    }

    /**
     * 辅助getCpuIndex，当没有CPU时，会返回-1
     */
    private int getCpuIndex(String trim) {
        if (trim == null || !trim.contains("CPU")) {
            return -1;
        }
        String[] split = trim.split("\\s+");
        if (split == null || split.length == 0) {
            return -1;
        }
        // Returns the position of the first whitespace-separated token containing CPU, counting
        // from 0 after the line is trimmed of spaces.
        for (int i = 0; i < split.length; i++) {
            if (split[i].contains("CPU")){
                return i;
            }
        }
        return -1;
    }

    @WorkerThread
    private float getCpuUsage() {
        // A failed lookup leaves -1, so the header is looked up again on the next poll, and usage
        // is reported as 0 until a lookup succeeds.
        if (mCpuCmdIndex == -1) {
            mCpuCmdIndex = getCpuIndex();
        }
        if (mCpuCmdIndex == -1) {
            return 0;
        }
        // 高版本和低版本使用的cpu统计方案不同
        if (mIsHighVersion) {
            return getCpuUsageForHigherVersion();
        }
        return getCpuForLowerVersion();
    }

    /**
     * top -n 1 获取cpu使用百分比，需要除上cpu数，才能获取到实际占用比例
     * @return 0：获取失败
     */
    @WorkerThread
    private float getCpuUsageForHigherVersion() {
        try {
            VBMonitorAssistant.CommandResult result = VBMonitorAssistant.execCommand(mCmd);
            String successMsg = result.successMsg;
            if (TextUtils.isEmpty(successMsg)) {
                VBMonitorAssistant.recycle(result);
                return 0;
            }
            // Each row's value is divided by the core count before summing: a reading of 240 on an
            // 8-core device adds 30. The total is then capped at 100.
            int cpuNumber = Runtime.getRuntime().availableProcessors();
            float cpuSumUseRatio = 0.0f;
            String[] split = successMsg.split("\n");
            for (String s : split) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                String trim = VBMonitorAssistant.trim(s, ' ');
                // A row must contain the pid and must not contain grep, which drops the grep
                // command's own row if it shows up; every other matching row is added.
                if (mProcessId != null && trim.contains(mProcessId) && !trim.contains("grep")) {
                    String[] trims = trim.split("\\s+");
                    // 对数据是否越界进行判断
                    if (mCpuCmdIndex < trims.length && mCpuCmdIndex >= 0) {
                        cpuSumUseRatio += handleCpuStr(VBMonitorAssistant.trim(trims[mCpuCmdIndex], ' ')) / cpuNumber;
                    }
                }
            }
            VBMonitorAssistant.recycle(result);
            return Math.min(100, cpuSumUseRatio);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取JAVA ThreadCount，该统计计算是Java、Android系统所有线程
     */
    private int getJavaThreadCount() {
        try {
            // Climbs to the topmost thread group so that activeCount() covers every live thread of
            // the VM, not only the caller's group; ThreadGroup gives this count only as an
            // estimate.
            ThreadGroup group = Thread.currentThread().getThreadGroup();
            if (group == null) {
                return 0;
            }
            // 找到顶级线程
            while (group.getParent() != null) {
                group = group.getParent();
            }
            return group.activeCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 以/proc/<pid>/task/目录下的文件数作为进程线程数
     */
    private int getProcessThreadCount() {
        // 获取路径
        String path = "/proc/" + android.os.Process.myPid() + "/task/";
        // Each entry under /proc/<pid>/task is one thread of this process; a missing directory or
        // a failed listing yields 0.
        File rootFile = new File(path);
        // 判断是否是目录 若不是目录则返回0
        if (!rootFile.isDirectory()) {
            return 0;
        }
        File[] files = rootFile.listFiles();
        if (files == null) {
            return 0;
        }
        return files.length;
    }

    /**
     * 处理cpu字符串
     */
    private float handleCpuStr(String cmp) {
        if (TextUtils.isEmpty(cmp)) {
            return 0;
        }
        // Strips everything from the percent sign on before parsing, so 12.5% and 12.5 both reach
        // getFloatValue as 12.5; empty input gives 0.
        float cpuUseRatio = 0.0f;

        // 查找是否有%
        if (cmp.contains("%")) {
            // CpuUseRatio值刚好是%前边的值
            cpuUseRatio = VBMonitorAssistant.getFloatValue(cmp.substring(0, cmp.indexOf("%")));
        } else {
            cpuUseRatio = VBMonitorAssistant.getFloatValue(cmp);
        }
        return cpuUseRatio;
    }


    /****************************父类方法重写和实现*********************************/

    @Override
    public void close() {
        super.close();
    }

    @Override
    public VBCpuCollectData getCollectData() {
        // Builds the sample through obtain() from the current wall-clock time, CPU usage and both
        // thread counts; the usage step waits while top runs.
        return VBCpuCollectData.obtain(System.currentTimeMillis(), getCpuUsage(), getJavaThreadCount(), getProcessThreadCount());
    }

    @Override
    public long getTaskThreshold() {
        return mCpuCollectThreshold;
    }

    @Override
    public void open(@Nullable Context context) {
        super.open(context);
        // The pid is kept both for the grep filter in the command and for the row matching on
        // newer releases.
        mProcessId = String.valueOf(android.os.Process.myPid());
        mCmd =  "top -n 1 | grep "+ mProcessId;
    }

    @Override
    public void updateConfig(@NonNull VBMonitorConfig config) {
        super.updateConfig(config);
        // Only the interval changes; a poll already queued keeps its old delay, and the new value
        // applies from the next addWork().
        mCpuCollectThreshold = config.getCpuCollectThreshold();
    }

    @Override
    public String getVBMonitorName() {
        return "CPU";
    }
}
