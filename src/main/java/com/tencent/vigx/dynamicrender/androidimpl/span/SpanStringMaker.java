/*
 * Builds a SpannableStringBuilder from a list of span items, going through them in order. Rich
 * text is wrapped in a RichTextSpan. An image becomes a RichImageSpan over placeholder text. Plain
 * text is appended with no span, and items of any other type are skipped. An image whose bitmap is
 * not yet in the loader's cache is shown with a default bitmap while an asynchronous load starts.
 * On success the bitmap is cached and the listener is told on the main thread, so the caller can
 * call make again to get the real image.
 */
package com.tencent.vigx.dynamicrender.androidimpl.span;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.androidimpl.R;
import com.tencent.vigx.dynamicrender.androidimpl.AndroidIImageLoader;
import com.tencent.vigx.dynamicrender.androidimpl.AndroidPlatformFactory;
import com.tencent.vigx.dynamicrender.androidimpl.BitmapUtils;
import com.tencent.vigx.dynamicrender.androidimpl.Picture;
import com.tencent.vigx.dynamicrender.element.textspan.ImageSpanItem;
import com.tencent.vigx.dynamicrender.element.textspan.PlainTextSpanItem;
import com.tencent.vigx.dynamicrender.element.textspan.RichTextSpanItem;
import com.tencent.vigx.dynamicrender.element.textspan.SpanItem;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.loader.ImageLoaderCallBack;

import java.util.List;

public class SpanStringMaker {
    /**
     * Bound to the main looper, so the listener runs on the UI thread whatever thread the loader
     * calls back on.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    private OnImageLoadSucListener mOnImageLoadSucListener;

    public SpanStringMaker(OnImageLoadSucListener onImageLoadSucListener) {
        mOnImageLoadSucListener = onImageLoadSucListener;
    }

    /**
     * The span covers exactly the text just appended. For example, if the builder has length 5 and
     * "abc" is appended, the span covers 5 to 8. EXCLUSIVE_EXCLUSIVE keeps text inserted later at
     * either edge out of the span.
     */
    private void addSpan(SpannableStringBuilder spStr, Object span, String imageSpanText) {
        int start = spStr.length();
        spStr.append(imageSpanText);
        spStr.setSpan(span, start, spStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The cache is read, and a load started, only when the factory's loader is an
     * AndroidIImageLoader. With any other loader the default bitmap is always returned.
     */
    private Bitmap getImageSpanBitmap(String imageSpanUrl) {
        IImageLoader imageLoader = AndroidPlatformFactory.getInstance().createImageLoader();
        if (imageLoader instanceof AndroidIImageLoader) {
            // 如果图片没加载到，开始加载
            Bitmap bitmap = ((AndroidIImageLoader) imageLoader).getBitmap(imageSpanUrl);
            if (bitmap != null) {
                return bitmap;
            } else {
                loadBitmap(imageSpanUrl);
            }
        }
        return BitmapUtils.getDefaultBitmap(AndroidPlatformFactory.getInstance().getContext());
    }

    private String getString(int resId) {
        return AndroidPlatformFactory.getInstance().getContext().getResources().getString(resId);
    }

    /**
     * A failed load does nothing, so the default bitmap stays and the listener is not called. Both
     * isFirstFrameShow and isViewShowing report false to the loader.
     */
    private void loadBitmap(String imageSpanUrl) {
        IImageLoader iImageLoader = AndroidPlatformFactory.getInstance().createImageLoader();
        if (iImageLoader instanceof AndroidIImageLoader) {
            ImageLoaderCallBack imageLoaderCallBack = new ImageLoaderCallBack() {
                @Override
                public void onImageLoadSuccess(IPicture iPicture, String url, boolean isFirstShow) {
                    Picture picture = (Picture) iPicture;
                    ((AndroidIImageLoader) iImageLoader).addBitmap(url, picture.getBitmap());
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnImageLoadSucListener != null) {
                                mOnImageLoadSucListener.onLoadSuccess(SpanStringMaker.this);
                            }
                        }
                    });
                }

                @Override
                public void onImageLoadFailed(int errorCode, IPicture iPicture, String url, boolean isFirstShow) {

                }

                @Override
                public void releaseFrame(String engineKey) {

                }

                @Override
                public boolean isFirstFrameShow() {
                    return false;
                }

                @Override
                public boolean isViewShowing() {
                    return false;
                }
            };

            iImageLoader.loadImage(imageLoaderCallBack, imageSpanUrl, null, imageSpanUrl, 0, 0);
        }
    }

    /**
     * Every call starts a new builder, so the result reflects the cache at the time of the call. A
     * null list throws on size().
     */
    public SpannableStringBuilder make(List<SpanItem> spanItems) {
        SpannableStringBuilder spStr = new SpannableStringBuilder();
        for (int i = 0; i < spanItems.size(); i++) {
            SpanItem spansInfo = spanItems.get(i);
            if (spansInfo instanceof RichTextSpanItem) {
                RichTextSpanItem richTextSpanItem = (RichTextSpanItem) spansInfo;
                RichTextSpan richTextSpan = new RichTextSpan(richTextSpanItem);
                addSpan(spStr, richTextSpan, richTextSpanItem.getContent());
            } else if (spansInfo instanceof ImageSpanItem) {
                ImageSpanItem imageSpanItem = (ImageSpanItem) spansInfo;
                Bitmap bitmap = getImageSpanBitmap(imageSpanItem.getUrl());
                RichImageSpan richImageSpan = new RichImageSpan(bitmap, imageSpanItem);
                // The placeholder is the image_span string resource repeated three times, and the
                // image span covers all of it.
                String contentText = getString(R.string.image_span) +
                        getString(R.string.image_span) +
                        getString(R.string.image_span);
                addSpan(spStr, richImageSpan, contentText);
            } else if (spansInfo instanceof PlainTextSpanItem) {
                PlainTextSpanItem plainTextSpanItem = (PlainTextSpanItem) spansInfo;
                // No span is set here, so this text keeps the hosting view's own style.
                spStr.append(plainTextSpanItem.getText());
            }
        }
        return spStr;
    }

    /**
     * Called on the main thread after each successful image load, with this maker, so the caller
     * can rebuild its text.
     */
    public interface OnImageLoadSucListener {
        void onLoadSuccess(SpanStringMaker spanStringMaker);
    }
}
