/*
 * Starts one thumbnail request per url of a batch and reports each finish to a listener with that
 * url's list position and a running count. The list is copied at construction, so later changes to
 * the caller's list do not shift positions. An empty list starts no request and never calls the
 * listener.
 */
package com.tencent.vectorlayout.imagelib.imagecache;

import com.tencent.qqlive.imagelib.imagecache.RequestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One batch of thumbnail urls, fetched one request each through a BaseGetThumbnail; every url
 * that completes, fails or is cancelled counts as finished and is reported to the listener.
 */
public class DownloadImagesImpl {
    private final List<String> mUrlList;
    private final ThumbnailListDownloadListener mListener;
    private int mFinishedCount;

    public DownloadImagesImpl(List<String> urlList, ThumbnailListDownloadListener listener) {
        mUrlList = new ArrayList<>(urlList);
        mListener = listener;
    }

    public void startDownload(BaseGetThumbnail getThumbnail) {
        for (int i = 0; i < mUrlList.size(); i++) {
            final int index = i;
            getThumbnail.getThumbnail(mUrlList.get(i), new ImageCacheRequestListener() {
                @Override
                public void requestCompleted(RequestResult result) {
                    onFinished(index);
                }

                @Override
                public void requestCancelled(String url) {
                    onFinished(index);
                }

                @Override
                public void requestFailed(String url) {
                    onFinished(index);
                }
            });
        }
    }

    private void onFinished(int index) {
        int finishedCount;
        synchronized (this) {
            // The count is raised under the object's lock, so callbacks arriving on different
            // threads each get a distinct count; the listener itself is called outside the lock.
            finishedCount = ++mFinishedCount;
        }
        // A null listener is allowed, and the requests still run.
        if (mListener != null) {
            mListener.onProgress(index, finishedCount);
        }
    }
}
