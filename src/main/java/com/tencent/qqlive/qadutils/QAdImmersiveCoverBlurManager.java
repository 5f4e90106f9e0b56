/*
 * Produces a blurred, darkened background drawable from a cover image URL and hands it to a
 * listener. blurCover asks the image cache for the thumbnail; the load callback moves cropping and
 * blurring to an IO thread, and the result is posted through HandlerUtils, topped with a mask
 * color layer and delivered via BlurResultListener. The cover URL and a positive target width and
 * height must be set before blurCover, or it does nothing. release sets a flag that each stage
 * checks, so results arriving after it are dropped; blurCover clears the flag again.
 */
package com.tencent.qqlive.qadutils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheRequestListener;
import com.tencent.qqlive.imagelib.imagecache.ImageLoadFinishListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.qadcommon.util.QAdImageUtils;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.roc.weaver.base.CallerClass;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 封面模糊，耗时操作放在这里
 */
public class QAdImmersiveCoverBlurManager {

    private static final String TAG = "QAdImmersiveCoverBlurManager";

    public interface BlurResultListener {
        void onBitmapBlur(Drawable blurDrawable);
    }

    private int targetWidth;
    private int targetHeight;
    private String mCoverUrl;
    private BlurResultListener resultListener;
    /**
     * Set by release and cleared by blurCover; checked at each async step so late results are not
     * delivered.
     */
    private boolean hasRelease;
    /**
     * Drawn as the top layer over the blurred bitmap; setMaskColor replaces it and only affects
     * drawables built afterwards.
     */
    private int maskColor = ColorUtils.getColor(com.tencent.qqlive.qadcore.R.color.black_70);

    private ImageCacheRequestListener mGetBitmapCallBack = new ImageLoadFinishListener() {
        @Override
        public void requestCompleted(final RequestResult request) {
            // A released manager skips the work; otherwise blurring is moved to an IO thread so
            // the costly crop and blur do not run on the callback's thread.
            if (hasRelease) {
                return;
            }
            QAdThreadManager.INSTANCE.execIo(new Runnable() {
                @Override
                public void run() {
                    doBlur(request);
                }
            });
        }
    };

    public QAdImmersiveCoverBlurManager(BlurResultListener listener) {
        resultListener = listener;
    }

    public void setMaskColor(@ColorInt int color) {
        this.maskColor = color;
    }

    /**
     * 亮度模糊耗时操作，操作前需要做好判断
     */
    private Bitmap blurBitmap(Bitmap blurBitmap) {
        // The bitmap is cropped to the target size before blurring, and the intermediate crop is
        // recycled once the blurred copy exists; any exception yields null, which
        // setBlurBitmapToTarget rejects.
        Bitmap cropBitmap = null;
        Bitmap bigBlur = null;
        QAdLog.i(TAG, "mBlurRunnableView width" + " " + targetWidth + " " + "," + " height" + " " + targetHeight);
        try {
            cropBitmap = QAdImageUtils.cropBitmap(blurBitmap, targetWidth, targetHeight);
            bigBlur = PauseAdUtils.blurImage(cropBitmap);
            recycleBitmap(cropBitmap);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
            bigBlur = null;
        }
        return bigBlur;
    }

    /**
     * Null, recycled or zero-sized bitmaps count as invalid, both for the loaded input and for the
     * blurred output.
     */
    private boolean checkBitmapInValid(Bitmap blurBitmap) {
        return blurBitmap == null
                || blurBitmap.isRecycled()
                || blurBitmap.getWidth() <= 0
                || blurBitmap.getHeight() <= 0;
    }

