/*
 * Loads the feed template component from the bundle file on disk into the engine created by the
 * previous job. It reports the result to the job controller from the load callbacks. On success it
 * hands the engine to WormholeManager as the server engine before signalling success. A bad load
 * status and a script exception each fail the job, with distinct error codes.
 */
package com.tencent.qqlive.qadfeed.dynamic;

import com.tencent.common.wormhole.WormholeManager;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;
import com.tencent.qqlive.qadutils.job.JobError;

public class WormholeInitJob extends Job<HippyInitData> {
    /**
     * The tag and job name use a module-load label, which also appears as the source in each
     * JobError here.
     */
    private final String tag = "HippyModuleLoadJob@" + hashCode();

    /**
     * Fixed code for script exceptions, kept apart from the load status values used for other
     * failures.
     */
    private static final int RUN_JS_ERROR = 10001;

    public WormholeInitJob(HippyInitData data) {
        super("HippyModuleLoadJob", data);
    }

    @Override
    public void onRun(JobController controller) {
        HippyEngine.ModuleLoadParams params = new HippyEngine.ModuleLoadParams();
        // 加载模块需要的上下文
        params.context = controller.getContext();
        // 加载模块需要对应组件的名称
        params.componentName = getData().getComponentName();
        // 不从assets目录加载
        params.jsAssetsPath = null;
        // 使用jsFilePath来加载Bundle文件
        params.jsFilePath = getData().getIndexFile();
        // js入口文件的参数
        params.jsParams = new HippyMap();
        // 可以使用jsParams 的pushString方法向js入口文件传递参数。
        params.jsParams.pushString("msgFromNative", "Hi js developer, I come from native code!");

        // Both callbacks report to the same controller captured from onRun.
        HippyEngine.ModuleListener moduleListener = new HippyEngine.ModuleListener() {

            @Override
            public void onLoadCompleted(HippyEngine.ModuleLoadStatus statusCode, String msg, HippyRootView view) {
                if (statusCode == HippyEngine.ModuleLoadStatus.STATUS_OK) {
                    // 成功后设置serverEngine
                    WormholeManager.getInstance().setServerEngine(getData().getHippyEngine());
                    notifyJobSuccess(controller);
                    QAdLog.i(tag, "Hippy: init wormhole engine success:" + statusCode + ",msg:" + msg);
                } else {
                    // The engine's status value is the error code, and the engine's message goes
                    // in as the detail.
                    JobError error =
                            new JobError(Integer.toString(statusCode.value()), "init wormhole falied", msg,
                                    "HippyModuleLoadJob");
                    notifyJobFail(controller, error);
                    QAdLog.e(tag, "Hippy: init wormhole engine failed statusCode:" + statusCode + ",msg:" + msg);
                }
            }

            @Override
            public boolean onJsException(HippyJsException exception) {
                QAdLog.e(tag, "Hippy: loadModule onJsException:" + exception);
                // A script exception during loading fails the job with RUN_JS_ERROR and an empty
                // detail message, then the method returns true.
                JobError error =
                        new JobError(Integer.toString(RUN_JS_ERROR), "run js error", "", "HippyModuleLoadJob");
                notifyJobFail(controller, error);
                return true;
            }
        };
        // 加载指定组件
        getData().getHippyEngine().loadModule(params, moduleListener);
    }
}
