/*
 * Starts and stops FPS, memory and CPU monitoring and turns the collected samples into reports
 * tagged with the current page. start records the base activity name and the 64-bit flags, then
 * defers init until the calling thread's queue is idle. init builds engine configs from the remote
 * tab config and starts VBMonitorEngine with the common reporter. Unless the scene mode is "none",
 * it also starts SceneMonitorEngine with the FPS scene reporter, and then it opens each enabled
 * monitor. A page listener keeps the static page id, activity name and data key up to date on
 * page-in and asks for a manual report on page-out. All state sits in static fields shared by
 * these callbacks.
 */
package com.tencent.submarine.resourcemonitor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.data.DataEntity;
import com.tencent.qqlive.module.videoreport.data.DataRWProxy;
import com.tencent.qqlive.module.videoreport.page.PageInfo;
import com.tencent.qqlive.module.videoreport.page.PageManager;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.IMonitorDataReport;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorEngine;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBMonitorConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBReportConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBResourceConfig;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.resourcemonitor.scenemonitor.ISceneMonitorDataReport;
import com.tencent.submarine.resourcemonitor.scenemonitor.SceneMonitorEngine;
import com.tencent.submarine.utils.DisplayUtils;
import com.tencent.submarine.utils.MonitorDataProcessor;
import com.tencent.submarine.utils.MonitorDataReportUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 资源监控 管理器
 */
public class ResourceMonitorManager {

    private static final String TAG = "ResourceMonitorManager";

    // 采样比例
    public static float mSampleRate = 100;
    // 最大采样数量
    private static final int MAX_SAMPLE_SIZE = 100;
    // 微秒
    private static final int MICROSECOND = 1000;
    // 总开关
    private static boolean mEnable;
    // 是否初始化
    private static boolean mHasInit;
    // 获取设备刷新率
    public static int mDeviceRate;
    // 是否启动
    private static boolean mHasStart;
    // 基础Activity的类名
    private static String mBaseActivitySimpleName;
    // 页面ID
    private static String mCurPageId;
    // activity
    private static String mActivityName;
    // key = pageId + activity
    private static String mDataKey;
    /**
     * 进程是否是64位，lazy get，只在第一次使用时获取
     * Process.is64Bit() 从 API 23 开始提供
     **/
    public static Boolean sProcessIs64Bit;
    // 系统是否支持64位
    public static Boolean sDeviceSupportIs64Bit;

    /**
     * Reporter given to VBMonitorEngine. It averages each metric list and reports the averages
     * under the current page id and activity name. Exceptions are logged here and never rethrown
     * into the engine.
     */
    private static final IMonitorDataReport commonMonitorDataReport = new IMonitorDataReport() {
        @Override
        public void doDataAutoReport(
                @Nullable List<VBFpsCollectData> fpsCollectDataList,
                @Nullable List<VBMemoryCollectData> memoryCollectDataList,
                @Nullable List<VBCpuCollectData> cpuCollectDataList) {
            try {
                FpsReportData avgFpsData = MonitorDataProcessor.getAvgFpsData(
                        fpsCollectDataList);
                VBMemoryCollectData avgMemoryData = MonitorDataProcessor.getAvgMemoryData(
                        memoryCollectDataList);
                VBCpuCollectData avgCpuData = MonitorDataProcessor.getAvgCpuData(
                        cpuCollectDataList);
                // A report goes out when at least one average exists; the missing averages are
                // passed on as null.
                if (avgFpsData == null && avgMemoryData == null && avgCpuData == null) {
                    return;
                }
                MonitorDataReportUtils.reportCommonData(getCurPageId(), getCurActivityName(),
                        avgCpuData, avgMemoryData, avgFpsData);
            } catch (Exception exception) {
                QQLiveLog.e(TAG,
                        "[commonMonitorDataReport.doDataAutoReport], report data has Exception , e is "
                                + exception.getMessage());
            }
        }

        @Override
        public void doDataManualReport(@NonNull String dataKey,
                @Nullable List<VBFpsCollectData> fpsCollectDataList,
                @Nullable List<VBMemoryCollectData> memoryCollectDataList,
                @Nullable List<VBCpuCollectData> cpuCollectDataList) {
            // Manual reports pass only when the key starts with the current page id. For example,
            // page id "home" accepts "homeMainActivity" but drops a key built for "detail".
            // Nothing is reported while the current page id is empty. Accepted data then goes
            // through the same averaging as automatic reports.
            if (Utils.isEmpty(getCurPageId()) || !dataKey.startsWith(getCurPageId())) {
                return;
            }
            doDataAutoReport(fpsCollectDataList, memoryCollectDataList, cpuCollectDataList);
        }

        @Override
        @Nullable
        public String getDataKey() {
            // Returns the key last composed in onPageIn; it stays unset until the first page-in.
            return getCurDataKey();
        }
    };

