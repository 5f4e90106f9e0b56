/*
 * Switches on stability-guard fixes for the main process at the AttachBase stage, on a sub-thread.
 * execute first installs a reporter and a logger that route the guard's events and logs into the
 * app's own reporting and log channels, so both are in place before any fix starts. It then reads
 * remotely delivered JSON configs and uses them to decide which fixes to enable. Thread-stack
 * tuning runs first, followed by the SharedPreferences, ConnectivityManager and file-descriptor
 * fixes. Sampling rates decide how many reported events are actually sent, and a static accessor
 * exposes the per-config rate to other code.
 */
package com.tencent.submarine.init.task.main;

import android.text.TextUtils;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.modules.vb.stabilityguard.export.IStabilityGuardLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.export.IStabilityGuardReporter;
import com.tencent.qqlive.modules.vb.stabilityguard.export.StabilityGuardInitializer;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.crash.fd.FdCrashFix;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.init.thread.ThreadWizardProxy;
import com.tencent.submarine.utils.InitializerABTestKV;
import com.tencent.submarine.utils.SamplingUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 修复sp和cm相关anr问题
 */
public class StabilityGuardInitTask extends InitTask {

    private static final String TAG = "StabilityGuardInitTask";
    private static final String CONFIG_KEY_SAMPLE_RATE = "sample_rate";
    /**
     * Fallback rate, used when a config is missing or cannot be read.
     */
    private static final float DEFAULT_SAMPLE_RATE = 0.01f;

