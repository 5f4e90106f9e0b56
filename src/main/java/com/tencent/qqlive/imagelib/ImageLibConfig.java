/*
 * Configures and starts Fresco for the app from static settings held in this class. Callers first
 * set the static options (config, pool factory, network fetcher, host verifier mode, trim ratio,
 * reporter), then call one of the initialize overloads. Each overload builds a pipeline config
 * through getCommonBuilder, which reads those statics at that moment. Each overload then calls
 * Fresco.initialize, registers a memory-warning listener that clears Fresco's memory caches,
 * stores the application context and marks initialization finished. The overload taking
 * ImageCacheConfig also derives disk and memory cache limits and the reporter from that object.
 */
package com.tencent.qqlive.imagelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.BitmapCountingMemoryCacheFactory;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.pipeline_context.INetPipelineReporter;
import com.tencent.qqlive.imagelib.binary.ColorBinaryOffset;
import com.tencent.qqlive.imagelib.firstframe.CustomFirstFrameConfigurator;
import com.tencent.qqlive.imagelib.format.CustomImageFormatConfigurator;
import com.tencent.qqlive.imagelib.okhttp.OkHttpNetworkHelper;
import com.tencent.qqlive.imagelibapi.ImageCacheConfig;
import com.tencent.qqlive.utils.MemoryWarningManager;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@Keep
public class ImageLibConfig {
   
    /**
     * Pluggable behaviour switches and executors; DEFAULT is used until setConfig installs another
     * implementation.
     */
    public interface Config {
        Config DEFAULT = new Config() {

            @Override
            public boolean useSharpStaticImage() {
                return false;
            }

            @Override
            public ColorBinaryOffset getColorBinaryOffset() {
                return ColorBinaryOffset.NO_OP;
            }

            @Override
            public Executor networkExecutor() {
                // Creates a new pool on every call with no core threads and at most 64 threads,
                // each idle thread ending after 30 seconds. The SynchronousQueue holds no tasks,
                // so each submit either reuses an idle thread or starts a new one. With all 64
                // busy, the default abort policy throws RejectedExecutionException.
                final ThreadPoolExecutor _default = new ThreadPoolExecutor(0, 64, 30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                        new ThreadFactory() {
                            // The counter belongs to this one thread factory, so thread names
                            // restart at 0 for each pool returned.
                            private AtomicInteger threadCounter = new AtomicInteger();

                            @Override
                            public Thread newThread(Runnable r) {
                                return new Thread(null, r, "OkHttpNetworkFetcher-Thread-" + threadCounter.getAndIncrement());
                            }
                        });
                return _default;
            }

            @Override
            public boolean useOkHttp() {
                return false;
            }

            @Override
            public ExecutorSupplier getExecutorSupplier() {
                // Null makes getCommonBuilder leave Fresco's own executor supplier in place.
                return null;
            }
        };

        boolean useSharpStaticImage();

        ColorBinaryOffset getColorBinaryOffset();

        Executor networkExecutor();

        boolean useOkHttp();

        ExecutorSupplier getExecutorSupplier();
    }

    private static final String TAG = "ImageLibConfig";
    public static final int CONNECTION_TIMEOUT_WIFI = 10000;
    public static final int READ_TIMEOUT_WIFI = 20000;
    public static final int CONNECTION_TIMEOUT_MOBILE = 15000;
    public static final int READ_TIMEOUT_MOBILE = 30000;
    /**
     * Flipped to true only at the end of an initialize overload, after Fresco.initialize has
     * returned.
     */
    private static AtomicBoolean sHasInitFinished = new AtomicBoolean(false);
    /**
     * Null means not yet computed; it stays null until isDebuggable runs after sContext has been
     * set.
     */
    private static Boolean sIsDebuggable;
    /**
     * Stays -1 until setImageFadeDuration is called, including through the ImageCacheConfig
     * overload.
     */
    private static int sImageFadeDuration = -1;
    private static int sHostVerifierMode;
    private static PoolFactory mPoolFactory;
    private static BaseNetworkFetcher mOkHttpNetworkFetcher;
    private static Context sContext;
    private static boolean sBitmapCacheUseLru = true;
    /**
     * setConfig never stores null here, so getCommonBuilder can call sConfig methods without a
     * null check.
     */
    private static Config sConfig = Config.DEFAULT;
    private static INetPipelineReporter sNetPipelineReporter;
    /**
     * Passed to the builder together with the COUNTING_LRU_WITH_TRIM_RATIO cache type; it takes
     * effect only if set before initialize.
     */
    private static float sTrimRatio = 1.0F;


