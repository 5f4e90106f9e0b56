/*
 * Displays an image from a URL or resource with Fresco, building the drawee hierarchy and the
 * image request from one set of UI parameters. Each updateImageView call works out whether load
 * statistics are needed and validates the URL. It may let an interceptor rewrite the URL, then
 * applies fade, rounding, placeholder, scale or focus, overlay and anti-alias settings to the
 * hierarchy. Network URLs go to a first-frame delegate when one is bound; other URLs get a
 * controller built here directly. The shared mControllerListener receives the outcome, records the
 * image size, can resize the layout, applies animation loop counts and calls requestResult, which
 * notifies listeners and reapplies any color filter. mImageUrlString holds the current request
 * identity: it is set on every update, reset to DEFAULT_URL on failure and used by
 * copyActualImageDrawable as its cache key.
 */
package com.tencent.qqlive.imagelib.view;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.IntRange;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.PipelineContextFactory;
import com.tencent.qqlive.imagelib.R;
import com.tencent.qqlive.imagelib.view.listener.ImageWillSetListener;
import com.tencent.qqlive.modules.vb.image.export.IExtraInfoProvider;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.IVBUrlInterceptor;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleType;
import com.tencent.qqlive.modules.vb.image.export.listeners.VBImageRecordInfoListener;
import com.tencent.qqlive.modules.vb.image.impl.VBImageFormatHelper;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadCollector;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadManager;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoopCountModifyingBackend;
import com.tencent.qqlive.modules.vb.image.impl.VBImageView;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.VBImageScheduleManager;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.delegate.VBImageRequestInfo;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.drawee.VBDraweeFirstFrameImageDelegate;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.drawee.VBDraweeFirstFrameTaskScheduleMgr;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.drawee.VBDraweeImageView;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule.VBImageScheduleGroupMgr;
import com.tencent.qqlive.modules.vb.image.impl.listener.VBRequestListenerAdapter;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageCommonUtils;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageFileUtils;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageScheduleUtils;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.Utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用该view请在application,activity等必要的地方调用TXImageView.init(getApplicationContext())
 *
 * 一般使用如下:
 *
 * TXImageView.TXUIParams params = new TXImageView.TXUIParams();
        params.defaultImageResId = R.drawable.logo_img_default;
        params.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        params.isDefaultNinePatch = false;
        params.defaultScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        mTXImageView.updateImageView(url, params);
 *
 * 也可以直接使用提供的方法updateImageView(String url, int defaultImageResId, boolean isDefaultNinePatch, int targetWidth)
 */
public class TXImageView extends SimpleDraweeView implements VBDraweeImageView {

    /**
     * Shapes used by getRoundingParams; each integer value is what the ImageShape XML attribute
     * supplies.
     */
    public enum TXImageShape {
        Default(0), Circle(1), ROUND_CORNER(2), ROUND_RIGHT(3);

        private final int value;

        private TXImageShape(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }


        /**
         * 根据value获取对应的形状，找不到时返回Default
         */
        private static TXImageShape valueOf(int value) {
            // Linear scan over the four constants, overloading the enum's String-based valueOf; an
            // attribute value such as 5 matches nothing and falls through to Default.
            TXImageShape[] shapes = TXImageShape.values();
            for (TXImageShape shape : shapes) {
                if (shape.getValue() == value) {
                    return shape;
                }
            }
            return Default;
        }
    }

    /**
     * Chooses where a FOCUS_CROP keeps the image when it is cropped; only read by getFocusPoint.
     */
    public static class CutParams {
        public static final int CUTSTYLE_WIDTH = 1;
        public static final int CUTSTYLE_HEIGHT = 2;
        public static final int CUTSTYLE_BOTTOM = 3;
        public static final int CUTSTYLE_BOTTOM_RIGHT = 4;
        /**
         * Focus points are fractions of the image size in x and y, so HEIGHT_FOCUS keeps the crop
         * horizontally centred and 30% down from the top, and BOTTOM_RIGHT_FOCUS pins the
         * bottom-right corner.
         */
        public static final PointF HEIGHT_FOCUS = new PointF(0.5f, 0.3f);
        public static final PointF WIDTH_FOCUS = new PointF(0.3f, 0.5f);
        public static final PointF BOTTOM_FOCUS = new PointF(0.5f, 1.0f);
        public static final PointF BOTTOM_RIGHT_FOCUS = new PointF(1.0f, 1.0f);
        public static final PointF DEFAULT_FOCUS = new PointF(0.5f, 0.5f);
        /**
         * The default 0 matches none of the CUTSTYLE constants, so getFocusPoint returns
         * DEFAULT_FOCUS, the centre.
         */
        public int cutStyle = 0;
        //自定义焦点，设置会忽略cutStyle效果
        public PointF cutFocus;

    }

    /**
     * UI参数的配置信息，数据驱动使用，代替原来的四个参数
     */
    public static class TXUIParams {
        /**
         * updateImageView copies these fields into the hierarchy on every call, and mUIParams
         * keeps the object so that a later failure can read its failure image.
         */
        public ScalingUtils.ScaleType imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;//缺省为CENTER_CROP
        public int defaultImageResId = 0;
        // 加载失败时的占位图资源id
        public int failureImageResId = 0;
        // 默认的占位图
        public Drawable defaultDrawable = null;
        // 加载失败时的占位图
        public Drawable failureDrawable = null;
        public boolean isDefaultNinePatch = false;
        public ScalingUtils.ScaleType defaultScaleType = ScalingUtils.ScaleType.CENTER_CROP; //default被使用的时候，scaleType
        public CutParams cutParams = null;
        // 图片加载完成后, 衬在图片上的资源图资源id
        public int overlayImageResId = 0;

        /**
         * Compares the placeholder, overlay, scale and cut fields. CutParams does not override
         * equals, so two cutParams objects match only when they are the same instance.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            TXUIParams params = (TXUIParams) o;

            if (defaultImageResId != params.defaultImageResId) {
                return false;
            }
            if (isDefaultNinePatch != params.isDefaultNinePatch) {
                return false;
            }
            if (overlayImageResId != params.overlayImageResId) {
                return false;
            }
            if (imageScaleType != null ? !imageScaleType.equals(params.imageScaleType) : params.imageScaleType != null) {
                return false;
            }
            if (defaultDrawable != null ? !defaultDrawable.equals(params.defaultDrawable) : params.defaultDrawable != null) {
                return false;
            }
            if (defaultScaleType != null ? !defaultScaleType.equals(params.defaultScaleType) : params.defaultScaleType != null) {
                return false;
            }
            return cutParams != null ? cutParams.equals(params.cutParams) : params.cutParams == null;

        }

        /**
         * Mixes the same fields that equals compares, multiplying by 31 at each step, so params
         * that are equal produce the same hash.
         */
        @Override
        public int hashCode() {
            int result = imageScaleType != null ? imageScaleType.hashCode() : 0;
            result = 31 * result + defaultImageResId;
            result = 31 * result + (defaultDrawable != null ? defaultDrawable.hashCode() : 0);
            result = 31 * result + (isDefaultNinePatch ? 1 : 0);
            result = 31 * result + (defaultScaleType != null ? defaultScaleType.hashCode() : 0);
            result = 31 * result + (cutParams != null ? cutParams.hashCode() : 0);
            result = 31 * result + overlayImageResId;
            return result;
        }
    }

    /**
     * 用于设置view边线的圆角范围
     */
    private float radii[];
    /**
     * Corner radius handed unchanged to RoundingParams for ROUND_CORNER and for the two right-hand
     * corners of ROUND_RIGHT.
     */
    private float radius = 7f;

    /**
     * 用于设置加载图片的形状
     */
    public TXImageShape mImageShape = null;

