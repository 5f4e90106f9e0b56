/*
 * Shows images through Fresco's pipeline as a SimpleDraweeView subclass, with rounding,
 * placeholders, crop focus, tinting, loop-count control and optional load statistics. Every public
 * updateImageView overload funnels into the private four-argument one. That method decides whether
 * statistics are collected, validates the URL and passes it through the interceptor, and skips the
 * request when it matches the last one and no setter has marked the view dirty. Otherwise it
 * configures the hierarchy and either hands network URLs to the first-frame delegate or builds a
 * controller directly. mControllerListener receives every outcome: it resizes the view from the
 * decoded size, applies loop counts, and notifies registered listeners. The setImageBitmap,
 * setImageDrawable and setImageResource overrides skip the pipeline but still replace the cached
 * URL key.
 */
package com.tencent.qqlive.modules.vb.image.impl;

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
import androidx.annotation.VisibleForTesting;

import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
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
import com.facebook.imagepipeline.request.HasImageRequest;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.PipelineContextFactory;
import com.tencent.qqlive.modules.vb.image.R;
import com.tencent.qqlive.modules.vb.image.export.IExtraInfoProvider;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.IVBUrlInterceptor;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageResizeOption;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleType;
import com.tencent.qqlive.modules.vb.image.export.listeners.IVBImageWillSetListener;
import com.tencent.qqlive.modules.vb.image.export.listeners.VBImageRecordInfoListener;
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
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于Fresco的图片控件，支持圆角、占位图、首帧加载调度与加载统计
 */
public class VBImageView extends SimpleDraweeView implements VBDraweeImageView {
    /**
     * Log tag used for load-failure and thread-check messages.
     */
    public static final String TAG = "VBImageView";
    /**
     * Sentinel for "not set", shared by image sizes, target sizes and fade duration.
     */
    private static final int NONE_VALUE = -1;
    /**
     * Initial value of mImageUrlString, and the value it is reset to after a failed load, so that
     * the failed URL is not treated as already loaded by isEqualRequest.
     */
    private static final String DEFAULT_URL = "default_url";
    /**
     * Replaces a null URL, stands in for invalid URLs, and is the initial key of the
     * copyActualImageDrawable cache.
     */
    private static final String EMPTY_URL = "";
    /**
     * Default passed to parseColor, so a result equal to it means the color string was empty or
     * failed to parse.
     */
    private static final int INVALID_COLOR = Integer.MAX_VALUE;

    /**
     * 按屏幕宽度等分计算宽度的类型
     */
    public enum WidthPercentageType {
        /**
         * The number is the divisor applied to the screen width in getViewDesignWidth; 0 means no
         * width is derived.
         */
        WIDTH_PERCENTAGE_TYPE_0PER(0),
        WIDTH_PERCENTAGE_TYPE_1PER(1),
        WIDTH_PERCENTAGE_TYPE_2PER(2),
        WIDTH_PERCENTAGE_TYPE_3PER(3),
        WIDTH_PERCENTAGE_TYPE_4PER(4),
        WIDTH_PERCENTAGE_TYPE_5PER(5);

        /**
         * Read only by getViewDesignWidth; for example, 3 on a 1080 px wide screen gives 360.
         */
        public int mValue = 0;

        WidthPercentageType(int value) {
            mValue = value;
        }
    }

    /**
     * The int values match the image_shape styleable attribute, and getRoundingParams picks the
     * rounding from the shape.
     */
    public enum VBImageShape {
        Default(0), Circle(1), ROUND_CORNER(2), ROUND_RIGHT(3);
        private final int value;

        VBImageShape(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the generated valueOf(String) to map an attribute int back to a shape; any
         * unknown value, for example 7, falls back to Default.
         */
        private static VBImageShape valueOf(int targetValue) {
            VBImageShape[] vals = VBImageShape.values();
            for (VBImageShape val : vals) {
                if (val.getValue() == targetValue) {
                    return val;
                }
            }
            return VBImageShape.Default;
        }
    }

    /**
     * Called through mOneShotListener when an animation whose loop count was set by
     * applyAnimLoopCount stops.
     */
    public interface IOneShotAnimationListener {
        void onAnimationEnd(AnimatedDrawable2 animatedDrawable2);
    }

    /**
     * 设置imageView的图片显示坐标的参数类
     */
    public static class VBImageParams {
        /**
         * Each cut style maps to one of the focus points below in getFocusPoint; an explicit
         * cropFocus takes precedence over it.
         */
        public static final int CUTSTYLE_NONE = 0;        //不裁剪图片
        public static final int CUTSTYLE_WIDTH = 1;       //居左裁剪
        public static final int CUTSTYLE_HEIGHT = 2;      //居上裁剪
        public static final int CUTSTYLE_BOTTOM = 3;      //居下裁剪
        public static final int CUTSTYLE_BOTTOM_RIGHT = 4;//居右下裁剪
        /**
         * Maps to CENTER_FOCUS.
         */
        public static final int CUTSTYLE_CENTER = 5;

        /**
         * Focus coordinates are fractions of the image size; (0.5, 0.3) keeps the horizontal
         * centre and a point 30% down from the top in view.
         */
        public static final PointF HEIGHT_FOCUS = new PointF(0.5f, 0.3f); //居上裁剪焦点
        public static final PointF WIDTH_FOCUS = new PointF(0.3f, 0.5f);  //居左裁剪焦点
        public static final PointF BOTTOM_FOCUS = new PointF(0.5f, 1.0f); //居下裁剪焦点
        public static final PointF BOTTOM_RIGHT_FOCUS = new PointF(1.0f, 1.0f);//居右下裁剪焦点
        public static final PointF CENTER_FOCUS = new PointF(0.5f, 0.5f);//居中裁剪

        /**
         * Scale type of the loaded image; setActualImageAttr replaces it with FOCUS_CROP whenever
         * cropFocus is set.
         */
        public ScalingUtils.ScaleType imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;    //图片设置的坐标类型
        public int defaultImageResId = 0;                                                     //预设显示图
        /**
         * When non-null, getPlaceHolderDrawable uses it instead of defaultImageResId.
         */
        public Drawable defaultDrawable = null;                                               //预设显示图
        public boolean isDefaultNinePatch = false;                                            //预设显示图是否是九宫图
        public ScalingUtils.ScaleType defaultScaleType = ScalingUtils.ScaleType.CENTER_CROP;  //预设显示图坐标类型
        /**
         * Resource id of an overlay drawn over the image; 0 means no overlay.
         */
        public int overlayImageResId = 0;                                                     //蒙版图
        public int cropType = 0;                                                              //裁剪类型 参考CUTSTYLE_类型
        public PointF cropFocus = null;                                                       //裁剪焦点坐标
        /**
         * Failure image resource; showFailureImage prefers it over failureDrawable, and 0 means
         * unset.
         */
        public int failureImageResId = 0;                                                     //加载失败图片
        public Drawable failureDrawable = null;

        /**
         * Compares every field except failureImageResId and failureDrawable, so params that differ
         * only in their failure image count as equal in isEqualRequest. Drawables are compared
         * with Drawable.equals, which is identity.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            VBImageParams that = (VBImageParams) o;
            if (defaultImageResId != that.defaultImageResId)
                return false;
            if (isDefaultNinePatch != that.isDefaultNinePatch)
                return false;
            if (overlayImageResId != that.overlayImageResId)
                return false;
            if (cropType != that.cropType)
                return false;
            if (imageScaleType != null ? !imageScaleType.equals(that.imageScaleType) : that.imageScaleType != null)
                return false;
            if (defaultDrawable != null ? !defaultDrawable.equals(that.defaultDrawable) : that.defaultDrawable != null)
                return false;
            if (defaultScaleType != null ? !defaultScaleType.equals(that.defaultScaleType) : that.defaultScaleType != null)
                return false;
            return cropFocus != null ? cropFocus.equals(that.cropFocus) : that.cropFocus == null;
        }

        /**
         * Combines the same fields as equals with the usual multiplier of 31, keeping equal params
         * hash-equal.
         */
        @Override
        public int hashCode() {
            int result = imageScaleType != null ? imageScaleType.hashCode() : 0;
            result = 31 * result + defaultImageResId;
            result = 31 * result + (defaultDrawable != null ? defaultDrawable.hashCode() : 0);
            result = 31 * result + (isDefaultNinePatch ? 1 : 0);
            result = 31 * result + (defaultScaleType != null ? defaultScaleType.hashCode() : 0);
            result = 31 * result + cropType;
            result = 31 * result + (cropFocus != null ? cropFocus.hashCode() : 0);
            result = 31 * result + overlayImageResId;
            return result;
        }
    }

