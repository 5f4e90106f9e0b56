/*
 * Builds a Hippy engine from fixed init parameters and starts it asynchronously. It reports the
 * outcome to the job controller from the engine's init callback, not from onRun. The provider list
 * merges the wormhole providers with the shared feed-ad provider. On success the engine is stored
 * in the shared HippyInitData so the next linked job can load a module into it.
 */
package com.tencent.qqlive.qadfeed.dynamic;

import com.tencent.common.wormhole.WormholeManager;
import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.qqlive.bridge.adapter.QADImageServiceAdapter;
import com.tencent.qqlive.qadsplash.dynamic.utils.DynamicDebugUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;
import com.tencent.qqlive.qadutils.job.JobError;

import java.util.ArrayList;
import java.util.List;

public class HippyInitJob extends Job<HippyInitData> {
    /**
     * Adding hashCode lets log lines from separate job instances be told apart.
     */
    private final String tag = "HippyInitJob@" + hashCode();

    public HippyInitJob(HippyInitData data) {
        super("HippyInitJob", data);
    }

    @Override
    public void onRun(JobController controller) {
        HippyEngine.EngineInitParams params = new HippyEngine.EngineInitParams();
        params.context = controller.getContext();
        params.imageLoader = QADImageServiceAdapter.getHippyImageLoader();
        params.debugMode = DynamicDebugUtil.debugHippy();
        params.enableLog = true;
        // The core script comes from this assets path, apart from the bundle file loaded later
        // from disk.
        params.coreJSAssetsPath = "wormhole/base.android.js";

        // 导流wormhole异常
        params.exceptionHandler = new HippyExceptionHandlerAdapter() {

            @Override
            public void handleNativeException(Exception exception, boolean isCrash) {
                QAdLog.e(tag, exception.getMessage());
            }

            @Override
            public void handleJsException(HippyJsException exception) {
                QAdLog.e(tag, exception.getMessage() + exception.getStack());
            }

            @Override
            public void handleBackgroundTracing(String details) {
                QAdLog.e(tag, details);
            }
        };

        // 设置Hippy的rapper层
        List<HippyAPIProvider> list = new ArrayList<>();
        // 加载导流自己的hippy rapper层
        list.addAll(WormholeManager.getInstance().getWormholeProviders());
        // 加载业务方自己的的hippy rapper层
        list.add(QAdHippyAPIProvider.getInstance());
        params.providers = list;

        // onRun returns right after initEngine; the job finishes only when onInitialized runs.
        final HippyEngine hippyEngine = HippyEngine.create(params);
        hippyEngine.initEngine(new HippyEngine.EngineListener() {
            @Override
            public void onInitialized(HippyEngine.EngineInitStatus statusCode, String msg) {
                // The engine is stored only on STATUS_OK, so a failed init leaves the shared
                // engine slot null.
                if (statusCode != HippyEngine.EngineInitStatus.STATUS_OK) {
                    QAdLog.e(tag, "hippy engine init failed code:" + statusCode + ", msg=" + msg);
                    // The status's numeric value becomes the error code, which HippyWormholeSDK
                    // forwards in Listener.Result.errorCode.
                    JobError error =
                            new JobError(Integer.toString(statusCode.value()), "init failed", "", "HippyInitJob");
                    notifyJobFail(controller, error);
                } else {
                    // 设置引擎
                    getData().setHippyEngine(hippyEngine);
                    // 成功
                    notifyJobSuccess(controller);
                }
            }
        });
    }
}