    /**
     * 设置加载的图片高宽，如果为空，则使用view的宽高
     */
    private ResizeOptions mResizeOptions = null;

    /**
     * The URL after validation but before the interceptor rewrites it; stored as origin_url in the
     * statistics context.
     */
    private String mOriginUrl;

    private boolean mAntiAlias = false;
    /**
     * Follows doAttach and doDetach so that isAttached can tell the first-frame delegate whether
     * the drawee holder is attached.
     */
    private boolean mHolderAttached = false;

    private boolean mAutoPlayAnimations = true;

    /**
     * -1 means no target; a non-negative value makes applyViewSize derive the other dimension from
     * the image's aspect ratio.
     */
    private int mTargetHeight = -1;
    private int mTargetWidth = -1;

    /**
     * 0 leaves animation looping untouched, a positive value forces that many loops, and a
     * negative value keeps the image's own count; hookOnDetach resets it to 0.
     */
    private int mLoopCount;
    private VBRequestListenerAdapter mRequestListener;
    private NetworkPipelineContext mNetworkPipelineContext;

    //边框相关
    private float mBorderWidth = 0f;
    private int mBorderColor = 0;
    // 淡入淡出动画时间
    private int mFadeDuration;
    private boolean mIsDirty = true;

    public static final String TAG = "TXImageView";

    private boolean mHasListenerOnThisView;
    private String mImageUrlString = DEFAULT_URL;
    private static final String DEFAULT_URL = "default_url";

    private boolean mAggregatedIsVisible;
    /**
     * mLateImageUrl and mLateDrawable together cache the last copy made by
     * copyActualImageDrawable, keyed by mImageUrlString.
     */
    private String mLateImageUrl = "";//最后一次image的url
    private Drawable mLateDrawable;//最后一次显示的image
    private ListenerMgr<ITXImageViewListener> mListener = new ListenerMgr<>();
    /**
     * Design width computed in updateImageView; it is passed to the URL interceptor and recorded
     * as image_width_manual.
     */
    private int mImageManualWidth;
    private boolean mPressDarken = true;//默认点击变灰
    private int mImageWidth = -1;
    private int mImageHeight = -1;
    private IVBUrlInterceptor mUrlInterceptor;
    private String mUrlInterceptorBussinessId;
    /**
     * 3dp converted to pixels; getResizeOptions treats view and layout sizes at or below this as
     * too small to use.
     */
    private final int mMinBitmapResize;
    private ListenerMgr<IOneShotAnimationListener> mOneShotListener = new ListenerMgr<>();
    private boolean mIsAnimatableImage = false;//用于标识是否是动图
    private VBImageLoadCollector mImageLoadCollector;
    /**
     * Only gates whether initTask runs on the first update; enabling it after that update has no
     * effect because initTask is nulled.
     */
    private boolean mEnableFirstFrame = false;//是否开启首帧优先加载

    private boolean mIsDecodePreviewFrame;
    /**
     * Recomputed by needStat at the start of every update; it gates the request listener,
     * collector registration, pipeline context creation and renderEnd in onDraw.
     */
    private boolean mNeedStat;
    // 视图展示宽度
    private int mViewRealWidth;
    /**
     * Passed with mViewRealWidth to VBImageView.getViewDesignWidth to derive the design width.
     */
    private VBImageView.WidthPercentageType mWidthPercentageType = VBImageView.WidthPercentageType.WIDTH_PERCENTAGE_TYPE_0PER;

    // 图片加载完成后，颜色表示
    private String mImageColorStr;
    private VBDraweeFirstFrameImageDelegate mDraweeFirstFrameDelegate;
    private TXUIParams mUIParams;
    private boolean mImageLoadDone = false;
    /**
     * Sentinel returned by parseColor when the string is empty or fails to parse; setImageColor
     * clears the filter when it sees this value.
     */
    private static final int INVALID_COLOR = Integer.MAX_VALUE;
    private static final String EMPTY_URL = "";
    private static final int NONE_VALUE = -1;