    /**
     * Caller context of the current request, or null when statistics are off; it is re-stamped
     * with a start time when the view becomes visible.
     */
    private NetworkPipelineContext mNetworkPipelineContext;

    /**
     * Decoded image size from the last onFinalImageSet; reset to NONE_VALUE when that callback has
     * no ImageInfo.
     */
    private int mImageWidth = NONE_VALUE;
    private int mImageHeight = NONE_VALUE;

    /**
     * URL (after interception) of the last accepted request; together with mIsDirty, mImageParams
     * and the target sizes it is the key that isEqualRequest checks.
     */
    private String mImageUrlString = DEFAULT_URL;
    /**
     * Set by the constructors and setImageShape; used by getRoundingParams when no four-value
     * radii array is set.
     */
    public VBImageShape mImageShape = null;
    /**
     * Last visibility passed to onVisibilityAggregated, used to detect a change to visible.
     */
    private boolean mAggregatedIsVisible;
    /**
     * Explicit resize from setResizeOptions; when non-null it replaces the size-derived value in
     * getResizeOptions.
     */
    private ResizeOptions mResizeOptions = null;
    private boolean mAntiAlias = false;
    /**
     * Tracks doAttach/doDetach and is returned by isAttached.
     */
    private boolean mHolderAttached = false;
    /**
     * Passed to the controller in updateImageInner; hookOnDetach sets it back to true.
     */
    private boolean mAutoPlayAnimations = true;
    /**
     * Target sizes used by applyViewSize to derive the other dimension from the image aspect
     * ratio; NONE_VALUE disables them.
     */
    private int mTargetHeight = NONE_VALUE;
    private int mTargetWidth = NONE_VALUE;

    /**
     * Corner radius in pixels, used only by ROUND_CORNER and ROUND_RIGHT.
     */
    private float radius = 7;
    /**
     * Per-corner radii; used only when exactly four values are present, and then they override the
     * shape.
     */
    private float[] radii;
    private float mBorderWidth = 0;
    private int mBorderColor = Color.TRANSPARENT;

    /**
     * 3dp converted to pixels; getResizeOptions treats sizes at or below it as not laid out yet.
     */
    private final int mMinBitmapResize;
    /**
     * NONE_VALUE leaves the hierarchy's fade duration unchanged.
     */
    private int mFadeDuration;  //显示图到最终图的过渡动画

    /**
     * Starts true so the first update is never skipped as a duplicate; every setter that affects
     * rendering sets it, and an accepted update clears it.
     */
    private boolean mIsDirty = true;

    /**
     * Cached copy made by copyActualImageDrawable for the URL held in mLateImageUrl.
     */
    private Drawable mLateDrawable;
    private String mLateImageUrl = EMPTY_URL;

    /**
     * Listeners told about each final image or fallback to the placeholder.
     */
    private final ListenerMgr<IVBImageWillSetListener> mListener = new ListenerMgr<>();
    /**
     * Whether the view darkens while pressed; read from the PressDarken attribute or set by
     * setPressDarKenEnable.
     */
    private boolean mPressDarken = true;
    /**
     * Created once per view in initData; it is attached to a controller only while mNeedStat is
     * true, and reset each time a new controller is built.
     */
    private VBImageLoadCollector mImageLoadCollector;
    private boolean mHasListenerOnThisView; //是否有外部的图片埋点监听，如果有，则需要上报图片埋点
    private boolean mNeedStat;   //根据VBImageLoadManager配置进行图片上报
    /**
     * Wrapped placeholder from the last setPlaceHolderDrawable call, passed to onDefaultImageSet
     * on failure.
     */
    private Drawable mPlaceHolderDrawable;
    /**
     * Params of the last accepted update, used by the duplicate check and by showFailureImage.
     */
    private VBImageParams mImageParams;
    /**
     * Non-null only while statistics are on (see initStat); attached to each built ImageRequest.
     */
    private VBRequestListenerAdapter mRequestListener;
    /**
     * Set true by requestResult after any outcome and never cleared in this class.
     */
    private boolean mImageLoadDone;
    private int mViewRealWidth;                                 //int，VBImageView宽
    private int mImageManualWidth;                              //int，按设计宽度计算出的图片宽度
    private WidthPercentageType mWidthPercentageType = WidthPercentageType.WIDTH_PERCENTAGE_TYPE_0PER; //按比例自动计算出mViewRealWidth
    /**
     * Listeners for the end of a loop-limited animation.
     */
    private final ListenerMgr<IOneShotAnimationListener> mOneShotListener = new ListenerMgr<>();
    /**
     * True when the last final image came with an Animatable; cleared at the start of each
     * accepted update.
     */
    private boolean mIsAnimatableImage = false;
    /**
     * Tint string; when non-empty it is reapplied after every result and drawableStateChanged
     * skips press darkening.
     */
    private String mImageColorStr;
    /**
     * Fetched once in initData; may rewrite the URL before the duplicate check.
     */
    private IVBUrlInterceptor mUrlInterceptor;
    /**
     * 0 leaves animations untouched, a negative value keeps the image's own loop count, a positive
     * value overrides it.
     */
    private int mLoopCount;                                     //动图的播放次数
    // 增加动图加载预览图时候的解码策略：加载预览图时仅解码第一张图
    private boolean mIsDecodePreviewFrame;
    /**
     * When true, the first updateImageView runs initTask to set up first-frame loading.
     */
    private boolean mEnableFirstFrame = false;
    /**
     * URL after validation but before interception, recorded as origin_url in statistics.
     */
    private String mOriginUrl;

    /**
     * Created by initTask only; when non-null it may take over attach/detach and loads of network
     * URLs, and it receives the controller callbacks.
     */
    @VisibleForTesting
    public VBDraweeFirstFrameImageDelegate mDraweeFirstFrameDelegate;

    /**
     * init(context) runs inside the super call so Fresco is initialised before SimpleDraweeView's
     * constructor, which requires it.
     */
    public VBImageView(Context context) {
        super(init(context));
        mMinBitmapResize = VBImageCommonUtils.dip2px(context, 3); // 不允许设置图片的宽或高小于3dp。
        mFadeDuration = VBImageLoadManager.getInstance().getImageFadeDuration();
        mImageShape = VBImageShape.Default;
        initData();
    }

    /**
     * Same as the one-argument constructor, but also reads shape and press darkening from XML
     * attributes.
     */
    public VBImageView(Context context, AttributeSet attrs) {
        super(init(context), attrs);
        mMinBitmapResize = VBImageCommonUtils.dip2px(context, 3); // 不允许设置图片的宽或高小于3dp。
        mFadeDuration = VBImageLoadManager.getInstance().getImageFadeDuration();
        // If obtainStyledAttributes returned null, mImageShape would keep its field default of
        // null instead of Default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VBImageView);
        if (a != null) {
            mImageShape = VBImageShape.valueOf(a.getInt(R.styleable.VBImageView_image_shape, VBImageShape.Default.getValue()));
            mPressDarken = a.getBoolean(R.styleable.VBImageView_PressDarken, true);
            a.recycle();
        }
        initData();
    }

