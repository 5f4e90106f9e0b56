/*
 * Collects image-loader settings in a fluent builder whose setters each store one value and return
 * this. build() then copies every field into a new VBImageLoadManagerConfig. The constructor seeds
 * request limits from the CPU count and fixes the trim, ratio-cache and fade defaults. Every other
 * setting stays at its Java default until set. buildWithTencentVideoParams first installs a fresh
 * header map with Accept and User-Agent, then delegates to build(). Because the builder keeps its
 * state, it can produce several configs, and each later call sees whatever was set before it.
 */
package com.tencent.qqlive.modules.vb.image.export.config;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.tencent.qqlive.modules.vb.image.export.IExtraInfoProvider;
import com.tencent.qqlive.modules.vb.image.export.IVBImageLoadListener;
import com.tencent.qqlive.modules.vb.image.export.IVBNetworkReporter;
import com.tencent.qqlive.modules.vb.image.export.IVBUrlInterceptor;
import com.tencent.qqlive.modules.vb.image.export.listeners.DefaultExtraInfoProvider;
import com.tencent.qqlive.modules.vb.image.export.listeners.VBImageRecordInfoListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 图片库内部所有配置
 */
public class VBImageLoadManagerConfigBuilder {
    /**
     * Read once when the class loads. Later changes in available processors do not affect the
     * defaults below.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Twice the core count, with a floor of 1 if the count were below 1. For example, 8 cores give
     * 16 and 2 cores give 4.
     */
    private static final int DEFAULT_MAX_REQUESTS = CPU_COUNT >= 1 ? CPU_COUNT * 2 : 1;
    /**
     * Capped at 5. With 8 cores, min(16, 5) gives 5, and with 2 cores, min(4, 5) gives 4.
     */
    private static final int DEFAULT_MAX_REQUESTS_PER_HOST = Math.min(DEFAULT_MAX_REQUESTS, 5);
    // ------------------ 全局配置 ------------------
    private Map<String, String> mHttpRequestProperty;
    private Executor mNetworkExecutor;
    private NetworkFetcher mNetworkFetcher;
    private ExecutorSupplier mSupplier;
    private IVBImageLoadListener mImageLoadListener;
    private VBImageScheduleConfig mImageScheduleConfig;
    private VBImageRecordInfoListener mVBImageRecordInfoListener;
    private IExtraInfoProvider mExtraInfoProvier;
    // ------------------ 网络 请求相关配置 ----------------------
    // 同时请求数量，默认为 CPU_NUM * 2
    private int mMaxRequest;
    // 单域名同时请求数量，默认为 min(DEFAULT_MAX_REQUESTS, 5)
    private int mMaxRequestPerHost;
    // 是否使用 okHttp 进行网络请求
    private boolean mUseOkHttp;
    // 对象池
    private PoolFactory mPoolFactory;
    // ------------------ Bitmap 相关配置 ------------------
    // 降低分辨率的比例，减小内存占用
    private float mTrimRatio;
    // 缓存 Bitmap 时，是否需要同步设置进 {@link VBImageRatio}
    private boolean mBitmapCacheWithRatio;
    /**
     * Copied into the config through setUrlInterceptorProvider in build().
     */
    private IVBUrlInterceptor.IVBUrlInterceptorProvider mProvider;
    // ------------------ Drawable 相关配置 ------------------
    // 图片传入 DrawableFactory 添加 Drawable 时，添加过度动画
    private int mImageFadeDuration;
    // 是否开启 Qimage 渲染动图优化，该优化是通过使用【静图】的方式渲染动图能力
    private boolean mUseSharpPStaticImage;
    private int mHostVerifierMode;
    private VBImageColorFilterConfig mColorFilterConfig;
    private IVBNetworkReporter mNetworkReporter;
    private boolean mEnableOptimized;
    // mHttpRequestProperty 在 buildWithTencentVideoParams 中有
    // User-Agent 和 Accept 两个默认配置

    public VBImageLoadManagerConfigBuilder() {
        // Only these six fields get explicit defaults. The host verifier mode stays 0, the
        // optimized flag stays false, and every reference stays null until a setter is called.
        mMaxRequest = DEFAULT_MAX_REQUESTS;
        mMaxRequestPerHost = DEFAULT_MAX_REQUESTS_PER_HOST;
        mUseOkHttp = false;
        mUseSharpPStaticImage = false;
        mTrimRatio = 1.f;
        mBitmapCacheWithRatio = true;
        // The fade duration stays -1 unless setImageFadeDuration is called, and build() passes it
        // through unchanged.
        mImageFadeDuration = -1;
    }

