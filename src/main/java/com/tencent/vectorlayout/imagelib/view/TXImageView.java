/*
 * Loads images into a Fresco drawee view from a URL string. Each load configures the hierarchy's
 * fade, rounding, placeholder, scale type or focus point and overlay, then builds a controller
 * whose request is resized to explicit ResizeOptions or to the view's current size.
 * mImageUrlString is the shared key for the whole view: updateImageView skips a load whose string
 * matches it unless forced, and the direct setImage* overrides overwrite it so a later URL load is
 * not skipped. The controller listener records completion and image size, notifies listeners,
 * reapplies any tint color and may resize the view to the image's aspect ratio.
 */
package com.tencent.vectorlayout.imagelib.view;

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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageCommonUtils;
import com.tencent.vectorlayout.imagelib.R;
import com.tencent.vectorlayout.vnutil.tool.AndroidUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

/**
 * TXImageView 图片抽象层
 */
@SuppressWarnings("unused")
public class TXImageView extends SimpleDraweeView {

    public static final String TAG = "TXImageView";

    /**
     * Sentinel that parseColor returns for an empty or unparseable string; setImageColor then
     * clears the filter instead of tinting.
     */
    private static final int INVALID_COLOR = Integer.MAX_VALUE;
    /**
     * Initial key, and the key restored after a failed load or a null bitmap or drawable. Because
     * it differs from EMPTY_URL, a first updateImageView with a null or empty URL is not skipped
     * by the same-key check.
     */
    private static final String DEFAULT_URL = "default_url";
    private static final String EMPTY_URL = "";
    /**
     * Marks the fade duration as unset, so setFadeDuration(hierarchy) leaves the hierarchy's
     * current fade as it is.
     */
    private static final int NONE_VALUE = -1;

    private String mImageUrlString = DEFAULT_URL;
    /**
     * When non-empty, drawableStateChanged stops applying the press effect, and requestResult
     * reapplies this tint after each load.
     */
    private String mImageColorStr;

    private TXUIParams mUIParams = null;
    private boolean mImageLoadDone;
    public TXImageShape mImageShape = null;
    private ResizeOptions mResizeOptions = null;
    /**
     * -1 means unset. A set target width wins over target height in applyViewSize.
     */
    private int mTargetHeight = -1;
    private int mTargetWidth = -1;
    /**
     * Only used when the shape is ROUND_CORNER, and only read when updateImageView rebuilds the
     * rounding.
     */
    private float radius = 7f;


    /**
     * Key and copy cached by copyActualImageDrawable, so repeated calls for the same key skip
     * re-rendering.
     */
    private String mLateImageUrl = EMPTY_URL;
    private Drawable mLateDrawable;

    private ListenerMgr<ITXImageViewListener> mListener = new ListenerMgr<>();

    // 布局中 宽／高 是否是 WRAP_CONTENT = -2
    private boolean mIsWrapContentAttr = false;

    /**
     * The one-argument constructor leaves this false, while views inflated from XML default to
     * true unless press_darken says otherwise.
     */
    private boolean mPressDarken = false;

    /**
     * Decoded image size from the last final image; -1 until one arrives or after a load with no
     * image info.
     */
    private int mImageWidth = -1;
    private int mImageHeight = -1;
    private int mFadeDuration = -1;

    /**
     * Views built in code get the Default shape and no press darkening.
     */
    public TXImageView(Context context) {
        super(context);
        mImageShape = TXImageShape.Default;
    }