    /**
     * Reads sample_rate from the named JSON config and falls back to 0.01 when the config is
     * absent, the key is missing or not numeric, or reading throws. For example,
     * {"sample_rate":0.5} gives 0.5f and {} gives 0.01f.
     */
    private static float getConfigSampleRateSafe(String configKey) {
        JSONObject configJSONObject = TabManagerHelper.getConfigJSONObject(configKey, null);
        if (configJSONObject == null) {
            return DEFAULT_SAMPLE_RATE;
        }
        try {
            // optDouble yields a double, so the cast narrows it to float precision.
            return (float) configJSONObject.optDouble(CONFIG_KEY_SAMPLE_RATE, DEFAULT_SAMPLE_RATE);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
        return DEFAULT_SAMPLE_RATE;
    }

    public StabilityGuardInitTask() {
        super(LoadType.AttachBase, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    /**
     * All three values come from the shared config. The enable flag reads as false when absent,
     * the sample rate defaults to 1.0 (not the 0.01 used elsewhere), and the cache-disable period
     * defaults to 5000 ms.
     */
    private void initConnectivityManagerAnrFix(JSONObject spCmFdConfig) {
        boolean cmAnrFixEnable = spCmFdConfig.optBoolean("cm_anr_fix_enable");
        float sampleRate = (float) spCmFdConfig.optDouble(CONFIG_KEY_SAMPLE_RATE, 1.0);
        int disableCacheMs = spCmFdConfig.optInt("disableCacheMs", 5000);
        if (cmAnrFixEnable) {
            QQLiveLog.i(TAG, "initConnectivityManagerAnrFix");
            StabilityGuardInitializer.initConnectivityManagerAnrFix(Config.getContext(), false, sampleRate, disableCacheMs);
        } else {
            QQLiveLog.i(TAG, "initConnectivityManagerAnrFix unable");
        }
    }

    private void initSpAnrFix(boolean enable) {
        if (enable) {
            QQLiveLog.i(TAG, "initSpAnrFix");
            StabilityGuardInitializer.initSharedPreferenceAnrFix();
        } else {
            QQLiveLog.i(TAG, "initSpAnrFix unable");
        }
    }

    private void initFdLimit(boolean enable) {
        if (enable) {
            // Raises the file-descriptor count limit to 4 * 1024 = 4096.
            FdCrashFix.enlargeFdCountLimit(4 * 1024);
            QQLiveLog.i(TAG, "initFdLimit");
        } else {
            QQLiveLog.i(TAG, "initFdLimit unable");
        }
    }

    /**
     * A null config returns early and leaves all three fixes off. Otherwise each fix is decided by
     * its own key, and a missing boolean key reads as false.
     */
    private void initSpCmFdConfig() {
        JSONObject spCmFdConfig = InitializerABTestKV.getSpCmFdConfig();
        if (spCmFdConfig == null) {
            QQLiveLog.e(TAG, "initTabConfigs spCmFdConfig null");
            return;
        }
        QQLiveLog.i(TAG, "initSpCmFdConfig: " + spCmFdConfig);
        initSpAnrFix(spCmFdConfig.optBoolean("sp_anr_fix_enable"));
        initConnectivityManagerAnrFix(spCmFdConfig);
        initFdLimit(spCmFdConfig.optBoolean("fd_limit_enlarge"));
    }

    private void initThreadStackOptimize() {
        // Only 32-bit processes take the optimize and reduce flags from config. 64-bit processes,
        // and 32-bit ones with no config, still call initAndStart, but with both flags false and
        // no reduce config.
        if (!ThreadWizardProxy.isProcess64Bit(Config.getContext())) {
            //只开启32位栈优化
            JSONObject jsonObject = InitializerABTestKV.getThreadStackOptimizeConfig();
            if (jsonObject == null) {
                ThreadWizardProxy.initAndStart(false, false, null);
            } else {
                QQLiveLog.i(TAG, "initThreadStackOptimize: " + jsonObject);
                // optJSONObject returns null when thread_stack_reduce_config is absent, so the
                // reduce config may be null even when the reduce flag is true.
                ThreadWizardProxy.initAndStart(jsonObject.optBoolean("thread_stack_optimize_enable"),
                        jsonObject.optBoolean("thread_stack_reduce_enable"),
                        jsonObject.optJSONObject("thread_stack_reduce_config"));
                QQLiveLog.i(TAG, "initThreadStackOptimize 32Bit");
            }
        } else {
            ThreadWizardProxy.initAndStart(false, false, null);
            QQLiveLog.i(TAG, "initThreadStackOptimize 64Bit");
        }
    }

    private void initTabConfigs() {
        //设置线程栈大小优化
        initThreadStackOptimize();
        // Stack tuning runs before the SP/CM/FD fixes. Each reads its own config, so a missing
        // config for one does not block the other.
        initSpCmFdConfig();
    }

    /**
     * Always returns true, even when configs are missing and no fix was enabled.
     */
    @Override
    public boolean execute() {
        //设置数据上报
        setSGDataReporter();
        //设置日志
        setLogger();
        initTabConfigs();
        return true;
    }

    /**
     * Public entry point so other code can read a config's sampled rate with the same 0.01
     * fallback.
     */
    public static float getSampleRate(String configKey) {
        return getConfigSampleRateSafe(configKey);
    }

    /**
     * 通过Submarine的数据上报通道上报稳定保事件
     */
    private void setSGDataReporter() {
        StabilityGuardInitializer.setDataReporter(new IStabilityGuardReporter() {
            @Override
            public void reportEvent(String eventName, Map<String, String> params) {
                QQLiveLog.d(TAG, "reportEvent : " + eventName + " params : " + params);
                // Cookie ANR events use the rate from config_cookie_manager_anr_fix (0.01 by
                // default). Every other event in this overload uses the fixed rate 0.0011.
                if (TextUtils.equals(eventName, "event_cookie_anr")) {
                    float sampleRate = getSampleRate("config_cookie_manager_anr_fix");
                    if (SamplingUtils.isSampling(sampleRate)) {
                        VideoReportUtils.reportEvent(eventName, null, params);
                    }
                } else if (SamplingUtils.isSampling(0.0011f)) {
                    VideoReportUtils.reportEvent(eventName, null, params);
                }
            }

            @Override
            public void reportEvent(String eventName, Map<String, Object> params, float sampleRate) {
                QQLiveLog.d(TAG, "reportEvent : " + eventName + "report sampleRate : " + sampleRate);
                // This overload uses the rate the caller passes in, not a config value.
                if (SamplingUtils.isSampling(sampleRate)) {
                    VideoReportUtils.reportEvent(eventName, null, params);
                }
            }
        });
    }

    private void setLogger() {
        // Forwards each guard log level to the app log with the same tag and message.
        StabilityGuardInitializer.setLogger(new IStabilityGuardLogger() {
            @Override
            public void d(String tag, String msg) {
                QQLiveLog.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                QQLiveLog.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                QQLiveLog.i(tag, msg);
            }

            @Override
            public void v(String tag, String msg) {
                //verbose日志归为info日志
                QQLiveLog.i(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                QQLiveLog.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                // QQLiveLog.e takes the throwable before the message, so the argument order is
                // swapped here.
                QQLiveLog.e(tag, tr, msg);
            }
        });
    }

}
