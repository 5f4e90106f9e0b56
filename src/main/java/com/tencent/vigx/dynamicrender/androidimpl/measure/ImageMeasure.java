/*
 * Yoga measure function for an image element. preparePicture must run first to record the
 * picture's pixel size plus padding. measure then converts that size into layout units and
 * resolves it on each axis against yoga's mode. Measuring any axis in a mode other than EXACTLY
 * switches the instance into auto-measure mode, and it stays there.
 */
package com.tencent.vigx.dynamicrender.androidimpl.measure;

import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.helper.Padding;
import com.tencent.vigx.dynamicrender.measure.ImageMeasureFunction;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;

/**
 * Measure function of an Image. When yoga asks for the content size on an axis that is not
 * fixed, the element takes its picture's pixel size (plus padding), and the image is in
 * auto-measure mode, so a newly loaded picture relayouts the tree.
 */
public class ImageMeasure implements YogaMeasureFunction, ImageMeasureFunction {
    private final ICoordinateSystem mCoordinateSystem;
    /**
     * Set by resolve and never reset.
     */
    private boolean mAutoMeasureMode;
    private float mPictureWidth;
    private float mPictureHeight;

    public ImageMeasure(ICoordinateSystem coordinateSystem) {
        mCoordinateSystem = coordinateSystem;
    }

    @Override
    public boolean isAutoMeasureMode() {
        return mAutoMeasureMode;
    }

    @Override
    public void preparePicture(IPicture picture, Padding padding) {
        // No picture means a content size of 0 on both axes.
        if (picture == null) {
            mPictureWidth = 0;
            mPictureHeight = 0;
            return;
        }
        // A null padding counts as zero on every side.
        float horizontal = padding == null ? 0 : padding.leftPadding + padding.rightPadding;
        float vertical = padding == null ? 0 : padding.topPadding + padding.bottomPadding;
        mPictureWidth = picture.getWidth() + horizontal;
        mPictureHeight = picture.getHeight() + vertical;
    }

    /**
     * EXACTLY returns yoga's size unchanged. AT_MOST caps the content at the bound, e.g. bound 200
     * with content 150 gives 150, and content 300 gives 200. UNDEFINED returns the content as is.
     */
    private float resolve(float size, YogaMeasureMode mode, float content) {
        if (mode == YogaMeasureMode.EXACTLY) {
            return size;
        }
        mAutoMeasureMode = true;
        if (mode == YogaMeasureMode.AT_MOST) {
            return Math.min(size, content);
        }
        return content;
    }

    @Override
    public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height,
                        YogaMeasureMode heightMode) {
        // The picture size is in pixels, so getReverseWidth and getReverseHeight convert it into
        // the units yoga's bounds use before resolving.
        float w = resolve(width, widthMode, mCoordinateSystem.getReverseWidth(mPictureWidth));
        float h = resolve(height, heightMode, mCoordinateSystem.getReverseHeight(mPictureHeight));
        return YogaMeasureOutput.make(w, h);
    }
}
