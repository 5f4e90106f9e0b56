/*
 * Singleton image service built on Fresco. initWithConfig builds the pipeline once: memory
 * registry, load scheduling, custom decoders, and a network fetcher wrapped in a priority fetcher.
 * Until it finishes, the other service methods are no-ops. Each async load validates the URL and
 * builds an ImageRequest with resizing, post-processing and an optional stats collector. It then
 * either prefetches into the bitmap cache or fetches a decoded image, whose data source is tracked
 * by URL through a weak reference for cancellation. The subscriber gets this manager as its close
 * listener, and updateWithConfig later swaps only the config, global post-processing and fade
 * duration.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.PooledByteStreams;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.PriorityNetworkFetcher;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.PipelineContextFactory;
import com.tencent.qqlive.firstframe.FirstFrameManager;
import com.tencent.qqlive.firstframe.type.FirstFrameType;
import com.tencent.qqlive.modules.vb.image.export.IVBImageLoadListener;
import com.tencent.qqlive.modules.vb.image.export.IVBUrlInterceptor;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadManagerConfig;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadManagerConfigBuilder;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadOption;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageScheduleConfig;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageSequentialProcessConfig;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageCacheLevel;
import com.tencent.qqlive.modules.vb.image.export.listeners.IVBImageRequestListener;
import com.tencent.qqlive.modules.vb.image.export.listeners.VBImageRecordInfoListener;
import com.tencent.qqlive.modules.vb.image.export.listeners.VBSimpleImageRequestListenerWrapper;
import com.tencent.qqlive.modules.vb.image.impl.cache.VBImageFrescoCacheHelper;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.VBImageScheduleManager;
import com.tencent.qqlive.modules.vb.image.impl.format.VBCustomFirstFrameConfigurator;
import com.tencent.qqlive.modules.vb.image.impl.format.VBCustomImageFormatConfigurator;
import com.tencent.qqlive.modules.vb.image.impl.listener.VBRequestListenerAdapter;
import com.tencent.qqlive.modules.vb.image.impl.postprocessor.VBImageBasePostProcessor;
import com.tencent.qqlive.modules.vb.image.impl.postprocessor.VBImagePostProcessorFactory;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageFileUtils;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageNetworkUtils;
import com.tencent.qqlive.modules.vb.image.service.IVBImageLoadService;
import com.tencent.sharpP.SharpPProducerFactoryMethod;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

/**
 * 视频图片加载器
 */
public class VBImageLoadManager implements IVBImageLoadService, VBImageBaseDataSubscriber.DataSourceClosedListener {

    /**
     * Upper bound for the last PriorityNetworkFetcher limit in initWithConfig, which is also kept
     * one below the configured max request count.
     */
    private static final int PREFETCH_MAX_THREAD = 3;

    /**
     * Set only as the final step of initWithConfig. While it is false, every cache, cancel and
     * load method returns early, with getCacheSize returning 0, and a repeat initWithConfig stops
     * after refreshing the listener.
     */
    private boolean mIsInitialized = false;
    /**
     * Passed to Fresco.initialize, so setUseNativeCode only has an effect when called before
     * initWithConfig.
     */
    private boolean mUseNativeCode = true;
    /**
     * Null until initWithConfig; replaced wholesale by updateWithConfig.
     */
    private VBImageLoadManagerConfig mConfig;
    /**
     * Replaced on every initWithConfig call, even after initialization, unlike the rest of the
     * state.
     */
    private IVBImageLoadListener mImageLoadListener;
    /**
     * Read once at init; updateWithConfig does not refresh it.
     */
    private IVBUrlInterceptor.IVBUrlInterceptorProvider mUrlInterceptorProvider;

    /**
     * 默认渐变动画时间
     */
    private int mImageFadeDuration;

    /**
     * Not final so tests can swap it through setCacheHelper.
     */
    private VBImageFrescoCacheHelper mCacheHelper = new VBImageFrescoCacheHelper();

