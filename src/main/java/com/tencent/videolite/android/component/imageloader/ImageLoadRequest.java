/*
 * Collects per-request image settings through chained setters and leaves the actual load to a
 * subclass's display(). A process-wide factory, replaced through configure(), decides which
 * subclass create() returns. A process-wide ExecutorProvider is held beside it for getConfig().
 * Callers chain create(), then load(), then optional sizing, ratio, placeholder and postprocessor
 * setters, and finally display(). Each setter writes protected fields for display() to read and
 * returns the same object.
 */
package com.tencent.videolite.android.component.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.tencent.videolite.android.imageinit.ImageLoaderInit;
import com.tencent.videolite.android.util.common.Supplier;
import com.tencent.videolite.android.task.DefaultExecutorProvider;
import com.tencent.videolite.android.task.ExecutorProvider;

public abstract class ImageLoadRequest {
    /**
     * The default factory stands until configure() installs a real factory. The older start installs
     * the image pipeline's through ImageLoaderInit.init; when that start never ran, the first request
     * installs it here.
     */
    private static Supplier<ImageLoadRequest> factory = new Supplier<ImageLoadRequest>() {

        @Override
        public ImageLoadRequest get() {
            ImageLoaderInit.init();
            // Reads the static field at call time, so it reaches whatever supplier is stored there
            // once init has returned.
            return factory.get();
        }
    };
    private static ExecutorProvider configProvider = new DefaultExecutorProvider();

    /**
     * A null argument leaves the current value in place, so the factory or the executor provider
     * can be replaced on its own.
     */
    public static void configure(Supplier<ImageLoadRequest> factory, ExecutorProvider configProvider) {
        if (factory != null) {
            ImageLoadRequest.factory = factory;
        }
        if (configProvider != null) {
            ImageLoadRequest.configProvider = configProvider;
        }
    }

    /**
     * Delegates to the current factory; before configure() has run, that is the default supplier
     * above.
     */
    public static ImageLoadRequest create() {
        return factory.get();
    }

    public static ExecutorProvider getConfig() {
        return configProvider;
    }

    /**
     * Set by load(); width and height are set by resize().
     */
    protected Uri uri;
    protected int width;
    protected int height;

    /**
     * True after setRatio or clearRatio, false after setAspectRatio. Both modes write ratioWidth
     * and ratioHeight, so whichever setter ran last decides the flag and both sides.
     */
    protected boolean useFixedRatio;
    protected float aspectRatio;
    protected int ratioWidth;
    protected int ratioHeight;

    protected Drawable placeholder;
    protected int placeholderResId;
    protected ScaleType placeholderScaleType;

    protected int failureResId;
    protected ScaleType failureScaleType;

    protected int retryResId;
    protected ScaleType retryScaleType;
    protected ScaleType scaleType;
    protected boolean progressive;

    protected boolean skipCache;
    protected BitmapPostprocessor postprocessor;
    protected boolean autoPlay;
    protected ImageLoadRequest() {
        // do nothing
    }

    protected ImageView view;
    /**
     * Passes a null scale type, so any scale type from an earlier call stays.
     */
    public ImageLoadRequest load(ImageView view, String url) {
        return load(view, url, null);
    }

    public ImageLoadRequest load(ImageView view, String url, ScaleType scaleType) {
        this.view = view;
        // A null URL becomes the empty string, so startsWith and Uri.parse below always get a
        // non-null string.
        if (url == null) {
            url = "";
        }
        if (url.startsWith("/")) {
            int index = url.lastIndexOf("/");
            if (index < url.length() - 1) {
                url = "file://" + url.substring(0, index + 1)
                        + Uri.encode(url.substring(index + 1));
            }
        }
        this.uri = Uri.parse(url);
        // Null keeps the previously set scale type.
        if (scaleType != null) {
            this.scaleType = scaleType;
        }
        return this;
    }

    public ImageLoadRequest resize(int w, int h) {
        this.width = w;
        this.height = h;
        return this;
    }

    /**
     * Goes through setRatio, so useFixedRatio ends up true with both sides zero.
     */
    public ImageLoadRequest clearRatio() {
        return setRatio(0, 0);
    }

    public ImageLoadRequest setRatio(int w, int h) {
        this.useFixedRatio = true;
        this.ratioWidth = w;
        this.ratioHeight = h;
        return this;
    }

    public ImageLoadRequest setAspectRatio(float aspectRatio) {
        // Zeroes ratioWidth and ratioHeight, discarding sides left by an earlier setRatio.
        return setAspectRatio(aspectRatio, 0, 0);
    }

    public ImageLoadRequest setAspectRatio(float ratio, int w, int h) {
        this.useFixedRatio = false;
        this.aspectRatio = ratio;
        this.ratioWidth = w;
        this.ratioHeight = h;
        return this;
    }

    /**
     * As in setFailure and setRetry below, the resource id is always overwritten (including with
     * 0), while a null scale type keeps the earlier one.
     */
    public ImageLoadRequest setPlaceholder(int resId, ScaleType scaleType) {
        placeholderResId = resId;
        if (scaleType != null) {
            placeholderScaleType = scaleType;
        }
        return this;
    }

    public ImageLoadRequest setFailure(int resId, ScaleType scaleType) {
        failureResId = resId;
        if (scaleType != null) {
            failureScaleType = scaleType;
        }
        return this;
    }

    public ImageLoadRequest setRetry(int resId, ScaleType scaleType) {
        retryResId = resId;
        if (scaleType != null) {
            retryScaleType = scaleType;
        }
        return this;
    }

    public ImageLoadRequest setProgressive(boolean progressive) {
        this.progressive = progressive;
        return this;
    }

    public ImageLoadRequest setPostprocessor(BitmapPostprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    /**
     * Subclasses start the load here from the fields gathered by the setters above.
     */
    public abstract void display();

    public interface LoadListener {
        void onStarted(String url, LoadInfo loadInfo);

        void onSuccess(String url, LoadInfo loadInfo, LoadFailure failure, Bitmap bitmap);

        void onFailure(String url, LoadInfo loadInfo, LoadFailure failure);
    }

    public static class LoadInfo {
    }

    public static class LoadFailure {
    }

    /**
     * Listener for the subclass to call back; the LoadInfo and LoadFailure types it passes declare
     * no members.
     */
    protected LoadListener loadListener;
}
