/*
 * An ImageView that shows a fallback resource, asks a QAdFileFetcher for the image at a URL and
 * swaps in the fetched bitmap, rounding its corners when a radius is set. Every updateImageView
 * overload ends in updateImageView(String, UIParams), which stores the URL in mImageUrlString and
 * installs a new listener on the view's single fetcher. A fetched bitmap is applied only while its
 * URL still equals mImageUrlString, so a later call with another URL, or a failed fetch, makes
 * older results be ignored. Drawing goes through onDrawHooked, which drops RuntimeExceptions that
 * BitmapRecycleHooker matches.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;

import java.io.File;

public class QAdImageView extends ImageView {
    public static final String TAG = QAdImageView.class.getSimpleName();
    /**
     * Read in a runnable posted through HandlerUtils and written by init and setCornersRadius;
     * zero or less, including the default -1, means no rounding.
     */
    private volatile int mCornerRadius = -1;

    /**
     * Holds separate scale types for the fetched image and the fallback resource;
     * defaultImageResId 0 means no fallback when the URL is empty.
     */
    public static class UIParams {
        public ScaleType imageScaleType = ScaleType.CENTER_CROP;
        public int defaultImageResId = 0;
        public boolean isDefaultNinePatch = false;
        public ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    }

    private UIParams mParams = null;
    private String mImageUrlString;
    private QAdFileFetcher.FileFetcherListener mFileFetcherListener;
    private QAdFileFetcher mQAdFileFetcher = new QAdFileFetcher();

    public QAdImageView(Context context) {
        this(context, null, 0);
    }

    public QAdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.QAdImageView);
        // round_radius is a dimension truncated to whole pixels; a missing attribute gives -1.
        mCornerRadius = (int) ta.getDimension(R.styleable.QAdImageView_round_radius, -1);
        ta.recycle();
    }

    @HookClass(scope = Scope.DIRECT, value = "android.widget.ImageView")
    @HookImpl(mayCreateSuper = true, value = "onDraw")
    public static void onDrawHooked(QAdImageView target, Canvas canvas) {
        try {
            target.onDrawOriginal(canvas);
        } catch (RuntimeException e) {
            if (BitmapRecycleHooker.shouldHandleBitmapRecycle() && BitmapRecycleHooker.matchException(e)) {
                return;
            } else {
                throw e;
            }
        }
    }

    public void onDrawOriginal(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Routes the framework draw call through the static hook so the same exception filter
        // applies.
        onDrawHooked(this, canvas);
    }

    /**
     * A null or recycled bitmap clears the image instead of being drawn.
     */
    private void setImageWithBitmap(Bitmap bitmap) {
        if (isValidBitmap(bitmap)) {
            if (mParams != null) {
                setScaleType(mParams.imageScaleType);
            }
            setImageBitmap(bitmap);
        } else {
            setImageBitmap(null);
        }
    }


    public final boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public void setCornersRadius(int radius) {
        mCornerRadius = radius;
    }

    public void updateImageView(int fallbackId) {
        // An empty URL shows only the fallback resource and starts no fetch.
        updateImageView("", fallbackId);
    }

    public void updateImageView(String urlString, int fallbackId) {
        updateImageView(urlString, ScaleType.CENTER_CROP, fallbackId, false);
    }

    public void updateImageView(String urlString, ScaleType scaleType, int fallbackId) {
        updateImageView(urlString, scaleType, fallbackId, false);
    }

    public void updateImageView(String urlString, int fallbackId, boolean fallBackIs9Patch) {
        updateImageView(urlString, ScaleType.CENTER_CROP, fallbackId, fallBackIs9Patch);
    }

    public void updateImageView(String urlString, ScaleType imageScaleType, int fallbackId,
            boolean fallBackIs9Patch) {
        updateImageView(urlString, imageScaleType, fallbackId, ScaleType.CENTER_CROP, fallBackIs9Patch);
    }

    public void updateImageView(String urlString, ScaleType imageScaleType, int fallbackId,
            ScaleType fallbackScaleType) {
        updateImageView(urlString, imageScaleType, fallbackId, fallbackScaleType, false);
    }

    public void updateImageView(String urlString, ScaleType imageScaleType, int fallbackId,
            ScaleType fallbackScaleType, boolean fallBackIs9Patch) {
        UIParams uiParams = new UIParams();
        uiParams.imageScaleType = imageScaleType;
        uiParams.defaultImageResId = fallbackId;
        uiParams.defaultScaleType = fallbackScaleType;
        uiParams.isDefaultNinePatch = fallBackIs9Patch;
        updateImageView(urlString, uiParams);
    }

    /**
     * Null params clear the image and stop. With an empty URL the fallback is shown only when its
     * id is above 0, otherwise the image is cleared, and nothing is fetched. With a URL the
     * fallback is shown as a placeholder when its id is 0 or more, then the fetch starts.
     */
    public void updateImageView(String urlString, UIParams params) {
        mParams = params;
        if (params == null) {
            setImageBitmap(null);
            return;
        }
        if (TextUtils.isEmpty(urlString)) {
            if (mParams.defaultImageResId > 0) {
                // A nine-patch fallback is forced to FIT_XY whatever defaultScaleType says, so it
                // stretches to fill the view.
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
        } else {
            if (mParams.defaultImageResId >= 0) {
                if (mParams.isDefaultNinePatch) {
                    setScaleType(ScaleType.FIT_XY);
                } else {
                    setScaleType(mParams.defaultScaleType);
                }
                setImageResource(mParams.defaultImageResId);
            }
        }
        // Set before the listener so callbacks can compare against it; a later call overwrites it,
        // which stops results for the previous URL from matching.
        mImageUrlString = urlString;
        mFileFetcherListener = new QAdFileFetcher.FileFetcherListener() {
            @Override
            public void onFetchFailed(int statusCode, String fileName, int responseCode, String md5,
                    String urlString) {
                // Clearing the URL also makes a later success callback for that same URL be
                // ignored.
                if (urlString.equals(mImageUrlString)) {
                    mImageUrlString = null;
                }
            }

            @Override
            public void onFetchImgSuccessed(final Bitmap bitmap, String fileName, final String urlString,
                    boolean isCancel) {
                // View changes happen inside the posted runnable rather than on the thread that
                // delivered the callback.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (urlString.equals(mImageUrlString)) {
                            // 圆角策略
                            if (mCornerRadius > 0 && bitmap != null) {
                                RoundedBitmapDrawable roundBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                roundBitmapDrawable.setCornerRadius(mCornerRadius);
                                if (mParams != null) {
                                    // The rounded path sets the scale type itself because it
                                    // bypasses setImageWithBitmap.
                                    setScaleType(mParams.imageScaleType);
                                }
                                setImageDrawable(roundBitmapDrawable);
                            } else {
                                setImageWithBitmap(bitmap);
                            }
                            // Cleared after one apply, so repeated callbacks for the same URL
                            // change nothing.
                            mImageUrlString = null;
                        }
                    }
                });
            }

            @Override
            public void onFetchFileSuccessed(File file, String fileName, boolean isCancel) {
            }
        };
        // The fetcher is shared across calls and only its listener is replaced each time.
        mQAdFileFetcher.setFileFetcherListenner(mFileFetcherListener);
        mQAdFileFetcher.fetchImg(mImageUrlString, "");
    }
}
