/*
 * Sends one user event per launch milestone from the main process and then notifies
 * LaunchStepDispatcher. Every overload funnels into the four-argument version, which builds the
 * params from optional extras, a flow id, the step, and an optional interval and error code. All
 * overloads are static synchronized, so the lazily created flow id is written under the class
 * lock.
 */
package com.tencent.submarine.rmonitor.launch.reporter;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.rmonitor.launch.dispatcher.LaunchStepDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 启动过程关键阶段上报
 */

@SuppressWarnings("unused")
public class LaunchStepReporter {

    private static final String PARAMS_FLOW_ID = "launch_flow_id";
    private static final String PARAMS_STEP = "launch_step";
    private static final String PARAMS_LAUNCH_INTERVAL = "launch_interval";
    private static final String PARAMS_LAUNCH_ERROR_CODE = "launch_error_code";
    private static final String EVENT_KEY = "launch_step_monitor";
    private static final String PLATFORM = "3";
    private static final String CONCATENATION_CHARACTER = "_";

    private static final String TAG = "LaunchStepReporter";
    /**
     * 每一次启动时作为唯一标志
     */
    private static String sFlowId;

    /**
     * 生成启动标志位
     * 规则为：UUID + "_" + PLATFORM
     *
     * @return String
     */
    private static String generateFlowId() {
        // The result is the random UUID string followed by "_3".
        return UUID.randomUUID().toString() + CONCATENATION_CHARACTER + PLATFORM;
    }

    /**
     * 只上报一个阶段
     *
     * @param launchStep       启动阶段
     */
    public static synchronized void reportLaunchStep(@LaunchStep int launchStep) {
        reportLaunchStep(launchStep, "", "");
    }

    /**
     * 上报一个阶段及耗时
     *
     * @param launchStep       启动阶段
     * @param launchInterval   阶段耗时
     * @param launchErrorCode  errorCode
     */
    public static synchronized void reportLaunchStep(@LaunchStep int launchStep, @Nullable String launchInterval,
                                                     @Nullable String launchErrorCode) {

        reportLaunchStep(launchStep, launchInterval, launchErrorCode, null);
    }

    /**
     * 上报一个阶段及耗时
     *
     * @param launchStep       启动阶段
     * @param launchInterval   阶段耗时
     * @param launchErrorCode  errorCode
     * @param extraParams      extraParams
     */
    public static synchronized void reportLaunchStep(@LaunchStep int launchStep, @Nullable String launchInterval,
                                                     @Nullable String launchErrorCode,
                                                     @Nullable Map<String, Object> extraParams) {
        // 只需要上报主进程
        if (!ProcHelper.isMainProc()) {
            // Other processes return before a flow id is made, so they neither report nor notify
            // listeners.
            return;
        }
        QQLiveLog.i(TAG, "launchStep=" + launchStep + ",flowId=" + sFlowId);
        // 这里处理参数map
        Map<String, Object> params = new HashMap<>(4);
        // The id is created on the first main-process call and reused from then on, so every step
        // of one launch carries the same id.
        if (Utils.isEmpty(sFlowId)) {
            sFlowId = generateFlowId();
        }
        if (extraParams != null) {
            // Extras go in first, so the fixed keys written next override any extra with the same
            // name.
            params.putAll(extraParams);
        }
        params.put(PARAMS_FLOW_ID, sFlowId);
        params.put(PARAMS_STEP, launchStep);
        // The optional fields are added only when not empty, so the event carries only the keys
        // actually given.
        if (!Utils.isEmpty(launchInterval)) {
            params.put(PARAMS_LAUNCH_INTERVAL, launchInterval);
        }
        if (!Utils.isEmpty(launchErrorCode)) {
            params.put(PARAMS_LAUNCH_ERROR_CODE, launchErrorCode);
        }

        // Reporting comes first; the LaunchStepDispatcher notification with the same step code is
        // then handed to HandlerUtils.post rather than run inline.
        VideoReportUtils.reportUserEvent(EVENT_KEY, params);
        // 通知启动阶段的监听者
        HandlerUtils.post(() -> LaunchStepDispatcher.getInstance().notifyStepExecute(launchStep));
    }
}