    public TXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TXImageView);
        if (a != null) {
            // The private int valueOf maps an unknown attribute value to Default, so mImageShape
            // is never null here.
            mImageShape = TXImageShape.valueOf(a.getInt(R.styleable.TXImageView_ImageShape, TXImageShape.Default.getValue()));
            mPressDarken = a.getBoolean(R.styleable.TXImageView_press_darken, true);
            a.recycle();
        }
    }

    /**
     * 获取当前显示的图片bitmap
     *
     * @return
     */
    public Bitmap copyActualImageBitmap() {

        // Renders the actual image layer into a new bitmap at its intrinsic size. Drawables with
        // no intrinsic size report -1 and yield null.
        Drawable drawable = VBImageCommonUtils.getActualImageDrawable(getHierarchy());
        if (drawable == null) {
            return null;
        }
        int bitmapW = drawable.getIntrinsicWidth();
        int bitmapH = drawable.getIntrinsicHeight();

        if (bitmapW <= 0 || bitmapH <= 0) {
            return null;
        }

        try {
            // Opaque drawables use RGB_565 at 2 bytes per pixel, others ARGB_8888 at 4. For
            // example, an opaque 100x50 image needs 10,000 bytes instead of 20,000.
            Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH, drawable.getOpacity() != PixelFormat.OPAQUE ?
                    Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the bitmap, or draw would render at whatever bounds the
            // drawable already had.
            drawable.setBounds(0, 0, bitmapW, bitmapH);
            drawable.draw(canvas);
            return bitmap;
        } catch (Throwable t) {
            return null;
        }

    }

    /**
     * 获取当前显示的图片drawable
     *
     * @return
     */
    public Drawable copyActualImageDrawable() {

        Drawable drawable = VBImageCommonUtils.getActualImageDrawable(getHierarchy());
        if (drawable == null) {
            return null;
        }
        // The copy is rebuilt only when the key has changed since the last copy. If the intrinsic
        // size is not positive, control falls through and the earlier cached drawable is returned.
        if (!mLateImageUrl.equals(mImageUrlString)) {
            try {
                int bitmapW = drawable.getIntrinsicWidth();
                int bitmapH = drawable.getIntrinsicHeight();
                if (bitmapW > 0 && bitmapH > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH, drawable.getOpacity() != PixelFormat.OPAQUE ?
                            Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, bitmapW, bitmapH);
                    drawable.draw(canvas);
                    // The key is recorded only after a successful render, so a failed attempt is
                    // retried on the next call.
                    mLateImageUrl = mImageUrlString;
                    mLateDrawable = new BitmapDrawable(getResources(), bitmap);
                    return mLateDrawable;
                }
            } catch (Throwable t) {
                return null;
            }
        }
        return mLateDrawable;

    }

    @Override
    public void drawableStateChanged() {
        // super runs first so the drawable states, including pressed, are current before the
        // filter is chosen.
        super.drawableStateChanged();

        // A tint color owns the color filter, so the press effect neither sets nor clears it.
        if (!TextUtils.isEmpty(mImageColorStr)) {
            return;
        }

        if (mPressDarken && isPressed()) {
            // MULTIPLY with Color.GRAY scales each channel to about 0x88/0xFF, roughly half, to
            // darken the pressed image.
            this.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            this.clearColorFilter();
        }
    }


    public int getImageHeight() {
        return mImageHeight;
    }

    public String getImageUrlString() {
        return mImageUrlString;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    /**
     * Sizes the view to the image's aspect ratio. Layout params must already be set when both
     * sizes are positive. For example, with target width 300 and a 600x400 image, the height
     * becomes 300*400/600 = 200.
     */
    private void applyViewSize(float width, float height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (mTargetWidth != -1) {
            setViewSize(params, mTargetWidth, (int) (mTargetWidth * height / width));
            return;
        }
        boolean isWrapHeight = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean isWrapWidth = params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        if (isWrapHeight && isWrapWidth) {
            // The flag stays true once set. setViewSize replaces WRAP_CONTENT with pixel values,
            // so without the flag later loads would no longer resize.
            mIsWrapContentAttr = true;
        }
        if (mIsWrapContentAttr) {
            if (mTargetHeight != -1) {
                // A target height of 100 with a 600x400 image gives a width of 100*600/400 = 150.
                // Without a target, the image's own pixel size is used.
                setViewSize(params, (int) (mTargetHeight * width / height), mTargetHeight);
            } else {
                setViewSize(params, (int) width, (int) height);
            }
        }
    }

    /**
     * 获取请求参数。默认参数下目标ImageView应该对应View的大小。
     * width/height 请参考ImageView的layout_ 设置。
     * 如果设置了mResizeOptions。以mResizeOptions为准。
     *
     * @return
     */
    private ImageRequest getImageRequest(String url) {
        // Before layout the view size is 0, so no ResizeOptions is set unless mResizeOptions was
        // given. The image then decodes at full size.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url));

        if (mResizeOptions != null) {
            imageRequestBuilder.setResizeOptions(mResizeOptions);
        } else {
            int width = getWidth();
            int height = getHeight();
            if (width != 0 && height != 0) {
                ResizeOptions resizeOptions = new ResizeOptions(width, height);
                imageRequestBuilder.setResizeOptions(resizeOptions);
            }
        }
        return imageRequestBuilder.build();
    }


    /**
     * 创建shape
     *
     * @return
     */
    private RoundingParams getRoundingParams() {
        // Shapes other than Circle and ROUND_CORNER, including ROUND_RIGHT, get a default
        // RoundingParams.
        if (mImageShape.equals(TXImageShape.Circle)) {
            return RoundingParams.asCircle();
        } else if (mImageShape.equals(TXImageShape.ROUND_CORNER)) {
            return RoundingParams.fromCornersRadius(radius);
        }
        return new RoundingParams();
    }

    /**
     * 解析颜色
     *
     * @param colorString
     * @param invalidColor 无效的颜色，用户错误的颜色
     * @return
     */
    private int parseColor(String colorString, int invalidColor) {
        // The string is trimmed first, so " #FF0000 " parses to 0xFFFF0000. An unknown format
        // makes Color.parseColor throw, and that is logged and mapped to invalidColor.
        int color = 0;
        try {
            if (!TextUtils.isEmpty(colorString)) {
                colorString = colorString.trim();
                color = Color.parseColor(colorString);
            } else {
                return invalidColor;
            }
        } catch (Exception e) {
            VLLogger.e("ColorError", e.getMessage());
            return invalidColor;
        }
        return color;
    }

    /**
     * 远程加载结果
     *
     * @param succ true:succ
     */
    private void requestResult(final boolean succ) {
        mImageLoadDone = true;
        if (!succ) {
            // Resetting the key after a failure lets a retry with the same URL pass the same-key
            // check in updateImageView.
            mImageUrlString = DEFAULT_URL;
        }
        // With no registered listener, notification is skipped after marking the load done.
        if (mListener.size() != 0) { // 无须上报 when empty
            mListener.startNotify(new ListenerMgr.INotifyCallback<ITXImageViewListener>() {

                @Override
                public void onNotify(ITXImageViewListener listener) {
                    if (succ) {
                        listener.onLoadSucc();
                    } else {
                        listener.onLoadFail();
                    }
                }
            });
        }

        // Posted so the tint runs after the current callback, against the drawable now on screen.
        post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mImageColorStr)) {
                    setImageColor(mImageColorStr);
                }
            }
        });
    }

    private void resetState(String imageUrlString) {
        // Only the key changes here. Target sizes and UI params keep their earlier values.
        mImageUrlString = imageUrlString;
    }

    private void setActualImageAttr(GenericDraweeHierarchy genericDraweeHierarchy, TXUIParams params) {
        if (params == null) {
            return;
        }

        // A focus point overrides the requested scale type with FOCUS_CROP around that point.
        if (params.mFocusPoint == null) {
            genericDraweeHierarchy.setActualImageScaleType(params.imageScaleType);
        } else {
            genericDraweeHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            genericDraweeHierarchy.setActualImageFocusPoint(params.mFocusPoint);
        }
    }

    private void setFadeDuration(GenericDraweeHierarchy genericDraweeHierarchy) {
        if (this.mFadeDuration != NONE_VALUE) {
            genericDraweeHierarchy.setFadeDuration(mFadeDuration);
        }
    }

    /**
     * Builds a default hierarchy, discarding any earlier placeholder, rounding, overlay and fade
     * settings.
     */
    private void setHierarchy() {
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
        setHierarchy(hierarchyBuilder.build());
    }

    private void setOverlayDrawable(GenericDraweeHierarchy genericDraweeHierarchy, TXUIParams params) {
        // No overlay resource leaves the hierarchy's current overlay untouched. A given overlay is
        // scaled with the actual image's scale type.
        if (params == null || params.overlayImageResId == 0) {
            return;
        }
        Drawable overLayDrawable = getResources().getDrawable(params.overlayImageResId);
        if (overLayDrawable == null) {
            return;
        }
        ScalingUtils.ScaleType scaletType = params.imageScaleType;
        ScaleTypeDrawable scaleTypeDrawable = new ScaleTypeDrawable(overLayDrawable, scaletType);
        genericDraweeHierarchy.setOverlayImage(scaleTypeDrawable);
    }

    private void setPlaceHolderDrawable(GenericDraweeHierarchy genericDraweeHierarchy, TXUIParams params) {
        // With no placeholder source, any placeholder already on the hierarchy stays.
        if (params == null || (params.defaultImageResId == 0 && params.defaultDrawable == null)) {
            return;
        }

        Drawable placeTempDrawable = getPlaceHolderDrawable(genericDraweeHierarchy, params);
        if (placeTempDrawable == null) {
            return;
        }

        // A nine-patch placeholder is forced to FIT_XY so it stretches to the view instead of
        // being cropped.
        ScalingUtils.ScaleType scaleTypeDrawable = params.isDefaultNinePatch ? ScalingUtils.ScaleType.FIT_XY
                : params.defaultScaleType;
        ScaleTypeDrawable placeDrawable = new ScaleTypeDrawable(placeTempDrawable, scaleTypeDrawable);
        genericDraweeHierarchy.setPlaceholderImage(placeDrawable);
    }

    /**
     * 获取图片的占位图，优先使用defaultDrawable，否则使用defaultImageResId。
     */
    public Drawable getPlaceHolderDrawable(GenericDraweeHierarchy genericDraweeHierarchy, final TXUIParams params) {

        // defaultDrawable takes priority over defaultImageResId. A failed resource lookup returns
        // null, and the caller then sets no placeholder.
        try {
            if (params.defaultDrawable != null) {
                return params.defaultDrawable;
            } else {

                return getResources().getDrawable(params.defaultImageResId);
            }
        } catch (Throwable t) {
            return null;
        }
    }

    private void setRounding(GenericDraweeHierarchy genericDraweeHierarchy) {
        RoundingParams roundingParams = getRoundingParams();
        if (roundingParams != null) {
            genericDraweeHierarchy.setRoundingParams(roundingParams);
        }
    }

    private void setViewSize(ViewGroup.LayoutParams params, int width, int height) {
        // Padding is added so the content area matches the requested size. For example, a width of
        // 200 with 10 px left and right padding becomes 220.
        params.width = width + getPaddingLeft() + getPaddingRight();
        params.height = height + getPaddingTop() + getPaddingBottom();
        setLayoutParams(params);
    }

    public TXUIParams getUIParams() {
        return mUIParams;
    }

    public boolean isImageLoaded() {
        return mImageLoadDone;
    }

    /**
     * Takes effect only at the next updateImageView, when the rounding is rebuilt.
     */
    public void setCornersRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A bitmap-derived key invalidates the copyActualImageDrawable cache and keeps a later URL
        // load from matching the old key.
        resetState(String.valueOf(bitmap == null ? DEFAULT_URL : bitmap.hashCode()));
        super.setImageBitmap(bitmap);
    }

    /**
     * 重置ImageView图片颜色
     *
     * @param color 图片颜色字符串，无法解析时清除颜色过滤
     */
    public void setImageColor(String color) {
        // The string is stored even when invalid. An invalid string clears the filter now, and
        // requestResult repeats that clear after loads. SRC_ATOP paints the color only over the
        // image's non-transparent pixels.
        mImageColorStr = color;
        int colorInt = parseColor(color, INVALID_COLOR);
        Drawable srcDrawable = getDrawable();
        if (colorInt != INVALID_COLOR) {
            if (srcDrawable != null) {
                srcDrawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            if (srcDrawable != null) {
                srcDrawable.clearColorFilter();
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        resetState(String.valueOf(drawable == null ? DEFAULT_URL : drawable.hashCode()));
        super.setImageDrawable(drawable);
    }

    /**
     * 本地资源加载，并按图片的宽高比例调整View的尺寸
     *
     * @param imageLocalResId
     * @param imageHeight     目标显示高度
     */
    public void setImageResource(int imageLocalResId, int imageHeight) {
        // The resource is shown first, then its intrinsic size drives applyViewSize. A target
        // width left from an earlier updateImageView still takes precedence over imageHeight
        // there.
        setImageResource(imageLocalResId);
        this.mTargetHeight = imageHeight;
        Drawable drawable = null;
        try {
            Context context = AndroidUtils.getCurrentApplication();
            if (context != null) {
                drawable = context.getResources().getDrawable(imageLocalResId);
                if (drawable != null) {
                    applyViewSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setImageShape(TXImageShape shape) {
        if (shape == null) {
            return;
        }
        /**
         * 样式变化时重建hierarchy
         */
        if (mImageShape != null && !shape.equals(mImageShape)) {
            setHierarchy();
        }
        mImageShape = shape;
    }

    public void setListener(ITXImageViewListener listener) {
        mListener.register(listener);
    }

    public void setPressDarKenEnable(boolean enable) {
        mPressDarken = enable;
    }

    /**
     * 读取原始图片，压缩。可以节约内存增强性能。但是可能低于图片的原始像素点
     * 传入WidthDp和HeightDp，自动根据密度转成像素后创建ResizeOptions。
     *
     * @param widthDp  宽度的dp
     * @param heightDp 高度的dp
     */
    public void setResizeOptions(int widthDp, int heightDp) {
        // Without an application context the call does nothing. The options affect only requests
        // built after this call.
        Context context = AndroidUtils.getCurrentApplication();
        if (context != null) {
            int widthPx = AndroidUtils.dip2px(widthDp);
            int heightPx = AndroidUtils.dip2px(heightDp);
            mResizeOptions = new ResizeOptions(widthPx, heightPx);
        }
    }

    /**
     * 本地资源加载
     *
     * @param placeHolderIconId 占位图的资源Id
     */
    public void updateImageView(int placeHolderIconId) {
        // An empty URL builds a controller with no image request, so only the hierarchy's
        // placeholder and other layers are set.
        updateImageView("", placeHolderIconId);
    }

    /**
     * 本地资源加载
     *
     * @param placeHolderIconId 占位图的资源Id
     */
    public void updateImageView(String url, int placeHolderIconId) {
        updateImageView(url, ScalingUtils.ScaleType.CENTER_CROP, placeHolderIconId, false);
    }

    /**
     * 设置动画时间
     *
     * @param fadeTime 动画时间。负数则是默认动画。
     */
    public void setFadeDuration(int fadeTime) {
        // A negative value does not restore a default fade. It only stops later loads from
        // changing whatever fade the hierarchy already has.
        if (fadeTime >= 0) {
            mFadeDuration = fadeTime;
        } else {
            mFadeDuration = NONE_VALUE;
        }
    }

    public void updateImageView(String imageUrlString, ScalingUtils.ScaleType imageScaleType, int defaultImageResId) {
        updateImageView(imageUrlString, imageScaleType, defaultImageResId, false);
    }

    public void updateImageView(String imageUrlString, int defaultImageResId, boolean isDefaultNinePatch) {
        updateImageView(imageUrlString, ScalingUtils.ScaleType.CENTER_CROP, defaultImageResId,
                isDefaultNinePatch);
    }

    /**
     * 设置解码尺寸，优先于View的大小。传入null时忽略。
     *
     * @param options
     */
    public void setResizeOptions(ResizeOptions options) {
        // Null is ignored, so once set, the options cannot be cleared back to view-size resizing.
        if (options != null) {
            mResizeOptions = options;
        }
    }

    /**
     * @param imageUrlString         图片URl
     * @param imageScaleType         图片的ScaleType
     * @param defaultImageResId      占位图的资源Id
     * @param isDefaultImageWrapQQPA 如果占位图是9.png 就可以需要传true,其他的传false<br/>
     */
    public void updateImageView(String imageUrlString, ScalingUtils.ScaleType imageScaleType, int defaultImageResId,
                                boolean isDefaultImageWrapQQPA) {
        updateImageView(imageUrlString, imageScaleType, defaultImageResId, ScalingUtils.ScaleType.CENTER_CROP,
                isDefaultImageWrapQQPA);
    }

    public void updateImageView(String imageUrlString, ScalingUtils.ScaleType imageScaleType, int defaultImageResId,
                                ScalingUtils.ScaleType defaultScaleType) {
        updateImageView(imageUrlString, imageScaleType, defaultImageResId, defaultScaleType, false);
    }

    @Override
    public void setImageResource(int resId) {
        Uri uri = Uri.parse("res://" + AndroidUtils.getCurrentApplication().getPackageName() + "/" + resId);
        String imageRes = uri.toString();
        resetState(imageRes);
        super.setImageResource(resId);
    }


    public void updateImageView(String imageUrlString, ScalingUtils.ScaleType imageScaleType, int defaultImageResId,
                                ScalingUtils.ScaleType defaultScaleType, boolean isDefaultImageWrapQQPA) {
        TXUIParams uiParams = new TXUIParams();
        uiParams.imageScaleType = imageScaleType;
        uiParams.defaultImageResId = defaultImageResId;
        uiParams.defaultScaleType = defaultScaleType;
        uiParams.isDefaultNinePatch = isDefaultImageWrapQQPA;
        uiParams.mFocusPoint = null;
        updateImageView(imageUrlString, uiParams);
    }

    public void updateImageView(String imageUrlString, TXUIParams uiParams) {
        updateImageView(imageUrlString, uiParams, -1, -1, false);
    }

    public void updateImageView(String url, TXUIParams uiParams, boolean force) {
        updateImageView(url, uiParams, -1, -1, force);
    }

    public void updateImageView(String imageUrlString, TXUIParams uiParams, int targetHeight, boolean force) {
        updateImageView(imageUrlString, uiParams, targetHeight, -1, force);
    }

    public void updateImageView(String imageUrlString, int defaultImageResId, boolean isDefaultNinePatch,
                                int targetWidth, boolean force) {
        TXUIParams uiParams = new TXUIParams();
        uiParams.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        uiParams.defaultImageResId = defaultImageResId;
        // Unlike the other overloads, the placeholder here uses FIT_XY instead of CENTER_CROP.
        uiParams.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
        uiParams.isDefaultNinePatch = isDefaultNinePatch;
        uiParams.mFocusPoint = null;
        updateImageView(imageUrlString, uiParams, -1, targetWidth, force);
    }

    /**
     * Every public updateImageView overload ends here. It normalizes the URL, skips duplicates,
     * stores the state, configures the hierarchy and then swaps in a new controller.
     */
    private void updateImageView(String imageUrlString, TXUIParams uiParams, int targetHeight, int targetWidth,
                                 boolean force) {
        if (imageUrlString == null) {
            imageUrlString = EMPTY_URL;
        }
        // The comparison covers the whole string, so the same URL is reloaded only when force is
        // true.
        if (mImageUrlString.equals(imageUrlString) && !force) {
            return;
        }
        mImageUrlString = imageUrlString;
        mUIParams = uiParams;
        // Both targets are overwritten on every load, so -1 from the shorter overloads clears an
        // earlier target.
        mTargetHeight = targetHeight;
        mTargetWidth = targetWidth;

        // A hierarchy must exist before getHierarchy, because every setter below changes it in
        // place.
        if (!hasHierarchy()) {
            setHierarchy();
        }

        GenericDraweeHierarchy genericDraweeHierarchy = getHierarchy();

        setFadeDuration(genericDraweeHierarchy);

        setRounding(genericDraweeHierarchy);

        setPlaceHolderDrawable(genericDraweeHierarchy, uiParams);

        setActualImageAttr(genericDraweeHierarchy, uiParams);

        setOverlayDrawable(genericDraweeHierarchy, uiParams);

        // Animated images start playing as soon as they are set.
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true);
        // Passing the old controller lets Fresco reuse it instead of creating a new one for each
        // update.
        draweeControllerBuilder.setControllerListener(mControllerListener).setOldController(getController());
        if (!TextUtils.isEmpty(imageUrlString)) {
            draweeControllerBuilder.setImageRequest(getImageRequest(imageUrlString));
        }

        setController(draweeControllerBuilder.build());

    }

    /**
     * Per-load display options. The defaults give CENTER_CROP for both the image and the
     * placeholder, with no placeholder, overlay or focus point.
     */
    public static class TXUIParams {
        public Drawable defaultDrawable;
        public ScalingUtils.ScaleType defaultScaleType;
        public ScalingUtils.ScaleType imageScaleType;  // imageUrl的缩放Type
        public int defaultImageResId;
        public int overlayImageResId;
        public boolean isDefaultNinePatch;

        public PointF mFocusPoint;

        public TXUIParams() {
            imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
            defaultImageResId = 0;
            defaultDrawable = null;
            isDefaultNinePatch = false;
            defaultScaleType = ScalingUtils.ScaleType.CENTER_CROP;
            mFocusPoint = null;
            overlayImageResId = 0;
        }
    }

    /**
     * Numeric values match the ImageShape XML attribute read in the two-argument constructor.
     */
    public enum TXImageShape {

        Default(0),
        Circle(1),
        ROUND_CORNER(2),
        ROUND_RIGHT(3);

        private final int value;

        TXImageShape(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An int overload, distinct from the enum's built-in valueOf(String). Unknown values fall
         * back to Default.
         */
        private static TXImageShape valueOf(int value) {
            TXImageShape[] shapes = TXImageShape.values();
            for (TXImageShape shape : shapes) {
                if (shape.getValue() == value) {
                    return shape;
                }
            }
            return Default;
        }
    }

    public interface ITXImageViewListener {

        void onLoadSucc();

        void onLoadFail();
    }

    /**
     * Turns Fresco callbacks into requestResult calls. A final image without ImageInfo counts as a
     * failure.
     */
    private ControllerListener mControllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFailure(String id, Throwable throwable) {

            requestResult(false);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            if (imageInfo == null) {
                // Sizes are reset before requestResult so a failed load does not leave the
                // previous image's size behind.
                mImageHeight = mImageWidth = -1;
                TXImageView.this.requestResult(false);
            } else {
                // Listeners are notified before mImageWidth and mImageHeight are updated, so
                // onLoadSucc still sees the previous image's size.
                TXImageView.this.requestResult(true);
                mImageWidth = imageInfo.getWidth();
                mImageHeight = imageInfo.getHeight();
                // The decoded pixel size drives the aspect-ratio resize. A 600x400 image with
                // target width 300 yields a view height of 200 plus padding.
                applyViewSize(mImageWidth, mImageHeight);
            }

        }
    };
}
