/*
 * Configures and starts the image pipeline, passing it a fixed config, an executor provider and a
 * network-state probe. In test mode the work is bracketed by a begin/end trace pair under the same
 * category and name, so the two calls must stay matched if either is changed.
 */
package com.tencent.videolite.android.imageinit;

import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.imageloader.ImageLoaderConfig;
import com.tencent.videolite.android.image.ImagePipelineInitializer;
import com.tencent.videolite.android.image.NetworkState;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.task.ExecutorProvider;

import java.util.concurrent.Executor;

public class ImageLoaderInit {

    public static void init() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "ImageLoaderInit.init()", "init()");
        }

        ImageLoaderConfig imageLoaderConfig = new ImageLoaderConfig();
        // Fixed tuning values set through the fluent setters; each setter returns the config, so
        // the chain configures one object.
        imageLoaderConfig.setThreadPoolSize(10)
                .setMaxConnections(30)
                .setTimeoutSeconds(10)
                .setConnectTimeout(20)
                .setReadTimeout(5)
                .setRetryCount(10);


        ImagePipelineInitializer.initialize(imageLoaderConfig,
                new ExecutorProvider() {
                    @Override
                    public Executor getExecutor(int taskType) {
                        // The taskType argument is ignored: every task type runs on
                        // ThreadManager2's primary executor.
                        return ThreadManager2.getInstance().getPrimaryExecutor();
                    }

                    @Override
                    public void post(Runnable runnable) {

                    }

                    @Override
                    public void postDelayed(Runnable runnable, long delayMillis) {

                    }

                    @Override
                    public void removeCallbacks(Runnable callback) {

                    }
                },
                new NetworkState() {
                    // Both checks call static helpers referenced by full name and are answered on
                    // each call, with nothing cached here.
                    @Override
                    public boolean isWifi() {
                        return com.tencent.qqlive.utils.AppNetworkUtils.isWifi();
                    }

                    @Override
                    public boolean isMobile() {
                        return com.tencent.qqlive.utils.AppNetworkUtils.isMobile();
                    }
                });


        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "ImageLoaderInit.init()", "init()");
        }
    }


}