    @NonNull
    public VBImageLoadManagerConfig build() {
        // A new config is created on each call, so configs built earlier do not see later setter
        // calls. They do still share the same referenced objects, such as the header map.
        VBImageLoadManagerConfig config = new VBImageLoadManagerConfig();
        config.setBitmapCacheWithRatio(mBitmapCacheWithRatio);
        config.setColorFilterConfig(mColorFilterConfig);
        config.setHttpRequestProperty(mHttpRequestProperty);
        config.setImageScheduleConfig(mImageScheduleConfig);
        config.setMaxRequest(mMaxRequest);
        config.setMaxRequestPerHost(mMaxRequestPerHost);
        config.setNetworkExecutor(mNetworkExecutor);
        config.setTrimRatio(mTrimRatio);
        config.setUseSharpPStaticImage(mUseSharpPStaticImage);
        config.setUseOkHttp(mUseOkHttp);
        config.setPoolFactory(mPoolFactory);
        config.setImageFadeDuration(mImageFadeDuration);
        config.setHostVerifierMode(mHostVerifierMode);
        config.setNetworkFetcher(mNetworkFetcher);
        config.setNetworkReporter(mNetworkReporter);
        config.setImageLoadListener(mImageLoadListener);
        config.setExecutorSupplier(mSupplier);
        config.setUrlInterceptorProvider(mProvider);
        config.setVBImageRecordInfoListener(mVBImageRecordInfoListener);
        config.setOptimizedEnable(mEnableOptimized);
        // Copies the raw field, so null stays null in the config. The fallback to
        // DefaultExtraInfoProvider happens in the config's getter.
        config.setExtraInfoProvier(mExtraInfoProvier);
        return config;
    }

