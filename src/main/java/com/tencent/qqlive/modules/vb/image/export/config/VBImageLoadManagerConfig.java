/*
 * Holds the global settings of the image loader as plain fields with a getter and a setter for
 * each. Values normally arrive through VBImageLoadManagerConfigBuilder.build(), which calls every
 * setter once. After that the object stays mutable and applies no checks of its own. The one
 * getter with logic is getExtraInfoProvider, which never returns null and falls back to the shared
 * DefaultExtraInfoProvider.
 */
package com.tencent.qqlive.modules.vb.image.export.config;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.tencent.qqlive.modules.vb.image.export.IExtraInfoProvider;
import com.tencent.qqlive.modules.vb.image.export.IVBImageLoadListener;
import com.tencent.qqlive.modules.vb.image.export.IVBNetworkReporter;
import com.tencent.qqlive.modules.vb.image.export.IVBUrlInterceptor;
import com.tencent.qqlive.modules.vb.image.export.listeners.DefaultExtraInfoProvider;
import com.tencent.qqlive.modules.vb.image.export.listeners.VBImageRecordInfoListener;

import java.util.Map;
import java.util.concurrent.Executor;

public class VBImageLoadManagerConfig {
    // ------------------ 全局配置 ------------------
    private Map<String, String> mHttpRequestProperty;
    private Executor mNetworkExecutor;
    private NetworkFetcher mNetworkFetcher;
    private ExecutorSupplier mSupplier;
    private IVBImageLoadListener mImageLoadListener;
    private VBImageScheduleConfig mImageScheduleConfig;
    /**
     * Filled only by setMaxRequest. A config made with new and never filled keeps Java defaults
     * here and in the other fields: 0 requests, a trim ratio of 0f, a fade duration of 0 and null
     * references.
     */
    private int mMaxRequest;
    private int mMaxRequestPerHost;
    private boolean mUseOkHttp;
    private PoolFactory mPoolFactory;
    private int mHostVerifierMode;
    private boolean mEnableOptimized;
    private IVBUrlInterceptor.IVBUrlInterceptorProvider mUrlInterceptorProvider;
    private VBImageRecordInfoListener mVBImageRecordInfoListener;
    /**
     * May stay null. The builder copies its own value as is, and readers get a usable provider
     * only through getExtraInfoProvider.
     */
    private IExtraInfoProvider mExtraInfoProvier;
    private IVBNetworkReporter mNetworkReporter;
    // ------------------
    // ------------------ Bitmap 相关配置 ------------------
    // 缓存 Bitmap 时，是否需要同步设置进 {@link VBImageRatio}
    private boolean mBitmapCacheWithRatio;
    // 降低分辨率的比例，减小内存占用
    private float mTrimRatio;
    // ------------------
    // ------------------ Drawable 相关配置 ------------------
    // 图片传入 DrawableFactory 添加 Drawable 时，添加过度动画
    private int mImageFadeDuration;
    // 【BETA】是否使用 Qimage 渲染动图
    private boolean mUseSharpPStaticImage;
    // 图片滤镜配置
    private VBImageColorFilterConfig mColorFilterConfig;
    // ------------------

    @Nullable
    public VBImageColorFilterConfig getColorFilterConfig() {
        return mColorFilterConfig;
    }

    public ExecutorSupplier getExecutorSupplier() {
        return mSupplier;
    }

    public IExtraInfoProvider getExtraInfoProvider() {
        // A null provider is replaced at read time rather than stored, so a later
        // setExtraInfoProvier still takes effect. Reads before that get
        // DefaultExtraInfoProvider.getInstance().
        if (mExtraInfoProvier == null) {
            return DefaultExtraInfoProvider.getInstance();
        }
        return mExtraInfoProvier;
    }

    public int getHostVerifierMode() {
        return mHostVerifierMode;
    }

    /**
     * Returns the same map reference that was handed to setHttpRequestProperty, so entries the
     * caller changes in that map afterwards show up here too.
     */
    @Nullable public Map<String, String> getHttpRequestProperty() {
        return mHttpRequestProperty;
    }

    public int getImageFadeDuration() {
        return mImageFadeDuration;
    }

    public IVBImageLoadListener getImageLoadListener() {
        return mImageLoadListener;
    }

    public VBImageScheduleConfig getImageScheduleConfig() {
        return mImageScheduleConfig;
    }

    public int getMaxRequest() {
        return mMaxRequest;
    }

