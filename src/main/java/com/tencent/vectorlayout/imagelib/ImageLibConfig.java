/*
 * Sets up the Fresco image pipeline for the library. The public initialize builds default HTTP
 * headers and passes them to a private overload that configures Fresco. That overload registers
 * custom image formats, a network fetcher carrying the headers, and an executor supplier that
 * sends all pipeline work to VLThreadManager's task and IO executors. It then registers a
 * memory-warning callback that clears Fresco's memory caches.
 */
package com.tencent.vectorlayout.imagelib;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.tencent.vectorlayout.imagelib.format.CustomImageFormatConfigurator;
import com.tencent.qqlive.utils.MemoryWarningManager;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class ImageLibConfig {

    /**
     * Returns the processor count capped at 4, so 8 cores give 4 and 2 cores give 2.
     */
    private static int getNumCpuBoundThreads() {
        return Math.min(4, Runtime.getRuntime().availableProcessors());
    }

    /**
     * Every image request advertises WebP support. The user agent is the system http.agent value
     * with the suffix appended directly; if that property is unset, string concatenation puts the
     * text null before the suffix.
     */
    public static void initialize(Context context) {
        String userAgent = System.getProperty("http.agent");
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept", "image/webp");
        headerMap.put("User-Agent", userAgent + "VectorLayout_AndroidPhone ");
        initialize(context, headerMap);
    }

    /**
     * Initialize the Fresco library with the given HTTP request headers.
     *
     * @param context  The context for the application
     * @param headers the HTTP headers sent with every image request
     */
    private static void initialize(Context context, HashMap<String, String> headers) {
        // Declare the custom image format config.
        DraweeConfig.Builder builder = DraweeConfig.newBuilder();
        // The factories are added to the builder before its build() result is handed to
        // Fresco.initialize below.
        CustomImageFormatConfigurator.addCustomDrawableFactories(context, builder);

        // Downsampling is enabled. The network fetcher sends the headers map on each request with
        // the fetcher's default timeout. The decoder config comes from the same configurator as
        // the drawable factories.
        Fresco.initialize(
                context,
                ImagePipelineConfig.newBuilder(context)
                        .setDownsampleEnabled(true)
                        .setNetworkFetcher(new HttpUrlConnectionNetworkFetcher(null, headers,
                                HttpUrlConnectionNetworkFetcher.HTTP_DEFAULT_TIMEOUT))
                        .setImageDecoderConfig(CustomImageFormatConfigurator.createImageDecoderConfig(context))
                        .setExecutorSupplier(new ExecutorSupplier() {
                            @Override
                            public Executor forBackgroundTasks() {
                                // Background and lightweight background work share
                                // VLThreadManager's task executor. The instance is looked up on
                                // every call rather than held.
                                return VLThreadManager.getInstance().getTaskExecutor();
                            }

                            @Override
                            public Executor forDecode() {
                                // Decoding, disk reads and writes, and thumbnail production all
                                // share the IO executor.
                                return VLThreadManager.getInstance().getIoExecutor();
                            }

                            @Override
                            public Executor forLightweightBackgroundTasks() {
                                return VLThreadManager.getInstance().getTaskExecutor();
                            }

                            @Override
                            public Executor forLocalStorageRead() {
                                return VLThreadManager.getInstance().getIoExecutor();
                            }

                            @Override
                            public Executor forLocalStorageWrite() {
                                return VLThreadManager.getInstance().getIoExecutor();
                            }

                            @Override
                            public Executor forThumbnailProducer() {
                                return VLThreadManager.getInstance().getIoExecutor();
                            }
                        }).build(),
                        builder.build());

        // Clear the Fresco cache when low memory.
        MemoryWarningManager.getInstance()
                .register(() -> Fresco.getImagePipeline().clearMemoryCaches());
    }
}