    private void doBlur(RequestResult request) {
        Bitmap blurBitmap = request.getBitmap();
        if (checkBitmapInValid(blurBitmap)) {
            return;
        }
        // Checked again because release may be called between the load callback and this IO task.
        if (hasRelease) {
            return;
        }
        Bitmap bigBlur = blurBitmap(blurBitmap);
        setBlurBitmapToTarget(bigBlur);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            INVOKEVIRTUAL_com_tencent_qqlive_qadutils_QAdImmersiveCoverBlurManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_BitmapRecycleWeaver_recycle(bitmap);
        }
    }

    private void setBlurBitmapToTarget(final Bitmap bigBlur) {
        if (checkBitmapInValid(bigBlur)) {
            return;
        }
        if (resultListener == null) {
            return;
        }
        if (hasRelease) {
            return;
        }
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // The bitmap is checked again when the posted task runs, since it may have been
                // recycled while the task was queued.
                if (checkBitmapInValid(bigBlur)) {
                    return;
                }
                // Resources.getSystem() supplies the resources for the BitmapDrawable, so its
                // density comes from system resources rather than an activity.
                BitmapDrawable firstLayer = new BitmapDrawable(Resources.getSystem(), bigBlur);
                // 加第二层color，加透明度
                LayerDrawable blurDrawable = new LayerDrawable(new Drawable[] { firstLayer, new ColorDrawable(maskColor) });
                // A release after the post but before this task runs still suppresses delivery.
                if (hasRelease) {
                    return;
                }
                if (resultListener != null) {
                    resultListener.onBitmapBlur(blurDrawable);
                }
            }
        });
    }

    public void blurCover() {
        // Nothing is loaded when the URL is empty or either target dimension is zero or negative;
        // a new request clears an earlier release.
        if (!TextUtils.isEmpty(mCoverUrl) && targetHeight > 0 && targetWidth > 0) {
            hasRelease = false;
            ImageCacheManager.getInstance().getThumbnail(mCoverUrl, mGetBitmapCallBack);
        }
    }

    public boolean checkBlurResultValidate(Drawable blurResult) {
        // Returns true only for a LayerDrawable whose first layer is a BitmapDrawable holding a
        // non-recycled bitmap, the shape setBlurBitmapToTarget builds; any other drawable, or an
        // exception such as one from a LayerDrawable with no layers, gives false.
        try {
            LayerDrawable blurResultDrawable = null;
            if (blurResult instanceof LayerDrawable) {
                blurResultDrawable = (LayerDrawable) blurResult;
            }
            if (blurResultDrawable != null && blurResultDrawable.getDrawable(0) instanceof BitmapDrawable) {
                BitmapDrawable blurBitmapDrawable = (BitmapDrawable) blurResultDrawable.getDrawable(0);
                Bitmap blurBitmap = blurBitmapDrawable.getBitmap();
                return blurBitmap != null && !blurBitmap.isRecycled();
            }
        } catch (Exception e) {
            QAdLog.i(TAG, "checkDrawableValidate : " + e.toString());
            return false;
        }
        return false;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void release() {
        hasRelease = true;
    }

    public void setBlurResultListener(BlurResultListener listener) {
        resultListener = listener;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setTargetHeight(int blurRunnableViewHeight) {
        targetHeight = blurRunnableViewHeight;
    }

    public void setTargetWidth(int blurRunnableViewWidth) {
        targetWidth = blurRunnableViewWidth;
    }

    /**
     * 回收bitmap，经由BitmapRecycleHooker处理
     *
     * @param bitmap 需要回收的Bitmap
     */
    @HookClass(scope = Scope.ALL_SELF, value = "android.graphics.Bitmap")
    @HookCaller(value = "recycle")
    @Skip(value = "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadutils_QAdImmersiveCoverBlurManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_BitmapRecycleWeaver_recycle(Bitmap bitmap) {
        // When the hooker asks for it, the bitmap's hashCode and the calling class are recorded
        // before the recycle itself is handed to BitmapRecycleHooker.
        if (BitmapRecycleHooker.shouldHandleBitmapRecycle()) {
            String caller = CallerClass.get();
            BitmapRecycleHooker.handleBitmapRecycle(bitmap.hashCode(), caller);
        }
        BitmapRecycleHooker.recycle(bitmap);
    }

}
