/*
 * Holds one inside-image ad: the protocol item, its downloaded bitmap and an exposure flag.
 * Getters fall back to "" and 0 when no item is held. getAdImage returns null until setAdImage
 * supplies a bitmap. Private helpers can scale the bitmap to a width or build a one-shot fade-in
 * animation from a drawable.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;

public class QAdWidgetAdItem {

    private Bitmap adImage;
    private AdInsideImageAdItem newAdItem;
    private boolean isExposure = false;

    public QAdWidgetAdItem(Object item) {
        // Any argument that is not an AdInsideImageAdItem throws ClassCastException. A null
        // argument is stored as is and makes the getters return their defaults.
        newAdItem = (AdInsideImageAdItem) item;
    }

    public String getAdTitle(){
        if(newAdItem != null){
            return newAdItem.adTitle;
        }
        return "";
    }

    /**
     * 获取广告网络图片，构建的Drawable
     */
    public Drawable getAdImage() {
        if(adImage == null){
            return null;
        }
        // Each call wraps the stored bitmap in a new BitmapDrawable, so callers never share one
        // drawable's state.
        BitmapDrawable drawable = new BitmapDrawable(adImage);
        return drawable;
    }

    public int getAdType() {
        if(newAdItem != null){
            return newAdItem.orderItem.adType;
        }
        return 0;
    }

    public AdInsideImageAdItem getAdItem() {
        return newAdItem;
    }

    public void setAdImage(Bitmap adImage) {
        this.adImage = adImage;
    }

    /**
     * 广告是否已曝光
     * @return
     */
    public boolean isExposure() {
        return isExposure;
    }

    /**
     * 设置广告是否已曝光
     */
    public void setExposure(boolean exposure) {
        isExposure = exposure;
    }

    /**
     * Scales both sides by targetWidth/w, for example 200x100 with target 400 gives factor 2.0 and
     * a 400x200 bitmap. The result is also stored in adImage, but an equal width returns the input
     * without storing it.
     */
    private Bitmap zoomBitmap(Bitmap bitmap, int targetWidth){
        if(bitmap == null){
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if(w == targetWidth){
            return bitmap;
        }
        Matrix matrix = new Matrix();
        float scaleWidth = (float)targetWidth/w ;//计算放大比例
        matrix.postScale(scaleWidth, scaleWidth); //长和宽放大缩小的比例
        return adImage = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    @Override
    public String toString() {
        String imgUrl = null;
        if(newAdItem != null && newAdItem.imageInfo != null){
            imgUrl = newAdItem.imageInfo.url;
        }
        return "title="+getAdTitle()+"; type="+getAdType()+"; image="+imgUrl;
    }

    /**
     * Builds num copies fading up evenly from clear to opaque. For example num 5 gives a step of
     * 63.75 and alphas 0, 64, 128, 191, 255. num 1 gives a single opaque frame, and num below 1
     * returns null.
     */
    private AnimationDrawable genFadeAnimationDrawable(Drawable originDrawable, int num){
        if(originDrawable == null || num < 1){
            return null;
        }
        Drawable.ConstantState constantState = originDrawable.getConstantState();
        if (constantState == null) {
            return null;
        }
        AnimationDrawable fadeAnim = new AnimationDrawable();
        double animAlphaFactor = num == 1 ? 0 : (double)255/((double)(num-1));
        for (int index = 0; index < num; index++){
            // mutate gives each frame its own state, so setting one frame's alpha leaves the
            // others unchanged.
            Drawable fadeDrawable = constantState.newDrawable().mutate();
            double alpha = (animAlphaFactor == 0 ? 255 : index * animAlphaFactor);
            fadeDrawable.setAlpha((int) Math.round(alpha));
            // Middle frames last 50 ms and the first and last 10 ms, so num 5 runs 170 ms in all.
            int frameDuration = 50;
            if (index == 0 || index == num-1) {
                frameDuration = 10;
            }
            fadeAnim.addFrame(fadeDrawable, frameDuration);
        }
        // Plays once and stops on the last, fully opaque frame.
        fadeAnim.setOneShot(true);
        return fadeAnim;
    }

}
