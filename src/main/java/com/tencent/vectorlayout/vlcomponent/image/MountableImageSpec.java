/*
 * Litho mount spec behind MountableImage. In measurement, the spec first hands the size specs to
 * the load listener. Once both image sizes are positive, it fits their ratio into the specs;
 * before that, it takes the spec sizes and gives any unspecified side 0. On mount, it sets
 * listener, blur and tint on the view, builds a new ImageConfig from the scale, shape and focus
 * props, and then passes url, placeholder and config to the view. Unmount only detaches the
 * listener.
 */
package com.tencent.vectorlayout.vlcomponent.image;

import android.content.Context;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.Size;
import com.facebook.litho.SizeSpec;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnMeasure;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnUnmount;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.utils.MeasureUtils;
import com.tencent.vectorlayout.core.config.VLMediaConfig;
import com.tencent.vectorlayout.core.image.ImageConfig;

/**
 * Mounts a VLImageView, hands it the url, placeholder, blur, tint and image config, and sizes
 * itself from the loaded image's aspect ratio when the layout leaves a side open.
 */
@MountSpec
class MountableImageSpec {

    @OnCreateMountContent
    static VLImageView onCreateMountContent(Context c) {
        // The VLImageView wraps whatever view the image view getter in VLMediaConfig creates for
        // this context.
        return new VLImageView(c, VLMediaConfig.getImageViewGetter().createImageView(c));
    }

    @OnMeasure
    static void onMeasure(
            ComponentContext c,
            ComponentLayout layout,
            int widthSpec,
            int heightSpec,
            Size size,
            @Prop(optional = true) int imageWidth,
            @Prop(optional = true) int imageHeight,
            @Prop(optional = true) VLImageView.ImageLoadListener imageLoadListener) {
        // The listener keeps the specs, so a later image size change can rebuild the component.
        if (imageLoadListener != null) {
            imageLoadListener.onSetMeasureSpec(widthSpec, heightSpec);
        }
        // Both sides must be positive, so a zero in either falls to the else branch. Example: a
        // 300x150 image gives a ratio of 2.0. With an exact width of 200 and an unspecified
        // height, the measured height is 100. The float cast matters: a 200x300 image would give 0
        // under integer division.
        if (imageWidth > 0 && imageHeight > 0) {
            MeasureUtils.measureWithAspectRatio(
                    widthSpec, heightSpec, (float) imageWidth / imageHeight, size);
        } else {
            // Before an image size is known, an open side takes no room.
            size.width = SizeSpec.getMode(widthSpec) == SizeSpec.UNSPECIFIED ? 0 : SizeSpec.getSize(widthSpec);
            // Both EXACTLY and AT_MOST take the spec size unchanged. An AT_MOST 400 height
            // therefore measures as 400, not 0.
            size.height = SizeSpec.getMode(heightSpec) == SizeSpec.UNSPECIFIED ? 0 : SizeSpec.getSize(heightSpec);
        }
    }

    @OnMount
    static void onMount(
            ComponentContext c,
            VLImageView imageView,
            @Prop(optional = true) String imgUrl,
            @Prop(optional = true) String placeholderImageUrl,
            @Prop(optional = true) VLImageView.ImageLoadListener imageLoadListener,
            @Prop(optional = true) int blurRadius,
            @Prop(optional = true) int tintColor,
            @Prop(optional = true) int scaleTypeInt,
            @Prop(optional = true) int shapeInt,
            @Prop(optional = true) float focusPointX,
            @Prop(optional = true) float focusPointY) {
        // The listener is replaced on every mount, even with null, so a recycled view drops the
        // listener from its earlier props.
        imageView.setImageLoadListener(imageLoadListener);
        imageView.setBlurRadius(blurRadius);
        imageView.setTintColor(tintColor);
        // A fresh config is built on each mount. MountableImage's own focus fields default to 0;
        // VLImage passes its 0.5 defaults down.
        ImageConfig config = new ImageConfig.Builder()
                .scaleType(scaleTypeInt)
                .shapeType(shapeInt)
                .focusX(focusPointX)
                .focusY(focusPointY)
                .build();
        // This runs after the listener, blur and tint have been set on the view.
        imageView.updateImageView(imgUrl, placeholderImageUrl, config);
    }

    @OnUnmount
    static void onUnmount(ComponentContext c, VLImageView imageView) {
        // Only the listener is cleared. The url, blur and tint stay on the view until the next
        // onMount overwrites them.
        imageView.setImageLoadListener(null);
    }
}
