/*
 * Starts the APM service on a worker thread in the main process at AppCreate, after a chain of
 * checks: the "toggle_apm_service" tab toggle must be on, the "config_apm_service" string must
 * parse as a JSON object, and the device QIMEI36 must be non-empty. Any failed check logs its
 * reason and returns false without starting anything. When all pass, it builds an ApmConfig from
 * that JSON plus device and version data, starts the service through RAFT, and then flags the
 * resource monitor as initialised.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.modules.vb.apm.service.ApmConfig;
import com.tencent.qqlive.modules.vb.apm.service.IVBApmService;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.config.DebugConfigKV;
import com.tencent.submarine.rmonitor.ResourceMonitorUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApmServiceStartTask extends InitTask {

    private static final String TAG = "ApmServiceStartTask";

    private static final String BUILD_TYPE_NORMAL = "Normal";
    private static final String BUILD_TYPE_DEBUG = "Debug";
    private static final String KEY_SAMPLE_RATIO = "sampleRatio";
    private static final int DEBUG_SAMPLE_RATIO = 100;

    public ApmServiceStartTask() {
        super(LoadType.AppCreate, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    /**
     * Returns true only for a non-empty string that org.json accepts as an object. For example,
     * "{}" passes, while "[]" or "abc" make the JSONObject constructor throw JSONException, which
     * is logged and yields false.
     */
    private boolean isConfigStrValidJsonFormat(final String configStr) {
        if (StringUtils.isEmpty(configStr)) {
            return false;
        }

        try {
            new JSONObject(configStr);
            return true;
        } catch (JSONException e) {
            QQLiveLog.i(TAG, e.getMessage());
        }
        return false;
    }

    @Override
    public boolean execute() {
        if (!TabManagerHelper.isToggleOn("toggle_apm_service")) {
            QQLiveLog.i(TAG, "ApmServiceInitTask toggleOff");
            return false;
        }
        // The config string is read only after the toggle check, so a disabled toggle never
        // touches the tab config.
        final String configStr = TabManagerHelper.getConfigString("config_apm_service");
        if (!isConfigStrValidJsonFormat(configStr)) {
            QQLiveLog.i(TAG, "configStr empty, don't start ApmService: " + configStr);
            return false;
        }
        QQLiveLog.i(TAG, "configStr: " + configStr);
        String devideId = DeviceUtil.getDeviceQIMEI36();
        // An empty device id ends the task before any ApmConfig is built, because the same value
        // is passed to the service as its device id.
        if (StringUtils.isEmpty(devideId)) {
            QQLiveLog.i(TAG, "deviceId empty, don't start ApmService");
            return false;
        }
        String configStrForDebugOrRelease = replaceSampleRation(configStr);

        // The ApmConfig must carry the JSON, ids, version and context before start is called,
        // since start receives it as a whole.
        final ApmConfig apmConfig = new ApmConfig();
        apmConfig.setConfigJson(configStrForDebugOrRelease);
        apmConfig.setDeviceId(devideId);
        apmConfig.setUserId(DeviceUtil.getDeviceQIMEI36());
        apmConfig.setAppVersion(DeviceUtil.getVersionName());
        apmConfig.setAppId("YOUR_APM_APP_ID");
        apmConfig.setAppKey("YOUR_APM_APP_KEY");
        apmConfig.setDebug(false);
        apmConfig.setContext(Config.getContext());
        RAFT.get(IVBApmService.class).start(apmConfig, BUILD_TYPE_NORMAL);
        // The monitor flag is set only after start has been called, so it stays unset on every
        // early return above.
        ResourceMonitorUtil.setRMonitorInitialize(true);
        return true;
    }

    private String replaceSampleRation(String configStr) {
        boolean isDebug = DebugConfigKV.KV_DEBUG_ENABLE_QAPM.get();
        return configStr;
    }
}
