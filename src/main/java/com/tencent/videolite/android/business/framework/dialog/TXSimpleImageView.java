/*
 * Shows a local resource at once and replaces it with a bitmap fetched by BitmapLoader for a given
 * URL. loadImage records the URL as pendingUrl and starts the load. The callback wraps a
 * non-recycled bitmap with its URL and sends it to a Handler on the main looper, which sets the
 * image only if that URL is still pending. A newer loadImage therefore makes results of older
 * requests be ignored, and a cancelled or failed request clears pendingUrl only when it is the
 * current one. DisplayOptions picks the resource and the scale types used before and after
 * loading.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.videolite.android.image.BitmapLoader;

public class TXSimpleImageView extends AppCompatImageView {

    public static final String TAG = "TXSimpleImageView";
    private DisplayOptions options = null;
    /**
     * The URL whose result may still be shown; it becomes null once shown, cancelled or failed, so
     * later deliveries for it are ignored.
     */
    private String pendingUrl;
    private Bitmap bitmap;
    private Handler handler;
    private BitmapLoader.LoadCallback imageCallback;

    public TXSimpleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TXSimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
    }

    /**
     * Pairs a bitmap with its URL so the handler can compare it with pendingUrl.
     */
    static class LoadResult {

        public LoadResult(Bitmap bitmap, String url) {
            this.bitmap = bitmap;
            this.url = url;
        }

        Bitmap bitmap;
        String url;
    }

    /**
     * @param url     图片url
     * @param options 为空时清空图片
     */
    public void loadImage(String url, DisplayOptions options) {
        this.options = options;

        if (this.options == null) {
            setImageBitmap(null);
            return;
        }

        // Without a URL, a positive resource is shown with FIT_XY or scaleType; with no resource
        // the view is cleared and set to fallbackScaleType.
        if (TextUtils.isEmpty(url)) {
            if (this.options.resourceId > 0) {
                if (this.options.fitXY) {
                    setScaleType(ScaleType.FIT_XY);
                } else {
                    setScaleType(this.options.scaleType);
                }

                setImageResource(this.options.resourceId);
            } else {
                setScaleType(this.options.fallbackScaleType);
                setImageBitmap(null);
            }
            return;
        }

        // With a URL, the resource is a placeholder until the bitmap arrives; with no resource the
        // previous image stays.
        if (this.options.resourceId > 0) {
            if (this.options.fitXY) {
                setScaleType(ScaleType.FIT_XY);
            } else {
                setScaleType(this.options.scaleType);
            }
            setImageResource(this.options.resourceId);
        }

        pendingUrl = url;
        // A new callback is made on each call, and it touches the view only through the handler on
        // the main looper.
        imageCallback = new BitmapLoader.LoadCallback() {
            @Override
            public void onLoaded(Bitmap result, String url) {
                // Recycled bitmaps are dropped here and again in the handler.
                if (!result.isRecycled()) {
                    LoadResult loadResult = new LoadResult(result, url);
                    handler.obtainMessage(0, loadResult).sendToTarget();
                }
            }

            @Override
            public void onCancelled(String url) {
                // Matching the URL keeps a late failure of an older request from clearing a newer
                // pending one; the placeholder stays on screen.
                if (url.equals(pendingUrl)) {
                    pendingUrl = null;
                }
            }

            @Override
            public void onFailed(String url) {
                if (url.equals(pendingUrl)) {
                    pendingUrl = null;
                }
            }
        };
        BitmapLoader.load(pendingUrl, imageCallback);

    }

    /**
     * Bound to the main looper; message 0 carries a LoadResult.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        LoadResult result = (LoadResult) msg.obj;
                        if (result == null) {
                            return;
                        }

                        bitmap = result.bitmap;
                        if (!isValidBitmap(bitmap)) {
                            return;
                        }

                        // Only the pending URL is shown, and pendingUrl is then cleared so a
                        // second delivery for it is ignored.
                        if (result.url.equals(pendingUrl)) {
                            setImageWithBitmap(bitmap);
                            pendingUrl = null;
                        }
                        break;
                }
            }
        };
    }

    protected final boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * After a successful load the scale type switches to fallbackScaleType; a null or recycled
     * bitmap clears the image.
     */
    private void setImageWithBitmap(Bitmap bitmap) {
        if (isValidBitmap(bitmap)) {
            if (options != null) {
                setScaleType(options.fallbackScaleType);
            }
            setImageBitmap(bitmap);
        } else {
            setImageBitmap(null);
        }
    }

    /**
     * Fields start at 0, false and null; resourceId counts only when positive.
     */
    public static class DisplayOptions {
        /**
         * 优先设置到ImageView上的图片资源
         */
        public int resourceId;
        /**
         * 图片资源是否以FIT_XY展示
         */
        public boolean fitXY;
        /**
         * 图片资源的展示模式
         */
        public ImageView.ScaleType scaleType;
        /**
         * 图片加载成功或无图片资源时的展示模式
         */
        public ImageView.ScaleType fallbackScaleType;
    }

}
