/*
 * Base for thumbnail fetchers: subclasses give single-URL lookup in getThumbnail, and the shared
 * methods hand this fetcher to a DownloadImagesImpl to fetch a list.
 */
package com.tencent.vectorlayout.imagelib.imagecache;

import android.graphics.Bitmap;

import java.util.List;

public abstract class BaseGetThumbnail {

    public abstract Bitmap getThumbnail(String url, ImageCacheRequestListener listener);

    public void downloadThumbnails(List<String> urlList, ThumbnailListDownloadListener listener) {
        // A null or empty list starts no download and reports progress (-1, 0) at once, if a
        // listener is given.
        if (urlList == null || urlList.size() == 0) {
            if (listener != null) {
                listener.onProgress(-1, 0);
            }
            return;
        }

        DownloadImagesImpl downloadImages = new DownloadImagesImpl(urlList, listener);
        downloadImages.startDownload(this);
    }

    /**
     * Accepts a DownloadImagesImpl the caller has already built. A null one is ignored.
     */
    public void downloadThumbnails(DownloadImagesImpl downloadImages) {
        if (downloadImages == null) {
            return;
        }
        downloadImages.startDownload(this);
    }

}