    /**
     * Reporter given to SceneMonitorEngine. Only the FPS average is reported, together with the
     * scene's extraInfoMap; memory and CPU lists are ignored.
     */
    private static final IMonitorDataReport sceneMonitorFpsDataReport = new ISceneMonitorDataReport() {
        @Override
        public void doDataAutoReport(@NonNull Map<String, Object> extraInfoMap,
                @Nullable List<VBFpsCollectData> fpsCollectDataList,
                @Nullable List<VBMemoryCollectData> memoryCollectDataList,
                @Nullable List<VBCpuCollectData> cpuCollectDataList) {
            try {
                FpsReportData avgFpsData = MonitorDataProcessor.getAvgFpsData(
                        fpsCollectDataList);
                // Without an FPS average there is nothing to report for a scene.
                if (avgFpsData == null) {
                    return;
                }
                // Scene Monitor Report
                MonitorDataReportUtils.reportSceneFpsData(getCurPageId(), getCurActivityName(),
                        extraInfoMap, avgFpsData);
            } catch (Exception exception) {
                QQLiveLog.e(TAG,
                        "[sceneMonitorDataReport.doDataAutoReport], report data has Exception , e is "
                                + exception.getMessage());
            }
        }

        @Override
        public void doDataManualReport(@NonNull String dataKey,
                @NonNull Map<String, Object> extraInfoMap,
                @Nullable List<VBFpsCollectData> fpsCollectDataList,
                @Nullable List<VBMemoryCollectData> memoryCollectDataList,
                @Nullable List<VBCpuCollectData> cpuCollectDataList) {
            QQLiveLog.i(TAG,
                    "[sceneMonitorDataReport.doDataManualReport], mCurPageId = " + getCurPageId()
                            + ", dataKey = " + dataKey);
            // Unlike the common reporter, this path only requires a non-empty key and does not
            // compare it with the current page id.
            if (TextUtils.isEmpty(dataKey)) {
                return;
            }
            doDataAutoReport(extraInfoMap, fpsCollectDataList, memoryCollectDataList,
                    cpuCollectDataList);
        }

        @Override
        @Nullable
        public String getDataKey() {
            return getCurDataKey();
        }

        // The overloads without extraInfoMap have empty bodies, so scene data is reported only
        // through the map-taking methods above.
        @Override
        public void doDataAutoReport(@Nullable List<VBFpsCollectData> fpsCollectDataList,
                @Nullable List<VBMemoryCollectData> memoryCollectDataList,
                @Nullable List<VBCpuCollectData> cpuCollectDataList) {
        }

        @Override
        public void doDataManualReport(
                @NonNull String dataKey,
                @Nullable List<VBFpsCollectData> fpsCollectDataList,
                @Nullable List<VBMemoryCollectData> memoryCollectDataList,
                @Nullable List<VBCpuCollectData> cpuCollectDataList) {
        }
    };