    /**
     * Replaces the animation backend of an AnimatedDrawable2 that is not running yet, so that it
     * plays mLoopCount times, and notifies one-shot listeners when it stops. For example,
     * setOneshotAnimatable(true) gives mLoopCount 1, so the animation plays once and then
     * onAnimationEnd fires.
     */
    private void applyAnimLoopCount(Animatable anim) {
        if (mLoopCount == 0) {
            //未设置播放次数时直接显示
            return;
        }
        if (anim != null && !anim.isRunning()) {
            if (anim instanceof AnimatedDrawable2) {
                final AnimatedDrawable2 animatedDrawable2 = ((AnimatedDrawable2) anim);
                // A negative mLoopCount keeps the count embedded in the image.
                int loopCount = mLoopCount <= 0 ? animatedDrawable2.getLoopCount() : mLoopCount; //小于0时采用图片本身的循环次数
                // The existing backend is wrapped rather than replaced, so frame rendering is
                // unchanged and only the loop count differs.
                animatedDrawable2.setAnimationBackend(new VBImageLoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), loopCount));
                animatedDrawable2.setAnimationListener(new BaseAnimationListener() {
                    @Override
                    public void onAnimationStop(AnimatedDrawable2 drawable) {
                        // Each stop notifies all registered one-shot listeners with the same
                        // drawable.
                        mOneShotListener.startNotify(new ListenerMgr.INotifyCallback<IOneShotAnimationListener>() {
                            @Override
                            public void onNotify(IOneShotAnimationListener listener) {
                                listener.onAnimationEnd(animatedDrawable2);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Posts the tint so that it runs after the current callback, once the new drawable is in
     * place; with no tint string set nothing happens.
     */
    private void applyImageColor() {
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
     * Resizes the view's layout params to the image aspect ratio, in order of precedence: target
     * width, then target height, then fixed width with WRAP_CONTENT height, then fixed height with
     * WRAP_CONTENT width, then both WRAP_CONTENT (intrinsic size). Non-positive image sizes and
     * other layout combinations leave the view unchanged.
     */
    private void applyViewSize(float imageWidth, float imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        final ViewGroup.LayoutParams params = getLayoutParams();
        if (mTargetWidth != NONE_VALUE) {
            // Example: target width 300 and a 600x400 image give a height of 300*400/600 = 200,
            // before padding is added.
            int targetHeight = (int) (mTargetWidth * imageHeight / imageWidth);
            setViewSize(params, mTargetWidth, targetHeight);
        } else if (mTargetHeight != NONE_VALUE) {
            int targetWidth = (int) (mTargetHeight * imageWidth / imageHeight);
            setViewSize(params, targetWidth, mTargetHeight);
        } else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT
                && params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            // Uses the measured width if there is one, otherwise the fixed layout width.
            int width = getValidWidth();
            int height = (int) (width * imageHeight / imageWidth);
            setViewSize(params, width, height);
        } else if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT && params.height != ViewGroup.LayoutParams.MATCH_PARENT
                && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int height = getValidHeight();
            int width = (int) (height * imageWidth / imageHeight);
            setViewSize(params, width, height);
        } else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Both dimensions wrap, so the view takes the image's pixel size.
            setViewSize(params, (int) imageWidth, (int) imageHeight);
        }
    }

    /**
     * Returns null when statistics are off, so no caller context is attached. Otherwise it records
     * origin_url, image_width_manual and any non-empty page_info from the configured provider,
     * marks the load type as origin, stamps the start time and sets the URL.
     */
    private NetworkPipelineContext createNetworkPipelineContext(String url) {
        if (!mNeedStat) return null;
        Map<String, Object> extraInfo = new ConcurrentHashMap<>();
        extraInfo.put("origin_url", mOriginUrl);
        extraInfo.put("image_width_manual", mImageManualWidth);
        IExtraInfoProvider extraInfoProvider = VBImageLoadManager.getInstance().getConfig().getExtraInfoProvider();
        if (extraInfoProvider != null) {
            //图片页面信息埋点
            Map<String, Object> pageInfo = extraInfoProvider.getExtraInfo(this);
            if (pageInfo != null) {
                if (pageInfo.size() > 0) {
                    extraInfo.put("page_info", pageInfo);
                }
            }
        }
        // The map passed here is the call context that resetPipelineContext later writes
        // time_start_load into.
        NetworkPipelineContext networkPipelineContext = PipelineContextFactory.createNewNetworkPipelineContext(extraInfo);
        networkPipelineContext.setLoadType(LoadType.LOAD_IMAGE_ORIGIN);
        resetPipelineContext(networkPipelineContext);
        networkPipelineContext.setUrl(url);
        return networkPipelineContext;
    }

    /**
     * An explicit cropFocus wins; otherwise the cut style selects a preset point, and
     * CUTSTYLE_NONE or an unknown style gives null.
     */
    private PointF getFocusPoint(VBImageParams imageParams) {
        if (imageParams.cropFocus != null) {
            return imageParams.cropFocus;
        } else {
            switch (imageParams.cropType) {
                case VBImageParams.CUTSTYLE_NONE:
                    return null;
                case VBImageParams.CUTSTYLE_HEIGHT:
                    return VBImageParams.HEIGHT_FOCUS;
                case VBImageParams.CUTSTYLE_WIDTH:
                    return VBImageParams.WIDTH_FOCUS;
                case VBImageParams.CUTSTYLE_BOTTOM:
                    return VBImageParams.BOTTOM_FOCUS;
                case VBImageParams.CUTSTYLE_BOTTOM_RIGHT:
                    return VBImageParams.BOTTOM_RIGHT_FOCUS;
                case VBImageParams.CUTSTYLE_CENTER:
                    return VBImageParams.CENTER_FOCUS;
                default:
                    return null;
            }
        }
    }

    /**
     * ResizeOptions就是 imagepipeline认为的显示的图片宽高，减少过大图片时候的内存使用量
     */
    private ResizeOptions getResizeOptions() {
        //如果用户设置了ResizeOptions，则应用用户定义的参数
        if (mResizeOptions != null)
            return mResizeOptions;
        //不允许設置图片的宽度或高度小于3dp。
        int width = getWidth();
        // A size of mMinBitmapResize (3dp) or less is treated as not yet laid out. In that case
        // only layout params larger than the minimum are used. Otherwise null is returned.
        int height = getHeight();
        //宽度或高度不大于最小值时，尝试使用layoutParams的宽高
        if ((width <= mMinBitmapResize || height <= mMinBitmapResize)) {
            // Example: before layout getWidth() returns 0, so a layout size of 200x100 px gives
            // ResizeOptions(200, 100); MATCH_PARENT and WRAP_CONTENT are negative and fail the
            // check.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            //在第一次初始化图片的时候使用layoutParams中的宽高设置resizeOptions
            if (layoutParams != null && layoutParams.width > mMinBitmapResize && layoutParams.height > mMinBitmapResize) {
                return new ResizeOptions(layoutParams.width, layoutParams.height);
            }
        }
        // Null here means the request is decoded at full size.
        return null;
    }

    /**
     * Precedence is a four-value radii array, then the shape; the Default shape gives null. A
     * visible border (non-transparent color and positive width) is added to whichever params
     * result, and creates plain params when there were none.
     */
    private RoundingParams getRoundingParams() {
        RoundingParams roundingParams = null;
        if (radii != null && radii.length == 4) {
            // Order is top-left, top-right, bottom-right, bottom-left.
            roundingParams = RoundingParams.fromCornersRadii(radii[0], radii[1], radii[2], radii[3]);
        } else if (mImageShape.equals(VBImageShape.Circle)) {
            roundingParams = RoundingParams.asCircle();
        } else if (mImageShape.equals(VBImageShape.ROUND_CORNER)) {
            roundingParams = RoundingParams.fromCornersRadius(radius);
        } else if (mImageShape.equals(VBImageShape.ROUND_RIGHT)) {
            // Rounds only the two right-hand corners.
            roundingParams = RoundingParams.fromCornersRadii(0, radius, radius, 0);
        }

        if (mBorderColor != Color.TRANSPARENT && mBorderWidth > 0) {
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            roundingParams.setBorderColor(mBorderColor);
            roundingParams.setBorderWidth(mBorderWidth);
        }
        return roundingParams;
    }

    /**
     * Prefers the measured height; otherwise returns the layout height, which can be a negative
     * MATCH_PARENT/WRAP_CONTENT constant, or 0 when there are no layout params.
     */
    private int getValidHeight() {
        int measureHeight = getMeasuredHeight();
        if (measureHeight > 0) {
            return measureHeight;
        }
        return getLayoutParams() == null ? 0 : getLayoutParams().height;
    }

    /**
     * Same fallback as getValidHeight, applied to width.
     */
    private int getValidWidth() {
        int measureWidth = getMeasuredWidth();
        if (measureWidth > 0) {
            return measureWidth;
        }
        return getLayoutParams() == null ? 0 : getLayoutParams().width;
    }

    /**
     * A positive real width is returned as is; otherwise the screen width is divided by the type's
     * value. Example: 0 and WIDTH_PERCENTAGE_TYPE_2PER on a 1080 px screen give 540; a value of 0
     * or an unknown screen width gives 0.
     */
    public static int getViewDesignWidth(Context context, int viewRealWidth, WidthPercentageType widthPercentageType) {
        if (viewRealWidth > 0) {
            return viewRealWidth;
        } else {
            if (widthPercentageType.mValue == 0) {
                return 0;
            }
            int widthPixes = VBImageCommonUtils.getScreenWidth(context);
            if (widthPixes <= 0) {
                return 0;
            }
            return widthPixes / widthPercentageType.mValue;
        }
    }

    /**
     * Clears per-binding settings (statistics listener flag, loop count, autoplay) on every
     * detach. A true result from the delegate means it handled the detach, and onDetach then skips
     * the superclass.
     */
    private boolean hookOnDetach() {
        mHasListenerOnThisView = false;
        mLoopCount = 0;
        mAutoPlayAnimations = true;
        if (mDraweeFirstFrameDelegate != null) {
            return mDraweeFirstFrameDelegate.onDetachInternal();
        }
        return false;
    }

    /**
     * Returns its argument unchanged so it can be called inside super(...); Fresco is initialised
     * with a null config only if no one has initialised it yet.
     */
    public static Context init(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            VBImageLoadManager.getInstance().initWithConfig(context, null);
        }

        return context;
    }

    /**
     * The collector and the interceptor come from the global manager; the manager's record
     * listener is always added to the collector.
     */
    private void initData() {
        mImageLoadCollector = new VBImageLoadCollector(true, VBImageLoadManager.getInstance().getImageLoadListener());
        mImageLoadCollector.addRecordInfoListener(VBImageLoadManager.getInstance().getVBImageRecordInfoListener());
        mUrlInterceptor = VBImageLoadManager.getInstance().getUrlInterceptor();
    }

    /**
     * Runs on every update: with statistics off it removes the collector from the current
     * controller and drops the request listener, so requests built next carry neither.
     */
    private void initStat() {
        if (!mNeedStat) {
            //如果不需要统计，则在绑定图片的时候把监听去掉
            if (getController() instanceof AbstractDraweeController) {
                ((AbstractDraweeController) getController()).removeControllerListener2(mImageLoadCollector);
            }
            // Makes getImageRequest skip setRequestListener.
            mRequestListener = null;
        } else {
            mRequestListener = new VBRequestListenerAdapter(mImageLoadCollector);
        }
    }

    /**
     * A request counts as a duplicate only if the URL, UI params and both target sizes match the
     * last accepted request and no setter has marked the view dirty since.
     */
    private boolean isEqualRequest(String url, VBImageParams imageParams, int targetHeight, int targetWidth) {
        return mImageUrlString.equals(url)
                && !mIsDirty
                && isUIParamsEqual(imageParams, mImageParams)
                && targetHeight == mTargetHeight
                && targetWidth == mTargetWidth;
    }

    /**
     * Two null params count as equal; exactly one null counts as different.
     */
    private boolean isUIParamsEqual(VBImageParams newParams, VBImageParams oldParams) {
        if (newParams == null && oldParams == null) {
            return true;
        } else if (newParams != null && oldParams != null) {
            return newParams.equals(oldParams);
        } else {
            return false;
        }
    }

    /**
     * A per-view record listener forces statistics on; otherwise the manager decides, using the
     * sample name "doki" when a real width is set and an empty name when it is not.
     */
    private boolean needStat() {
        if (mHasListenerOnThisView) {
            return true;
        }
        String sampleName = mViewRealWidth == 0 ? "" : "doki";
        return VBImageLoadManager.getInstance().needStat(sampleName);
    }

    /**
     * Success calls onFinalImageSet with the result; failure calls onDefaultImageSet with the last
     * placeholder, which may be null.
     */
    private void notifyListener(final boolean succ, final IVBImageResult result, final String url, final Animatable anim) {
        if (mListener != null && mListener.size() != 0) {
            mListener.startNotify(new ListenerMgr.INotifyCallback<IVBImageWillSetListener>() {
                @Override
                public void onNotify(IVBImageWillSetListener iVBImageWillSetListener) {
                    if (succ) {
                        iVBImageWillSetListener.onFinalImageSet(url, result, anim);
                    } else {
                        iVBImageWillSetListener.onDefaultImageSet(url, mPlaceHolderDrawable);
                    }
                }
            });
        }
    }

    /**
     * Trims the string before parsing and returns defaultColor when it is empty or the parse
     * throws; for example "#FF0000" gives opaque red and "xyz" gives the default.
     */
    private int parseColor(String colorStr, int defaultColor) {
        int currentColor = defaultColor;
        try {
            if (!TextUtils.isEmpty(colorStr)) {
                currentColor = Color.parseColor(colorStr.trim());
            }
        } catch (Exception e) {
            Log.e("ColorError", e.getMessage());
        }
        return currentColor;
    }

    /**
     * Shared end point for success, failure and direct bitmap/drawable setting. On failure the URL
     * key is reset so the same URL can be requested again.
     */
    private void requestResult(boolean succ, CloseableImage closeableImage, String url,
                               Animatable anim) {
        mImageLoadDone = true;
        if (!succ) {
            mImageUrlString = DEFAULT_URL;
        }
        applyImageColor();

        notifyListener(succ, VBImageFormatHelper.getImageResultFromClosableImage(closeableImage), url, anim);
    }

    /**
     * Restarts the load timer by writing the current elapsed time into the call context; it
     * assumes the call context is a Map, and any exception is printed and ignored.
     */
    private void resetPipelineContext(NetworkPipelineContext networkPipelineContext) {
        if (networkPipelineContext == null) return;
        try {
            ((Map) networkPipelineContext.getCallContext()).put("time_start_load", SystemClock.elapsedRealtime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the direct setImage* paths: stores a synthetic key, clears the dirty flag and
     * reports success with no image info.
     */
    private void resetState(String url) {
        mImageUrlString = url;
        mIsDirty = false;
        requestResult(true, null, mImageUrlString, null);
    }

    /**
     * With an explicit focus point the actual image is forced to FOCUS_CROP at that point;
     * otherwise imageScaleType is applied only when it differs from the hierarchy's current one.
     * Null params leave the hierarchy as is.
     */
    private void setActualImageAttr(GenericDraweeHierarchy hierarchy, VBImageParams imageParams) {
        if (imageParams == null) return;

        if (imageParams.cropFocus != null) {
            PointF focus = getFocusPoint(imageParams);
            if (hierarchy.getActualImageScaleType() != imageParams.imageScaleType || hierarchy.getActualImageFocusPoint() == null
                    || !hierarchy.getActualImageFocusPoint().equals(focus)) {
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                hierarchy.setActualImageFocusPoint(focus);
            }
        } else {
            if (hierarchy.getActualImageScaleType() != imageParams.imageScaleType) {
                hierarchy.setActualImageScaleType(imageParams.imageScaleType);
            }
        }
    }

    /**
     * Has an effect only when rounding params exist, so it must run after setRounding in
     * updateImageView.
     */
    private void setAntiAliasWithHierarchy(GenericDraweeHierarchy hierarchy) {
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        if (roundingParams != null) {
            hierarchy.setRoundingParams(roundingParams.setPaintFilterBitmap(mAntiAlias));
        }
    }

    /**
     * Applies the fade only when one is set; NONE_VALUE leaves the hierarchy's existing fade.
     */
    private void setFadeDurationWithHierarchy(GenericDraweeHierarchy hierarchy) {
        if (mFadeDuration != NONE_VALUE) {
            hierarchy.setFadeDuration(mFadeDuration);
        }
    }

    /**
     * Replaces the whole hierarchy with defaults, discarding any rounding, placeholder, overlay
     * and scale settings.
     */
    private void setHierarchy() {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        setHierarchy(builder.build());
    }

    /**
     * The overlay is scaled with the image's scale type; an id of 0 or a null drawable adds none.
     */
    private void setOverlayDrawable(GenericDraweeHierarchy hierarchy, VBImageParams imageParams) {
        if (imageParams == null || imageParams.overlayImageResId == 0) return;
        Drawable overlayDrawable = getResources().getDrawable(imageParams.overlayImageResId);
        if (overlayDrawable == null) return;
        hierarchy.setOverlayImage(new ScaleTypeDrawable(overlayDrawable, imageParams.imageScaleType));
    }

    /**
     * Needs either a resource id or a drawable. Nine-patch placeholders are forced to FIT_XY so
     * they stretch; the wrapped drawable is also kept for the failure listener.
     */
    private void setPlaceHolderDrawable(GenericDraweeHierarchy hierarchy, VBImageParams imageParams) {
        if (imageParams == null || (imageParams.defaultImageResId == 0 && imageParams.defaultDrawable == null))
            return;
        Drawable placeHolderDrawable = getPlaceHolderDrawable(hierarchy, imageParams);
        if (placeHolderDrawable == null) {
            return;
        }

        ScalingUtils.ScaleType scaleType = imageParams.isDefaultNinePatch ? ScalingUtils.ScaleType.FIT_XY : imageParams.defaultScaleType;
        mPlaceHolderDrawable = new ScaleTypeDrawable(placeHolderDrawable, scaleType);
        hierarchy.setPlaceholderImage(mPlaceHolderDrawable);
    }

    /**
     * Null rounding leaves any rounding already on the hierarchy in place.
     */
    private void setRounding(GenericDraweeHierarchy hierarchy) {
        RoundingParams roundingParams = getRoundingParams();
        if (roundingParams != null) {
            hierarchy.setRoundingParams(roundingParams);
        }
    }

    /**
     * width and height are content sizes, so padding is added to get the layout size.
     */
    private void setViewSize(ViewGroup.LayoutParams layoutParams, int width, int height) {
        layoutParams.width = width + getPaddingLeft() + getPaddingRight();
        layoutParams.height = height + getPaddingTop() + getPaddingBottom();
        setLayoutParams(layoutParams);
    }

    //通过首帧代理进行图片加载
    private void updateImageByDelegate(String url) {
        // Only these two schedule types send a request; any other type leaves this load unsent.
        if (VBImageScheduleManager.getInstance().getScheduleType() == VBImageScheduleType.LOAD_FIRST_FRAME_FIRST) {
            mDraweeFirstFrameDelegate.loadFirstFrameImg(url, null);
        } else if (VBImageScheduleManager.getInstance().getScheduleType() == VBImageScheduleType.LOAD_FULL_IMG_DIRECTLY) {
            mDraweeFirstFrameDelegate.loadFullImg(url, null);
        }
    }

    //直接通过controller加载图片
    private void updateImageInner(String url) {
        // Built before the controller so resize options reflect the view's current size.
        ImageRequest imageRequest = getImageRequest(url);
        // Detaches the collector from the old controller and resets it, so records from the
        // previous load do not mix with this one.
        if (getController() != null) {
            ((AbstractDraweeController) getController()).removeControllerListener2(mImageLoadCollector);
            mImageLoadCollector.reset();
        }
        // A fresh caller context for each request; null when statistics are off.
        mNetworkPipelineContext = createNetworkPipelineContext(url);

        // Passing the old controller lets the builder reuse it instead of creating a new one.
        AbstractDraweeController draweeController = getControllerBuilder()
                .setAutoPlayAnimations(mAutoPlayAnimations)
                .setControllerListener(mControllerListener)
                .setCallerContext(mNetworkPipelineContext)
                .setImageRequest(imageRequest)
                .setOldController(getController()).build();

        // The collector is re-added only when statistics are on, matching its removal above.
        if (mNeedStat) {
            draweeController.addControllerListener2(mImageLoadCollector);
        }

        //设置controller
        setController(draweeController);
    }

    /**
     * Shared by both controller-building paths; it handles display and listener updates, then
     * forwards each event to the delegate's controller callbacks when they exist.
     */
    private ControllerListener mControllerListener = new BaseControllerListener<ImageInfo>() {
        // A resource id wins over failureDrawable, and neither means no failure image. setFailure
        // switches the hierarchy to the failure layer.
        private void showFailureImage(Throwable throwable) {
            if (mImageParams == null) return;
            Drawable drawable;
            if (mImageParams.failureImageResId != 0) {
                drawable = getResources().getDrawable(mImageParams.failureImageResId);
            } else if (mImageParams.failureDrawable != null) {
                drawable = mImageParams.failureDrawable;
            } else {
                return;
            }
            getHierarchy().setFailureImage(drawable, ScalingUtils.ScaleType.CENTER_CROP);
            getHierarchy().setFailure(throwable);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (!TextUtils.isEmpty(mImageUrlString)) {
                Log.e(TAG, "loadImageFail, url = " + mImageUrlString + ", " + throwable.getLocalizedMessage(), throwable);
            }
            showFailureImage(throwable);
            hookOnFailure(id, throwable);
            requestResult(false, null, mImageUrlString, null);
        }

        @Override
        public void onRelease(String id) {
            super.onRelease(id);
            hookOnRelease(id);
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            super.onSubmit(id, callerContext);
            hookOnSubmit(id, callerContext);
        }

        // Null image info is handled as a failure: the sizes reset to NONE_VALUE and listeners get
        // the placeholder.
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            mIsAnimatableImage = (anim != null);
            hookOnFinalImageSet(id, imageInfo, anim);
            applyAnimLoopCount(anim);
            if (imageInfo != null) {
                mImageWidth = imageInfo.getWidth();
                mImageHeight = imageInfo.getHeight();
                applyViewSize(mImageWidth, mImageHeight);
                // Only a CloseableImage carries the details that VBImageFormatHelper turns into
                // the result object; other ImageInfo types produce a null argument.
                CloseableImage closeableImage = (imageInfo instanceof CloseableImage) ? (CloseableImage) imageInfo : null;
                requestResult(true, closeableImage, mImageUrlString, anim);
            } else {
                mImageWidth = NONE_VALUE;
                mImageHeight = NONE_VALUE;
                requestResult(false, null, mImageUrlString, null);
                Log.e(TAG, "loadImageFail, url = " + mImageUrlString + ", imageInfo is null");
            }
        }

        // The four hook methods forward to the delegate only when it and its controller delegate
        // exist.
        private void hookOnFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            if (mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.getControllerDelegate() != null) {
                mDraweeFirstFrameDelegate.getControllerDelegate().onFinalImageSet(id, imageInfo, anim);
            }
        }

        private void hookOnFailure(String id, Throwable throwable) {
            if (mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.getControllerDelegate() != null) {
                mDraweeFirstFrameDelegate.getControllerDelegate().onFailure(id, throwable);
            }
        }

        private void hookOnSubmit(String id, Object callerContext) {
            if (mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.getControllerDelegate() != null) {
                mDraweeFirstFrameDelegate.getControllerDelegate().onSubmit(id, callerContext);
            }
        }

        private void hookOnRelease(String id) {
            if (mDraweeFirstFrameDelegate != null && mDraweeFirstFrameDelegate.getControllerDelegate() != null) {
                mDraweeFirstFrameDelegate.getControllerDelegate().onRelease(id);
            }
        }
    };

    /**
     * Runs at most once, from the first updateImageView and only when first-frame loading is
     * enabled. The delegate is created only when the view has a root tag, and a schedule manager
     * is bound only in first-frame-first mode.
     */
    public Runnable initTask = new Runnable() {
        @Override
        public void run() {
            Object rootViewTag = VBImageScheduleGroupMgr.getRootViewTag(VBImageView.this);
            if (rootViewTag != null) {
                if (mDraweeFirstFrameDelegate == null) {
                    mDraweeFirstFrameDelegate = new VBDraweeFirstFrameImageDelegate();
                    mDraweeFirstFrameDelegate.bindImageRequestView((VBDraweeImageView) VBImageView.this);
                }
                boolean firstFrame = VBImageScheduleManager.getInstance().getScheduleType() == VBImageScheduleType.LOAD_FIRST_FRAME_FIRST;
                if (firstFrame) {
                    VBDraweeFirstFrameTaskScheduleMgr taskScheduleMgr = VBImageScheduleGroupMgr.createAndGetScheduleMgr(rootViewTag);
                    mDraweeFirstFrameDelegate.bindImageSchedule(taskScheduleMgr);
                }
            }
        }
    };

    /**
     * Forces statistics on from the next update; hookOnDetach clears the flag, but listeners stay
     * on the collector.
     */
    public void addImageRecordInfoListener(VBImageRecordInfoListener listener) {
        mHasListenerOnThisView = true;
        mImageLoadCollector.addRecordInfoListener(listener);
    }

    public void addListener(IVBImageWillSetListener listener) {
        mListener.register(listener);
    }

    /**
     * Renders the current actual-image drawable into a new bitmap at its intrinsic size, using
     * ARGB_8888 unless the drawable reports OPAQUE (then RGB_565). It returns null when there is
     * no drawable, the size is not positive, or allocation or drawing throws.
     */
    public Bitmap copyActualImageBitmap() {
        Drawable drawable = VBImageCommonUtils.getActualImageDrawable(getHierarchy());
        if (drawable == null) return null;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            } catch (Throwable e) {
                //OOM
                return null;
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Like copyActualImageBitmap, but caches the copy per URL key: a second call for the same URL
     * returns the cached drawable. When the intrinsic size is not positive, the previous cached
     * drawable is returned, which may be null or belong to an earlier URL.
     */
    public Drawable copyActualImageDrawable() {
        Drawable drawable = VBImageCommonUtils.getActualImageDrawable(getHierarchy());
        if (drawable == null) return null;
        // The cache is keyed by mImageUrlString, so any new accepted URL or direct setImage* call
        // invalidates it.
        if (mLateImageUrl.equals(mImageUrlString)) {
            drawable = mLateDrawable;
        } else {
            Bitmap bitmap = null;
            try {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(canvas);
                    mLateImageUrl = mImageUrlString;
                    mLateDrawable = new BitmapDrawable(getResources(), bitmap);
                    drawable = mLateDrawable;
                } else {
                    drawable = mLateDrawable;
                }
            } catch (Throwable e) {
                //OOM
                return null;
            }
        }
        return drawable;
    }

    /**
     * A tint string disables press handling entirely; otherwise pressing multiplies with gray when
     * darkening is enabled, and every other state clears the filter.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (!TextUtils.isEmpty(mImageColorStr)) {
            return;
        }
        if (!mPressDarken) {
            clearColorFilter();
        } else {
            if (isPressed()) {
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                clearColorFilter();
            }
        }
    }

    /**
     * Calls doAttach directly, so mHolderAttached becomes true without going through onAttach or
     * the delegate hook.
     */
    @Override
    public void ensureHolderAttached() {
        //强制全部attach
        doAttach();
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    /**
     * Builds the request used by updateImageInner: global postprocessor, resize options when
     * derivable, preview-frame decoding only when setDecodePreviewFrame enabled it, and the
     * request listener when statistics are on.
     */
    @VisibleForTesting
    public ImageRequest getImageRequest(String url) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        imageRequestBuilder.setPostprocessor(VBImageLoadManager.getInstance().getGlobalPostProcessor());
        ResizeOptions resizeOptions = getResizeOptions();
        if (resizeOptions != null) {
            imageRequestBuilder.setResizeOptions(resizeOptions);
        }
        if (mIsDecodePreviewFrame) {
            ImageDecodeOptionsBuilder optionsBuilder = new ImageDecodeOptionsBuilder();
            optionsBuilder.setDecodePreviewFrame(true);
            imageRequestBuilder.setImageDecodeOptions(optionsBuilder.build());
        }
        if (mRequestListener != null) {
            imageRequestBuilder.setRequestListener(mRequestListener);
        }
        return imageRequestBuilder.build();
    }

    public String getImageUrlString() {
        return mImageUrlString;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    /**
     * defaultDrawable wins; otherwise the resource is loaded, and any failure, such as an id of 0,
     * yields null.
     */
    public Drawable getPlaceHolderDrawable(GenericDraweeHierarchy hierarchy, VBImageParams imageParams) {
        try {
            if (imageParams.defaultDrawable != null) {
                return imageParams.defaultDrawable;
            }
            Resources resources = getResources();
            return resources.getDrawable(imageParams.defaultImageResId);
        } catch (Throwable throwable) {
            //do nothing
        }
        return null;
    }

    /**
     * True means the delegate handled the attach and onAttach skips the superclass.
     */
    @VisibleForTesting
    public boolean hookOnAttach() {
        if (mDraweeFirstFrameDelegate != null) {
            return mDraweeFirstFrameDelegate.onAttachInternal();
        }
        return false;
    }

    public boolean isAnimatableImage() {
        return mIsAnimatableImage;
    }

    /**
     * Reflects the holder state set by doAttach/doDetach.
     */
    @Override
    public boolean isAttached() {
        return mHolderAttached;
    }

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

    public boolean isImageLoaded() {
        return mImageLoadDone;
    }

    /**
     * True only for a loop count of exactly 1.
     */
    public boolean isOneshotAnimatable() {
        return mLoopCount == 1;
    }

    /**
     * Lets the first-frame delegate intercept the attach.
     */
    @Override
    public void onAttach() {
        if (hookOnAttach()) {
            return;
        }
        super.onAttach();
    }

    @Override
    public void onDetach() {
        // Detach settings are reset by hookOnDetach even when the delegate then skips the
        // superclass.
        if (hookOnDetach()) {
            return;
        }
        super.onDetach();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each draw with statistics on reports a render end to the collector.
        super.onDraw(canvas);
        if (mNeedStat) {
            mImageLoadCollector.renderEnd();
        }
    }

    // Fresco 2.3.0 keeps a built ImageRequest immutable and its controller's data source private, so
    // a request built without resize options keeps decoding at full size.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * When the view turns visible, the start time of the current request's context is restamped;
     * invisible transitions only update the stored flag.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        if (mAggregatedIsVisible != isVisible) {
            if (isVisible) {
                if (mNetworkPipelineContext != null)
                    resetPipelineContext(mNetworkPipelineContext);
            }
        }
        mAggregatedIsVisible = isVisible;
        super.onVisibilityAggregated(isVisible);
    }

    public void registerOneShotAnimationListener(IOneShotAnimationListener lis) {
        mOneShotListener.register(lis);
    }

    public void removeListener(IVBImageWillSetListener listener) {
        mListener.unregister(listener);
    }

    /**
     * 设置是否开启抗锯齿
     *
     * @param antiAlias
     */
    public void setAntiAlias(boolean antiAlias) {
        mAntiAlias = antiAlias;
        // Like every rendering setter here, it only marks the view dirty; the change takes effect
        // on the next updateImageView, which then is not skipped even for the same URL.
        mIsDirty = true;
    }

    public void setAutoPlayAnimations(boolean autoPlayAnimations) {
        // Read when updateImageInner builds the next controller.
        mAutoPlayAnimations = autoPlayAnimations;
        mIsDirty = true;
    }

    public void setBorderColor(int color) {
        // A border is drawn only when this color is not transparent and the border width is
        // positive.
        mBorderColor = color;
        mIsDirty = true;
    }

    /**
     * 设置边框宽度
     *
     * @param width
     */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
        mIsDirty = true;
    }

    /**
     * 设置图片圆角
     * float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius
     */
    public void setCornersRadii(float radii[]) {
        // Resets the shape to Default; the array is used only if it holds exactly four values.
        this.radii = radii;
        this.mImageShape = VBImageShape.Default;
        mIsDirty = true;
    }

    /**
     * 设置图片圆角,只能一个一样的值.
     * float radius 圆角半径
     */
    public void setCornersRadius(float radius) {
        // Ignored while a four-value radii array is set, and used only by the ROUND_CORNER and
        // ROUND_RIGHT shapes.
        this.radius = radius;
        mIsDirty = true;
    }

    public void setDecodePreviewFrame(boolean decodeColorPoint) {
        // Does not mark the view dirty, so an update with the same URL and params is still
        // skipped.
        mIsDecodePreviewFrame = decodeColorPoint;
    }

    public void setFadeDuration(int fadeDuration) {
        // 0 is kept as a valid duration; negative values become NONE_VALUE, which leaves the
        // hierarchy's fade unchanged.
        if (fadeDuration >= 0) {
            mFadeDuration = fadeDuration;
        } else {
            mFadeDuration = NONE_VALUE;
        }
        mIsDirty = true;
    }

    public void setFirstFrameEnable(boolean enable) {
        // Has an effect only before the first updateImageView, since initTask is cleared there.
        mEnableFirstFrame = enable;
    }

    /**
     * 设置bitmap
     *
     * @param bitmap
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The key is the bitmap's hash code as a string, or the DEFAULT_URL text for null, so a
        // later URL update will not be taken for this image.
        String url = String.valueOf(bitmap == null ? DEFAULT_URL : bitmap.hashCode());
        resetState(url);
        super.setImageBitmap(bitmap);
    }

    public void setImageColor(String color) {
        // Stored before parsing, so even an invalid string disables press darkening and is
        // re-posted after each result.
        mImageColorStr = color;
        final int parsedColor = parseColor(color, INVALID_COLOR);
        Drawable drawable = getDrawable();
        if (parsedColor != INVALID_COLOR) {
            if (drawable != null) {
                // mutate() detaches this drawable's state from other users of the same resource
                // before the filter is changed.
                drawable.mutate();
                drawable.setColorFilter(parsedColor, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            if (drawable != null) {
                drawable.mutate();
                drawable.clearColorFilter();
            }
        }
    }

    /**
     * 设置Drawable
     *
     * @param drawable
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        String url = String.valueOf(drawable == null ? DEFAULT_URL : drawable.hashCode());
        resetState(url);
        super.setImageDrawable(drawable);
    }

    /**
     * 通过资源id设置图片，并按目标高度调整控件尺寸
     *
     * @param resourceId
     * @param targetHeight
     */
    public void setImageResource(int resourceId, int targetHeight) {
        // Shows the resource, then sizes the view from its intrinsic size with this target height.
        // Example: target 100 and a 200x50 drawable give a width of 400 plus padding. The target
        // height stays set for later size updates until an accepted updateImageView replaces it.
        setImageResource(resourceId);
        mTargetHeight = targetHeight;
        try {
            Context context = getContext();
            if (context != null) {
                Drawable drawable = context.getResources().getDrawable(resourceId);
                if (drawable != null) {
                    float width = drawable.getIntrinsicWidth();
                    float height = drawable.getIntrinsicHeight();
                    applyViewSize(width, height);
                }
            }
        } catch (Resources.NotFoundException e) {
            // Do nothing
        }
    }

    public void setImageShape(VBImageShape imageShape) {
        // A null shape is ignored. Changing to a different shape rebuilds the hierarchy from
        // defaults, dropping the placeholder and rounding until the next update sets them again.
        if (imageShape == null) {
            return;
        }
        if (mImageShape != null && !imageShape.equals(mImageShape)) {
            setHierarchy();
        }
        mImageShape = imageShape;
        // Clears any per-corner radii so that the shape takes effect.
        radii = null;
        mIsDirty = true;
    }

    public void setLoopCount(int loopCount) {
        // Not marked dirty, so it applies to the next final image that arrives; hookOnDetach
        // resets it to 0.
        mLoopCount = loopCount;
    }

    public void setOneshotAnimatable(boolean oneshot) {
        // One-shot means exactly one loop; false means the image's animation is left untouched.
        if (oneshot) {
            setLoopCount(1);   //播放一次
        } else {
            setLoopCount(0);
        }
        mIsDirty = true;
    }

    /**
     * 是否在pressed情况下，变暗
     *
     * @param darken
     */
    public void setPressDarKenEnable(boolean darken) {
        // Takes effect on the next drawable state change; it does not mark the view dirty.
        mPressDarken = darken;
    }

    /**
     * 设置 ResizeOptions，单位为dp
     *
     * @param width
     * @param height
     */
    public void setResizeOptions(int width, int height) {
        // Arguments are in dp. Example: 100x50 dp at density 3 becomes ResizeOptions(300, 150).
        // Without a context nothing changes.
        Context ctx = getContext();
        if (ctx != null) {
            //这里传入的是dp，直接转像素
            width = VBImageCommonUtils.dip2px(ctx, width);
            height = VBImageCommonUtils.dip2px(ctx, height);
            mResizeOptions = new ResizeOptions(width, height);
            mIsDirty = true;
        }
    }

    public void setViewRealWidth(@IntRange(from = 1) int realWidth) {
        // Any positive value overrides the width-percentage type in getViewDesignWidth and
        // switches needStat to the "doki" sample name.
        mViewRealWidth = realWidth;
    }

    //按比例自动计算出mViewRealWidth值
    public void setViewRealWidthByType(WidthPercentageType widthPercentageType) {
        // Used only while mViewRealWidth is not positive.
        mWidthPercentageType = widthPercentageType;
    }

    @Override
    public void submitImgRequestExternal(VBImageRequestInfo requestInfo) {
        // Called through the delegate; the request sets the lowest permitted level derived from
        // the delegate's request level.
        ImageRequest imageRequest = getImageRequest(requestInfo.getImgUrl(), VBImageScheduleUtils.convertRequestLevelToExternal(requestInfo.getRequestLevel()));
        // The collector is detached and reset only when the current controller is an
        // AbstractDraweeController.
        if (getController() instanceof AbstractDraweeController) {
            ((AbstractDraweeController) getController()).removeControllerListener2(mImageLoadCollector);
            mImageLoadCollector.reset();
        }
        // The delegate's context becomes this view's pipeline context only when it is a
        // NetworkPipelineContext; its start time is then restamped.
        if (requestInfo.getContext() instanceof NetworkPipelineContext) {
            mNetworkPipelineContext = (NetworkPipelineContext) requestInfo.getContext();
            resetPipelineContext(mNetworkPipelineContext);
        }
        // Unlike updateImageInner, autoplay is always on here and the previous image is kept on
        // failure.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setCallerContext(requestInfo.getContext())
                .setRetainImageOnFailure(true)
                .setControllerListener(mControllerListener)
                .setImageRequest(imageRequest)
                .setOldController(getController());

        AbstractDraweeController draweeController = builder.build();
        // The collector is attached only when statistics are on.
        if (mNeedStat) {
            draweeController.addControllerListener2(mImageLoadCollector);
        }

        //设置controller
        setController(draweeController);
    }

    public void updateImageView(int resId) {
        // The empty URL loads nothing, but the placeholder from resId is still applied.
        updateImageView("", resId);
    }

    public void updateImageView(String url, int defaultImageResId) {
        //占位图和加载图 均使用填充式
        updateImageView(url, ScalingUtils.ScaleType.CENTER_CROP, defaultImageResId, false);
    }

    public void updateImageView(String url, ScalingUtils.ScaleType imageScaleType, int defaultImageResId) {
        updateImageView(url, imageScaleType, defaultImageResId, false);
    }

    //设置默认图片地址，isDefaultNinePatch:是否是9图
    public void updateImageView(String url, int defaultImageResId, boolean isDefaultNinePatch) {
        // Overload that takes the default scale type for both the image and the placeholder.
        updateImageView(url, ScalingUtils.ScaleType.CENTER_CROP, defaultImageResId, isDefaultNinePatch);
    }

    public void updateImageView(String url, ScalingUtils.ScaleType imageScaleType, int defaultImageResId,
                                boolean isDefaultNinePatch) {
        //占位图使用填充式
        updateImageView(url, imageScaleType, defaultImageResId, ScalingUtils.ScaleType.CENTER_CROP, isDefaultNinePatch);
    }

    /**
     * 通过资源id设置图片
     *
     * @param resId
     */
    @Override
    public void setImageResource(int resId) {
        String url = Uri.parse("res://" + getContext().getPackageName() + "/" + resId).toString();
        resetState(url);
        super.setImageResource(resId);
    }

    public void setResizeOptions(VBImageResizeOption resizeOption) {
        // A null option is ignored; otherwise the converted options replace any earlier ones.
        if (resizeOption != null) {
            mResizeOptions = VBImageFormatHelper.convertResizeOptions(resizeOption);
            mIsDirty = true;
        }
    }

    public void updateImageView(String url, ScalingUtils.ScaleType imageScaleType, int defaultImageResId, ScalingUtils.ScaleType placeScaleType) {
        // Overload for a non-nine-patch placeholder.
        updateImageView(url, imageScaleType, defaultImageResId, placeScaleType, false);
    }

    public void updateImageView(String url, ScalingUtils.ScaleType imageScaleType, int defaultImageResId, ScalingUtils.ScaleType placeScaleType,
                                boolean isDefaultNinePatch) {
        // Builds fresh params each call, so the duplicate check compares them by value.
        VBImageParams params = new VBImageParams();
        params.imageScaleType = imageScaleType;
        params.defaultImageResId = defaultImageResId;
        params.defaultScaleType = placeScaleType;
        params.isDefaultNinePatch = isDefaultNinePatch;
        updateImageView(url, params);
    }

    @Override
    public ImageRequest getImageRequest(String url, ImageRequest.RequestLevel level) {
        // Unlike the one-argument version, this always enables preview-frame decoding and limits
        // the request to the given lowest level.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setLowestPermittedRequestLevel(level);
        imageRequestBuilder.setPostprocessor(VBImageLoadManager.getInstance().getGlobalPostProcessor());
        ResizeOptions resizeOptions = getResizeOptions();
        if (resizeOptions != null) {
            imageRequestBuilder.setResizeOptions(resizeOptions);
        }
        //设置图片预览解码开关
        ImageDecodeOptionsBuilder optionsBuilder = new ImageDecodeOptionsBuilder();
        // Applies to every request built here, whatever setDecodePreviewFrame was set to.
        optionsBuilder.setDecodePreviewFrame(true);
        imageRequestBuilder.setImageDecodeOptions(optionsBuilder.build());
        if (mRequestListener != null) {
            imageRequestBuilder.setRequestListener(mRequestListener);
        }
        return imageRequestBuilder.build();
    }

    public void updateImageView(String url, ScalingUtils.ScaleType imageScaleType, int defaultImageResId, int failureImageResId, ScalingUtils.ScaleType placeScaleType) {
        // Same as the previous overload, but with a failure resource shown by showFailureImage.
        VBImageParams params = new VBImageParams();
        params.imageScaleType = imageScaleType;
        params.defaultImageResId = defaultImageResId;
        params.defaultScaleType = placeScaleType;
        params.isDefaultNinePatch = false;
        params.failureImageResId = failureImageResId;
        updateImageView(url, params);
    }

    public void updateImageView(String url, ScalingUtils.ScaleType imageScaleType, int defaultImageResId, Drawable failure, ScalingUtils.ScaleType placeScaleType) {
        // Failure is shown from a drawable instead of a resource id.
        VBImageParams params = new VBImageParams();
        params.imageScaleType = imageScaleType;
        params.defaultImageResId = defaultImageResId;
        params.defaultScaleType = placeScaleType;
        params.isDefaultNinePatch = false;
        params.failureDrawable = failure;
        updateImageView(url, params);
    }

    public void updateImageView(String url, VBImageParams imageParams) {
        // No target sizes, so applyViewSize relies only on layout params.
        updateImageView(url, imageParams, NONE_VALUE, NONE_VALUE);
    }

    public void updateImageView(String url, VBImageParams imageParams, int targetHeight) {
        // Only a target height is used for resizing.
        updateImageView(url, imageParams, targetHeight, NONE_VALUE);
    }

    //设置默认图片地址，isDefaultNinePatch:是否是9图
    public void updateImageView(String url, int defaultImageResId, boolean isDefaultNinePatch, int targetWidth) {
        // This overload stretches its placeholder with FIT_XY and fixes the target width.
        VBImageParams imageParams = new VBImageParams();
        imageParams.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        imageParams.defaultImageResId = defaultImageResId;
        imageParams.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
        imageParams.isDefaultNinePatch = isDefaultNinePatch;
        updateImageView(url, imageParams, NONE_VALUE, targetWidth);
    }

    /**
     * Main load path: each public updateImageView overload ends here.
     */
    private void updateImageView(String url, VBImageParams imageParams,
                                 int targetHeight, int targetWidth) {
        //更新数据监听
        mNeedStat = needStat();
        // Runs before the duplicate check, so statistics state is refreshed even when the request
        // is then skipped.
        initStat();

        // Null is treated like the empty URL, which displays only the placeholder.
        if (url == null) url = EMPTY_URL;
        // Cleared after the first call whether it ran or not, so first-frame setup is decided once
        // per view.
        if (initTask != null) {
            if (mEnableFirstFrame) {
                initTask.run();
            }
            initTask = null;
        }
        Uri uri = Uri.parse(url);
        //如果url不为空字符串，但是不合法，使用一个合法的空Uri.
        if (!TextUtils.isEmpty(url) && !VBImageFileUtils.isValidUri(uri)) {
            // A non-empty but invalid URL becomes the empty URL, and nothing is loaded.
            uri = Uri.parse(EMPTY_URL);
            url = uri.toString();
        }
        int imageManualWidth = getViewDesignWidth(getContext(), mViewRealWidth, mWidthPercentageType);
        // Computed on every call and passed to the interceptor as the design width.
        mImageManualWidth = imageManualWidth;
        mOriginUrl = url;
        if (mUrlInterceptor != null) {
            // The duplicate check and mImageUrlString use the rewritten URL, not the original.
            url = mUrlInterceptor.interceptorUrl(this, url, imageManualWidth, null);
        }
        // A duplicate request leaves everything as it is, including any listeners waiting on the
        // current load.
        if (isEqualRequest(url, imageParams, targetHeight, targetWidth)) {
            return;
        }

        // Cleared before the hierarchy work, so setters called from a listener during this load
        // will mark the next update dirty again.
        mIsDirty = false;
        mIsAnimatableImage = false;
        //检查是否是子线程调用setImage方法
        if (VBImageScheduleManager.getInstance().isDebug()) {
            // In debug mode an off-main-thread call is only logged, not thrown.
            IllegalThreadStateException exception = null;
            if (!VBImageCommonUtils.isInMainThread()) {
                exception = new IllegalThreadStateException("Update VBImageView should not in sub thread");
            }
            if (null != exception) {
                Log.e(TAG, exception.getLocalizedMessage(), exception);
            }
        }

        // Stored before any load starts, so failure callbacks read the failure image from these
        // params.
        mImageParams = imageParams;
        mTargetHeight = targetHeight;
        mTargetWidth = targetWidth;
        //如果没有设置hierarchy
        if (!hasHierarchy()) {
            // A default hierarchy is created only when the view has none yet.
            setHierarchy();
        }
        GenericDraweeHierarchy hierarchy = getHierarchy();

        // Order matters: rounding must exist before setAntiAliasWithHierarchy can set its paint
        // filter.
        setFadeDurationWithHierarchy(hierarchy);

        setRounding(hierarchy);

        setPlaceHolderDrawable(hierarchy, imageParams);

        setActualImageAttr(hierarchy, imageParams);

        setOverlayDrawable(hierarchy, imageParams);

        setAntiAliasWithHierarchy(hierarchy);

        // Set before the load starts, so callbacks and copyActualImageDrawable use this URL as the
        // key.
        mImageUrlString = url;

        // 网络图片且存在首帧代理时，通过代理加载
        if (mDraweeFirstFrameDelegate != null
                && !TextUtils.isEmpty(url) && UriUtil.isNetworkUri(uri)) {
            // Only non-empty network URIs go to the delegate, and only once initTask has created
            // it; local and empty URLs load directly.
            updateImageByDelegate(url);
        } else {
            updateImageInner(url);
        }
    }
}