    /**
     * One instance serves both as the Android component callback registered at init and as
     * Fresco's trim registry, so system memory signals reach the pipeline's trimmables.
     */
    private final VBMemoryTrimmableRegistry mMemoryRegistry = new VBMemoryTrimmableRegistry();

    /**
     * map缓存key：imgUrl  value：DataSource
     */
    private final ConcurrentHashMap<String, WeakReference<DataSource>> mUrlDataSourceMap = new ConcurrentHashMap<>();

    /**
     * 后处理的工厂类
     */
    private final VBImagePostProcessorFactory mPostProcessorFactory = new VBImagePostProcessorFactory();

    /**
     * 全局的后处理配置
     */
    private VBImageSequentialProcessConfig mGlobalSequentialProcessConfig;

    /**
     * Private: instances come only through getInstance.
     */
    private VBImageLoadManager() {
    }

    public static VBImageLoadManager getInstance() {
        return InstanceHolder.sInstance;
    }

    public static class InstanceHolder {
        /**
         * The holder class loads on the first getInstance call, and JVM class initialization
         * creates the instance once without explicit locking.
         */
        private static VBImageLoadManager sInstance = new VBImageLoadManager();

        private InstanceHolder() {
        }
    }

    /**
     * Builds a fresh context per request holding the start time from elapsedRealtime, a clock
     * unaffected by wall-clock changes, plus the origin load type and the URL.
     */
    private NetworkPipelineContext getNetworkPipelineContext(String url) {
        ConcurrentHashMap<String, Object> pipelineContextExtraBundle = new ConcurrentHashMap<>();
        pipelineContextExtraBundle.put("time_start_load", SystemClock.elapsedRealtime());
        NetworkPipelineContext pipelineContext = PipelineContextFactory.createNewNetworkPipelineContext(pipelineContextExtraBundle);
        pipelineContext.setLoadType(LoadType.LOAD_IMAGE_ORIGIN);
        pipelineContext.setUrl(url);
        return pipelineContext;
    }

    @Override
    public void cancelImageLoadWithURL(String url) {

        if (!mIsInitialized) {
            return;
        }

        // Only the latest non-prefetch load of this URL is reachable, because each load overwrites
        // the entry; a missing entry or a cleared weak reference makes this call a no-op.
        WeakReference<DataSource> dataSourceWeakReference = mUrlDataSourceMap.get(url);
        if (dataSourceWeakReference != null) {
            DataSource dataSource = dataSourceWeakReference.get();
            if (dataSource != null) {
                dataSource.close();
            }
        }
    }

    @Override
    public void clearCache(VBImageCacheLevel level) {

        if (!mIsInitialized) {
            return;
        }

        mCacheHelper.clearCache(level);
    }

    @Override
    public void clearDiskCache(String url) {

        if (!mIsInitialized) {
            return;
        }

        mCacheHelper.clearDiskCache(url);
    }

    @Override
    public long getCacheSize(VBImageCacheLevel level) {

        if (!mIsInitialized) {
            return 0;
        }

        return mCacheHelper.getCacheSize(level);
    }

    public VBImageLoadManagerConfig getConfig() {
        return mConfig;
    }

    /**
     * 如果配置了colorFilter, 则使用此方法来获取postProcessor
     */
    public VBImageBasePostProcessor getGlobalPostProcessor() {
        // mGlobalSequentialProcessConfig stays null when no colour filter is configured, so the
        // result then depends on how the factory treats null.
        return mPostProcessorFactory.createWithConfig(mGlobalSequentialProcessConfig);
    }

    /**
     * 获取默认渐变动画时间
     */
    public int getImageFadeDuration() {
        return mImageFadeDuration;
    }

    public IVBImageLoadListener getImageLoadListener() {
        return mImageLoadListener;
    }

