/*
 * Shows a remote image in an ImageView, with a local placeholder while it loads. Every
 * updateImageView overload builds or takes a UIParams and ends in the UIParams version. That
 * version sets the placeholder, records the requested URL and asks ImageCacheManager for a
 * thumbnail. The cache listener forwards usable results as message 0 to a main-looper Handler,
 * which applies a bitmap only when its URL still equals the latest requested one. A reply to an
 * earlier request therefore cannot replace a newer image. Drawing goes through a wrapper that can
 * swallow exceptions raised by drawing a recycled bitmap.
 */
package com.tencent.qqlive.ona.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheRequestListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;

/**
 * 简单的图片加载组件
 */
public class TXSimpleImageView extends ImageView {
    public static final String TAG = TXSimpleImageView.class.getSimpleName();

    /**
     * 默认图以及图片ScaleType
     */
    public static class UIParams {
        /**
         * 默认是居中裁剪
         */
        public ScaleType imageScaleType = ScaleType.CENTER_CROP;
        /**
         * 缺省图的资源id
         */
        public int defaultImageResId = 0;
        /**
         * 默认图是否是点9
         */
        public boolean isDefaultNinePatch = false;
        public ScaleType defaultScaleType= ScaleType.CENTER_CROP;
    }

    /**
     * URL of the request still awaited. It is set in updateImageView and reset to null by each new
     * update and by a matching delivery, failure or cancel, so a late reply for an old URL finds
     * no match.
     */
    private String mImageUrlString;
    private ImageCacheRequestListener mListener;
    /**
     * Holds the bitmap from the last delivered result, even when that result was stale and not
     * shown.
     */
    private Bitmap mBitmap;
    private UIParams mParams = null;
    private Handler mHandler;
    public TXSimpleImageView(Context context) {
        this(context, null);
    }