    public int getMaxRequestPerHost() {
        return mMaxRequestPerHost;
    }

    public Executor getNetworkExecutor() {
        return mNetworkExecutor;
    }

    public NetworkFetcher getNetworkFetcher() {
        return mNetworkFetcher;
    }

    public IVBNetworkReporter getNetworkReporter() {
        return mNetworkReporter;
    }

    public boolean getOptimizedEnable() {
        return mEnableOptimized;
    }

    public PoolFactory getPoolFactory() {
        return mPoolFactory;
    }

    /**
     * FloatRange is only an annotation for static checks. Nothing here clamps the value, so a
     * value outside 0..1 passed to setTrimRatio is returned unchanged.
     */
    @FloatRange(from=0.f, to=1.f)
    public float getTrimRatio() {
        return mTrimRatio;
    }

    @Nullable
    public IVBUrlInterceptor.IVBUrlInterceptorProvider getUrlInterceptorProvider() {
        return mUrlInterceptorProvider;
    }

    public boolean getUseOkHttp() {
        return mUseOkHttp;
    }

    @Nullable public VBImageRecordInfoListener getVBImageRecordInfoListener() {
        return mVBImageRecordInfoListener;
    }

    public boolean isBitmapCacheWithRatio() {
        return mBitmapCacheWithRatio;
    }

    public boolean isUseSharpPStaticImage() {
        return mUseSharpPStaticImage;
    }

    /**
     * Each setter only stores its argument with no validation or copying. Calling them after build
     * changes the config for every holder of this instance.
     */
    public void setBitmapCacheWithRatio(boolean bitmapCacheWithRatio) {
        mBitmapCacheWithRatio = bitmapCacheWithRatio;
    }

    public void setColorFilterConfig(VBImageColorFilterConfig colorFilterConfig) {
        mColorFilterConfig = colorFilterConfig;
    }

    public void setExecutorSupplier(ExecutorSupplier supplier) {
        mSupplier = supplier;
    }

    /**
     * Passing null is allowed, because getExtraInfoProvider substitutes the default provider
     * whenever this field is null.
     */
    public void setExtraInfoProvier(IExtraInfoProvider extraInfoProvier) {
        mExtraInfoProvier = extraInfoProvier;
    }

    public void setHostVerifierMode(int hostVerifierMode) {
        mHostVerifierMode = hostVerifierMode;
    }

    public void setHttpRequestProperty(Map<String, String> httpRequestProperty) {
        mHttpRequestProperty = httpRequestProperty;
    }

    public void setImageFadeDuration(int imageFadeDuration) {
        mImageFadeDuration = imageFadeDuration;
    }

    public void setImageLoadListener(IVBImageLoadListener loadListener) {
        mImageLoadListener = loadListener;
    }

    public void setImageScheduleConfig(VBImageScheduleConfig scheduleConfig) {
        mImageScheduleConfig = scheduleConfig;
    }

    public void setMaxRequest(int maxRequest) {
        mMaxRequest = maxRequest;
    }

    public void setMaxRequestPerHost(int maxRequestPerHost) {
        mMaxRequestPerHost = maxRequestPerHost;
    }

    public void setNetworkExecutor(Executor networkExecutor) {
        mNetworkExecutor = networkExecutor;
    }

    public void setNetworkFetcher(NetworkFetcher networkFetcher) {
        mNetworkFetcher = networkFetcher;
    }

    public void setNetworkReporter(IVBNetworkReporter reporter) {
        mNetworkReporter = reporter;
    }

    public void setOptimizedEnable(boolean enable) {
        mEnableOptimized = enable;
    }

    public void setPoolFactory(PoolFactory poolFactory) {
        mPoolFactory = poolFactory;
    }

    public void setTrimRatio(float size) {
        mTrimRatio = size;
    }

    public void setUrlInterceptorProvider(IVBUrlInterceptor.IVBUrlInterceptorProvider provider) {
        mUrlInterceptorProvider = provider;
    }

    public void setUseOkHttp(boolean useOkHttp) {
        mUseOkHttp = useOkHttp;
    }

    public void setUseSharpPStaticImage(boolean useSharpPStaticImage) {
        mUseSharpPStaticImage = useSharpPStaticImage;
    }

    public void setVBImageRecordInfoListener(VBImageRecordInfoListener vbImageRecordInfoListener) {
        mVBImageRecordInfoListener = vbImageRecordInfoListener;
    }
}
