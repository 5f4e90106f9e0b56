/*
 * Shows a masked version of a remote image in a view and keeps finished results in memory, so the
 * same url and size can be shown again without reloading. Setters fill in the url, mask, target
 * rectangle and fallback drawable. doCut then drops the previous view and binds the new one. It
 * either shows a cached bitmap, or shows the fallback and starts a CurvatureBitmapRunnable built
 * from the current fields; that task's callback checks the result against the current url before
 * caching and showing it. isOpenSyncCut picks between posting the task on the view and running it
 * on the IO pool, and turns the cache off when true.
 */
package com.tencent.qqlive.qaduikit.feed.curvature;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 圆角管理器实现类
 */
public class CurvatureImageManager implements ICurvatureImageManager {
    public static final String TAG = "CurvatureImageManager";

    /**
     * Held weakly so a pending task does not keep the view alive; getView returns null once it is
     * cleared or collected, and results are then dropped.
     */
    private WeakReference<View> mViewWeakReference;
    private CurvatureBitmapRunnable mConfigCurvatureRunnable;
    private String mImageUrl;
    /**
     * Target size of the cut, read as right minus left and bottom minus top, truncated to int;
     * setCurvatureRect may replace it with null, which reads as 0 x 0.
     */
    private RectF mCurvatureRect = new RectF();
    private Bitmap mCurvatureBp;
    /*default icon*/
    @DrawableRes
    private int mDefaultAvatarId = R.drawable.creator_head_filter_mask;
    /**
     * 圆角缓存，key由url和尺寸拼接
     */
    private final ConcurrentHashMap<String,Bitmap> mCurvatureCacheMap = new ConcurrentHashMap<>();


    private final CurvatureBitmapRunnable.ICurvatureCallback mCurvatureCallback = new CurvatureBitmapRunnable.ICurvatureCallback() {

        @Override
        public void curvatureSuccess(String imageUrl, Bitmap bitmap) {
            View view = getView();
            if (view == null) {
                return;
            }
            // Drops results for an earlier url: if setImageUrl changed the url while the task ran,
            // the late bitmap is neither cached nor shown.
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.equals(mImageUrl)) {
                if (ImageUtils.isInvalidBitmap(bitmap)) {
                    return;
                }
                // The key is built from the url and rect current at the moment the result arrives.
                saveCache(bitmap);
                showBitmap(view, bitmap);
            }
        }

