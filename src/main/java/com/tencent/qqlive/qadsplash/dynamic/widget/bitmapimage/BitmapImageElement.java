/*
 * Draws a bitmap inside the dynamic-render layout and loads it only from a local cache path.
 * setUrl, called by the parser and the src setter, can convert the address, then fetches a Bitmap
 * from QADImageManager's cache when the path is absolute and new, and passes it to setPicture,
 * which releases the previous picture. Drawing is requested only while attached. requestDraw
 * attaches the picture with a listener that invalidates this element, then either re-measures
 * through ImageMeasureFunction in auto-measure mode or just invalidates. onDraw paints the picture
 * into the element rect using the scale type and focus point.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget.bitmapimage;

import android.graphics.Bitmap;

import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.StringUtils;
import com.tencent.vigx.dynamicrender.androidimpl.Picture;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.helper.Padding;
import com.tencent.vigx.dynamicrender.helper.PointF;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.measure.ImageMeasureFunction;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

import java.io.File;

public class BitmapImageElement extends BaseElement {
    public static final String NAME = "BitmapImageElement";

    /**
     * Starts as CENTER_CROP in the constructor and goes back to it in reset.
     */
    private ScaleType mScaleType;
    /**
     * Null until setFocusPoint parses a value; passed straight to the picture's draw call.
     */
    private PointF mFocusPoint;

    /**
     * Null until the first layout pass; rebuilt in onAfterLayout and given to the measure function
     * in requestDraw.
     */
    private Padding mPadding;
    /**
     * Raw address as passed to setUrl, before conversion; mUrl instead holds the converted path
     * that was actually loaded.
     */
    private String mSourceURL;

    private IURLConverter mURLConverter;

    public BitmapImageElement(final IYogaNode yogaNode, final ICoordinateSystem coordinateSystem, final Object measureFunction, final IImageLoader imageLoader) {
        super(yogaNode, coordinateSystem, imageLoader);
        this.mScaleType = ScaleType.CENTER_CROP;
        // The measure function is both kept for needRequest and installed on the yoga node that
        // measures this element.
        this.mMeasureFunction = measureFunction;
        yogaNode.setMeasureFunction(measureFunction);
    }

    /**
     * Attached to the current picture in requestDraw, so an invalidate from the picture redraws
     * this element.
     */
    private IPicture.OnListener mPicListener = new IPicture.OnListener() {

        @Override
        public void onInvalidate() {
            invalidate();
        }

        @Override
        public void onRelease() {
        }
    };

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void onDraw(IRender render) {
        // A released picture is skipped as well as a null one; the log records whether the element
        // was attached at the time.
        if (isValid(mPicture)) {
            mPicture.draw(render, getRect(), mScaleType, mFocusPoint, null);
        } else {
            QAdLog.d(NAME, "onDraw is null  mIsAttachedToWindow =" + mIsAttachedToWindow + " " + this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A picture set while detached is drawn only from here, because drawImage returns early
        // until the element is attached.
        drawImage();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPicture != null) {
            // The picture is detached, not released, so the next onAttachedToWindow can attach it
            // again through drawImage.
            mPicture.detach();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {

    }

    @Override
    public void onAfterLayout() {
        super.onAfterLayout();
        // Edge indices: 0 left, 1 top, 2 right, 3 bottom
        mPadding = new Padding();
        mPadding.leftPadding = getLayoutEngine().getPaddingHorizontal(0);
        mPadding.rightPadding = getLayoutEngine().getPaddingHorizontal(2);
        mPadding.topPadding = getLayoutEngine().getPaddingVertical(1);
        mPadding.bottomPadding = getLayoutEngine().getPaddingVertical(3);
    }

    @Override
    public void onFinishUpdate() {
        super.onFinishUpdate();
        // Requests drawing again after an update, so a picture set during the update gets shown.
        drawImage();
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    @Override
    public void reset() {
        super.reset();
        mPicture = null;
        // Clearing mUrl makes a later setUrl with the same path load it again instead of being
        // skipped by the equality check.
        mUrl = null;
        mScaleType = ScaleType.CENTER_CROP;
        mFocusPoint = null;
    }

    /**
     * 只有元素已挂载到窗口并且有图片时才绘制
     * */
    private void drawImage() {
        if (!mIsAttachedToWindow) {
            return;
        }
        if (mPicture != null) {
            requestDraw();
        }
    }

    private void changeDrawPicture(IPicture picture) {
        // When replacing old resources, release the old one
        if (mPicture != picture && mPicture != null) {
            mPicture.release();
        }
        mPicture = picture;
    }

    private void requestDraw() {
        if (mIsAttachedToWindow && mPicture != null) {
            mPicture.setOnListener(mPicListener);
            mPicture.attach();
        }
        // In auto-measure mode the measure function is given the new picture and padding and a new
        // layout is requested; otherwise only a redraw is asked for.
        if (needRequest()) {
            ((ImageMeasureFunction) mMeasureFunction).preparePicture(mPicture, mPadding);
            requestLayout();
        } else {
            invalidate();
        }
    }

    private boolean needRequest() {
        // A measure function that is not an ImageMeasureFunction never triggers re-layout.
        if (mMeasureFunction instanceof ImageMeasureFunction) {
            return ((ImageMeasureFunction) mMeasureFunction).isAutoMeasureMode();
        }
        return false;
    }

    private boolean isValid(IPicture picture) {
        return picture != null && !picture.isReleased();
    }

    private void releasePicture(IPicture picture) {
        if (picture == null) {
            return;
        }
        picture.release();
    }

    public Padding getPadding() {
        return mPadding;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public String getSourceUrl() {
        return mSourceURL;
    }

    @Override
    public boolean isFirstFrameShow() {
        // Reports the first frame as shown as soon as a picture is held, even before it has been
        // drawn.
        return mPicture != null;
    }

    /* ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 以下是对属性的接口 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ */
    public void setUrl(String url) {
        // The raw address is kept even when nothing is loaded below.
        mSourceURL = url;
        // 统一转换一次
        if (mURLConverter != null) {
            url = mURLConverter.convert(url);
        }
        // 只加载本地缓存中的文件路径
        if (!StringUtils.isEmpty(url) && url.startsWith(File.separator) && !url.equals(mUrl)) {
            Bitmap bitmap = QADImageManager.get().getCacheFile(url);
            // On a cache miss mUrl stays unchanged, so a later call with the same path tries the
            // cache again.
            if (bitmap != null) {
                mUrl = url;
                setPicture(new Picture(bitmap));
            }
        }
    }

    public void setPicture(IPicture picture) {
        // Setting the same picture again neither releases nor replaces it; a different picture
        // releases the old one first.
        if (picture != mPicture) {
            releasePicture(mPicture);
        }
        mPicture = picture;
        drawImage();
    }

    public void setURLConverter(IURLConverter URLConverter) {
        this.mURLConverter = URLConverter;
    }

    //@dr-attr(focus-point)
    public void setFocusPoint(String param) {
        if (StringUtils.isEmpty(param)) {
            return;
        }

        // Needs exactly two comma-separated numbers, e.g. "0.5,0.3" gives PointF(0.5, 0.3); any
        // other count, such as "0.5", leaves the focus point unchanged.
        String[] values = param.split(",");
        if (values != null && values.length == 2) {
            try {
                mFocusPoint = new PointF(StringUtils.parseFloat(values[0]), StringUtils.parseFloat(values[1]));
            } catch (Exception e) {
                // A parse failure goes to Assertion.throwEx instead of propagating, and
                // mFocusPoint keeps its old value because the assignment never runs.
                Assertion.throwEx(e.toString());
            }
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    /**
     * Lets callers rewrite the address before setUrl checks the path and looks it up in the cache.
     */
    public interface IURLConverter {
        String convert(String url);
    }
}
