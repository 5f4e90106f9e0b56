/*
 * Wraps a drawable whose content is loaded from an image URL. Callers set the URL, density and
 * optional image data, then call request, which asks VLMediaConfig's image getter for a bitmap.
 * The bitmap becomes a nine-patch drawable when the image data is stretchable, and a plain
 * BitmapDrawable otherwise. That work runs through VLThreadManager.execTask, and the result is
 * installed through postMain. The install is skipped if the URL changed in the meantime, so a
 * stale load never replaces a newer one.
 */
package com.tencent.vectorlayout.vlcomponent.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.core.config.VLMediaConfig;
import com.tencent.vectorlayout.core.image.IVLImageGetListener;
import com.tencent.vectorlayout.css.attri.data.VLImageData;
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;
import com.tencent.vectorlayout.vnutil.tool.NinePatchBitmapFactory;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

public class AsyncDrawable extends DrawableWrapperCompat {

    private final Resources resources;

    private String imageUrl;
    private int imageDensity;
    private VLImageData imageData;

    public AsyncDrawable(@NonNull Resources resources) {
        this(resources, null);
    }

    public AsyncDrawable(@NonNull Resources resources, @Nullable Drawable drawable) {
        super(drawable);
        this.resources = resources;
    }

    public void request() {
        // The fields are copied first so that later setUrl or setImageData calls cannot change
        // what this request decodes.
        final int targetDensity = imageDensity;
        final String targetUrl = imageUrl;
        final Resources res = resources;
        final VLImageData imgData = imageData;
        VLMediaConfig.getImageGetter().getBitmap(targetUrl, new IVLImageGetListener() {
            @Override
            public void onSucc(final Bitmap bitmap) {
                onBitmapReceived(bitmap, targetUrl, targetDensity);
            }

            @Override
            public void onFail() {
                onBitmapReceived(null, targetUrl, targetDensity);
            }

            private void onBitmapReceived(final Bitmap bitmap, final String url, final int matchDensity) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // A failed load passes a null bitmap, and that or a recycled bitmap leaves
                        // the current drawable unchanged.
                        if (bitmap == null || bitmap.isRecycled()) {
                            return;
                        }

                        final Drawable contentDrawable;
                        if (imgData != null && imgData.isStretchable()) {
                            // The density is floored at 1 so the stretch getters never get zero or
                            // a negative value; for example, a density of 0 becomes 1.
                            int density = Math.max(matchDensity, 1);
                            // The insets are passed as start and end pairs, where end is start
                            // plus length; for example, an x start of 10 and length of 20 give 10
                            // and 30.
                            contentDrawable = NinePatchBitmapFactory.createNinePatchWithCapInsets(
                                    res, bitmap,
                                    imgData.getStretchXStart(density),
                                    imgData.getStretchXStart(density) + imgData.getStretchXLength(density),
                                    imgData.getStretchYStart(density),
                                    imgData.getStretchYStart(density) + imgData.getStretchYLength(density),
                                    "");
                        } else {
                            contentDrawable = new BitmapDrawable(res, bitmap);
                        }

                        VLThreadManager.getInstance().postMain(new Runnable() {
                            @Override
                            public void run() {
                                // This checks the live imageUrl, not the captured one, so a result
                                // for an outdated URL is dropped; TextUtils.equals also treats two
                                // nulls as equal.
                                if (!TextUtils.equals(url, imageUrl)) {
                                    return;
                                }
                                AsyncDrawable.this.setDrawable(contentDrawable);
                            }
                        });
                    }
                };
                VLThreadManager.getInstance().execTask(task);
            }
        });
    }

    public VLImageData getImageData() {
        return imageData;
    }

    public void setImageData(VLImageData imageData) {
        this.imageData = imageData;
    }

    public void setUrl(String url) {
        setUrl(url, 1);
    }

    /**
     * This only stores the values, and nothing loads until request is called.
     */
    public void setUrl(String url, int density) {
        imageUrl = url;
        imageDensity = density;
    }
}
