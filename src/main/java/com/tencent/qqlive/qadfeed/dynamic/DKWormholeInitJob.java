/*
 * Runs the wormhole engine init as a Job and turns the engine's callbacks into the job's success
 * or failure. onRun stores the job controller, fills DKWormholeManager's init params from the job
 * data and starts the engine. The event handler later finishes the job through that stored
 * controller: success on engine init success, failure on engine create or init failure. Before the
 * engine starts, a report adapter is registered with WormholeManager to supply app, build, device
 * and network fields.
 */
package com.tencent.qqlive.qadfeed.dynamic;

import com.tencent.ams.dsdk.core.wormhole.DKWormholeManager;
import com.tencent.ams.dsdk.event.DKEventCenter;
import com.tencent.ams.dsdk.event.DKEventHandler;
import com.tencent.common.wormhole.WormholeManager;
import com.tencent.common.wormhole.report.IReportAdapter;
import com.tencent.qqlive.bridge.adapter.QADImageServiceAdapter;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;
import com.tencent.qqlive.qadutils.job.JobError;

public class DKWormholeInitJob extends Job<DKWormholeInitData> {
    private static final String TAG = "DKWormholeInitJob";
    private static final int PLATFORM_ANDROID = 0;

    /**
     * Set in onRun and used by the event handler to finish the job, so those callbacks depend on
     * onRun having run first.
     */
    private JobController mController;

    private IReportAdapter mReportAdapter = new IReportAdapter() {
        @Override
        public int getApplicationNum() {
            // Falls back to 0 when the job has no data.
            return getData() != null ? getData().getApplicationNum() : 0;
        }

        @Override
        public String getApplicationVersion() {
            return QAdDeviceUtils.getAppVersionName();
        }

        @Override
        public int getIsRelease() {
            // Returns 1 for a release build and 0 when the build config reports debug.
            return QADUtilsConfig.getBuildConfigInfo().isDebug() ? 0 : 1;
        }

        @Override
        public String getNet() {
            return QAdDeviceUtils.getNetStatusWithPrivateProtocol();
        }

        @Override
        public String getOperationVersion() {
            return QAdBuildInfoUtil.getOsVersionWithPrivateProtocol();
        }

        @Override
        public String getPhoneType() {
            return QAdPrivacyFieldUtil.getModel();
        }

        @Override
        public int getPlatform() {
            return PLATFORM_ANDROID;
        }

        @Override
        public String getReportId() {
            return QADUtilsConfig.getBuildConfigInfo().getQimei36();
        }
    };

    /**
     * Only three engine events affect the job: create failure and init failure fail it, and init
     * success completes it. View, bundle and the other engine events are ignored.
     */
    private DKEventHandler mDkEventHandler = new DKEventHandler() {
        @Override
        public void onCreateView(String dslKey, DKEventCenter.EngineType engineType, String code, String message) {

        }

        @Override
        public void onEngineCreateFail(String dslKey, DKEventCenter.EngineType engineType, int code) {
            // The engine's numeric code becomes the error code string, and the dsl key is stored
            // in the error along with the message.
            JobError error = new JobError(Integer.toString(code), "init wormhole falied", dslKey, "HippyModuleLoadJob");
            notifyJobFail(mController, error);
            QAdLog.e(TAG, "Hippy: init wormhole engine failed statusCode:" + code + ",msg:" + dslKey);
        }

        @Override
        public void onEngineCreated(String dslKey, DKEventCenter.EngineType engineType) {

        }

        @Override
        public void onEngineInit(String dslKey, DKEventCenter.EngineType engineType) {

        }

        // Handled exactly like a create failure, so the job sees the same kind of error for both.
        @Override
        public void onEngineInitFail(String dslKey, DKEventCenter.EngineType engineType, int code) {
            JobError error = new JobError(Integer.toString(code), "init wormhole falied", dslKey, "HippyModuleLoadJob");
            notifyJobFail(mController, error);
            QAdLog.e(TAG, "Hippy: init wormhole engine failed statusCode:" + code + ",msg:" + dslKey);
        }

        @Override
        public void onEngineInitParams(String dslKey, DKEventCenter.EngineType engineType) {

        }

        // Engine init success is the only path that marks the job successful.
        @Override
        public void onEngineInitSuccess(String dslKey, DKEventCenter.EngineType engineType) {
            notifyJobSuccess(mController);
            QAdLog.i(TAG, "Hippy: init wormhole engine msg:" + dslKey);
        }

        @Override
        public void onJsBundleLoadComplete(String dslKey, DKEventCenter.EngineType engineType, String extra, int code) {

        }

        @Override
        public void onViewCreateFail(String dslKey, DKEventCenter.EngineType engineType, int code, String message) {

        }

        @Override
        public void onViewCreated(String dslKey, DKEventCenter.EngineType engineType, String extra) {

        }

        @Override
        public void onViewLoadComplete(String dslKey, DKEventCenter.EngineType engineType, String extra) {

        }
    };


    public DKWormholeInitJob(DKWormholeInitData data) {
        super(TAG, data);
    }

    @Override
    public void onRun(JobController jobController) {
        super.onRun(jobController);
        mController = jobController;
        DKWormholeManager.InitParams params = new DKWormholeManager.InitParams();
        params.imageLoader = QADImageServiceAdapter.getHippyImageLoader();
        // Without data the module id is empty and debug mode is off.
        params.moduleId = getData() != null ? getData().getModuleId() : "";
        params.adType = "2";
        params.debugMode = getData() != null && getData().isEnableHippyDebug();
        params.eventHandler = mDkEventHandler;
        QAdLog.i(TAG, "DKWormholeManager init");
        // Registered before initEngine is called, so the adapter is in place before engine setup
        // begins.
        WormholeManager.getInstance().setReportAdapter(mReportAdapter);
        // The engine starts with the controller's context. The outcome arrives later through
        // mDkEventHandler, not as a return value.
        DKWormholeManager.getInstance().initEngine(jobController.getContext(), params);
    }
}
