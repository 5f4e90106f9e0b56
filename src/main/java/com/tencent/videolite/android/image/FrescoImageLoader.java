/*
 * Applies a Fresco image request and drawee hierarchy to a GenericDraweeView, built from the
 * fields of ImageLoadRequest. The constructor fills defaults, and display reads the request fields
 * in one pass. It skips work when the view already shows the same URI, and builds an ImageRequest
 * with resize, decode and optional postprocessing options. It then builds a hierarchy with
 * rounding, placeholder, failure and fade settings, and installs a controller that reuses the
 * view's old controller and forwards load events to loadListener.
 */
package com.tencent.videolite.android.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.videolite.android.R;

import java.util.HashMap;

/**
 * Fresco-backed request. It only works on GenericDraweeView targets (LiteImageView and SimpleDraweeView).
 */
public class FrescoImageLoader extends com.tencent.videolite.android.component.imageloader.ImageLoadRequest {

    /**
     * Maps each of the eight ImageView.ScaleType values to a Fresco scale type, so any non-null
     * scale type finds an entry in display. MATRIX has no direct match and maps to FOCUS_CROP.
     */
    private static HashMap<ImageView.ScaleType, ScalingUtils.ScaleType> scaleTypeMap = new HashMap<>();
    /**
     * Static and reset to 300 by every constructor call. display passes it as the fade duration in
     * milliseconds, and a value of zero or less keeps the hierarchy's default fade.
     */
    private static int defaultWidth;

    static {
        scaleTypeMap.put(ImageView.ScaleType.CENTER, ScalingUtils.ScaleType.CENTER);
        scaleTypeMap.put(ImageView.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.CENTER_CROP);
        scaleTypeMap.put(ImageView.ScaleType.CENTER_INSIDE, ScalingUtils.ScaleType.CENTER_INSIDE);
        scaleTypeMap.put(ImageView.ScaleType.FIT_CENTER, ScalingUtils.ScaleType.FIT_CENTER);
        scaleTypeMap.put(ImageView.ScaleType.FIT_XY, ScalingUtils.ScaleType.FIT_XY);
        scaleTypeMap.put(ImageView.ScaleType.FIT_START, ScalingUtils.ScaleType.FIT_START);
        scaleTypeMap.put(ImageView.ScaleType.FIT_END, ScalingUtils.ScaleType.FIT_END);
        scaleTypeMap.put(ImageView.ScaleType.MATRIX, ScalingUtils.ScaleType.FOCUS_CROP);
    }

    public FrescoImageLoader() {
        defaultWidth = 300;
        scaleType = ImageView.ScaleType.CENTER_CROP;
        placeholderResId = R.color.bb;
        placeholderScaleType = ImageView.ScaleType.CENTER_CROP;
        failureScaleType = ImageView.ScaleType.CENTER_CROP;
        retryScaleType = ImageView.ScaleType.CENTER_CROP;
        autoPlay = true;
    }