    public IVBUrlInterceptor getUrlInterceptor() {
        // Null until initWithConfig stores the provider; after that the provider is asked again on
        // every call.
        if (mUrlInterceptorProvider == null) {
            return null;
        }

        return mUrlInterceptorProvider.createUrlInterceptor();
    }

    @VisibleForTesting
    public Map<String, WeakReference<DataSource>> getUrlMap() {
        return mUrlDataSourceMap;
    }

    public VBImageRecordInfoListener getVBImageRecordInfoListener() {
        // Null before initialization, when mConfig is not yet set.
        if (mConfig == null) {
            return null;
        }

        return mConfig.getVBImageRecordInfoListener();
    }

    @Override
    public synchronized void initWithConfig(Context applicationContext, VBImageLoadManagerConfig config) {
        if (config == null) {
            VBImageLoadManagerConfigBuilder builder = new VBImageLoadManagerConfigBuilder();
            // A null config falls back to the builder's default parameters.
            config = builder.buildWithTencentVideoParams("");
        }

        // Runs before the initialized check, so later calls still swap the listener while every
        // other setting keeps its value from the first call.
        mImageLoadListener = new VBImageLoadListenerWrapper(config.getImageLoadListener());

        if (mIsInitialized) {
            return;
        }

        // Stored first because later steps read colour-filter, fade and interceptor settings back
        // through mConfig.
        mConfig = config;
        // 监听内存
        applicationContext.registerComponentCallbacks(mMemoryRegistry);

        // 图片加载调度初始化
        final VBImageScheduleConfig performanceMonitor = config.getImageScheduleConfig();
        // The schedule manager is initialized before the Fresco pipeline is built.
        VBImageScheduleManager.getInstance().init(performanceMonitor);

        // The connect timeout is 15 s in milliseconds. The HttpUrlConnection fallback below uses
        // 30000 ms for both connect and read, and sends the configured request headers.
        ImagePipelineConfig.Builder frescoConfigBuilder = ImagePipelineConfig.newBuilder(applicationContext)
                // 设置内存监听，用于用户主动调用trim方法
                .setMemoryTrimmableRegistry(mMemoryRegistry)
                // 设置网络超时时间
                .setHttpConnectionTimeout(15000)
                // 设置内部图片请求监听
                .setRequestListeners(new VBFrescoRequestDefaultListener().getRequestListenerSet())
                .setRequestListener2s(new VBFrescoRequestListener2().getSet())
                .setPoolFactory(config.getPoolFactory())
                // 开启大图自动缩放
                .setDownsampleEnabled(true)
                // 添加自定义解码支持
                .setImageDecoderConfig(VBCustomImageFormatConfigurator.createImageDecoderConfig(applicationContext))
                // 设置小图缓存路径
                .setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(applicationContext).setBaseDirectoryName("image_cache_small").build())
                .setExecutorSupplier(config.getExecutorSupplier());
        frescoConfigBuilder.experiment().setProducerFactoryMethod(new SharpPProducerFactoryMethod());
        // 设置首帧解码配置
        for (FirstFrameType type : VBCustomFirstFrameConfigurator.createFirstFrameConfig()) {
            // Registers each first-frame type from the configurator with the global
            // FirstFrameManager before Fresco starts.
            FirstFrameManager.addFirstFrameSupportType(type);
        }

