/*
 * Sets up the shared VBImageLoadManager once, configured to use OkHttp on the given network
 * executor, with a URL interceptor provider and a load listener that reports to the supplied
 * callback.
 */
package com.tencent.submarine.basic.imageloaderimpl;

import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadManagerConfigBuilder;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadManager;
import com.tencent.submarine.basic.imageloaderimpl.report.BitmapDownloadCallback;
import com.tencent.submarine.basic.imageloaderimpl.report.ImageLoadListener;
import com.tencent.submarine.basic.injector.Config;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImageLoaderModule {
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    public static void init(BitmapDownloadCallback callback, Executor networkExecutor) {
        // Once the flag is set, later calls do nothing and ignore their arguments.
        if (!isInitialized.get()) {
            VBImageLoadManagerConfigBuilder builder = new VBImageLoadManagerConfigBuilder()
                    .setUseOkHttp(true)
                    .setNetworkExecutor(networkExecutor)
                    .setUrlInterceptorProvider(new VBUrlInterceptorProvider())
                    .setImageLoadListener(new ImageLoadListener(callback));

            VBImageLoadManager
                    .getInstance()
                    .initWithConfig(Config.getContext(), builder.buildWithTencentVideoParams(""));
            // The flag is set only after initWithConfig returns, so if that call throws, a later
            // init tries again.
            isInitialized.set(true);
        }
    }
}
