/*
 * Drives scene-based FPS monitoring on the main thread. initAndRegister stores the resource
 * config, reads delay and timeout overrides, routes FPS samples into SceneCollectDataPack and
 * installs SceneManager as the scene tracer. beginScene starts an "FPS" scene in
 * VBMonitorSceneManager and arms a timeout. endScene schedules mEndSceneRunner after a report
 * delay; a beginScene arriving within that delay cancels it, so both merge into one scene. When
 * the runner fires, it ends the scene, reports the FPS list with the touch snapshot and clears
 * both stores, all through one static main-looper Handler.
 */
package com.tencent.submarine.resourcemonitor.scenemonitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.IMonitorDataReport;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorAssistant;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorSceneManager;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBMonitorConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBReportConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBResourceConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBBaseMonitor;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.tracer.SceneTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneMonitorEngine {
    private static final String TAG = "SceneMonitorEngine";

    private static final int MICROSECOND = 1000;
    /**
     * Guards beginScene and endScene; it is set only by a complete initAndRegister and cleared by
     * unRegister.
     */
    private static boolean mIsInit;
    @NonNull
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cancels the pending timeout and resets the countdown flag before reporting, so the next
     * beginScene arms a fresh timeout.
     */
    private static final Runnable mEndSceneRunner = new Runnable() {
        @Override
        public void run() {
            getHandler().removeCallbacks(mTimeOutRunner);
            setCountingDown(false);

            finishSceneReport();
        }
    };
    private static EndSceneCallback mEndSceneCallback;
    /**
     * True while a timeout is posted; it keeps repeated beginScene calls from re-arming or
     * extending that timeout.
     */
    private static boolean isCountingDown;
    /**
     * The timeout ends the scene with no report delay.
     */
    private static final Runnable mTimeOutRunner = () -> endScene(true);
    // 数据延时上报时间
    private static long REPORT_DELAY_TIME = 3000L;
    // 场景最长时间
    private static long SCENE_TIME_OUT = 10000L;
    @Nullable
    private static VBResourceConfig mResourceConfig;

    /**
     * Begin the scene and gather resource data.
     */
    public static void beginScene(@NonNull Context context) {
        if (!mIsInit) {
            QQLiveLog.e(TAG, "[beginScene] Failed to begin scene: haven't initialized.");
            return;
        }

        Handler handler = getHandler();
        handler.removeCallbacks(mEndSceneRunner);
        VBMonitorSceneManager.getInstance().beginScene(context, "FPS");

        // The timeout is armed once per scene and is not pushed back by later begins. With
        // SCENE_TIME_OUT at 10000, begins at 0 s and 4 s with no end still report at 10 s.
        if (!isCountingDown) {
            handler.postDelayed(mTimeOutRunner, SCENE_TIME_OUT);
            isCountingDown = true;
        }
    }

    private static VBResourceConfig defaultConfig() {
        return new VBResourceConfig.Builder()
                .enable(true)
                .setExecutorService(SubmarineThreadManager.getInstance().getScheduledExecutorService())
                .setMonitorConfig(new VBMonitorConfig(new VBMonitorConfig.Builder()))
                .setReportConfig(new VBReportConfig())
                .setMonitorDataReport(defaultMonitorDataReport)
                .build();
    }

    /**
     * Default report sink used when no config is registered. It implements only
     * IMonitorDataReport, so getDataReport returns null for it and manualReport skips reporting.
     */
    private static final IMonitorDataReport defaultMonitorDataReport = new IMonitorDataReport() {

        @Override
        public void doDataAutoReport(
                @Nullable List<VBFpsCollectData> fpsCollectDataList,
                @Nullable List<VBMemoryCollectData> memoryCollectData,
                @Nullable List<VBCpuCollectData> cpuCollectData) {
            // Nothing to do.
            QQLiveLog.i(TAG, "[defaultMonitorDataReport.defaultMonitorDataReport] do nothing.");
        }

        @Override
        public void doDataManualReport(
                @NonNull String sceneName,
                @Nullable List<VBFpsCollectData> fpsCollectDataList,
                @Nullable List<VBMemoryCollectData> memoryCollectData,
                @Nullable List<VBCpuCollectData> cpuCollectData) {
            // Nothing to do.
            QQLiveLog.i(TAG, "[defaultMonitorDataReport.doDataManualReport] do nothing.");
        }

        @Override
        public String getDataKey() {
            return "";
        }
    };

    private static void endAndReport() {
        VBMonitorSceneManager.getInstance().endScene("FPS");
        manualReport(SceneCollectDataPack.getSceneDataMap());

        // The callback runs at most once and is then cleared.
        if (mEndSceneCallback != null) {
            mEndSceneCallback.onEndScene();
        }
        mEndSceneCallback = null;
    }

    /**
     * Finish the scene collection of resource data.
     */
    public static void endScene() {
        endScene(false);
    }

    @Nullable
    public static ISceneMonitorDataReport getDataReport() {
        if (mResourceConfig == null) {
            mResourceConfig = defaultConfig();
        }
        IMonitorDataReport monitorDataReport = mResourceConfig.getMonitorDataReport();
        // Only a report implementing the scene interface is returned; any other type yields null.
        return monitorDataReport instanceof ISceneMonitorDataReport
                ? (ISceneMonitorDataReport) monitorDataReport : null;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static void initAndRegister(@Nullable Context context, @Nullable VBResourceConfig resourceConfig) {
        if (context == null) {
            throw new IllegalArgumentException("VBMonitorEngine init, context must be not null");
        }
        if (resourceConfig == null) {
            throw new IllegalArgumentException("VBMonitorEngine init, resourceConfig must be not null");
        }
        // Multi-process using is not supported !!!
        try {
            // If the main-process check throws, the error is printed and initialization carries
            // on.
            if (!VBMonitorAssistant.isMainProcess(context)) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Engine close.
        if (!resourceConfig.isEnable()
                // Repeat registration.
                || mIsInit) {
            return;
        }

        // Values are given in seconds: {"report_delay_time":5,"scene_time_out":20} yields 5000 ms
        // and 20000 ms. Zero or negative values keep the 3000 and 10000 ms defaults. getInt throws
        // when a key is missing, so a missing scene_time_out still leaves an already-applied
        // report delay in place. Parse errors keep the defaults.
        try {
            JSONObject sceneMonitorConfigJson = new JSONObject(TabManagerHelper.getConfigString(
                    "config_scene_monitor")
            );
            int reportDelayTime = sceneMonitorConfigJson.getInt("report_delay_time");
            if (reportDelayTime > 0) {
                REPORT_DELAY_TIME = reportDelayTime * 1000L;
            }
            int sceneTimeout = sceneMonitorConfigJson.getInt("scene_time_out");
            if (sceneTimeout > 0) {
                SCENE_TIME_OUT = sceneTimeout * 1000L;
            }
        } catch (JSONException e) {
            QQLiveLog.e(TAG, "Failed to parse config_scene_monitor to JSONObject: " + e.getMessage());
        }

        mResourceConfig = resourceConfig;
        // FPS samples from the scene manager are appended to SceneCollectDataPack until a report
        // recycles them.
        VBMonitorSceneManager.getInstance().registerFpsDataUpdate(mFpsCollectDataListener);
        SceneTracer.init(SceneManager.getInstance());

        mIsInit = true;
    }

    private static final VBBaseMonitor.OnDataUpdateListener<VBFpsCollectData> mFpsCollectDataListener =
            // Stores the FPS data delivered by the scene manager
            SceneCollectDataPack::saveFpsCollectData;

    /**
     * Report the data collected during the scene.
     */
    public static void manualReport(
            Map<String, Object> paramMap) {
        // The map argument is built before this body runs, so the touch snapshot is taken before
        // clearEventCollectData wipes it. Only FPS data is passed; the memory and CPU lists are
        // null.
        List<VBFpsCollectData> fpsCollectData = SceneCollectDataPack.getFpsCollectDataList();
        ISceneMonitorDataReport dataReport = getDataReport();
        if (dataReport != null) {
            dataReport.doDataManualReport(
                    "SCENE_MONITOR",
                    paramMap,
                    fpsCollectData,
                    null,
                    null
            );
        }
        // Recycling and clearing run even when no scene report sink exists.
        SceneCollectDataPack.recycle(fpsCollectData);
        SceneCollectDataPack.clearEventCollectData();
    }

    public static void unRegister() {
        // Clearing the flag first makes later beginScene and endScene calls log and return.
        mIsInit = false;
        VBMonitorSceneManager.getInstance().unRegisterFpsDataUpdate(mFpsCollectDataListener);
        SceneCollectDataPack.releaseFpsCollectData();
    }

    /**
     * Finish the scene collection of resource data.
     *
     * @param immediately report without the usual delay.
     */
    public static void endScene(boolean immediately) {
        if (!mIsInit) {
            QQLiveLog.e(TAG, "[endScene] Failed to end scene: haven't initialized.");
            return;
        }
        // Removing the pending runner first keeps only one end queued, and each endScene restarts
        // the delay. With the 3000 ms default, ends at 0 s and 2 s report at 5 s.
        getHandler().removeCallbacks(mEndSceneRunner);
        getHandler().postDelayed(mEndSceneRunner, immediately ? 0 : REPORT_DELAY_TIME);
    }

    public static Runnable getTimeOutRunner() {
        return mTimeOutRunner;
    }

    public static void setCountingDown(boolean countingDown) {
        isCountingDown = countingDown;
    }

    // finish current scene report
    public static void finishSceneReport() {
        endAndReport();
    }

    public interface EndSceneCallback {
        void onEndScene();
    }
}
