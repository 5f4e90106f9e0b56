/*
 * Gathers general crash context (process VSS, device and Java heap memory, package install data,
 * device and CPU identity, foreground state, disk space, ANR overlap, leaked activities and
 * enabled protection switches) into a fresh CrashCollectInfo. collect calls the collect* methods
 * in a fixed order. Each one writes raw values into the shared CrashMetaInfo and readable strings
 * into the result, so a field such as availableDiskSize is set before the same method turns it
 * into a flag. Params hold flags and short values; extras hold formatted sizes, dates and longer
 * text. getCachedExternalCacheDir supplies the external cache directory to the disk-usage step.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.ActivityRecordManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.MemoryManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.DeviceUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.MemoryUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.SystemProperties;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewLoadHistory;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewProviderHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * 通用信息采集
 */
class CommonInfoCollector extends AbsCrashInfoCollector {

    private static final String TAG = "CommonInfoCollector";

    /**
     * Free-space floor for the IsDiskSpaceCelling flag: 200 * 1024 * 1024 = 209,715,200 bytes,
     * which still fits in int before being widened to long.
     */
    private static final long LOW_DISK_SPACE_THRESHOLD = 200 * 1024 * 1024;

    public CommonInfoCollector() {
    }

    /**
     * When the context-path pre-call mode is off, this asks the given context directly. Otherwise
     * the first caller resolves the directory from the pre-caller's context and stores it in
     * ContextPathHooker.externalCacheDir, and the second null check under externalCacheDirLock
     * keeps racing threads from querying it again. The stored value is then returned for every
     * context passed in, and a null result is queried again on the next call.
     */
    @HookCaller(value = "getExternalCacheDir")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getCachedExternalCacheDir(Context context) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalCacheDir();
        } else {
            if (ContextPathHooker.externalCacheDir == null) {
                synchronized (ContextPathHooker.externalCacheDirLock) {
                    if (ContextPathHooker.externalCacheDir == null) {
                        ContextPathHooker.externalCacheDir = (ContextPathHooker.pathPreCaller.getContext()).getExternalCacheDir();
                    }
                }
            }
            return ContextPathHooker.externalCacheDir;
        }
    }

    /**
     * Only collectPackageInfo and collectPhysicalMemory catch their own exceptions, so a throw in
     * any other step ends collect without a result. Because params and extras keep insertion
     * order, the order of these calls is also the order of the keys in the report.
     */
    @Override
    public CrashCollectInfo collect(CrashMetaInfo metaInfo, CrashInfoCollectRequest collectRequest) {
        // 构建基础信息收集对象
        CrashCollectInfo collectInfo = new CrashCollectInfo();

        // 采集各种基础信息
        collectVss(metaInfo, collectInfo);
        collectPhysicalMemory(metaInfo, collectRequest.context, collectInfo);

        collectJavaHeap(metaInfo, collectInfo);

        collectPackageInfo(metaInfo, collectRequest, collectInfo);

        collectDeviceInfo(metaInfo, collectInfo);

        collectCpuInfo(metaInfo, collectInfo);

        collectOtherInfo(metaInfo, collectRequest, collectInfo);

        collectActivityInfo(collectInfo);

        collectFeatureSwitchInfo(collectInfo);

        return collectInfo;
    }

    /**
     * A TRUE param is written only for each switch that is on; a missing key means the switch was
     * off, never a stored FALSE.
     */
    private void collectFeatureSwitchInfo(CrashCollectInfo collectInfo) {
        if (MemoryManager.isCreateThreadFailedProtected()) {
            collectInfo.putParam("IsCreateThreadFailedProtected", Boolean.TRUE);
        }
        if (MemoryManager.isMemoryMallocFailedProtected()) {
            collectInfo.putParam("IsMemoryMallocFailedProtected", Boolean.TRUE);
        }

        if (MemoryManager.isOpenFdFailedProtected()) {
            collectInfo.putParam("IsOpenFdFailedProtected", Boolean.TRUE);
        }

        if (StabilityGuardConfig.needHookWebViewRenderProcessGone()) {
            collectInfo.putParam("NeedHookWebViewRenderProcessGone", Boolean.TRUE);
        }

        if (StabilityGuardConfig.needHookThreadCreateOom()) {
            collectInfo.putParam("NeedHookThreadCreateOom", Boolean.TRUE);
        }

        if (StabilityGuardConfig.needHookNetworkCallbackRegister()) {
            collectInfo.putParam("NeedHookNetworkCallbackRegister", Boolean.TRUE);
        }

        if (WebViewProviderHooker.isWebViewProviderHookStarted()) {
            collectInfo.putParam("IsWebViewProviderHookStarted", Boolean.TRUE);
        }
    }

    /**
     * The flag and extra are added only when the leak map is non-empty. Each entry becomes its own
     * line, led by a newline, in the map's iteration order, so a map {A=2, B=1} yields a newline,
     * "A: 2", a newline, "B: 1".
     */
    private void collectActivityInfo(CrashCollectInfo collectInfo) {
        final ActivityRecordManager activityRecordManager = ActivityRecordManager.getInstance();
        final Map<String, Integer> activityLeakInfo = activityRecordManager.getLeakedActivities();
        if (!activityLeakInfo.isEmpty()) {
            collectInfo.putParam("HasLeakActivity", Boolean.TRUE);
            StringBuilder builder = new StringBuilder();
            Set<Map.Entry<String, Integer>> entries = activityLeakInfo.entrySet();
            for (Map.Entry<String, Integer> entry : entries) {
                builder.append("\n");
                builder.append(entry.getKey()).append(": ").append(entry.getValue());
            }
            collectInfo.putExtra("Leaked Activities", builder.toString());
        }
    }

    /**
     * Records foreground state and free space on the data partition into metaInfo, then derives
     * flags from them. ANR overlap is checked only for Java and native crash types. App disk usage
     * is measured only when free space is below the threshold.
     */
    private void collectOtherInfo(CrashMetaInfo metaInfo, CrashInfoCollectRequest request, CrashCollectInfo collectInfo) {
        // 是否前台
        final ActivityRecordManager activityRecordManager = ActivityRecordManager.getInstance();
        metaInfo.isForeground = activityRecordManager.isAppInForeground();
        // 获取当前可用的磁盘大小
        metaInfo.availableDiskSize = Environment.getDataDirectory().getFreeSpace();

        // Java或Native崩溃时 判断是否同时发生了ANR
        final int crashType = request.type;
        if (crashType == CrashInfoCollectRequest.TYPE_JAVA || crashType == CrashInfoCollectRequest.TYPE_NATIVE) {
            // 判断是否发生ANR
            metaInfo.isAnrOccurred = isANROccurred(request.context);
            if (metaInfo.isAnrOccurred) {
                collectInfo.putParam("IsAnrOccurred", Boolean.TRUE);
            }
        }

        collectInfo.putExtra("FreeDiskSpace", MemoryUtils.getReadableSizeString(metaInfo.availableDiskSize));

        // 磁盘空间少于200M 认为是空间不足
        if (metaInfo.availableDiskSize < LOW_DISK_SPACE_THRESHOLD) {
            // Example: 150 MB free is 157,286,400 bytes, which is below 209,715,200, so this flag
            // is set and the app's own usage is measured.
            collectInfo.putParam("IsDiskSpaceCelling", Boolean.TRUE);

            // App usage is summed over the parent of the files dir and, when it exists, the parent
            // of the external cache dir. It is only computed when free space is below the threshold.
            final File externalCacheDir = getCachedExternalCacheDir(request.context);
            final long usedStorage = StabilityGuardJniBridge.getUsedStorage(request.context.getFilesDir().getParent()) + (externalCacheDir != null ? StabilityGuardJniBridge.getUsedStorage(externalCacheDir.getParent()) : 0);
            collectInfo.putParam("AppUsedDiskSpace", MemoryUtils.getReadableSizeString(usedStorage));
        }

        // 判断是否启动时异常 进程启动5秒内崩溃认为是启动崩溃
        final long startTimeMillis = request.processStartTime;
        // A start time of 0 or less means unknown and skips the check. A crash counts only when it
        // is strictly after the start and less than 5000 ms later: start 10,000 and crash 13,500
        // differ by 3,500, so it is flagged; a crash time at or before the start never is.
        if (startTimeMillis > 0) {
            long crashTimeMillis = request.crashTime;
            if (crashTimeMillis > startTimeMillis && crashTimeMillis - startTimeMillis < 5 * 1000) {
                collectInfo.putParam("IsStartUpCrash", Boolean.TRUE);
            }
        }

        // 采集前后台信息
        collectInfo.putParam("IsForeground", metaInfo.isForeground);

        // 采集webview加载记录
        collectInfo.putExtra("WebViewLoadRecord", WebViewLoadHistory.dumpLoadHistory());
    }

    /**
     * Device bitness comes from the ABI system properties, preferring the 64-bit list and falling
     * back to the full list when that one is empty; any value containing "64" counts as 64-bit.
     * For example "arm64-v8a,armeabi-v7a" gives 64, while "armeabi-v7a,armeabi" or an empty value
     * gives 32. App bitness comes from DeviceUtils.isProcess64Bit, so the two can differ.
     * appCpuApi is stored in metaInfo only.
     */
    @VisibleForTesting
    public void collectCpuInfo(CrashMetaInfo metaInfo, CrashCollectInfo collectInfo) {
        // 获取CPU信息
        metaInfo.cpuName = Build.HARDWARE;
        // 获取GPU信息
        metaInfo.gpuName = SystemProperties.get("ro.hardware.egl");

        String cpuName64 = SystemProperties.get("ro.product.cpu.abilist64");
        if (TextUtils.isEmpty(cpuName64)) {
            cpuName64 = SystemProperties.get("ro.product.cpu.abilist");
        }

        // 通过系统属性判断设备CPU位数
        if (!TextUtils.isEmpty(cpuName64) && cpuName64.contains("64")) {
            metaInfo.deviceCpuBit = 64;
        } else {
            metaInfo.deviceCpuBit = 32;
        }

        metaInfo.appCpuBit = DeviceUtils.isProcess64Bit() ? 64 : 32;
        metaInfo.appCpuApi = android.os.Build.CPU_ABI;

        collectInfo.putParam("DeviceCpuBit", metaInfo.deviceCpuBit);
        collectInfo.putParam("AppCpuBit", metaInfo.appCpuBit);
        collectInfo.putParam("Cpu", metaInfo.cpuName);
        collectInfo.putParam("Gpu", metaInfo.gpuName);
    }

    /**
     * Model, manufacturer and incremental build become params; the longer fingerprint goes to
     * extras.
     */
    @VisibleForTesting
    public void collectDeviceInfo(CrashMetaInfo metaInfo, CrashCollectInfo collectInfo) {
        // 系统属性
        // 获取设备型号
        metaInfo.model = DeviceInfoMonitor.getModel();

        metaInfo.manufacturer = Build.MANUFACTURER;
        metaInfo.incremental = Build.VERSION.INCREMENTAL;
        metaInfo.fingerprint = Build.FINGERPRINT;
        collectInfo.putParam("Model", metaInfo.model);
        collectInfo.putParam("Manufacture", metaInfo.manufacturer);
        collectInfo.putParam("Incremental", metaInfo.incremental);
        collectInfo.putExtra("Fingerprint", metaInfo.fingerprint);
    }

    /**
     * Used heap is total minus free: total 256 MB and free 56 MB give 200 MB used. The ceiling
     * flag compares used heap with the maximum heap scaled by
     * MemoryUtils.DEFAULT_MEMORY_CELLING_THRESHOLD.
     */
    @VisibleForTesting
    public void collectJavaHeap(CrashMetaInfo metaInfo, CrashCollectInfo collectInfo) {
        // 获取堆的最大存值
        metaInfo.maxHeapMemory = Runtime.getRuntime().maxMemory();
        // 获取堆的总内存
        metaInfo.totalHeapMemory = Runtime.getRuntime().totalMemory();
        // 获取堆的空闲内存
        metaInfo.freeHeapMemory = Runtime.getRuntime().freeMemory();
        // 获取堆的已分配内存
        metaInfo.usedHeapMemory = metaInfo.totalHeapMemory - metaInfo.freeHeapMemory;

        collectInfo.putExtra("MaxHeap", MemoryUtils.getReadableSizeString(metaInfo.maxHeapMemory));
        collectInfo.putExtra("TotalHeap", MemoryUtils.getReadableSizeString(metaInfo.totalHeapMemory));
        collectInfo.putExtra("FreeHeap", MemoryUtils.getReadableSizeString(metaInfo.freeHeapMemory));
        collectInfo.putExtra("UsedHeap", MemoryUtils.getReadableSizeString(metaInfo.usedHeapMemory));

        // 已用堆内存达到最大值的阈值比例 认为是内存过高
        if (metaInfo.usedHeapMemory >= metaInfo.maxHeapMemory * MemoryUtils.DEFAULT_MEMORY_CELLING_THRESHOLD) {
            collectInfo.putParam("IsHeapCelling", Boolean.TRUE);
        }
    }

    /**
     * If any step in the try throws, including split on a null versionName, later metaInfo fields
     * keep whatever they held. The params and extras below are still written from those values.
     * When the version has more than three dot-separated parts, only the first three are kept:
     * "8.9.50.1234" becomes "8.9.50", while "8.9.50" stays whole.
     */
    @VisibleForTesting
    public void collectPackageInfo(CrashMetaInfo metaInfo, CrashInfoCollectRequest request, CrashCollectInfo collectInfo) {
        try {
            final Context context = request.context;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
            metaInfo.firstInstallTime = packageInfo.firstInstallTime;
            metaInfo.lastUpdateTime = packageInfo.lastUpdateTime;
            metaInfo.installerPkgName = packageManager.getInstallerPackageName(context.getPackageName());
            metaInfo.classLoaderInfo = getClass().getClassLoader().toString();

            metaInfo.versionName = packageInfo.versionName;
            String[] splits = packageInfo.versionName.split("\\.");
            if (splits.length > 3) {
                metaInfo.mainVersionName = splits[0] + "." + splits[1] + "." + splits[2];
            } else {
                metaInfo.mainVersionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            SGLogger.e(TAG, "Failed to collect package info: " + e.getMessage());
        }

        collectInfo.putParam("Installer", metaInfo.installerPkgName);
        // True when the process started less than 20,000 ms after the last install or update. An
        // update at 1,000,000 and a start at 1,015,000 differ by 15,000, so the value is true.
        collectInfo.putParam("IsFastStart", (request.processStartTime - metaInfo.lastUpdateTime < 20000));

        // 设置主APP版本
        collectInfo.putParam("MainVersion", metaInfo.mainVersionName);

        collectInfo.putExtra("InstallTime", TimeUtils.formatMillis(metaInfo.firstInstallTime));

        collectInfo.putExtra("UpdateTime", TimeUtils.formatMillis(metaInfo.lastUpdateTime));

        collectInfo.putExtra("classLoader", metaInfo.classLoaderInfo);

        if (metaInfo.firstInstallTime == metaInfo.lastUpdateTime) {
            // 新用户, 即第一次安装但未更新
            collectInfo.putParam("IsNewUser", Boolean.TRUE);
        }
    }

    /**
     * Total and available RAM and the system low-memory flag come from ActivityManager, and used
     * memory is total minus available. A failure is only logged, and the extras are still written
     * from whatever metaInfo holds.
     */
    @VisibleForTesting
    public void collectPhysicalMemory(CrashMetaInfo metaInfo, Context context, CrashCollectInfo collectInfo) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            // 设备总内存
            metaInfo.totalDeviceMemory = memoryInfo.totalMem;

            // 设备可用内存
            metaInfo.availableDeviceMemory = memoryInfo.availMem;

            // 设备已用内存
            metaInfo.totalUsedDeviceMemory = metaInfo.totalDeviceMemory - metaInfo.availableDeviceMemory;

            //低内存状态（Low memory status）
            metaInfo.isDeviceMemoryLow = memoryInfo.lowMemory;

        } catch (Exception e) {
            SGLogger.e(TAG, "Failed to collect physical memory: " + e.getMessage());
        }
        collectInfo.putExtra("TotalDeviceMemory", MemoryUtils.getReadableSizeString(metaInfo.totalDeviceMemory));
        collectInfo.putExtra("FreeDeviceMemory", MemoryUtils.getReadableSizeString(metaInfo.availableDeviceMemory));
        collectInfo.putExtra("UsedDeviceMemory", MemoryUtils.getReadableSizeString(metaInfo.totalUsedDeviceMemory));

        if (metaInfo.isDeviceMemoryLow) {
            collectInfo.putParam("IsDeviceMemoryCelling", Boolean.TRUE);
        }
    }

    /**
     * The returned array is read as peak VSS at index 0 and current VSS at index 1; the ceiling
     * check uses the current value.
     */
    @VisibleForTesting
    public void collectVss(CrashMetaInfo metaInfo, CrashCollectInfo collectInfo) {
        // 获取当前进程的VSS值
        final long[] vss = MemoryUtils.getVss(Process.myPid());
        metaInfo.vssPeak = vss[0];
        metaInfo.currVss = vss[1];

        collectInfo.putExtra("Vss", MemoryUtils.getReadableSizeString(metaInfo.currVss));
        collectInfo.putExtra("VssPeak", MemoryUtils.getReadableSizeString(metaInfo.vssPeak));

        // 如果VSS达到上限阈值
        if (MemoryUtils.isVssCelling(metaInfo.currVss, MemoryUtils.DEFAULT_MEMORY_CELLING_THRESHOLD)) {
            collectInfo.putParam("IsVssCelling", Boolean.TRUE);
        }
    }

    /**
     * Reports an ANR overlap when this process's pid is missing from the running-process list.
     * Finding the pid returns false. Any throw, including a for-each over a null list, also
     * returns false, so an error never reports an ANR.
     */
    @VisibleForTesting
    public boolean isANROccurred(Context context) {
        try {
            int currentProcessId = Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo pi : mActivityManager.getRunningAppProcesses()) {
                if (pi.pid == currentProcessId) {
                    return false;
                }
            }
        } catch (Throwable ignore) {
            return false;
        }
        return true;
    }
}
