/*
 * An image element that shows a picture loaded from mUrl, falling back to a placeholder picture
 * while the URL picture is not ready. Loading starts on attach to the window and after each
 * update. The loader reports back through onImageLoadSuccess, which stores the picture, makes it
 * the drawn one and triggers a redraw or a relayout. mPicture is the picture currently drawn;
 * switching to a different picture releases the previous one.
 */
package com.tencent.vigx.dynamicrender.element;

import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.StringUtils;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.helper.Padding;
import com.tencent.vigx.dynamicrender.helper.PointF;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.loader.ImageCallback;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.measure.ImageMeasureFunction;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

public class Image extends BaseElement {

    public static final String Tag = "Image";

    private IPicture mUrlPic;
    private IPicture mPlaceHolderPic;

    private String mPlaceHolder;
    private ImageCallback mCallBack;

    private String mIdentityKey;
    private ScaleType mScaleType = ScaleType.CENTER_CROP;
    private PointF mFocusPoint;
    private Padding mPadding;

    public Image(IYogaNode yogaNode, ICoordinateSystem coordinateSystem, Object measureFunction, IImageLoader imgLoader) {
        super(yogaNode, coordinateSystem, imgLoader);
        this.mMeasureFunction = measureFunction;
        this.mIImageLoader = imgLoader;
        yogaNode.setMeasureFunction(measureFunction);
    }

    private boolean isValid(IPicture picture) {
        if (picture != null && !picture.isReleased()) {
            return true;
        }
        return false;
    }

    /**
     * Releasing the outgoing picture means a placeholder that is replaced by the URL picture is
     * released too, and from then on fails isValid.
     */
    private void changeDrawPicture(IPicture picture) {
        //mPicture != picture  使用不同的图片，需要释放上次的图片
        if (mPicture != picture) {
            if (mPicture != null) {
                mPicture.release();
            }
        }
        mPicture = picture;
    }

    /**
     * Does nothing until attached. It first shows the valid picture it already has, URL before
     * placeholder, then builds the identity key the loader uses to bind and cancel this request.
     * Finally it asks the loader only for what is still missing: the placeholder is requested only
     * when no valid placeholder picture exists, and no request is made once the URL picture is
     * valid or when both strings are empty.
     */
    private void loadImage() {
        if (!mIsAttachedToWindow) {
            return;
        }

        if (isValid(mUrlPic)) {
            changeDrawPicture(mUrlPic);
        } else if (isValid(mPlaceHolderPic)) {
            changeDrawPicture(mPlaceHolderPic);
        } else {
            changeDrawPicture(null);
        }

        //use for binding loading
        if (!StringUtils.isEmpty(mPlaceHolder)) {
            // For example, hash code 42, mUrl "u" and placeholder "p" give the key "42_u_p".
            mIdentityKey = this.hashCode() + "_" + mUrl + "_" + mPlaceHolder;
        } else {
            mIdentityKey = this.hashCode() + "_" + mUrl;
        }


        if (mPicture != null) {
            requestDraw();
        }
        String placeHolder = null;
        if (!isValid(mPlaceHolderPic)) {
            placeHolder = this.mPlaceHolder;
        }
        String url = this.mUrl;

        if (isValid(mUrlPic)) {//let url load picture
            //already loaded
            return;
        }

        if (StringUtils.isEmpty(url) && StringUtils.isEmpty(placeHolder)) {
            return;
        }

        // The current layout size, truncated to int, is passed to the loader; when there is no
        // rect yet, it is 0 by 0.
        int width = 0;
        int height = 0;
        RectF rectF = getRect();
        if (rectF != null) {
            width = (int) rectF.width();
            height = (int) rectF.height();
        }

        mIImageLoader.loadImage(this, url, placeHolder, mIdentityKey, width, height);
    }

    /**
     * Relayout is chosen only when the measure function is an ImageMeasureFunction in auto measure
     * mode.
     */
    private boolean needRequest() {
        if (mMeasureFunction instanceof ImageMeasureFunction) {
            return ((ImageMeasureFunction)mMeasureFunction).isAutoMeasureMode();
        }
        return false;
    }

    /**
     * Hooks the picture's listener so that its invalidations redraw this element, and attaches the
     * picture while the element is in the window. It then either hands the picture and padding to
     * the measure function and requests layout, or just invalidates.
     */
    private void requestDraw() {
        if (mIsAttachedToWindow && mPicture != null) {
            mPicture.setOnListener(mPicListener);
            mPicture.attach();
        }
        if (needRequest()) {
            ((ImageMeasureFunction)mMeasureFunction).preparePicture(mPicture, mPadding);
            requestLayout();
        } else {
            invalidate();
        }
    }

    @Override
    public boolean isFirstFrameShow() {
        return mPicture != null;
    }

