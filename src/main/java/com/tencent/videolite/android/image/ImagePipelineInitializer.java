/*
 * Wires Fresco into the image-loading component. It builds an OkHttp client whose timeouts follow
 * the network state at call time, and starts Fresco with that client only when Fresco is not yet
 * initialized. It then registers a supplier that creates a new FrescoImageLoader on each get,
 * together with the executor provider.
 */
package com.tencent.videolite.android.image;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.task.ExecutorProvider;
import com.tencent.videolite.android.util.common.Supplier;

import okhttp3.OkHttpClient;

public class ImagePipelineInitializer {
    public static void initialize(com.tencent.videolite.android.component.imageloader.ImageLoaderConfig config,
                                  ExecutorProvider executorProvider,
                                  NetworkState networkState) {
        Context context = AppGlobals.getAppContext();
        // The client, and so its timeouts, is built once here, and later network changes do not
        // alter it. When Fresco was already initialized, this config goes unused.
        OkHttpClient okHttpClient = OkHttpClientFactory.buildClient(config, networkState);

        ImagePipelineConfig mImagePipelineConfig = com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient).setDownsampleEnabled(true).build();

        // The program's image set-up (VBImageLoadManager) starts Fresco with its own decoders and
        // fetcher; it is kept, and serves these requests too.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            SoLoader.init(context, false);
            // 初始化
            com.facebook.drawee.backends.pipeline.Fresco.initialize(context, mImagePipelineConfig);
        }
        //配置
        com.tencent.videolite.android.component.imageloader.ImageLoadRequest.configure(new Supplier<com.tencent.videolite.android.component.imageloader.ImageLoadRequest>() {
                                                                                           @Override
                                                                                           public com.tencent.videolite.android.component.imageloader.ImageLoadRequest get() {
                                                                                               return new FrescoImageLoader();
                                                                                           }
                                                                                       },
                executorProvider);
    }
}
