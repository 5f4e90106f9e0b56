package com.tencent.qqlive.qaduikit.feed.preload.creator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 负责创建view
 */
public interface ViewCreator {

    /**
     * 资源加载回调
     */
    interface OnCreateFinishedListener {

        /**
         * 资源加载完成回调
         *
         * @param view   The inflated view
         * @param resid  The resource identifier used to inflate the view
         * @param parent The parent the view was inflated into
         */
        void onCreateFinished(View view, int resid, @Nullable ViewGroup parent);
    }

    /**
     * 加载一个view，参数和LayoutInflater.inflate()一致，结果回调{@link OnCreateFinishedListener#onCreateFinished(View, int, ViewGroup)}
     */
    void inflate(@LayoutRes int resid, @Nullable ViewGroup parent, @NonNull OnCreateFinishedListener callback);

    /**
     * 创建一个view，结果回调{@link OnCreateFinishedListener#onCreateFinished(View, int, ViewGroup)}
     *
     * @param viewProvider 用于提供view的对象，实现new一个view的过程
     * @param callback     回调接口
     */
    void create(@NonNull ViewProvider viewProvider, @NonNull OnCreateFinishedListener callback);

    /**
     * Releases what the creator owns. The sync creator does nothing, and the async one stops only
     * its own WorkerThread.
     */
    void destroy();
}