        // Failure leaves the fallback drawable shown by doCut in place.
        @Override
        public void curvatureFail() {
            //default do nothing
        }
    };

    /**
     * 绑定view
     *
     * @param view 展示图片view
     */
    private void bindView(View view) {
        this.mViewWeakReference = new WeakReference<>(view);
    }

    /**
     * The runnable copies url, mask and size now, so setter calls made after doCut do not change a
     * task already spawned.
     */
    private CurvatureBitmapRunnable configCurvatureRunnable() {
        CurvatureBitmapRunnable runnable = new CurvatureBitmapRunnable();
        runnable.setImageUrl(mImageUrl);
        runnable.setCurvatureBp(mCurvatureBp);
        runnable.setCurWidth(getCurvatureWidth());
        runnable.setCurHeight(getCurvatureHeight());
        runnable.setCallback(mCurvatureCallback);

        return runnable;
    }

    @Nullable
    private Bitmap fetchCacheBitmap() {
        if (isOpenSyncCut()) {
            return null;//同步裁剪时不使用缓存
        }
        String cacheKey = getCacheKey(mImageUrl, getCurvatureWidth(), getCurvatureHeight());
        return mCurvatureCacheMap.get(cacheKey);
    }

    private String getCacheKey(String url, int width, int height) {
        // For url "a" and a 100 x 50 rect the key is "a_100_50"; a null url gives "_100_50".
        return (TextUtils.isEmpty(url) ? "" : url) + "_" + width + "_" + height;
    }

    private int getCurvatureHeight() {
        if (mCurvatureRect == null) {
            return 0;
        }
        // For top 10.5 and bottom 60.2 this gives (int) 49.7 = 49.
        return (int)(mCurvatureRect.bottom - mCurvatureRect.top);
    }

    private int getCurvatureWidth() {
        if (mCurvatureRect == null) {
            return 0;
        }
        return (int)(mCurvatureRect.right - mCurvatureRect.left);
    }

    private View getView() {
        if (mViewWeakReference == null) {
            return null;
        }
        return mViewWeakReference.get();
    }

    /**
     * 释放任务
     */
    private void release() {

        // A posted task can be withdrawn only in sync mode; a task already handed to ThreadManager
        // keeps running and reports to whatever view is bound when it finishes.
        if (isOpenSyncCut()) {
            View view = getView();
            if (view != null) {
                view.removeCallbacks(mConfigCurvatureRunnable);
            }
        }
        //解除view引用
        mViewWeakReference = null;
    }

    /**
     * 缓存保存，根据url +size 拼接key
     * @param bitmap 缓存图片
     */
    private void saveCache(Bitmap bitmap) {

        // In sync mode nothing is stored, matching fetchCacheBitmap, which then returns null.
        if (isOpenSyncCut()) {
            return;
        }

        String cacheKey = getCacheKey(mImageUrl, getCurvatureWidth(), getCurvatureHeight());
        mCurvatureCacheMap.put(cacheKey, bitmap);
    }

    private void showBitmap(View view, Bitmap bitmap) {
        if (ImageUtils.isInvalidBitmap(bitmap)) {
            return;
        }
        // Views other than TXImageView are left unchanged.
        if (view instanceof TXImageView) {
            ((TXImageView) view).setImageBitmap(bitmap);
        }
    }


    /**
     * 展示一张默认头像
     */
    private void showDefaultDrawable(View view) {

        // Tints mDefaultAvatarId with R.color.skin_c8 each time the fallback is shown.
        Drawable filterDrawable = AppUIUtils.getColorFilterDrawable(mDefaultAvatarId, R.color.skin_c8);
        if (view instanceof TXImageView) {
            ((TXImageView) view).setImageDrawable(filterDrawable);
        }
    }

    /**
     * 图片圆角设置入口
     * doCut 要求外部调用在mainThread 和一些字段的初始化后进行，这里自己就不额外校验了
     *
     * @param view 展示的view
     */
    @Override
    public void doCut(View view) {
        // A null view or empty url returns before release, so the previous view and its task stay
        // bound.
        if (view == null || TextUtils.isEmpty(mImageUrl)) {
            return;
        }
        //release 之前的任务
        release();
        //bind current view
        bindView(view);

        //try to fetch cache
        Bitmap cacheBitmap = fetchCacheBitmap();
        // A cache hit skips the default drawable and starts no task.
        if (!ImageUtils.isInvalidBitmap(cacheBitmap)) {
            showBitmap(view, cacheBitmap);
            return;
        }
        //fetch cache fail;
        //show once
        showDefaultDrawable(view);
		
        //生成后台任务
        mConfigCurvatureRunnable = configCurvatureRunnable();
        // mConfigCurvatureRunnable must be assigned before spawning, since spawnCurvatureTask and
        // release both read that field.
        spawnCurvatureTask(view);
    }

    /**
     * 生成圆角任务
     *
     * @param view 显示图片view
     */
    private void spawnCurvatureTask(View view) {
        // Sync mode queues the task on the view's message queue; otherwise it goes to the IO pool
        // and its callback posts back through HandlerUtils.
        if (isOpenSyncCut()) {
            view.post(mConfigCurvatureRunnable);
        } else {
            ThreadManager.getInstance().execIo(mConfigCurvatureRunnable);
        }
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * 裁剪任务是否使用同步，这里默认选择否
     *
     * @return 是否同步裁剪
     */
    public boolean isOpenSyncCut() {
        // Subclasses can override this to switch to sync cutting, which also bypasses the cache.
        return false;
    }


    public void setCurvatureBp(Bitmap curvatureBp) {
        mCurvatureBp = curvatureBp;
        // Cached bitmaps were cut with the old mask and the key does not include the mask, so the
        // whole cache is dropped.
        mCurvatureCacheMap.clear();
    }

    public void setCurvatureRect(RectF curvatureRect) {
        // Stored by reference, so later changes to the caller's RectF change the size read by the
        // next doCut.
        mCurvatureRect = curvatureRect;
    }

    public void setDefaultAvatar(@DrawableRes int id) {
        mDefaultAvatarId = id;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }
}