    /**
     * Throws SecurityException when view is null or not a GenericDraweeView, so a drawee view must
     * be bound before this is called.
     */
    @Override
    public void display() {
        if (view == null || !(view instanceof com.facebook.drawee.view.GenericDraweeView)) {
            throw new SecurityException("not a GenericDraweeView!");
        }

        com.facebook.drawee.view.GenericDraweeView gvImage = (com.facebook.drawee.view.GenericDraweeView) view;
        // A null uri becomes an empty-string Uri, so the tag check and the request below always
        // have a non-null source.
        if (uri == null) {
            uri = Uri.parse("");
        }

        // The R.id.jd tag holds the last URI string shown in this view, and a repeat call with an
        // equal string returns before anything is rebuilt. The tag is written before loading, so
        // repeating a URI whose load failed is skipped too.
        Object tagKey = view.getTag(R.id.jd);
        if (tagKey != null && tagKey.equals(uri.toString())) {
            return;
        }

        view.setTag(R.id.jd, uri.toString());
        // 设置图片链接
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setAutoRotateEnabled(true);
        // The resize target comes from width and height when both are positive, else from fixed
        // layout params. For example, width 200 with height 0 falls back to the layout params.
        // wrap_content and match_parent are negative there, so no resize is set.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(width, height));
        } else {
            ViewGroup.LayoutParams vlp = gvImage.getLayoutParams();
            if (vlp != null) {
                if (vlp.width > 0 && vlp.height > 0) {
                    builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(vlp.width, vlp.height));
                }
            }
        }
        // progressive decides whether preview frames are decoded, and an animation's last frame
        // serves as its preview.
        builder.setImageDecodeOptions(new com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder()
                .setDecodePreviewFrame(progressive)
                .setUseLastFrameForPreview(true)
                .build()
        );
        // Wraps the request's postprocessor. Its output is copied into a Fresco-managed bitmap
        // through the factory, and its key both names the step and keys the cache. An empty key
        // gives a null cache key, so the postprocessed result is not cached.
        if (postprocessor != null) {
            builder.setPostprocessor(new com.facebook.imagepipeline.request.BasePostprocessor() {
                @Override
                public com.facebook.common.references.CloseableReference<Bitmap> process(Bitmap bitmap, PlatformBitmapFactory factory) {
                    return factory.createBitmap(postprocessor.process(bitmap));
                }

                @Override
                public String getName() {
                    return postprocessor.getKey();
                }

                @Override
                public com.facebook.cache.common.CacheKey getPostprocessorCacheKey() {
                    if (TextUtils.isEmpty(postprocessor.getKey())) {
                        return null;
                    }

                    return new SimpleCacheKey(postprocessor.getKey());
                }
            });
        }
        // 处理图片控件属性
        RoundingParams roundingParams = null;
        // useFixedRatio selects circle rounding. Otherwise aspectRatio is used as the corner
        // radius, and on API 19 and older the view moves to a software layer.
        if (useFixedRatio) {
            roundingParams = RoundingParams.asCircle();
            roundingParams.setRoundAsCircle(true);
        } else {
            roundingParams = RoundingParams.fromCornersRadius(aspectRatio);
            roundingParams.setRoundAsCircle(false);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        // Zero in ratioWidth or ratioHeight leaves the border unset. Otherwise they give the
        // border width and the border color.
        if (ratioWidth != 0) {
            roundingParams.setBorderWidth(ratioWidth);
        }
        if (ratioHeight != 0) {
            roundingParams.setBorderColor(ratioHeight);
        }

        com.facebook.drawee.generic.GenericDraweeHierarchyBuilder dh = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(gvImage
                .getResources())
                .setActualImageScaleType(scaleTypeMap.get(scaleType))
                .setRoundingParams(roundingParams);

        if (defaultWidth > 0) {
            dh.setFadeDuration(defaultWidth);
        }

        //使用报错重试的占位图替换普通占位图
        if (retryResId != 0) {
            // A retry image fills both the placeholder and failure slots, so placeholderResId and
            // failureResId are then ignored.
            dh.setPlaceholderImage(retryResId, scaleTypeMap.get(retryScaleType));
            dh.setFailureImage(retryResId, scaleTypeMap.get(retryScaleType));
        } else {
            if (placeholderResId != 0) {
                dh.setPlaceholderImage(placeholderResId, scaleTypeMap.get(placeholderScaleType));
            }
            if (failureResId != 0) {
                dh.setFailureImage(failureResId, scaleTypeMap.get(failureScaleType));
            }
        }

        // Runs after the resource placeholders, so with skipCache the placeholder drawable
        // replaces any placeholder set above.
        if (skipCache) {
            dh.setPlaceholderImage(placeholder);
        }

        //使用旧图进行重新加载
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(gvImage.getController());
        if (autoPlay) {
            controllerBuilder.setAutoPlayAnimations(true);
        }
        //设置监听器
        if (loadListener != null) {
            // Only submit, failure and final-image events reach loadListener, each with null for
            // the extra arguments, while intermediate and release events are dropped. loadListener
            // is read again on each event.
            controllerBuilder.setControllerListener(new com.facebook.drawee.controller.ControllerListener<Object>() {
                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                }

                @Override
                public void onRelease(String id) {
                }

                // 开始获取缓存等操作
                @Override
                public void onSubmit(String id, Object callerContext) {
                    if (loadListener != null) {
                        loadListener.onStarted(id, null);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id, Object imageInfo) {
                    onIntermediate(id, (com.facebook.imagepipeline.image.ImageInfo) imageInfo);
                }

                //获取失败
                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (loadListener != null) {
                        loadListener.onFailure(id, null, null);
                    }
                }

                @Override
                public void onFinalImageSet(String id, Object infoObj, Animatable anim) {
                    onFinalImage(id, (com.facebook.imagepipeline.image.ImageInfo) infoObj, anim);
                }

                public void onIntermediate(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo) {
                }

                //获取成功
                public void onFinalImage(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
                    if (loadListener != null) {
                        loadListener.onSuccess(id, null, null, null);
                    }
                }
            });
        }

        // The hierarchy is installed first, and setting the controller then hands the built
        // request to the view.
        gvImage.setHierarchy(dh.build());
        gvImage.setController(controllerBuilder.build());
    }
}