        // An explicit fetcher from the config wins; otherwise getUseOkHttp chooses between OkHttp
        // and HttpURLConnection.
        NetworkFetcher networkFetcher = config.getNetworkFetcher();
        if (networkFetcher == null) {
            if (config.getUseOkHttp()) {
                final OkHttpClient okHttpClient = VBImageNetworkUtils.createOkHttpClient(config.getMaxRequest(), config.getMaxRequestPerHost());
                Executor executor = config.getNetworkExecutor();
                if (executor == null) {
                    // No core threads, at most 64, and idle ones end after 30 seconds. The
                    // SynchronousQueue holds no tasks, so each submission needs a free or new
                    // thread, and the default policy rejects it once 64 are busy.
                    executor = new ThreadPoolExecutor(0, 64, 30, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
                        private final AtomicInteger threadCounter = new AtomicInteger();
                        public Thread newThread(Runnable runnable) {
                            // Threads are numbered from a shared counter, e.g.
                            // OkHttpNetworkFetcher-Thread-0, then -1.
                            Thread thread = new Thread((ThreadGroup)null, runnable, "OkHttpNetworkFetcher-Thread-" + this.threadCounter.getAndIncrement());
                            return thread;
                        }
                    });
                }

                networkFetcher = new OkHttpNetworkFetcher(okHttpClient, executor);
            } else {
                networkFetcher = new HttpUrlConnectionNetworkFetcher(null, config.getHttpRequestProperty(), 30000);
            }
        }

        // Whichever fetcher was chosen is wrapped in a PriorityNetworkFetcher. The last limit is
        // min(maxRequest - 1, 3): maxRequest 10 gives 3 and maxRequest 3 gives 2, so it always
        // stays below the previous limit.
        frescoConfigBuilder.setNetworkFetcher(new PriorityNetworkFetcher<>(networkFetcher, true, config.getMaxRequest(), Math.min(config.getMaxRequest() - 1, PREFETCH_MAX_THREAD)));


        // 自定义DraweeConfig，用于添加自定义的drawable
        DraweeConfig.Builder frescoDraweeBuilder = DraweeConfig.newBuilder();
        // Adds drawable factories for the custom formats whose decoders were configured above.
        VBCustomImageFormatConfigurator.addCustomDrawableFactories(applicationContext, frescoDraweeBuilder);

        // 初始化Fresco
        Fresco.initialize(applicationContext, frescoConfigBuilder.build(), frescoDraweeBuilder.build(), mUseNativeCode);

        // 设置全局后处理对象
        if (mConfig.getColorFilterConfig() != null) {
            // Global post-processing is built only when a colour filter is configured; otherwise
            // the field stays null.
            mGlobalSequentialProcessConfig = new VBImageSequentialProcessConfig.Builder()
                    .thenColorFilter(mConfig.getColorFilterConfig())
                    .build();
        }

        mImageFadeDuration = mConfig.getImageFadeDuration();
        mUrlInterceptorProvider = mConfig.getUrlInterceptorProvider();

        // Set only after Fresco.initialize, so the guarded methods run against a built pipeline.
        mIsInitialized = true;
    }

    @Override
    public void loadImageWithURLAsync(String url, VBImageLoadOption option, IVBImageRequestListener listener) {
        if (!mIsInitialized) {
            return;
        }

        VBImageLoadCollector collector = null;
        // With optimization on, a collector is created only when the listener asks for stats,
        // queried with a null URL; with it off, every load gets one.
        if (mConfig.getOptimizedEnable()) {
            if (mImageLoadListener != null && mImageLoadListener.needStat(null)) {
                collector = new VBImageLoadCollector(false, mImageLoadListener);
            }
        } else {
            collector = new VBImageLoadCollector(false, mImageLoadListener);
        }

        VBImageLoadCollector finalCollector = collector;
        // Wrapped before any validation, so empty, invalid or unbuildable URLs also fail through
        // the collector-aware wrapper.
        IVBImageRequestListener wrapperListener = new VBSimpleImageRequestListenerWrapper(listener, finalCollector);

        if (option == null) {
            option = VBImageLoadOption.DEFAULT;
        }

        // TextUtils.isEmpty also catches a null URL.
        if (TextUtils.isEmpty(url)) {
            wrapperListener.onFailed(url, null, new Throwable("Url " + url + " is empty!"));
            return ;
        }

        Uri uri = Uri.parse(url);
        if (!VBImageFileUtils.isValidUri(uri)) {
            wrapperListener.onFailed(url, null, new Throwable("Url " + url + " is not valid!"));
            return ;
        }

        ImageRequest imageRequest;
        try {
            // Preview-frame decoding is enabled for every request.
            ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder().setDecodePreviewFrame(true).build();
            // The post-processor merges the option's process config with the global one, and the
            // adapter feeds request events into the collector, which may be null.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setImageDecodeOptions(imageDecodeOptions)
                    .setResizeOptions(VBImageFormatHelper.convertResizeOptions(option.getResizeOption()))
                    .setPostprocessor(mPostProcessorFactory.createWithConfig(option.getProcessConfig(), mGlobalSequentialProcessConfig))
                    .setRequestListener(new VBRequestListenerAdapter(finalCollector));
            imageRequest = requestBuilder.build();
        } catch (Exception e) {
            // The listener gets a new Throwable naming the URL rather than the caught exception.
            wrapperListener.onFailed(url, null, new Throwable("Create image request with url " + url + " failed"));
            return ;
        }

        NetworkPipelineContext pipelineContext = getNetworkPipelineContext(url);
        // Prefetches only warm the bitmap cache: no data source is stored or subscribed, so they
        // cannot be cancelled by URL and no subscriber reports a result to the wrapper listener.
        if (option.isPrefetch()) {
            Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, pipelineContext);
            return ;
        }

        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, pipelineContext);
        // Stored before subscribing so cancelImageLoadWithURL can reach it at once. The weak
        // reference keeps the map from holding the data source alive, and a later load of the same
        // URL replaces this entry.
        mUrlDataSourceMap.put(url, new WeakReference<>(dataSource));
        // Results are delivered on Fresco's background-task executor, not the caller's thread; the
        // subscriber is given this manager as its close listener.
        dataSource.subscribe(new VBImageBaseDataSubscriber(pipelineContext, url, wrapperListener, this), Fresco.getImagePipeline().getConfig().getExecutorSupplier().forBackgroundTasks());
    }

    public boolean needStat(String url) {
        // False before the first initWithConfig, when no listener wrapper exists yet.
        if (mImageLoadListener == null) {
            return false;
        }

        return mImageLoadListener.needStat(url);
    }

    @Override
    public void onDataSourceClosed(String url, DataSource<CloseableReference<CloseableImage>> dataSource) {
        // The entry is removed only when it still refers to the closed dataSource (or to nothing),
        // so a later load of the same URL stays reachable.
        WeakReference<DataSource> ref = mUrlDataSourceMap.get(url);
        if (ref != null && (ref.get() == null || ref.get() == dataSource)) {
            // The two-argument remove deletes only while the entry is still this exact ref, so a
            // newer ref put between get and remove survives.
            mUrlDataSourceMap.remove(url, ref);
        }
    }

    @VisibleForTesting
    public void setCacheHelper(VBImageFrescoCacheHelper cacheHelper) {
        mCacheHelper = cacheHelper;
    }

    @VisibleForTesting
    public void setUseNativeCode(boolean useNativeCode) {
        // Must be called before initWithConfig to reach Fresco.initialize.
        mUseNativeCode = useNativeCode;
    }

    @Override
    public void trimCache() {
        if (!mIsInitialized) {
            return;
        }

        mCacheHelper.trimCache();
    }

    @Override
    public void updateWithConfig(VBImageLoadManagerConfig config) {
        // Has no initialized check and needs a non-null config. The network fetcher, pipeline
        // settings, listener and URL interceptor provider set at init stay unchanged.
        mConfig = config;

        if (mConfig.getColorFilterConfig() != null) {
            mGlobalSequentialProcessConfig = new VBImageSequentialProcessConfig.Builder()
                    .thenColorFilter(mConfig.getColorFilterConfig())
                    .build();
        } else {
            // Cleared when the new config has no colour filter, so later requests pass null as the
            // global config.
            mGlobalSequentialProcessConfig = null;
        }

        mImageFadeDuration = mConfig.getImageFadeDuration();
    }
}