    public TXSimpleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TXSimpleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createHandler();
    }

    private void createHandler() {
        // Bound to the main looper, so the view is updated on the UI thread whatever thread the
        // cache callback comes from.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        RequestResult result = (RequestResult) msg.obj;
                        if (result == null) {
                            return;
                        }

                        mBitmap = result.mBitmap;
                        // Example: a request for A and then one for B leaves mImageUrlString at B.
                        // A's result fails this check and is dropped; B's is shown and the field
                        // is cleared, so a duplicate reply for B is ignored.
                        if (result.getUrl().equals(mImageUrlString)) {
                            setImageWithBitmap(mBitmap);
                            mImageUrlString = null;
                        }
                        break;
                }
            }

        };
    }

    private void setImageWithBitmap(Bitmap bitmap) {
        // Checked again on the main thread because the bitmap may have been recycled after the
        // listener checked it and before this message ran.
        if (isValidBitmap(bitmap)) {
            if (mParams != null) {
                // 正式图之后，设置【图片】本身预置的scale type
                setScaleType(mParams.imageScaleType);
            }
            setImageBitmap(bitmap);
        } else {
            setImageBitmap(null);
        }
    }

    public final boolean isValidBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        return true;
    }

    /**
     * An empty URL routes to the placeholder-only branch of the UIParams overload.
     */
    public void updateImageView(int pDefaultImageResId) {
        updateImageView("", pDefaultImageResId);
    }

    public void updateImageView(String pUrlString, int pDefaultImageResId) {
        updateImageView(pUrlString, ScaleType.CENTER_CROP, pDefaultImageResId, false);
    }

    public void updateImageView(String pUrlString, ScaleType pImageScaleType, int pDefaultImageResId) {
        updateImageView(pUrlString, pImageScaleType, pDefaultImageResId, false);
    }

    public void updateImageView(String pUrlString, int pDefaultImageResId, boolean pIsDefaultImageNinepatch) {
        updateImageView(pUrlString, ScaleType.CENTER_CROP, pDefaultImageResId, pIsDefaultImageNinepatch);
    }

    public void updateImageView(String pUrlString, ScaleType pImageScaleType, int pDefaultImageResId,
            boolean pIsDefaultImageNinepatch) {
        updateImageView(pUrlString, pImageScaleType, pDefaultImageResId, ScaleType.CENTER_CROP,
                pIsDefaultImageNinepatch);
    }

    public void updateImageView(String pUrlString, ScaleType pImageScaleType, int pDefaultImageResId,
            ScaleType pDefaultImageScaleType) {
        updateImageView(pUrlString, pImageScaleType, pDefaultImageResId, pDefaultImageScaleType, false);
    }

    /**
     * 根据传入的参数构建UIParams并更新图片
     */
    public void updateImageView(String pUrlString, ScaleType pImageScaleType, int pDefaultImageResId,
            ScaleType pDefaultImageScaleType,
            boolean pIsDefaultImageNinepatch) {
        UIParams params = new UIParams();
        params.imageScaleType = pImageScaleType;
        params.defaultImageResId = pDefaultImageResId;
        params.defaultScaleType = pDefaultImageScaleType;
        params.isDefaultNinePatch = pIsDefaultImageNinepatch;
        updateImageView(pUrlString, params);
    }

    /**
     * Clears any pending URL first so replies to earlier calls are ignored; a null UIParams just
     * clears the image.
     */
    public void updateImageView(String pUrlString, UIParams pUIParams) {
        mParams = pUIParams;
        mImageUrlString = null;
        if (mParams == null) {
            setImageBitmap(null);
            return;
        }

        if (TextUtils.isEmpty(pUrlString)) {
            // With no URL, only a positive resource id is shown as a placeholder; zero or below
            // leaves the view empty with the image scale type already set.
            if (mParams.defaultImageResId > 0) {
                // Nine-patch placeholders are stretched with FIT_XY regardless of
                // defaultScaleType.
                if (mParams.isDefaultNinePatch) {
                    setScaleType(ScaleType.FIT_XY);
                } else {
                    setScaleType(mParams.defaultScaleType);
                }
                setImageResource(mParams.defaultImageResId);
            } else {
                setScaleType(mParams.imageScaleType);
                setImageBitmap(null);
            }

            return;
        }
        // Unlike the empty-URL branch this accepts 0, so the default UIParams id of 0 still goes
        // to setImageResource before loading.
        if (mParams.defaultImageResId >= 0) {
            if (mParams.isDefaultNinePatch) {
                setScaleType(ScaleType.FIT_XY);
            } else {
                setScaleType(mParams.defaultScaleType);
            }
            setImageResource(mParams.defaultImageResId);
        }

        // Recorded before the request starts so that any callback, even one made during
        // getThumbnail, finds the URL to compare against.
        this.mImageUrlString = pUrlString;
        mListener = new ImageCacheRequestListener() {
            @Override
            public void requestCompleted(RequestResult pRequestResult) {
                // Only results with a live bitmap are posted; other results leave mImageUrlString
                // set until the next update.
                if (pRequestResult != null && pRequestResult.getBitmap() != null && !pRequestResult.getBitmap()
                        .isRecycled()) {
                    Message message = mHandler.obtainMessage(0, pRequestResult);
                    message.sendToTarget();
                }
            }

            @Override
            public void requestFailed(String pUrlString) {
                if (pUrlString.equals(mImageUrlString)) {
                    mImageUrlString = null;
                }
            }

            @Override
            public void requestCancelled(String pUrlString) {
                if (pUrlString.equals(mImageUrlString)) {
                    mImageUrlString = null;
                }
            }
        };
        ImageCacheManager.getInstance().getThumbnail(mImageUrlString, mListener);
    }

    /**
     * Runs ImageView's onDraw through the twin method. It ignores a RuntimeException only when
     * BitmapRecycleHooker has handling enabled and recognizes the exception as a recycled-bitmap
     * draw failure; any other exception is rethrown.
     */
    @HookClass(scope = Scope.DIRECT, value = "android.widget.ImageView")
    @HookImpl(mayCreateSuper = true, value = "onDraw")
    public static void com_tencent_qqlive_ona_view_TXSimpleImageView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ImageViewWeaver_onDraw(
            TXSimpleImageView view, Canvas canvas) {
        try {
            view.TXSimpleImageView__onDraw$___twin___(canvas);
        } catch (RuntimeException e) {
            if (BitmapRecycleHooker.shouldHandleBitmapRecycle() && BitmapRecycleHooker.matchException(e)) {
                // bitmap已回收导致的绘制异常直接忽略
            } else {
                throw e;
            }
        }
    }

    public void TXSimpleImageView__onDraw$___twin___(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Every draw enters the guarded wrapper instead of calling ImageView.onDraw directly.
     */
    @Override
    public void onDraw(Canvas canvas) {
        com_tencent_qqlive_ona_view_TXSimpleImageView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ImageViewWeaver_onDraw(
                this, canvas);
    }
}
