/*
 * Pre-creates feed component views in batches. The constructor builds one async and one sync
 * ViewCreator and keys them by strategy. Each preload call picks the creator for the params'
 * strategy, remembers it as the current one, and submits getPreloadCount() tasks. Each task builds
 * a view through QAdFeedComponentUIProvider and passes the finished view, tagged with the params'
 * component type, to the listener. destroy reaches only the creator used by the latest preload and
 * does nothing before the first one.
 */
package com.tencent.qqlive.qaduikit.feed.preload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.feed.preload.cache.IQAdFeedViewCache;
import com.tencent.qqlive.qaduikit.feed.preload.creator.AsyncViewCreator;
import com.tencent.qqlive.qaduikit.feed.preload.creator.SyncViewCreator;
import com.tencent.qqlive.qaduikit.feed.preload.creator.ViewCreator;
import com.tencent.qqlive.qaduikit.feed.preload.creator.ViewProvider;
import com.tencent.qqlive.qaduikit.feed.view.componentprovider.QAdFeedComponentUIProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 按预加载数量预创建View对象，该类负责创建View或者提供创建View的方式给调用方。
 * 该类可以指定创建View的策略：ASYNC(异步)或者SYNC(同步)；
 *
 */
public class QAdFeedViewPreloader {

    public interface PreloadListener {
        /**
         * 预加载完成
         */
        void onCreateFinished(View view, int index, QAdFeedViewComponentType type);
    }

    /**
     * Filled once, in initCreators, with exactly two entries: ASYNC and SYNC.
     */
    private Map<QAdFeedViewPreloadStrategy, ViewCreator> mViewCreatorMap = new HashMap<>();

    /**
     * Overwritten by every preload call, and destroy acts on this creator only.
     */
    private ViewCreator mCurrentCreator;


    public QAdFeedViewPreloader(@NonNull Context context, Executor executor) {

        initCreators(context, executor);

    }

    private void initCreators(Context context, Executor executor) {

        // 初始化异步创建
        ViewCreator asyncViewCreator = new AsyncViewCreator(context, executor);
        mViewCreatorMap.put(QAdFeedViewPreloadStrategy.ASYNC, asyncViewCreator);

        // 初始化同步创建
        ViewCreator syncViewCreator = new SyncViewCreator(context);
        mViewCreatorMap.put(QAdFeedViewPreloadStrategy.SYNC, syncViewCreator);

    }

    public void destroy() {
        if (mCurrentCreator != null) {
            mCurrentCreator.destroy();
        }
    }


    /**
     * mCurrentCreator is reassigned before the loop runs, so even a preload count of 0 changes
     * which creator destroy will later reach.
     */
    public void preload(@NonNull Context context, @NonNull final IQAdFeedViewCache.PreloadParams params, final PreloadListener listener) {

        mCurrentCreator = mViewCreatorMap.get(params.getLoadViewStrategy());

        // For example, a count of 3 makes three create calls, each with its own provider, and the
        // listener gets one callback per finished view, each tagged with
        // params.getComponentType(). The index comes from the creator, not from i.
        for (int i = 0; i < params.getPreloadCount(); i++) {
            mCurrentCreator.create(new ViewProvider() {
                @Override
                public View create() {
                    // Uses the context passed to preload rather than the constructor's, and every
                    // view in the batch is built from the same params.
                    return QAdFeedComponentUIProvider.getInstance().provide(context, params);
                }
            }, new ViewCreator.OnCreateFinishedListener() {
                @Override
                public void onCreateFinished(View view, int index, ViewGroup viewGroup) {
                    // A null listener is allowed: views are still created, but their results are
                    // dropped here, and the viewGroup argument is never used.
                    if (listener != null) {
                        listener.onCreateFinished(view, index, params.getComponentType());
                    }
                }
            });
        }
    }

}