    /**
     * Registered by every initialize overload; on a warning it drops Fresco's in-memory image
     * caches and leaves disk caches alone.
     */
    private static final MemoryWarningManager.IMemoryWarningListener sIMemoryWarningListener = new MemoryWarningManager.IMemoryWarningListener() {
        @Override
        public void onMemoryWarning() {
            Log.i(TAG, "onMemoryWarning");
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    };

    public ImageLibConfig() {
    }

    /**
     * Guards on Fresco's own flag rather than sHasInitFinished, so it also skips initialization
     * when Fresco was started elsewhere.
     */
    public static void checkInit(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            ImageLibConfig.initialize(context);
        }
    }

    /**
     * Reads sConfig, mOkHttpNetworkFetcher, sHostVerifierMode, sTrimRatio and mPoolFactory at call
     * time, so their setters must run before initialize to have any effect.
     */
    private static ImagePipelineConfig.Builder getCommonBuilder(Context context) {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
        if (sConfig.useOkHttp()) {
            // A fetcher injected through setNetworkFetcher takes precedence over one built by
            // OkHttpNetworkHelper; neither is installed when useOkHttp is false.
            if (mOkHttpNetworkFetcher != null) {
                builder.setNetworkFetcher(mOkHttpNetworkFetcher);
            } else {
                builder.setNetworkFetcher(OkHttpNetworkHelper.createFetcher());
            }
        }

        if (sConfig.getExecutorSupplier() != null) {
            builder.setExecutorSupplier(sConfig.getExecutorSupplier());
        }

        builder.setDownsampleEnabled(true)
                .setImageDecoderConfig(CustomImageFormatConfigurator.createImageDecoderConfig(context))
                .setFirstFrameTypeList(CustomFirstFrameConfigurator.createFirstFrameConfig())
                .setHostVerifierMode(sHostVerifierMode)
                .setBitmapCacheType(BitmapCountingMemoryCacheFactory.CacheType.COUNTING_LRU_WITH_TRIM_RATIO)
                .setTrimRatio(sTrimRatio);

        // Set even when setPoolFactory was never called, in which case the stored value is null.
        builder.setPoolFactory(mPoolFactory);

        // 增加一个小图片缓存目录，用于存储小图的缓存
        builder.setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryName("image_cache_small")
                .build());
        return builder;
    }

    public static Config getConfig() {
        return sConfig;
    }

    public static int getImageFadeDuration() {
        return sImageFadeDuration;
    }

    /**
     * Starts from Fresco's default disk cache for the context and overrides only what the config
     * supplies. An empty or null path keeps the default directory. A size of 0 or below keeps the
     * default maximum, so for example getDiskCacheMaxSize of 0 leaves the limit unchanged.
     */
    private static DiskCacheConfig getMainDiskCacheConfig(Context context, ImageCacheConfig imageCacheConfig) {
        // 主目录
        DiskCacheConfig.Builder builder = DiskCacheConfig.newBuilder(context);

        String cacheDirPath = imageCacheConfig.getBaseDirPath();
        if (!TextUtils.isEmpty(cacheDirPath)) {
            builder.setBaseDirectoryPath(new File(cacheDirPath));
        }

        long diskCacheMaxSize = imageCacheConfig.getDiskCacheMaxSize();
        if (diskCacheMaxSize > 0) {
            builder.setMaxCacheSize(diskCacheMaxSize);
        }
        return builder.build();
    }

    private static Supplier<MemoryCacheParams> getMemoryCacheSupplier(ImageCacheConfig imageCacheConfig) {
        //获取内存最大缓存
        final int memoryCacheMaxSize = imageCacheConfig.getMemoryCacheMaxSize();
        // Only a negative size means "use Fresco's default": null makes the caller skip
        // setBitmapMemoryCacheParamsSupplier. Zero still produces a supplier, with a total cache
        // size of 0.
        if (memoryCacheMaxSize < 0) {
            return null;
        }
        return new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // A new params object is built on each get, always with the same numbers. The
                // entry limit is 256, and the three eviction-queue and pending limits are
                // Integer.MAX_VALUE, so only the total size and entry count constrain the cache.
                return new MemoryCacheParams(
                        memoryCacheMaxSize,   //内存缓存中总图片的最大大小
                        256,                    //内存缓存中图片的最大数量.
                        Integer.MAX_VALUE,      //待驱逐缓存中图片的最大大小
                        Integer.MAX_VALUE,      //待驱逐缓存中图片的最大数量
                        Integer.MAX_VALUE);     //内存缓存中准备清除但尚未被删除的总图片的最大大小
            }
        };
    }

    public static INetPipelineReporter getNetPipelineReporter() {
        return sNetPipelineReporter;
    }

    /**
     * 判断当前初始化是否完成
     *
     * @return true 初始化完成 false 初始化中
     */
    public static boolean hasInitFinished() {
        // Returns false both while an overload is running and when none has been called.
        return sHasInitFinished.get();
    }

    public static void initialize(Context context) {
        // Does nothing when Fresco is already initialized, so the headers below are built only on
        // first use.
        if (!Fresco.hasBeenInitialized()) {
            String userAgent = System.getProperty("http.agent");
            HashMap<String, String> requestHeaders = new HashMap<>();
            requestHeaders.put("Accept", "image/webp");
            // Appends a fixed app marker to the platform's http.agent property; both headers go
            // into every image HTTP request.
            requestHeaders.put("User-Agent", userAgent + " TencentVideo_AndroidPhone ");
            initialize(context, requestHeaders);
        }
    }

    /**
     * 判断是否处于Debug模式
     *
     * @return true: Debug模式 false:Release模式
     */
    public static boolean isDebuggable() {
        // The result is cached only once sContext exists. Calls before initialize return false
        // without caching, so a later call can still return true.
        if (sIsDebuggable == null) {
            if (sContext != null) {
                sIsDebuggable = ((sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
        }
        // 尚未获取到时默认为false
        return sIsDebuggable != null ? sIsDebuggable.booleanValue() : false;
    }

    public static void setBitmapCacheUseLru(boolean bitmapCacheUseLru) {
        sBitmapCacheUseLru = bitmapCacheUseLru;
    }

    public static void setConfig(Config config) {
        // A null argument is ignored and the current config, initially DEFAULT, stays in effect.
        if (config != null) {
            sConfig = config;
        }
    }

    public static void setHostVerifierMode(int hostVerifierMode) {
        sHostVerifierMode = hostVerifierMode;
    }

    /**
     * 设置全局的图片渐显动画时长
     *
     * @param duration 动画时间
     */
    public static void setImageFadeDuration(int duration) {
        sImageFadeDuration = duration;
    }

    public static void setNetPipelineReporter(INetPipelineReporter netPipelineReporter) {
        ImageLibConfig.sNetPipelineReporter = netPipelineReporter;
    }

    public static void setNetworkFetcher(BaseNetworkFetcher networkFetcher) {
        mOkHttpNetworkFetcher = networkFetcher;
    }

    public static void setPoolFactory(PoolFactory poolFactory) {
        mPoolFactory = poolFactory;
    }

    public static void setTrimRatio(float trimRatio) {
        sTrimRatio = trimRatio;
    }

    /**
     * 初始化，外部可以传入缓存cacheStatsTracker
     */
    public static void initialize(Context context, HashMap<String, String> requestHeaders, ImageCacheStatsTracker cacheStatsTracker) {

        DraweeConfig.Builder draweeConfigBuilder = DraweeConfig.newBuilder();

        // 注册一些我们需要特殊处理的图像格式
        CustomImageFormatConfigurator.addCustomDrawableFactories(context, draweeConfigBuilder);

        // Same as the two-argument overload except that the stats tracker is also registered; both
        // use the mobile timeouts, 15000 for connect and 30000 for read.
        ImagePipelineConfig config = getCommonBuilder(context)
                .setHttpRequestHeaders(requestHeaders)
                .setHttpConnectionTimeout(CONNECTION_TIMEOUT_MOBILE)
                .setHttpReadTimeout(READ_TIMEOUT_MOBILE)
                .setImageCacheStatsTracker(cacheStatsTracker)
                // 定义你的request listener，用以监控图片加载流程
                .setRequestListeners(new FrescoRequestDefaultListener().getRequestListener())
                .build();

        // 注册fresco
        Fresco.initialize(context, config, draweeConfigBuilder.build());

        // 注册内存回收回调
        MemoryWarningManager.getInstance().register(sIMemoryWarningListener);
        // Stored after Fresco.initialize, so isDebuggable cannot read the debug flag until this
        // point.
        sContext = context.getApplicationContext();

        // compareAndSet makes repeated initialization leave the flag true without resetting it.
        sHasInitFinished.compareAndSet(false, true);
    }

    /**
     * 初始化，外部没有传入缓存cacheStatsTracker
     */
    public static void initialize(Context context, HashMap<String, String> requestHeaders) {
        DraweeConfig.Builder draweeConfigBuilder = DraweeConfig.newBuilder();

        // 注册一些我们需要特殊处理的图像格式
        CustomImageFormatConfigurator.addCustomDrawableFactories(context, draweeConfigBuilder);

        ImagePipelineConfig config = getCommonBuilder(context)
                .setHttpRequestHeaders(requestHeaders)
                .setHttpConnectionTimeout(CONNECTION_TIMEOUT_MOBILE)
                .setHttpReadTimeout(READ_TIMEOUT_MOBILE)
                // 定义你的request listener，用以监控图片加载流程
                .setRequestListeners(new FrescoRequestDefaultListener().getRequestListener())
                .build();

        // 注册fresco
        Fresco.initialize(context, config, draweeConfigBuilder.build());

        // 注册内存回收回调
        MemoryWarningManager.getInstance().register(sIMemoryWarningListener);
        sContext = context.getApplicationContext();

        sHasInitFinished.compareAndSet(false, true);
    }

    /**
     * 初始化，使用ImageCacheConfig对象
     *
     * @param context          上下文
     * @param imageCacheConfig 配置参数
     */
    @Keep
    public static void initialize(Context context, ImageCacheConfig imageCacheConfig) {
        // Rejected before any static state is changed, so a failed call leaves the earlier
        // settings intact.
        if (imageCacheConfig == null) {
            throw new IllegalArgumentException("imageCacheConfig must not be null");
        }
        ImageLibConfig.setImageFadeDuration(imageCacheConfig.getFadeDuration());
        // Must precede getCommonBuilder below, which reads sHostVerifierMode when it builds the
        // pipeline config.
        ImageLibConfig.setHostVerifierMode(imageCacheConfig.getHostVerifierMode());

        com.tencent.qqlive.imagelibapi.INetPipelineReporter reporter = imageCacheConfig.getNetPipelineReporter();
        if (reporter != null) {
            // Stored only when the config supplies a reporter; otherwise any reporter set earlier
            // through setNetPipelineReporter is kept.
            sNetPipelineReporter = new LinkNetPipelineReporter(reporter);
        }

        DraweeConfig.Builder draweeConfigBuilder = DraweeConfig.newBuilder();

        // 注册一些我们需要特殊处理的图像格式
        CustomImageFormatConfigurator.addCustomDrawableFactories(context, draweeConfigBuilder);

        Supplier<MemoryCacheParams> memoryCacheParamsSupplier = getMemoryCacheSupplier(imageCacheConfig);
        // Unlike the other overloads this one sets neither request listeners nor a cache stats
        // tracker; it adds the main disk cache config instead.
        ImagePipelineConfig.Builder pipelineConfigBuilder = getCommonBuilder(context)
                .setHttpRequestHeaders(imageCacheConfig.getRequestHeader())
                .setHttpConnectionTimeout(CONNECTION_TIMEOUT_MOBILE)
                .setHttpReadTimeout(READ_TIMEOUT_MOBILE)
                .setMainDiskCacheConfig(getMainDiskCacheConfig(context, imageCacheConfig));
        if (memoryCacheParamsSupplier != null) {
            pipelineConfigBuilder.setBitmapMemoryCacheParamsSupplier(memoryCacheParamsSupplier);
        }
        ImagePipelineConfig config = pipelineConfigBuilder.build();
        // 注册fresco
        Fresco.initialize(context, config, draweeConfigBuilder.build());


        // 注册内存回收回调
        MemoryWarningManager.getInstance().register(sIMemoryWarningListener);
        sContext = context.getApplicationContext();

        sHasInitFinished.compareAndSet(false, true);
    }

    /**
     * Adapts the API-module reporter interface to the pipeline-context one that Fresco code calls.
     */
    public static class LinkNetPipelineReporter implements INetPipelineReporter {
        private final com.tencent.qqlive.imagelibapi.INetPipelineReporter mNetPipelineReporter;

        public LinkNetPipelineReporter(com.tencent.qqlive.imagelibapi.INetPipelineReporter netPipelineReporter) {
            mNetPipelineReporter = netPipelineReporter;
        }

        @Override
        public void onReport(int netType, String mark, String url, String host, String ip, String sponsorKey, String referer, String userAgent, String auth, String proxyHost, int proxyPort, String pipelineType, String statusCode, String errorMessage, String extraData, String extraInfo, int width, Throwable throwable) {
            // Passes the arguments through in the same order except width, which the API-module
            // method does not take.
            mNetPipelineReporter.onReport(netType, mark, url, host, ip, sponsorKey, referer, userAgent, auth, proxyHost, proxyPort, pipelineType, statusCode, errorMessage, extraData, extraInfo, throwable);
        }
    }
}
