/*
 * Adapts a Fresco DataSubscriber for decoded images to an IVBImageRequestListener for one url.
 * Cancellation, failure and a finished result each clear mRequestListener, so every later callback
 * returns early and the listener hears at most one outcome. On failure or a finished result, the
 * data source is closed and the optional DataSourceClosedListener is notified. Before that, the
 * network context's call context, when it is a Map, is merged into the data source extras that the
 * listener receives. Progress updates are forwarded until an outcome clears the listener.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.pipeline_context.CallContextWrapper;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.listeners.IVBImageRequestListener;

import java.util.Map;

public class VBImageBaseDataSubscriber implements DataSubscriber<CloseableReference<CloseableImage>> {
    private String mUrl;
    private IVBImageRequestListener mRequestListener;
    private NetworkPipelineContext mContext;
    private DataSourceClosedListener mClosedListener;

    public VBImageBaseDataSubscriber(final NetworkPipelineContext context, final String url, final IVBImageRequestListener requestListener,
                                     final DataSourceClosedListener closedListener) {
        mContext = context;
        mUrl = url;
        mRequestListener = requestListener;
        mClosedListener = closedListener;
    }

    /**
     * Closes first and notifies second, so the closed listener is always given a source that is
     * already closed.
     */
    private void closeDataSource(DataSource<CloseableReference<CloseableImage>> dataSource) {
        dataSource.close();

        if (mClosedListener != null) {
            mClosedListener.onDataSourceClosed(mUrl, dataSource);
        }
    }

    private void setExtras(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (dataSource == null || dataSource.getExtras() == null) return;
        CallContextWrapper context = mContext;
        if (context != null) {
            // Only a Map call context is merged; putAll overwrites any existing extras entries
            // that have the same keys.
            if (!(context.getCallContext() instanceof Map)) {
                return;
            }
            dataSource.getExtras().putAll((Map<String, Object>) mContext.getCallContext());
        }
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (mRequestListener == null) {
            return;
        }
        // Cancellation only notifies and detaches the listener; the data source is not closed
        // here.
        mRequestListener.onCancelled(mUrl);
        mRequestListener = null;
    }

    @Override
    public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (mRequestListener == null) {
            return;
        }
        // The finally block closes the source even if the listener throws; in that case
        // mRequestListener is not cleared, because the exception skips the assignment below.
        try {
            setExtras(dataSource);
            mRequestListener.onFailed(mUrl, dataSource.getExtras(), dataSource.getFailureCause());
        } finally {
            closeDataSource(dataSource);
        }
        mRequestListener = null;
    }

    @Override
    public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (mRequestListener == null) {
            return;
        }
        // Intermediate results (not finished) are ignored, and the listener stays attached for the
        // final one.
        if (dataSource.isFinished()) {
            CloseableReference<CloseableImage> ref = dataSource.getResult();
            if (ref != null) {
                try {
                    // 尝试转成bitmap
                    IVBImageResult result = VBImageFormatHelper.getImageResultFromClosableImage(ref.get());
                    // When conversion yields null, the listener gets neither onComplete nor
                    // onFailed, yet the source is still closed and the listener cleared below.
                    if (result != null) {
                        setExtras(dataSource);
                        mRequestListener.onComplete(result, mUrl, dataSource.getExtras());
                    }
                } catch (Throwable throwable) {
                    // On a throw, the source is closed here and the image reference in finally,
                    // then the exception propagates, so the normal close below is skipped.
                    closeDataSource(dataSource);
                    throw throwable;
                } finally {
                    // Releases this subscriber's reference to the decoded image whether or not
                    // conversion or delivery succeeded.
                    CloseableReference.closeSafely(ref);
                }
            }
            closeDataSource(dataSource);
            mRequestListener = null;
        }
    }

    @Override
    public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (mRequestListener == null) {
            return;
        }
        mRequestListener.onProgress(mUrl, dataSource.getProgress());
    }

    public interface DataSourceClosedListener {

        /**
         * DataSource关闭的监听
         *
         * @param url  请求的uri
         * @param dataSource  DataSource
         */
        void onDataSourceClosed(String url, DataSource<CloseableReference<CloseableImage>> dataSource);
    }
}