    /**
     * 设置默认的 Accept 与 User-Agent 请求头后构建配置
     *
     * @return VBImageLoadManagerConfig
     */
    @NonNull
    @SuppressWarnings("unused")
    public VBImageLoadManagerConfig buildWithTencentVideoParams(String userAgent) {
        // Reads the JVM's http.agent system property, which becomes the first part of the
        // User-Agent value.
        String sysHttpAgent = System.getProperty("http.agent");
        // Any map set earlier through setHttpRequestProperty is replaced rather than extended, so
        // its other headers do not reach this config.
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "image/webp");
        // For userAgent "abc", the value is the system agent, then " TencentVideo_AndroidPhone ",
        // then "abc".
        map.put("User-Agent", sysHttpAgent + " TencentVideo_AndroidPhone " + userAgent);
        // Stored on the builder itself, so a later plain build() on the same builder also carries
        // these two headers.
        setHttpRequestProperty(map);
        return build();
    }

    public IExtraInfoProvider getExtraInfoProvider() {
        // Mirrors the config's getter: a missing provider yields the shared default instance
        // without storing it in the field.
        if (mExtraInfoProvier == null) {
            return DefaultExtraInfoProvider.getInstance();
        }
        return mExtraInfoProvier;
    }

    @NonNull
    public VBImageLoadManagerConfigBuilder setBitmapCacheWithRatio(boolean bitmapCacheWithRatio) {
        mBitmapCacheWithRatio = bitmapCacheWithRatio;
        return this;
    }

    /**
     * 设置全局的图片颜色滤镜配置
     *
     * @param colorFilterConfig
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setColorFilterConfig(@NonNull VBImageColorFilterConfig colorFilterConfig) {
        mColorFilterConfig = colorFilterConfig;
        return this;
    }

    /**
     * 设置线程池 Supplier
     *
     * @param supplier
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setExecutorSupplier(ExecutorSupplier supplier) {
        mSupplier = supplier;
        return this;
    }

    /**
     * 设置额外信息 Provider
     * 默认实现为 {@link com.tencent.qqlive.modules.vb.image.export.listeners.DefaultExtraInfoProvider}
     *
     * @param extraInfoProvier
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setExtraInfoProvier(IExtraInfoProvider extraInfoProvier) {
        mExtraInfoProvier = extraInfoProvier;
        return this;
    }

    @NonNull
    public VBImageLoadManagerConfigBuilder setHostVerifierMode(int hostVerifierMode) {
        mHostVerifierMode = hostVerifierMode;
        return this;
    }

    /**
     * 设置 http/https 请求的额外字段
     *
     * @param httpRequestProperty {@link #buildWithTencentVideoParams} 中有示例代码
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setHttpRequestProperty(Map<String, String> httpRequestProperty) {
        // Keeps the caller's map by reference. Entries added to it later are seen by every config
        // built from this builder.
        mHttpRequestProperty = httpRequestProperty;
        return this;
    }

    /**
     * 设置静态图或动图首次展示加载时的过度动画</p>
     * 单位 ms </p>
     *
     * @param imageFadeDuration 过度动画时长
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setImageFadeDuration(int imageFadeDuration) {
        // Measured in milliseconds, per the Javadoc. The constructor default is -1.
        mImageFadeDuration = imageFadeDuration;
        return this;
    }

    /**
     * 设置图片加载的全局监听
     *
     * @param imageLoadListener
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setImageLoadListener(@NonNull IVBImageLoadListener imageLoadListener) {
        mImageLoadListener = imageLoadListener;
        return this;
    }

    /**
     * 设置图片调度加载配置
     *
     * @param imageScheduleConfig
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setImageScheduleConfig(@NonNull VBImageScheduleConfig imageScheduleConfig) {
        mImageScheduleConfig = imageScheduleConfig;
        return this;
    }

    @NonNull
    public VBImageLoadManagerConfigBuilder setMaxRequest(int maxRequest) {
        // No check ties this to setMaxRequestPerHost, so a per-host limit larger than this total
        // is stored as given.
        mMaxRequest = maxRequest;
        return this;
    }

    @NonNull
    public VBImageLoadManagerConfigBuilder setMaxRequestPerHost(int maxRequestPerHost) {
        mMaxRequestPerHost = maxRequestPerHost;
        return this;
    }

    /**
     * 设置网络请求线程池 Executor
     *
     * @param networkExecutor
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setNetworkExecutor(Executor networkExecutor) {
        mNetworkExecutor = networkExecutor;
        return this;
    }

    /**
     * 自定义网路层 Fetcher
     *
     * @param networkFetcher
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setNetworkFetcher(@NonNull NetworkFetcher networkFetcher) {
        mNetworkFetcher = networkFetcher;
        return this;
    }

    @NonNull
    public VBImageLoadManagerConfigBuilder setNetworkReporter(IVBNetworkReporter reporter) {
        mNetworkReporter = reporter;
        return this;
    }

    public VBImageLoadManagerConfigBuilder setOptimizedEnable(boolean enable) {
        mEnableOptimized = enable;
        return this;
    }

    /**
     * 设置对象池 PoolFactory
     *
     * @param poolFactory
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setPoolFactory(PoolFactory poolFactory) {
        mPoolFactory = poolFactory;
        return this;
    }

    /**
     * 降低分辨率的比例，减小内存占用
     * 范围: 0.f ~ 1.f，1.f 为原图
     *
     * @param ratio
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setTrimRatio(
            @FloatRange(from=0.f, to=1.f) float ratio) {
        // The range annotation is not enforced at runtime, and the value is copied into the config
        // unchanged. 1.f is the constructor default.
        mTrimRatio = ratio;
        return this;
    }

    /**
     * 设置 Url 拦截器 {@link IVBUrlInterceptor.IVBUrlInterceptorProvider}
     *
     * @param provider
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setUrlInterceptorProvider(@NonNull IVBUrlInterceptor.IVBUrlInterceptorProvider provider) {
        mProvider = provider;
        return this;
    }

    /**
     * 是否使用 okHttp 进行网络请求
     *
     * @param useOkHttp
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setUseOkHttp(boolean useOkHttp) {
        mUseOkHttp = useOkHttp;
        return this;
    }

    /**
     * 【BETA】如果支持动图，是否只使用 QImage 作为渲染 Sharp P 动图
     * 默认false
     *
     * @param useSharpPStaticImage
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setUseSharpPStaticImage(boolean useSharpPStaticImage) {
        mUseSharpPStaticImage = useSharpPStaticImage;
        return this;
    }

    /**
     * 设置图片加载记录信息监听器
     *
     * @param vbImageRecordInfoListener
     */
    @NonNull
    public VBImageLoadManagerConfigBuilder setVBImageRecordInfoListener(VBImageRecordInfoListener vbImageRecordInfoListener) {
        mVBImageRecordInfoListener = vbImageRecordInfoListener;
        return this;
    }
}