    /**
     * Returns the simple name of the page's activity, but only when that class or one of its
     * superclasses has the simple name mBaseActivitySimpleName; otherwise it returns "". Example:
     * MainActivity extends BaseActivity with base name "BaseActivity". The first pass compares
     * "MainActivity" and fails, the next pass matches BaseActivity, and the result is
     * "MainActivity". The page must be a View whose context is itself an Activity.
     */
    private static String getActivityName(@Nullable Object page) {
        if (page == null) {
            QQLiveLog.e(TAG, "[getActivityName] page null");
            return "";
        }
        if (!(page instanceof View)) {
            QQLiveLog.e(TAG, "[getActivityName] page not instanceof View");
            return "";
        }
        View view = (View) page;
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            QQLiveLog.e(TAG, "[getActivityName] page not instanceof Activity");
            return "";
        }
        Activity rootActivity = (Activity) context;
        Class<?> clazz = rootActivity.getClass();
        String clazzName = clazz.getSimpleName();
        String activityName = "";
        while (true) {
            // The concrete class is checked before climbing. The walk stops on reaching Activity
            // without comparing it, so a base name of "Activity" never matches.
            if (TextUtils.equals(mBaseActivitySimpleName, clazz.getSimpleName())) {
                activityName = clazzName;
                break;
            }
            clazz = clazz.getSuperclass();
            if (clazz == null || clazz == Activity.class) {
                break;
            }
        }
        return activityName;
    }

    private static final PageManager.IPageListener pageListener = new PageManager.IPageListener() {
        @Override
        public void onPageIn(@NonNull PageInfo pageInfo, @NonNull Set<PageInfo> refPageSet,
                int reason) {
            try {
                Object page = pageInfo.getPage();
                // The order matters: the page id and the activity name are stored first, because
                // composeDataKey reads them back through the getters.
                String pageId = DataRWProxy.getPageId(page);
                setCurPageId(pageId);
                String activityName = resolveActivityName(page);
                setActivityName(activityName);
                String dataKey = composeDataKey(getCurPageId(), getCurActivityName());
                setDataKey(dataKey);
            } catch (Exception exception) {
                QQLiveLog.e(TAG,
                        "[onPageIn], getPage has Exception, message is " + exception.getMessage());
            }
        }

        @Override
        public void onPageUpdate(PageInfo pageInfo, int reason) {
        }

        @Override
        public void onPageOut(@NonNull PageInfo pageInfo, DataEntity copiedParams,
                @NonNull Set<PageInfo> refPageSet, boolean needCheckRepeatedReport) {
            try {
                Object page = pageInfo.getPage();
                // The key is rebuilt from the page that is leaving instead of using mDataKey, so
                // the report is requested for that page even if mDataKey already points elsewhere.
                String dataKey = composeDataKey(DataRWProxy.getPageId(page),
                        resolveActivityName(page));
                VBMonitorEngine.manualReport(dataKey);
            } catch (Exception exception) {
                QQLiveLog.e(TAG,
                        "[onPageOut], getPage has Exception, message is " + exception.getMessage());
            }
        }
    };

    /**
     * mHasInit also becomes true when initAndOpenMonitor returns early, for instance when there is
     * no tab config, so a later init call does nothing. The page listener is registered only when
     * the master switch came on, which matches the mEnable check in stop.
     */
    private static void init(Context context) {
        try {
            initAndOpenMonitor(context);
            if (mEnable) {
                PageManager.getInstance().register(pageListener);
            }
            mHasInit = true;
        } catch (Exception e) {
            // Clears the flag after a failed init. The flag is set to true only when init
            // completes without an exception.
            mHasInit = false;
            QQLiveLog.e(TAG, "[init] exception: " + e.getMessage());
        }
    }

    private static void initAndOpenMonitor(Context context) {
        if (mHasInit || context == null) {
            QQLiveLog.i(TAG,
                    "[initAndOpenMonitor], has initialized or param invalid, mHasInit is "
                            + mHasInit);
            return;
        }
        // With no tab config, no engine is initialized and mEnable keeps its previous value.
        ResourceTabConfig resourceTabConfig = RmTabConfigManager.getResourceTabConfig();
        if (resourceTabConfig == null) {
            QQLiveLog.i(TAG,
                    "[initAndOpenMonitor], resourceTabConfig is null");
            return;
        }
        ResourceCommonConfig memoryConfig = RmTabConfigManager.getMemoryTabConfig(
                resourceTabConfig);
        ResourceCommonConfig cpuConfig = RmTabConfigManager.getCpuTabConfig(resourceTabConfig);
        // The refresh rate is read before the FPS config because it selects which fps map entry is
        // used; it also becomes the engine's frame rate. The int cast drops any fraction.
        mDeviceRate = (int) DisplayUtils.getRefineRefreshRate(
                LifeCycleModule.getTopStackActivity());
        ResourceFpsConfig fpsConfig = RmTabConfigManager.getFpsTabConfig(resourceTabConfig,
                mDeviceRate);
        // These overwrite the static defaults, so mSampleRate stays 100 and mEnable stays false
        // until a tab config is found.
        mEnable = RmTabConfigManager.isEnable(resourceTabConfig.getEnabled());
        mSampleRate = resourceTabConfig.getSampleRate();
        // 获取子config配置
        VBMonitorConfig vbMonitorConfig = new VBMonitorConfig.Builder()
                .setFrameRate(mDeviceRate)
                .setSkippedFrameLevelOne(fpsConfig.getSkippedFrameLevelOne())
                .setSkippedFrameLevelTwo(fpsConfig.getSkippedFrameLevelTwo())
                .setSmoothFrameLevel(fpsConfig.getSmoothFrameLevel())
                .setFrameCalcThreshold((int) (fpsConfig.getCollectThreshold() * MICROSECOND))
                .setCpuCollectThreshold(((long) (cpuConfig.getCollectThreshold() * MICROSECOND)))
                .setMemoryCollectThreshold(
                        (long) (memoryConfig.getCollectThreshold() * MICROSECOND))
                .build();
        // Like the three collect thresholds above, the report threshold is multiplied by
        // MICROSECOND (1000) and truncated. For example, 2.5 becomes 2500 and 0.0004 becomes 0.
        VBReportConfig vbReportConfig = new VBReportConfig(
                (long) (resourceTabConfig.getReportThreshold() * MICROSECOND));
        // The engine is initialized with enable(mEnable) even when monitoring is off; the early
        // return below only skips opening the monitors.
        VBResourceConfig vbResourceConfig = new VBResourceConfig.Builder()
                .setMonitorDataReport(commonMonitorDataReport)
                .enable(mEnable)
                .setMonitorConfig(vbMonitorConfig)
                .setReportConfig(vbReportConfig)
                .build();
        // 初始化主流程VBMonitorEngine
        VBMonitorEngine.init(context, vbResourceConfig);
        // 场景监控模式配置不为none时初始化场景监控
        String configString = TabManagerHelper.getConfigString("config_scene_monitor_mode",
                "main_page");
        // Scene monitoring runs unless the key is set to "none". Without a value the default
        // "main_page" applies, so it is on by default. It reuses the same monitor and report
        // configs but reports through the scene FPS reporter.
        if (!configString.equals("none")) {
            VBResourceConfig vbResourceSceneConfig = new VBResourceConfig.Builder()
                    .setMonitorDataReport(sceneMonitorFpsDataReport)
                    .enable(mEnable)
                    .setMonitorConfig(vbMonitorConfig)
                    .setReportConfig(vbReportConfig)
                    .build();
            // 初始化并register
            SceneMonitorEngine.initAndRegister(context,
                    vbResourceSceneConfig);
        }
        // When disabled, the engines are set up but no MEMORY, CPU or FPS monitor is opened.
        if (!mEnable) {
            QQLiveLog.i(TAG,
                    "[initAndOpenMonitor] disable open monitor");
            return;
        }
        // Each monitor is opened on its own sub-config flag, so any mix of the three can run.
        if (RmTabConfigManager.isEnable(memoryConfig.getEnabled())) {
            VBMonitorEngine.open("MEMORY", context);
        }
        if (RmTabConfigManager.isEnable(cpuConfig.getEnabled())) {
            VBMonitorEngine.open("CPU", context);
        }
        if (RmTabConfigManager.isEnable(fpsConfig.getEnabled())) {
            VBMonitorEngine.open("FPS", context);
        }
    }

    /**
     * start the monitor of fps, cpu and memory
     **/
    public static void start(@Nullable Context context, String baseActivitySimpleName) {
        // mHasStart is set before init is even scheduled, so repeat calls return here, including
        // after stop or after a failed init.
        if (mHasStart) {
            return;
        }
        mHasStart = true;
        mBaseActivitySimpleName = baseActivitySimpleName;
        // The 64-bit flags are filled in right away, before the deferred init.
        isProcess64Bit(context);
        isDeviceSupport64Bit();
        // Init runs only after the messages already queued on the calling thread have been
        // handled. Returning false removes the idle handler, so it runs once. The calling thread
        // must have a Looper, or Looper.myQueue throws.
        Looper.myQueue().addIdleHandler(() -> {
            init(context);
            return false;
        });
    }

    public static String getCurActivityName() {
        return mActivityName;
    }

    public static String getCurPageId() {
        return mCurPageId;
    }

    public static String getCurDataKey() {
        return mDataKey;
    }

    public static void setActivityName(String activityName) {
        mActivityName = activityName;
    }

    public static void setCurPageId(String curPageId) {
        mCurPageId = curPageId;
    }

    public static void setDataKey(String dataKey) {
        mDataKey = dataKey;
    }

    public static String resolveActivityName(Object page) {
        return getActivityName(page);
    }

    public static String composeDataKey(String pageId, String activityName) {
        return getDataKey(pageId, activityName);
    }

    /**
     * Concatenates with no separator: "home" and "MainActivity" give "homeMainActivity", and an
     * empty activity name yields the page id alone. The common reporter's manual path relies on
     * this page-id prefix.
     */
    private static String getDataKey(String pageId, String activityName) {
        if (!Utils.isEmpty(activityName)) {
            return pageId + activityName;
        }
        return pageId;
    }

    /**
     * Computed once and cached in sProcessIs64Bit. API 23 and later ask Process.is64Bit, API 21
     * and 22 fall back to a reflective library lookup, and older releases count as 32-bit.
     */
    private static void isProcess64Bit(Context context) {
        if (sProcessIs64Bit != null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sProcessIs64Bit = android.os.Process.is64Bit();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sProcessIs64Bit = is64BitV21(context);
            return;
        }

        sProcessIs64Bit = false;
    }

    /**
     * Calls the hidden ClassLoader.findLibrary through reflection to get the path of the "art"
     * native library; a path containing "lib64" counts as 64-bit. A null context, a null result or
     * any reflection failure yields false.
     */
    private static boolean is64BitV21(Context context) {
        if (context == null) {
            return false;
        }

        try {
            ClassLoader classLoader = context.getClassLoader();

            Method method = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            method.setAccessible(true);
            Object result = method.invoke(classLoader, "art");
            if (result != null) {
                String path = (String) result;
                return path.contains("lib64");
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG,
                    "[is64BitV21] exception: " + e.getMessage());
            return false;
        }

        return false;
    }

    /**
     * Cached once. It is true when the device lists any 64-bit ABI, which does not say whether
     * this process runs as 64-bit.
     */
    private static void isDeviceSupport64Bit() {
        if (sDeviceSupportIs64Bit != null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sDeviceSupportIs64Bit = Build.SUPPORTED_64_BIT_ABIS.length > 0;
        } else {
            sDeviceSupportIs64Bit = false;
        }
    }

    /**
     * Tears down only when start ran, init completed and monitoring is enabled. It closes all
     * three monitors and unregisters scene monitoring and the page listener. No flag is reset, so
     * a later start call returns without starting again.
     */
    public static void stop() {
        if (mHasStart && mHasInit && mEnable) {
            VBMonitorEngine.close("FPS");
            VBMonitorEngine.close("MEMORY");
            VBMonitorEngine.close("CPU");
            SceneMonitorEngine.unRegister();
            PageManager.getInstance().unregister(pageListener);
        } else {
            QQLiveLog.i(TAG,
                    "[stop], has not start or not init or disable , mHashStart is " + mHasStart
                            + ", mHashInit is " + mHasInit + ", mEnable is " + mEnable);
        }
    }
}