    @Override
    public void onAfterLayout() {
        super.onAfterLayout();
        // edges: 0 left, 1 top, 2 right, 3 bottom
        mPadding = new Padding();
        mPadding.leftPadding = getLayoutEngine().getPaddingHorizontal(0);
        mPadding.rightPadding = getLayoutEngine().getPaddingHorizontal(2);
        mPadding.topPadding = getLayoutEngine().getPaddingVertical(1);
        mPadding.bottomPadding = getLayoutEngine().getPaddingVertical(3);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadImage();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaches the drawn picture and cancels any pending load under the current identity key.
        if (mPicture != null) {
            mPicture.detach();
        }
        mIImageLoader.cancel(mIdentityKey);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onFinishUpdate() {
        super.onFinishUpdate();
        loadImage();
    }

    @Override
    public void releaseFrame(String frameID) {
        super.releaseFrame(frameID);
    }

    @Override
    public void onDraw(IRender iRender) {
        if (isValid(mPicture)) {
            mPicture.draw(iRender, getRect(), mScaleType, mFocusPoint, null);
        } else {
            LLog.d("drc", "onDraw is null  mIsAttachedToWindow =" + mIsAttachedToWindow + " " + this);
        }
    }

    @Override
    public String getName() {
        return Tag;
    }

    @Override
    public void onImageLoadSuccess(IPicture picture, String url, boolean isPlaceHolder) {
        LLog.d("drc", "onImageLoadSuccess mIdentityKey =" + mIdentityKey  + "   mIsAttachedToWindow =" + mIsAttachedToWindow + " " + this);
        // A URL result is used only if it is not a placeholder and matches the current mUrl, so
        // results for a URL that has since been changed are ignored.
        if (!isPlaceHolder && !StringUtils.isEmpty(mUrl) && mUrl.equals(url) ) {
            if (isValid(picture)) {
                mUrlPic = picture;
                changeDrawPicture(picture);
                requestDraw();
            }
        }
        if (isPlaceHolder && !StringUtils.isEmpty(mPlaceHolder) && mPlaceHolder.equals(url)) {
            if (isValid(picture)) {
                mPlaceHolderPic = picture;
                // Once a URL picture exists, the placeholder is only stored, not drawn, and the
                // method returns before the callback is called.
                if (null != mUrlPic) {
                    return;
                }
                changeDrawPicture(picture);
                requestDraw();
            }
        }
        if (mCallBack != null) {
            mCallBack.onImageLoadSuccess(this, url);
        }
    }

    @Override
    public void onImageLoadFailed(int errorCode, IPicture picture, String url, boolean isPlaceHolder) {
        if (mCallBack != null) {
            mCallBack.onImageLoadFailed(this, url);
        }
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    @Override
    public void reset() {
        // Drops the drawn picture without releasing it, releases the URL picture, and restores the
        // default scale type and an empty focus point.
        super.reset();
        mPicture = null;
        releasePicture(mUrlPic);
        mUrlPic = null;
        mUrl = null;
        mPlaceHolder = null;
        mScaleType = ScaleType.CENTER_CROP;
        mFocusPoint = null;
    }

    private IPicture.OnListener mPicListener = new IPicture.OnListener() {
        @Override
        public void onInvalidate() {
             Image.this.invalidate();
        }

        @Override
        public void onRelease() {
        }
    };

    public void clear() {
        mPicture = null;
        mPlaceHolder = null;
    }

    private void releasePicture(IPicture picture) {
        if (picture == null) {
            return;
        }
        picture.release();
    }

    public void setUrl(String imgUrl) {
        // Changing to a different URL releases the old URL picture so that the next loadImage
        // requests the new one; setting the same URL keeps it.
        if (mUrl != null && !mUrl.equals(imgUrl)) {
            releasePicture(mUrlPic);//url change
            mUrlPic = null;
        }
        this.mUrl = imgUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPlaceHolder(String placeHolder) {
        if (mPlaceHolder != null && !mPlaceHolder.equals(placeHolder)) {
            releasePicture(mPlaceHolderPic);//placeHolder change
            mPlaceHolderPic = null;
        }
        this.mPlaceHolder = placeHolder;
    }

    public void setCallback(ImageCallback callback) {
        this.mCallBack = callback;
    }

    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public void setFocusPoint(String focusPoint) {
        // Expects "x,y": for example "0.5,0.3" gives PointF(0.5, 0.3). Empty input, or any number
        // of parts other than two, leaves the focus point unchanged, and a parse error is reported
        // through Assertion.
        if (!StringUtils.isEmpty(focusPoint)) {
            String[] items = focusPoint.split(",");
            if (items != null && items.length == 2) {
                try {
                    float x = StringUtils.parseFloat(items[0]).floatValue();
                    float y = StringUtils.parseFloat(items[1]).floatValue();
                    mFocusPoint = new PointF(x, y);
                } catch (Exception e) {
                    Assertion.throwEx(e.toString());
                }
            }
        }
    }

    public void setPicture(IPicture picture) {
        // Releases the previous picture when a different one is given, and clears mUrl, so later
        // URL load results are ignored by onImageLoadSuccess.
        if (picture != mPicture) {
            releasePicture(mPicture);//picture maybe reused
        }
        mPicture = picture;
        mUrl = null;//url clear
    }

    public Padding getPadding() {
        return mPadding;
    }
}