    /**
     * 首次更新图片时执行一次，绑定首帧加载代理和调度器
     */
    public Runnable initTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing unless the view resolves a root view tag. The task is nulled after one
            // run, so a view without a tag on its first update never gets a delegate.
            Object rootViewTag = VBImageScheduleGroupMgr.getRootViewTag(TXImageView.this);
            if (rootViewTag != null) {
                if (mDraweeFirstFrameDelegate == null) {
                    mDraweeFirstFrameDelegate = new VBDraweeFirstFrameImageDelegate();
                    mDraweeFirstFrameDelegate.bindImageRequestView(TXImageView.this);
                }
                // The delegate is created in any schedule mode, but a group scheduler is bound
                // only in LOAD_FIRST_FRAME_FIRST mode.
                if (VBImageScheduleManager.getInstance().getScheduleType() == VBImageScheduleType.LOAD_FIRST_FRAME_FIRST) {
                    VBDraweeFirstFrameTaskScheduleMgr scheduleMgr = VBImageScheduleGroupMgr.createAndGetScheduleMgr(rootViewTag);
                    mDraweeFirstFrameDelegate.bindImageSchedule(scheduleMgr);
                }
            }
        }
    };

    @Override
    public void setImageResource(int resId) {
        String uri = "res://" + AndroidUtils.getCurrentApplication().getPackageName() + "/" + resId;
        resetState(Uri.parse(uri).toString());
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A drawable has no URL, so its identity hash code stands in as the identity string; null
        // maps to DEFAULT_URL.
        String hashCodeString = drawable == null ? DEFAULT_URL : String.valueOf(drawable.hashCode());
        resetState(hashCodeString);
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        String hashCodeString = bm == null ? DEFAULT_URL : String.valueOf(bm.hashCode());
        resetState(hashCodeString);
        super.setImageBitmap(bm);
    }

    /**
     * Shared by the direct image setters. It calls requestResult synchronously with success and no
     * CloseableImage, so onLoadSucc listeners fire even for images that were never requested.
     */
    private void resetState(String uri) {
        mImageUrlString = uri;
        mIsDirty = false;
        requestResult(true, null, mImageUrlString, null);
    }

    /**
     * init(context) runs inside the super call, so Fresco is set up before the SimpleDraweeView
     * constructor uses it.
     */
    public TXImageView(Context context) {
        super(init(context));
        initData();
        // For example, at a density of 3 this becomes 9 pixels.
        mMinBitmapResize = VBImageCommonUtils.dip2px(context, 3);
        mFadeDuration = VBImageLoadManager.getInstance().getImageFadeDuration();
        mImageShape = TXImageShape.Default;
    }

    public void setFirstFrameEnable(boolean enable) {
        mEnableFirstFrame = enable;
    }

    public TXImageView(Context context, AttributeSet attrs) {
        super(init(context), attrs);
        initData();
        mMinBitmapResize = VBImageCommonUtils.dip2px(context, 3);
        mFadeDuration = VBImageLoadManager.getInstance().getImageFadeDuration();
        // An unknown ImageShape value falls back to Default through valueOf(int); the TypedArray
        // is recycled after both attributes are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TXImageView);
        if (a != null) {
            mImageShape = TXImageShape.valueOf(a.getInt(R.styleable.TXImageView_ImageShape, TXImageShape.Default.getValue()));
            mPressDarken = a.getBoolean(R.styleable.TXImageView_press_darken, true);
            a.recycle();
        }
    }

    /**
     * Static and repeatable: hasBeenInitialized skips setup after the first call, and the context
     * is returned unchanged so constructors can call it inline in super().
     */
    public static Context init(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            // 使用默认配置初始化
            VBImageLoadManager.getInstance().initWithConfig(context, null);
        }
        return context;
    }

    private void initData() {
        // Each view owns a collector that forwards to the global load listener and to the global
        // record-info listener.
        mImageLoadCollector = new VBImageLoadCollector(true, VBImageLoadManager.getInstance().getImageLoadListener());
        mImageLoadCollector.addRecordInfoListener(VBImageLoadManager.getInstance().getVBImageRecordInfoListener());
        // 拦截器是全局的, 赋值给view
        mUrlInterceptor = VBImageLoadManager.getInstance().getUrlInterceptor();
    }
    /**
     * image load事件监听，便于图片请求结束后事件通知
     */
    public interface ITXImageViewListener {
        /**
         * Called from notifyListener on the main result path; success also covers drawables set
         * directly through resetState.
         */
        void onLoadSucc();

        void onLoadFail();
    }

    public interface IOneShotAnimationListener {
        void onAnimationEnd(AnimatedDrawable2 drawable);
    }

    /**
     * Replaces the hierarchy with a fresh default one, dropping any rounding, placeholder or
     * overlay set before.
     */
    private void setHierarchy() {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
        setHierarchy(hierarchy);
    }

    /**
     * 置空该item，不会删除对应的listener
     */
    @Override
    public void onDetach() {
        // hookOnDetach always resets the per-bind flags first; if the delegate handles the detach,
        // the superclass detach is skipped.
        if (hookOnDetach()) {
            return;
        }
        super.onDetach();
    }

    @Override
    public void onAttach() {
        // When the first-frame delegate handles the attach, the superclass attach is skipped so
        // the delegate controls the holder.
        if (hookOnAttach()) {
            return;
        }
        super.onAttach();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With statistics on, every draw marks the render end on the collector, after the
        // superclass has drawn.
        super.onDraw(canvas);
        if (mNeedStat) {
            //画面真实渲染结束时刻
            mImageLoadCollector.renderEnd();
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // While an image color string is set, the press effect is skipped and the view's color
        // filter is left alone.
        if (!TextUtils.isEmpty(mImageColorStr)) {
            return;
        }
        if (mPressDarken && isPressed()) {
            // Multiplying by gray darkens every pixel while the view is pressed; releasing it
            // clears the filter.
            this.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            this.clearColorFilter();
        }
    }

    @Override
    public void ensureHolderAttached() {
        // Lets the first-frame delegate force the holder to attach through the doAttach override,
        // which also sets mHolderAttached.
        doAttach();
    }

    @Override
    public boolean isAttached() {
        return mHolderAttached;
    }

    /**
     * Chains to the superclass first so that mHolderAttached changes only after the holder's state
     * has actually changed.
     */
    @Override
    protected void doAttach() {
        super.doAttach();
        mHolderAttached = true;
    }

    @Override
    protected void doDetach() {
        super.doDetach();
        mHolderAttached = false;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public String getImageUrlString() {
        return mImageUrlString;
    }

    public void setDecodePreviewFrame(boolean decodePreviewFrame) {
        mIsDecodePreviewFrame = decodePreviewFrame;
    }

    /**
     * Builds the request for the direct path with the global postprocessor and any resize options.
     * Preview-frame decoding is added only when enabled, and the statistics listener only when
     * statistics are on and the listener exists.
     */
    public ImageRequest getImageRequest(String url) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        builder.setPostprocessor(VBImageLoadManager.getInstance().getGlobalPostProcessor());
        ResizeOptions resizeOptions = getResizeOptions();
        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        }
        if (mIsDecodePreviewFrame) {
            ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder<>();
            decodeOptionsBuilder.setDecodePreviewFrame(true);
            builder.setImageDecodeOptions(decodeOptionsBuilder.build());
        }
        if (mNeedStat && mRequestListener != null) {
            builder.setRequestListener(mRequestListener);
        }
        return builder.build();
    }

    @Override
    public ImageRequest getImageRequest(String url, ImageRequest.RequestLevel requestLevel) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setLowestPermittedRequestLevel(requestLevel);
        builder.setPostprocessor(VBImageLoadManager.getInstance().getGlobalPostProcessor());
        ResizeOptions resizeOptions = getResizeOptions();
        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        }
        ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder<>();
        decodeOptionsBuilder.setDecodePreviewFrame(true);
        builder.setImageDecodeOptions(decodeOptionsBuilder.build());
        if (mNeedStat && mRequestListener != null) {
            builder.setRequestListener(mRequestListener);
        }
        return builder.build();
    }

    private boolean hookOnAttach() {
        // Without a delegate this returns false, so normal attach handling runs.
        boolean hookSuccess = mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.onAttachInternal();
        return hookSuccess;
    }

    private boolean hookOnDetach() {
        // 每次 detach 后, 重新初始化标志位
        mHasListenerOnThisView = false;
        mLoopCount = 0;
        mAutoPlayAnimations = true;
        boolean hookSuccess = mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.onDetachInternal();
        return hookSuccess;
    }

    @Override
    public void submitImgRequestExternal(VBImageRequestInfo requestInfo) {
        // Entry point for the first-frame delegate. The collector is detached from the old
        // controller and reset before the new request so that records from two requests do not
        // mix.
        ImageRequest request = getImageRequest(requestInfo.getImgUrl(), VBImageScheduleUtils.convertRequestLevelToExternal(requestInfo.getRequestLevel()));
        if (getController() instanceof AbstractDraweeController) {
            ((AbstractDraweeController) getController()).removeControllerListener2(mImageLoadCollector);
            // 重置图片记录信息
            mImageLoadCollector.reset();
        }
        // Adopts the delegate's network context so that visibility changes can restart its start
        // time, and marks the start time now.
        if (requestInfo.getContext() instanceof NetworkPipelineContext) {
            mNetworkPipelineContext = (NetworkPipelineContext) requestInfo.getContext();
            resetPipelineContext(mNetworkPipelineContext);
        }
        // Autoplay is always on here regardless of mAutoPlayAnimations, and retained images keep
        // the previously shown image when this request fails.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setCallerContext(requestInfo.getContext()).setRetainImageOnFailure(true).setControllerListener(mControllerListener)
                .setImageRequest(request).setOldController(getController()).build();
        // The collector follows the controller only when statistics are enabled, matching
        // updateImageInner.
        if (mNeedStat) {
            draweeController.addControllerListener2(mImageLoadCollector);
        }
        setController(draweeController);
    }

    /**
     * 该controller实现要注意，注册时机和解除时机，其中有些controller内部会自动回收，这里不主动回收
     */
    private ControllerListener mControllerListener = new BaseControllerListener<ImageInfo>() {
        // Every callback forwards to the first-frame delegate through the hook methods, which do
        // nothing when no delegate exists.
        @Override
        public void onSubmit(String id, Object callerContext) {
            super.onSubmit(id, callerContext);
            hookOnSubmit(id, callerContext);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            // Set before anything else so isAnimatableImage is correct by the time listeners run.
            mIsAnimatableImage = animatable != null;
            hookOnFinalImageSet(id, imageInfo, animatable);
            // Loop settings are applied before requestResult, so the one-shot listener is attached
            // before success listeners see the animatable.
            applyAnimLoopCount(animatable);
            CloseableImage closeableImage = null;
            // A null info is treated as a failed load: the size resets to -1 and requestResult
            // switches mImageUrlString to DEFAULT_URL.
            if (imageInfo == null) {
                mImageWidth = -1;
                mImageHeight = -1;
                requestResult(false, null, mImageUrlString, null);
                final String errorMsg = "loadImageFail, url = " + mImageUrlString + ", imageInfo is null";
                Log.e(TAG, errorMsg);
            } else {
                if (imageInfo instanceof CloseableImage) {
                    closeableImage = (CloseableImage) imageInfo;
                }
                // The decoded size is recorded and may resize the layout for wrap_content or a
                // target dimension.
                mImageWidth = imageInfo.getWidth();
                mImageHeight = imageInfo.getHeight();
                applyViewSize(mImageWidth, mImageHeight);
                requestResult(true, closeableImage, mImageUrlString, animatable);
            }
        }

        @Override
        public void onRelease(String id) {
            super.onRelease(id);
            hookOnRelease(id);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // 加载失败, 设置失败图.
            if (!TextUtils.isEmpty(mImageUrlString)) {
                Log.e(TAG, "loadImageFail, url = " + mImageUrlString + ", " + throwable.getLocalizedMessage(), throwable);
            }
            // The failure image is shown first, then the delegate is told, and listeners are
            // notified last.
            showFailureImage(throwable);
            hookOnFailure(id, throwable);
            requestResult(false, null, mImageUrlString, null);
        }

        /**
         * 加载失败的时候，显示失败占位图
         */
        private void showFailureImage(Throwable throwable) {
            // Only active under the optimized configuration; a resource id takes precedence over
            // failureDrawable, and with neither set the hierarchy's failure layer is left
            // unchanged.
            if (!VBImageLoadManager.getInstance().getConfig().getOptimizedEnable()) {
                return;
            }
            if (mUIParams == null) {
                return;
            }
            Drawable failureImg = null;
            if (mUIParams.failureImageResId != 0) {
                failureImg = getResources().getDrawable(mUIParams.failureImageResId);
            } else if (mUIParams.failureDrawable != null) {
                failureImg = mUIParams.failureDrawable;
            } else {
                return;
            }
            // The failure image is always center-cropped, whatever scale types the params hold,
            // and setFailure switches the hierarchy to the failure layer.
            getHierarchy().setFailureImage(failureImg, ScalingUtils.ScaleType.CENTER_CROP);
            getHierarchy().setFailure(throwable);
        }
    };

    /**
     * Each hook forwards only when both the delegate and its controller delegate exist.
     */
    private void hookOnSubmit(String id, Object callerContext) {
        // 渲染开始
        if (mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.getControllerDelegate() != null) {
            mDraweeFirstFrameDelegate.getControllerDelegate().onSubmit(id, callerContext);
        }
    }

    private void hookOnFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
        if (mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.getControllerDelegate() != null) {
            mDraweeFirstFrameDelegate.getControllerDelegate().onFinalImageSet(id, imageInfo, anim);
        }
    }

    private void hookOnRelease(String id) {
        if (mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.getControllerDelegate() != null) {
            mDraweeFirstFrameDelegate.getControllerDelegate().onRelease(id);
        }
    }

    private void hookOnFailure(String id, Throwable error) {
        if (mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.getControllerDelegate() != null) {
            mDraweeFirstFrameDelegate.getControllerDelegate().onFailure(id, error);
        }
    }

    /**
     * Resizes the view to the image's aspect ratio. For example, with mTargetWidth 300 and a
     * 1200x800 image, the height becomes 300*800/1200 = 200 before padding. Non-positive sizes are
     * ignored.
     */
    private void applyViewSize(float width, float height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // A target width takes priority over a target height; with neither, the layout params
        // decide.
        if (mTargetWidth != -1) {
            setViewSize(params, mTargetWidth, (int) (mTargetWidth * height / width));
        } else if (mTargetHeight != -1) {
            setViewSize(params, (int) (mTargetHeight * width / height), mTargetHeight);
        } else {
            // Only wrap_content sides are derived. A match_parent side, or two exact sides, leave
            // the layout unchanged.
            boolean isHeightWrapContent = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
            boolean isHeightMatchParent = (params.height == ViewGroup.LayoutParams.MATCH_PARENT);
            boolean isWidthWrapContent = params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
            boolean isWidthMatchParent = (params.width == ViewGroup.LayoutParams.MATCH_PARENT);

            if (isHeightWrapContent && !isWidthWrapContent && !isWidthMatchParent) {
                int w = getValidWidth();
                setViewSize(params, w, (int) (w * height / width));
            } else if ((!isHeightWrapContent && !isHeightMatchParent) && isWidthWrapContent) {
                int h = getValidHeight();
                setViewSize(params, (int) (h * width / height), h);
            } else if (isHeightWrapContent && isWidthWrapContent) {
                // When both sides are wrap_content, the view takes the decoded pixel size.
                setViewSize(params, (int) width, (int) height);
            }
        }
    }

    /**
     * Padding is added because layout params cover the whole view, while the aspect ratio was
     * computed for the content area.
     */
    private void setViewSize(ViewGroup.LayoutParams params, int width, int height) {
        width = width + getPaddingLeft() + getPaddingRight();
        height = height + getPaddingTop() + getPaddingBottom();
        params.width = width;
        params.height = height;
        this.setLayoutParams(params);
    }

    /**
     * Measured width is preferred; before measurement it falls back to the layout-param width,
     * which in the callers is an exact size.
     */
    private int getValidWidth() {
        int width = getMeasuredWidth();
        if (width > 0) {
            return width;
        }
        if (getLayoutParams() == null) {
            return 0;
        }
        return getLayoutParams().width;
    }

    private int getValidHeight() {
        int height = getMeasuredHeight();
        if (height > 0) {
            return height;
        }
        if (getLayoutParams() == null) {
            return 0;
        }
        return getLayoutParams().height;
    }

    private void applyAnimLoopCount(Animatable anim) {
        // With 0 the animation keeps its default loop behaviour and no one-shot listener is
        // attached.
        if (mLoopCount == 0) {
            return;
        }
        // Only a stopped AnimatedDrawable2 is modified, so an animation that is already playing
        // keeps its backend.
        if (anim != null && !anim.isRunning() && (anim instanceof AnimatedDrawable2)) {
            final AnimatedDrawable2 animatedDrawable = (AnimatedDrawable2) anim;
            int loopCount = mLoopCount;
            // For example, -1 reads the image's own loop count, which the wrapping backend then
            // enforces.
            if (mLoopCount <= 0) {//负数时沿用动图自身的循环次数
                loopCount = animatedDrawable.getLoopCount();
            }
            // Wraps the existing backend instead of replacing it, so frames still come from the
            // decoded image.
            animatedDrawable.setAnimationBackend(new VBImageLoopCountModifyingBackend(animatedDrawable.getAnimationBackend(), loopCount));
            // Setting the listener replaces any listener previously attached to this drawable; on
            // stop, every registered one-shot listener gets the drawable.
            animatedDrawable.setAnimationListener(new BaseAnimationListener() {
                @Override
                public void onAnimationStop(AnimatedDrawable2 drawable) {
                    mOneShotListener.startNotify(new ListenerMgr.INotifyCallback<IOneShotAnimationListener>() {
                        @Override
                        public void onNotify(IOneShotAnimationListener listener) {
                            listener.onAnimationEnd(animatedDrawable);
                        }
                    });
                }
            });
        }
    }

    /**
     * Marks the load done for isImageLoaded, resets the URL identity on failure, and then queues
     * the color filter before notifying.
     */
    private void requestResult(boolean success, CloseableImage closeableImage, final String url, final Animatable anim) {
        // 图片加载结束
        mImageLoadDone = true;
        if (!success) {
            mImageUrlString = DEFAULT_URL;
        }
        // 应用颜色值
        applyImageColor();
        // The CloseableImage may be null on failure or for direct drawables; the helper's result
        // is passed on as it comes.
        final IVBImageResult imageResult = VBImageFormatHelper.getImageResultFromClosableImage(closeableImage);
        notifyListener(success, imageResult, url, anim);
    }

    /**
     * An empty ListenerMgr skips the notify pass entirely.
     */
    private void notifyListener(final boolean success, final IVBImageResult imageResult, final String imageUrl, final Animatable anim) {
        if (!Utils.isEmpty(mListener)) {
            mListener.startNotify(new ListenerMgr.INotifyCallback<ITXImageViewListener>() {
                @Override
                public void onNotify(ITXImageViewListener listener) {
                    if (success) {
                        listener.onLoadSucc();
                        // ImageWillSetListener implementations get onLoadSucc followed by
                        // onFinalImageSet with the URL, result and animatable.
                        if (listener instanceof ImageWillSetListener) {
                            ((ImageWillSetListener) listener).onFinalImageSet(imageUrl, imageResult, anim);
                        }
                    } else {
                        listener.onLoadFail();
                    }
                }
            });
        }
    }

    /**
     * The start time is reset only when visibility turns from hidden to visible and a network
     * context exists.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        //如果 可见状态 状态有改变，
        if (mAggregatedIsVisible != isVisible) {
            //变为可见时重新设置开始时间
            if (isVisible && mNetworkPipelineContext != null) {
                resetPipelineContext(mNetworkPipelineContext);
            }
        }
        mAggregatedIsVisible = isVisible;
        // The stored visibility is updated before the superclass call, so the next transition is
        // compared against it.
        super.onVisibilityAggregated(isVisible);
    }

    /**
     * Writes the current elapsedRealtime under time_start_load into the context's call map. Any
     * exception, such as a call context that is not a Map, is caught and printed.
     */
    private void resetPipelineContext(NetworkPipelineContext pipelineContext) {
        if (pipelineContext == null) {
            return;
        }
        try {
            //同步访问，可能报错
            Map<String, Object> map = (Map<String, Object>) pipelineContext.getCallContext();
            map.put("time_start_load", SystemClock.elapsedRealtime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when statistics are off, so the controller is built with a null caller context.
     */
    private NetworkPipelineContext createNetworkPipelineContext(String url) {
        if (!mNeedStat) {
            return null;
        }
        // ConcurrentHashMap rejects null values; mOriginUrl was just set from a non-null string,
        // and image_width_manual is a boxed int.
        Map<String, Object> map = new ConcurrentHashMap<>();

        //缓存原始的url
        map.put("origin_url", mOriginUrl);
        //图片的宽
        map.put("image_width_manual", mImageManualWidth);
        IExtraInfoProvider extraInfoProvider = VBImageLoadManager.getInstance().getConfig().getExtraInfoProvider();
        if (extraInfoProvider != null) {
            Map<String, Object> extraInfoMap = extraInfoProvider.getExtraInfo(this);
            // Page info is attached only when the provider returns a non-empty map.
            if (extraInfoMap != null && extraInfoMap.size() > 0) {
                map.put("page_info", extraInfoMap);
            }
        }
        NetworkPipelineContext networkPipelineContext = PipelineContextFactory.createNewNetworkPipelineContext(map);
        networkPipelineContext.setLoadType(LoadType.LOAD_IMAGE_ORIGIN);
        networkPipelineContext.setUrl(url);
        // 记录开始加载的时间
        resetPipelineContext(networkPipelineContext);
        return networkPipelineContext;
    }

    private void setOverlayDrawable(GenericDraweeHierarchy hierarchy, TXUIParams uiParams) {
        // Overlay id 0 means no overlay; an overlay set earlier stays on the hierarchy.
        if (uiParams == null || uiParams.overlayImageResId == 0) {
            // 不设置覆盖图
            return;
        }
        Drawable overlayImg = getResources().getDrawable(uiParams.overlayImageResId);
        if (overlayImg == null) {
            return;
        }
        // The overlay scales like the actual image so the two line up.
        ScalingUtils.ScaleType overlayScaleType = uiParams.imageScaleType;
        hierarchy.setOverlayImage(new ScaleTypeDrawable(overlayImg, overlayScaleType));
    }

    /**
     * Sets the actual image's scale type, or FOCUS_CROP plus a focus point when cutParams is
     * present. The optimized configuration checks current values first to skip redundant hierarchy
     * updates.
     */
    private void setActualImageAttr(GenericDraweeHierarchy hierarchy, TXUIParams uiParams) {
        if (uiParams == null) {
            return;
        }
        if (VBImageLoadManager.getInstance().getConfig().getOptimizedEnable()) {
            if (uiParams.cutParams != null) {
                PointF cutFocus = getFocusPoint(uiParams.cutParams);
                ScalingUtils.ScaleType currScaleType = hierarchy.getActualImageScaleType();
                PointF currFocusPoint = hierarchy.getActualImageFocusPoint();
                //检测scaleType或者focusPoint是否改变过，没有则不会重新设置
                if (currScaleType != uiParams.imageScaleType
                        || currFocusPoint == null
                        || !currFocusPoint.equals(cutFocus)) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                    hierarchy.setActualImageFocusPoint(cutFocus);
                }
            } else {
                ScalingUtils.ScaleType currScaleType = hierarchy.getActualImageScaleType();
                if (currScaleType == uiParams.imageScaleType) { //这里做一下优化，如果scaleType发生改变才set
                    return;
                }
                hierarchy.setActualImageScaleType(uiParams.imageScaleType);
            }

        } else {
            // Without optimization, the settings are applied on every update.
            if (uiParams.cutParams != null) {
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                hierarchy.setActualImageFocusPoint(getFocusPoint(uiParams.cutParams));
            } else {
                hierarchy.setActualImageScaleType(uiParams.imageScaleType);
            }
        }
    }

    /**
     * 获取焦点
     *
     * @param cutParams cutParams
     * @return PointF
     */
    private PointF getFocusPoint(CutParams cutParams) {
        //自定义焦点优先
        if (cutParams.cutFocus != null) {
            return cutParams.cutFocus;
        }
        //使用cutStyle
        switch (cutParams.cutStyle) {
            case CutParams.CUTSTYLE_WIDTH:
                return CutParams.WIDTH_FOCUS;
            case CutParams.CUTSTYLE_HEIGHT:
                return CutParams.HEIGHT_FOCUS;
            case CutParams.CUTSTYLE_BOTTOM:
                return CutParams.BOTTOM_FOCUS;
            case CutParams.CUTSTYLE_BOTTOM_RIGHT:
                return CutParams.BOTTOM_RIGHT_FOCUS;
            default:
                return CutParams.DEFAULT_FOCUS;//默认中心效果
        }
    }

    /**
     * -1 leaves whatever fade duration the hierarchy already has.
     */
    private void setFadeDuration(GenericDraweeHierarchy hierarchy) {
        if (mFadeDuration != -1) {
            hierarchy.setFadeDuration(mFadeDuration);
        }
    }

    /**
     * A negative value becomes -1, meaning keep the hierarchy's fade; the new value takes effect
     * on the next update.
     */
    public void setFadeDuration(int fadeDuration) {
        if (fadeDuration >= 0) {
            mFadeDuration = fadeDuration;
        } else {
            mFadeDuration = -1;
        }
        mIsDirty = true;
    }

    /**
     * With no placeholder id and no drawable, any placeholder set before is kept.
     */
    private void setPlaceHolderDrawable(GenericDraweeHierarchy hierarchy, TXUIParams uiParams) {
        if (uiParams == null || (uiParams.defaultImageResId == 0 && uiParams.defaultDrawable == null)) {
            return;
        }
        Drawable drawable = getPlaceHolderDrawable(hierarchy, uiParams);
        if (drawable == null) {
            return;
        }
        ScalingUtils.ScaleType placeHolderScaleType = uiParams.defaultScaleType;
        // A nine-patch placeholder is stretched with FIT_XY regardless of defaultScaleType.
        if (uiParams.isDefaultNinePatch) {
            // ninePatch类型的占位图使用FIT_XY缩放
            placeHolderScaleType = ScalingUtils.ScaleType.FIT_XY;
        }
        hierarchy.setPlaceholderImage(new ScaleTypeDrawable(drawable, placeHolderScaleType));
    }

    /**
     * defaultDrawable wins over the resource id; a failed resource lookup gives null, and
     * setPlaceHolderDrawable then sets nothing.
     */
    public Drawable getPlaceHolderDrawable(GenericDraweeHierarchy hierarchy, TXUIParams uiParams) {
        Drawable drawable;
        try {
            drawable = uiParams.defaultDrawable != null ? uiParams.defaultDrawable : getResources().getDrawable(uiParams.defaultImageResId);
        } catch (Throwable e) {
            drawable = null;
        }
        return drawable;
    }

    /**
     * A per-view record listener forces statistics. So does a non-optimized config. Otherwise the
     * manager decides by scene: an empty key when mViewRealWidth is 0, a fixed scene name when a
     * real width is set.
     */
    private boolean needStat() {
        if (mHasListenerOnThisView) {
            return true;
        }
        // 未开启优化, 都统计耗时
        if (!VBImageLoadManager.getInstance().getConfig().getOptimizedEnable()) {
            return true;
        }
        String scene = mViewRealWidth == 0 ? "" : "doki";
        return VBImageLoadManager.getInstance().needStat(scene);
    }

    /**
     * Under optimization, a view without statistics also detaches the collector from its current
     * controller and drops the request listener.
     */
    private void initStat() {
        // 开启优化之后，只有需要统计时才收集耗时
        if (VBImageLoadManager.getInstance().getConfig().getOptimizedEnable()) {
            if (mNeedStat) {
                mRequestListener = new VBRequestListenerAdapter(mImageLoadCollector);
            } else {
                if (getController() instanceof AbstractDraweeController) {
                    ((AbstractDraweeController) getController()).removeControllerListener2(mImageLoadCollector);
                }
                mRequestListener = null;
            }
        } else {
            mRequestListener = new VBRequestListenerAdapter(mImageLoadCollector);
        }
    }

    // 图片请求和设置是否相同
    private boolean isEqualRequest(String url, TXUIParams uiParams, int targetHeight, int targetWidth) {
        return false;
    }

    /**
     * 添加图片加载结果回调
     *
     * @param listener ITXImageViewListener
     */
    public void setListener(ITXImageViewListener listener) {
        // Registers the listener with the ListenerMgr, adding it to earlier ones rather than
        // replacing them.
        mListener.register(listener);
    }

    /**
     * 添加网络请求参数的事件回调
     *
     * @param listener VBImageRecordInfoListener
     */
    public void addImageRecordInfoListener(VBImageRecordInfoListener listener) {
        // The flag forces needStat to true on each update until the next detach clears it.
        mHasListenerOnThisView = true;
        mImageLoadCollector.addRecordInfoListener(listener);
    }

    /**
     * 添加图片加载结果回调
     *
     * @param listener ImageWillSetListener
     */
    public void addImageWillSetListener(ImageWillSetListener listener) {
        // The same manager as setListener; notifyListener tells the two kinds apart with
        // instanceof.
        mListener.register(listener);
    }

    /**
     * 注册动图播放结束回调
     *
     * @param listener  IOneShotAnimationListener
     */
    public void registerOneShotAnimationListener(IOneShotAnimationListener listener) {
        // Fired from the stop callback that applyAnimLoopCount installs, so a nonzero loop count
        // is needed for it to fire.
        mOneShotListener.register(listener);
    }

    /**
     * 添加网络请求参数的事件回调
     *
     * @param listener VBImageRecordInfoListener
     */
    public void setImageRecordInfoListener(VBImageRecordInfoListener listener) {
        // Behaves the same as addImageRecordInfoListener, which also sets the flag.
        mHasListenerOnThisView = true;
        addImageRecordInfoListener(listener);
    }

    /**
     * Read only by updateImageInner; the delegate path always autoplays, and detach resets this to
     * true.
     */
    public void setAutoPlayAnimations(boolean autoPlayAnimations) {
        mAutoPlayAnimations = autoPlayAnimations;
        mIsDirty = true;
    }

    /**
     * 设置目标高度，宽度按图片比例计算
     */
    public void setImageResource(int id, int targetHeight) {
        // Goes through the overriding setImageResource, which resets state and notifies success
        // before sizing. mTargetHeight stays set until the next updateImageView overwrites it.
        setImageResource(id);
        mTargetHeight = targetHeight;
        try {
            Context context = AndroidUtils.getCurrentApplication();
            if (context != null) {
                Drawable drawable = context.getResources().getDrawable(id);
                if (drawable != null) {
                    // For example, a 100x50 drawable with target height 200 resizes the view to
                    // 400x200 plus padding; a missing resource is ignored.
                    applyViewSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }
        } catch (Resources.NotFoundException e) {}
    }

    public void setImageShape(TXImageShape imageShape) {
        if (imageShape == null) {
            return;
        }
        // setRounding only ever sets non-null params, so a new hierarchy is needed to drop the old
        // shape's rounding.
        if (mImageShape != null && !imageShape.equals(mImageShape)) {
            setHierarchy();
        }
        mImageShape = imageShape;
        // Custom radii are cleared so the chosen shape is not overridden by getRoundingParams.
        radii = null;
        mIsDirty = true;
    }

    /**
     * 以dp为单位设置解码尺寸
     */
    public void setResizeOptions(int width, int height) {
        // Values are in dp and converted to pixels; without a current application the call is
        // ignored.
        Application application = AndroidUtils.getCurrentApplication();
        if (application != null) {
            width = DensityUtils.dip2px(application, width);
            height = DensityUtils.dip2px(application, height);
            mResizeOptions = new ResizeOptions(width, height);
            mIsDirty = true;
        }
    }

    public void setResizeOptions(ResizeOptions resizeOptions) {
        if (resizeOptions != null) {
            mResizeOptions = resizeOptions;
            mIsDirty = true;
        }
    }

    /**
     * Explicit options win. Otherwise this returns null when the view is already larger than the
     * threshold, or the layout params are missing or not larger. For example, before layout, with
     * params 300x200 and a threshold of 9, it returns ResizeOptions(300, 200); match_parent (-1)
     * returns null.
     */
    private ResizeOptions getResizeOptions() {
        if (mResizeOptions != null) {
            return mResizeOptions;
        }
        int width = getWidth();
        int height = getHeight();
        //view尺寸过小时，优先取LayoutParams中的宽高
        if ((width > mMinBitmapResize && height > mMinBitmapResize) ||
                (getLayoutParams() == null || getLayoutParams().width <= mMinBitmapResize ||
                        getLayoutParams().height <= mMinBitmapResize)) {
            return null;
        }
        return new ResizeOptions(getLayoutParams().width, getLayoutParams().height);
    }


    public void setCornersRadius(float radius) {
        this.radius = radius;
        mIsDirty = true;
    }

    /**
     * Only a 4-element array is used, passed in order as top-left, top-right, bottom-right,
     * bottom-left; the shape resets to Default so radii decide the rounding.
     */
    public void setCornersRadii(float[] radii) {
        this.radii = radii;
        this.mImageShape = TXImageShape.Default;
        mIsDirty = true;
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        mIsDirty = true;
    }

    public void setBorderWidth(float borderWidth) {
        mBorderWidth = borderWidth;
        mIsDirty = true;
    }

    public void setAntiAlias(boolean isAntiAlias){
        mAntiAlias = isAntiAlias;
        mIsDirty = true;
    }

    /**
     * Has an effect only when the hierarchy already has rounding params, which setRounding sets
     * just before.
     */
    private void setAntiAlias(GenericDraweeHierarchy hierarchy) {
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        if (roundingParams != null) {
            hierarchy.setRoundingParams(roundingParams.setPaintFilterBitmap(mAntiAlias));
        }
    }

    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    public void setPressDarKenEnable(boolean enabled) {
        mPressDarken = enabled;
    }


    /**
     * Custom radii take precedence over the shape, and the Default shape without a border gives
     * null. A border alone creates plain RoundingParams carrying only the border.
     */
    private RoundingParams getRoundingParams() {
        RoundingParams roundingParams = null;

        if (radii != null && radii.length == 4) {
            roundingParams = RoundingParams.fromCornersRadii(radii[0], radii[1], radii[2], radii[3]);
        } else if (mImageShape.equals(TXImageShape.Circle)) {
            roundingParams = RoundingParams.asCircle();
        } else if (mImageShape.equals(TXImageShape.ROUND_CORNER)) {
            roundingParams = RoundingParams.fromCornersRadius(radius);
        } else if (mImageShape.equals(TXImageShape.ROUND_RIGHT)) {
            // Rounds only the top-right and bottom-right corners.
            roundingParams = RoundingParams.fromCornersRadii(0f, radius, radius, 0f);
        }

        // A border needs both a nonzero color and a positive width.
        if (mBorderColor != 0 && mBorderWidth > 0) {
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            roundingParams.setBorderColor(mBorderColor);
            roundingParams.setBorderWidth(mBorderWidth);
        }

        return roundingParams;
    }

    private void setRounding(GenericDraweeHierarchy hierarchy) {
        RoundingParams roundingParams = getRoundingParams();
        if (roundingParams != null) {
            hierarchy.setRoundingParams(roundingParams);
        }
    }

    /**
     * True only for a loop count of exactly 1; negative and larger counts report false.
     */
    public boolean isOneshotAnimatable() {
        return mLoopCount == 1;
    }

    public void setOneshotAnimatable(boolean isAnimatable) {
        if (isAnimatable) {
            setLoopCount(1);
        } else {
            setLoopCount(0);
        }
        mIsDirty = true;
    }

    /**
     * The placeholder is stretched with FIT_XY and the view height follows targetWidth through
     * applyViewSize.
     */
    public void updateImageView(String imageUrl, int defaultImageResId, boolean isDefaultNinePatch, int targetWidth) {
        TXUIParams params = new TXUIParams();
        params.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        params.defaultImageResId = defaultImageResId;
        params.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
        params.isDefaultNinePatch = isDefaultNinePatch;
        params.cutParams = null;
        updateImageView(imageUrl, params, -1, targetWidth);
    }

    /**
     * A targetHeight of -1 behaves like the two-argument form.
     */
    public void updateImageView(String imageUrl, TXUIParams uiParams, int targetHeight) {
        updateImageView(imageUrl, uiParams, targetHeight, -1);
    }

    public void updateImageView(String imageUrl, TXUIParams uiParams) {
        updateImageView(imageUrl, uiParams, -1, -1);
    }

    /**
     * The empty URL skips any request target, leaving the placeholder resource shown.
     */
    public void updateImageView(int imageDefault) {
        updateImageView("", imageDefault);
    }

    public void updateImageView(String imageUrl, int imageDefault) {
        updateImageView(imageUrl, ScalingUtils.ScaleType.CENTER_CROP, imageDefault, false);
    }

    public void updateImageView(String imageUrl, int imageDefault, boolean isDefaultNinePatch) {
        updateImageView(imageUrl, ScalingUtils.ScaleType.CENTER_CROP, imageDefault, isDefaultNinePatch);
    }

    public void updateImageView(String imageUrl, ScalingUtils.ScaleType actualScaleType, int placeHolder) {
        updateImageView(imageUrl, actualScaleType, placeHolder, false);
    }

    public void updateImageView(String imageUrl, ScalingUtils.ScaleType actualScaleType, int placeHolder, boolean isDefaultNinePatch) {
        updateImageView(imageUrl, actualScaleType, placeHolder, ScalingUtils.ScaleType.CENTER_CROP, isDefaultNinePatch);
    }

    /**
     * Adds a failure image resource, used only by showFailureImage under the optimized
     * configuration.
     */
    public void updateImageView(String imageUrl, ScalingUtils.ScaleType actualScaleType, int placeHolder, int failureImgResId, ScalingUtils.ScaleType placeHolderScaleType) {
        TXUIParams params = new TXUIParams();
        params.imageScaleType = actualScaleType;
        params.defaultImageResId = placeHolder;
        params.defaultScaleType = placeHolderScaleType;
        params.isDefaultNinePatch = false;
        params.cutParams = null;
        params.failureImageResId = failureImgResId;
        updateImageView(imageUrl, params);
    }

    /**
     * The Drawable argument becomes the failure image, not the placeholder.
     */
    public void updateImageView(String imageUrl, ScalingUtils.ScaleType actualScaleType, int placeHolder, Drawable defaultDrawable, ScalingUtils.ScaleType placeHolderScaleType) {
        TXUIParams params = new TXUIParams();
        params.imageScaleType = actualScaleType;
        params.defaultImageResId = placeHolder;
        params.defaultScaleType = placeHolderScaleType;
        params.isDefaultNinePatch = false;
        params.cutParams = null;
        params.failureDrawable = defaultDrawable;
        updateImageView(imageUrl, params);
    }

    public void updateImageView(String imageUrl, ScalingUtils.ScaleType actualScaleType, int placeHolder, ScalingUtils.ScaleType placeHolderScaleType) {
        updateImageView(imageUrl, actualScaleType, placeHolder, placeHolderScaleType, false);
    }

    public void updateImageView(String imageUrl, ScalingUtils.ScaleType actualScaleType, int placeHolder, ScalingUtils.ScaleType placeHolderScaleType, boolean isDefaultNinePatch) {
        TXUIParams params = new TXUIParams();
        params.imageScaleType = actualScaleType;
        params.defaultImageResId = placeHolder;
        params.defaultScaleType = placeHolderScaleType;
        params.isDefaultNinePatch = isDefaultNinePatch;
        params.cutParams = null;
        updateImageView(imageUrl, params);
    }

    private void updateImageView(String imageUrl, TXUIParams uiParams, int targetHeight, int targetWidth) {
        // needStat runs first because initStat reads mNeedStat.
        mNeedStat = needStat();
        initStat();
        if (imageUrl == null) {
            imageUrl = EMPTY_URL;
        }
        // 首次数据初始化
        if (initTask != null) {
            // initTask runs at most once, and only when first-frame loading is enabled; it is
            // nulled either way.
            if (mEnableFirstFrame) {
                initTask.run();
            }
            initTask = null;
        }
        Uri uri = Uri.parse(imageUrl);
        // Only a non-empty string that the file utilities reject is replaced with the empty URL,
        // so an invalid string shows the placeholder instead of failing.
        boolean isInvalidUri = !TextUtils.isEmpty(imageUrl) && !VBImageFileUtils.isValidUri(uri);
        String uriString;
        if (isInvalidUri) {
            uri = Uri.parse(EMPTY_URL);
            uriString = EMPTY_URL;
        } else {
            uriString = imageUrl;
        }
        // The design width feeds the interceptor, which may rewrite the URL for this view and
        // business id.
        int width = VBImageView.getViewDesignWidth(getContext(), mViewRealWidth, mWidthPercentageType);
        mImageManualWidth = width;
        mOriginUrl = uriString;
        if (mUrlInterceptor != null) {
            uriString = mUrlInterceptor.interceptorUrl(this, uriString, width, mUrlInterceptorBussinessId);
        }

        if (isEqualRequest(uriString, uiParams, targetHeight, targetWidth)) {
            return;
        }

        mIsDirty = false;
        mIsAnimatableImage = false;//标识位置空
        // In debug mode a call off the main thread is only logged; nothing is thrown.
        if (VBImageScheduleManager.getInstance().isDebug()) {
            RuntimeException thrown = null;
            if (!Utils.isInMainThread()) {
                thrown = new IllegalThreadStateException("Update TXImageView should not in sub thread");
            }
            if (thrown != null) {
                Log.e(TAG, thrown.getLocalizedMessage(), thrown);
            }
        }

        mUIParams = uiParams;
        mTargetHeight = targetHeight;
        mTargetWidth = targetWidth;

        // A hierarchy is created lazily on first use.
        if (!hasHierarchy()) {
            setHierarchy();
        }

        GenericDraweeHierarchy hierarchy = getHierarchy();

        // Hierarchy settings are applied before the controller is set, so the new request renders
        // with them.
        setFadeDuration(hierarchy);
        //设置形状信息
        setRounding(hierarchy);

        setPlaceHolderDrawable(hierarchy, uiParams);
        setActualImageAttr(hierarchy, uiParams);
        setOverlayDrawable(hierarchy, uiParams);
        setAntiAlias(hierarchy);

        // Set before submission so the controller callbacks log and report the URL that was
        // actually requested.
        mImageUrlString = uriString;

        // 更新视图
        if (mDraweeFirstFrameDelegate != null && !TextUtils.isEmpty(uriString) && UriUtil.isNetworkUri(uri)) {
            // Only non-empty network URIs go to the delegate; local, resource and empty URLs are
            // loaded directly.
            updateImageByDelegate(uriString);
        } else {
            updateImageInner(uriString);
        }
    }


    /**
     * For any other schedule type, nothing is loaded.
     */
    private void updateImageByDelegate(String url) {
        if (VBImageScheduleManager.getInstance().getScheduleType() == VBImageScheduleType.LOAD_FIRST_FRAME_FIRST) {
            // 先加载首帧
            mDraweeFirstFrameDelegate.loadFirstFrameImg(url, null);
        } else if (VBImageScheduleManager.getInstance().getScheduleType() == VBImageScheduleType.LOAD_FULL_IMG_DIRECTLY) {
            // 直接加载完整图片
            mDraweeFirstFrameDelegate.loadFullImg(url, null);
        }
    }

    private void updateImageInner(String url) {
        ImageRequest request = getImageRequest(url);
        // As in submitImgRequestExternal, the collector leaves the old controller and is reset so
        // each request's records start fresh.
        if (getController() instanceof AbstractDraweeController) {
            ((AbstractDraweeController) getController()).removeControllerListener2(mImageLoadCollector);
            // 重置图片记录信息
            mImageLoadCollector.reset();
        }
        // A new context per request; it is null when statistics are off.
        mNetworkPipelineContext = createNetworkPipelineContext(url);
        // setOldController reuses the existing controller where possible instead of always
        // building a new one.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(mAutoPlayAnimations)
                .setControllerListener(mControllerListener).setCallerContext(mNetworkPipelineContext).setImageRequest(request)
                .setOldController(getController()).build();
        if (mNeedStat) {
            draweeController.addControllerListener2(mImageLoadCollector);
        }
        setController(draweeController);
    }

    /**
     * Renders the actual drawable into a new bitmap at its intrinsic size, so a drawable with no
     * intrinsic size gives null. An opaque drawable uses RGB_565, half the memory of ARGB_8888.
     * Any failure, such as out of memory, returns null.
     */
    public Bitmap copyActualImageBitmap() {
        GenericDraweeHierarchy genericDraweeHierarchy = getHierarchy();
        Drawable actualDrawable = VBImageCommonUtils.getActualImageDrawable(genericDraweeHierarchy);

        if (actualDrawable == null) {
            return null;
        }

        int width = actualDrawable.getIntrinsicWidth();
        int height = actualDrawable.getIntrinsicHeight();

        if (width <= 0 || height <= 0) {
            return null;
        }

        try {
            Bitmap.Config config = actualDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(bitmap);
            actualDrawable.setBounds(0, 0, width, height);
            actualDrawable.draw(canvas);
            return bitmap;
        } catch (Throwable e) {
            return null;
        }
    }

    public Drawable copyActualImageDrawable() {
        GenericDraweeHierarchy genericDraweeHierarchy = getHierarchy();
        Drawable actualDrawable = VBImageCommonUtils.getActualImageDrawable(genericDraweeHierarchy);

        if (actualDrawable == null) {
            return null;
        }

        // A URL that has not changed returns the cached copy without drawing.
        if (mLateImageUrl.equals(mImageUrlString)) {
            //URL没有改变，直接返回上一次的drawable
            return mLateDrawable;
        } else {
            try {
                int width = actualDrawable.getIntrinsicWidth();
                int height = actualDrawable.getIntrinsicHeight();

                // With no usable size, the previous copy is returned even though the URL has
                // changed.
                if (width <= 0 || height <= 0) {
                    return mLateDrawable;
                }

                Bitmap.Config config = actualDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
                Bitmap bitmap = Bitmap.createBitmap(width, height, config);
                Canvas canvas = new Canvas(bitmap);
                actualDrawable.setBounds(0, 0, width, height);
                actualDrawable.draw(canvas);
                // The cache is updated only after a successful draw, so a failed copy leaves the
                // old entry in place.
                mLateImageUrl = mImageUrlString;
                mLateDrawable = new BitmapDrawable(getResources(), bitmap);
                return mLateDrawable;
            } catch (Throwable e) {
                return null;
            }
        }
    }

    public boolean isAnimatableImage() {
        return mIsAnimatableImage;
    }

    /**
     * Trims before parsing; an empty or malformed string logs and returns defaultColor unchanged.
     */
    private int parseColor(String color, int defaultColor) {
        try {
            if (!TextUtils.isEmpty(color)) {
                color = color.trim();
                defaultColor = Color.parseColor(color);
            }
        } catch (Exception e) {
            Log.e("ColorError", e.getMessage());
        }
        return defaultColor;
    }

    // 应用颜色
    private void applyImageColor() {
        // Posted so the filter is applied on a later main-loop pass, after the result callback has
        // returned.
        if (!TextUtils.isEmpty(mImageColorStr)) {
            post(new Runnable() {
                @Override
                public void run() {
                    setImageColor(mImageColorStr);
                }
            });
        }
    }

    /**
     * 设置图片颜色滤镜
     */
    public void setImageColor(String colorStr) {
        // The string is stored even if invalid, which also disables press darkening while it is
        // non-empty.
        this.mImageColorStr = colorStr;
        int color = parseColor(mImageColorStr, INVALID_COLOR);
        Drawable foreground = getDrawable();
        if (color != INVALID_COLOR) {
            if (foreground != null) {
                // mutate keeps the filter from affecting other users of the same drawable state;
                // SRC_ATOP paints the color over the drawable's non-transparent pixels.
                foreground.mutate();
                foreground.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            if (foreground != null) {
                foreground.mutate();
                foreground.clearColorFilter();
            }
        }
    }

    /**
     * Also switches needStat to the non-empty scene key and changes the design width given to the
     * interceptor.
     */
    public void setViewRealWidth(@IntRange(from = 1) int viewRealWidth) {
        mViewRealWidth = viewRealWidth;
    }

    public void setViewRealWidthByType(VBImageView.WidthPercentageType percentageType) {
        mWidthPercentageType = percentageType;
    }

    /**
     * The business id is passed to the URL interceptor on later updates.
     */
    public void setViewRealWidth(@IntRange(from = 1) int viewRealWidth, String bussinessId) {
        mViewRealWidth = viewRealWidth;
        mUrlInterceptorBussinessId = bussinessId;
    }

    public void setViewRealWidthByType(VBImageView.WidthPercentageType percentageType, String bussinessId) {
        mWidthPercentageType = percentageType;
        mUrlInterceptorBussinessId = bussinessId;
    }

    /**
     * mImageLoadDone is only ever set to true, so this stays true once any result has arrived.
     */
    public boolean isImageLoaded() {
        return mImageLoadDone;
    }

}
