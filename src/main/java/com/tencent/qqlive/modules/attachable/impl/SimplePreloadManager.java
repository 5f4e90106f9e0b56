/*
 * Collects items around the first visible position and hands them to the registered
 * IPlayerPreloadListener, once for data preloading and once for media-player preloading. Each
 * request runs two FetchItemVisitor passes over the suppliers of a position ID through
 * AttachableSupplierManager, backward then forward, and merges their lists. Window sizes come from
 * AttachablePreloadConfig at construction. The play-params cache flag switches every supplier
 * query and listener call to the overloads that take the AttachContext.
 */
package com.tencent.qqlive.modules.attachable.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.attachable.impl.preload.AttachablePreloadConfig;

import java.util.List;

public class SimplePreloadManager implements IPreloadManager {
    private static final String TAG = "SimplePreloadManager";
    private final AttachableSupplierManager mAttachableSupplierManager;

    /**
     * Forward and backward window sizes for data and player preloading, copied once from the
     * config; later changes to the config object are not seen.
     */
    private final int mDataPreloadForwardCount;
    private final int mDataPreloadBackwardCount;
    private final int mPlayerPreloadForwardCount;
    private final int mPlayerPreloadBackwardCount;
    /**
     * Receives the collected lists; while it is null, preloadData and preloadMediaPlayer do
     * nothing. It can be replaced at any time through setPlayerPreloadListener.
     */
    private IPlayerPreloadListener mPlayerPreloadListener;
    /**
     * Selects, in both preload paths, the supplier and listener overloads that also take
     * mAttachContext.
     */
    private final boolean mIsOpenPlayParamsCache;
    private final AttachContext mAttachContext;

    public SimplePreloadManager(AttachableSupplierManager attachableSupplierManager,
                                AttachablePreloadConfig config, boolean isOpenPlayParamsCache,
                                AttachContext attachContext) {
        this.mAttachableSupplierManager = attachableSupplierManager;
        this.mDataPreloadForwardCount = config.getDataPreloadForwardCount();
        this.mDataPreloadBackwardCount = config.getDataPreloadBackwardCount();
        this.mPlayerPreloadForwardCount = config.getPlayerPreloadForwardCount();
        this.mPlayerPreloadBackwardCount = config.getPlayerPreloadBackwardCount();
        this.mIsOpenPlayParamsCache = isOpenPlayParamsCache;
        this.mAttachContext = attachContext;
    }

    private void preloadDataInternal(@NonNull String positionID) {
        if (mPlayerPreloadListener != null) {
            // The lambda's first two arguments are the absolute start position and the signed
            // count from getBidirectionalData, which it passes to the supplier's data-preload
            // query.
            List<Object> preloadList = getBidirectionalData(positionID,
                    mDataPreloadForwardCount, mDataPreloadBackwardCount, (currentList, offset, supplier) -> {
                        if (mIsOpenPlayParamsCache) {
                            return supplier.getDataPreloadDataList(mAttachContext, currentList, offset);
                        } else {
                            return supplier.getDataPreloadDataList(currentList, offset);
                        }

                    });

            if (mIsOpenPlayParamsCache) {
                mPlayerPreloadListener.preloadData(preloadList, mAttachContext);
            } else {
                mPlayerPreloadListener.preloadData(preloadList);
            }
        }
    }

    private void preloadPlayer(@NonNull String positionID) {

        if (mPlayerPreloadListener != null) {
            // Same flow as data preloading, but with the player window sizes and the supplier's
            // player-preload lists.
            List<Object> preloadList = getBidirectionalData(positionID,
                    mPlayerPreloadForwardCount, mPlayerPreloadBackwardCount, (currentList, offset, supplier) -> {
                        if (mIsOpenPlayParamsCache) {
                            return supplier.getPlayerPreloadDataList(mAttachContext,
                                    currentList, offset);
                        } else {
                            return supplier.getPlayerPreloadDataList(currentList, offset);
                        }
                    });
            if (mIsOpenPlayParamsCache) {
                mPlayerPreloadListener.preloadPlayer(preloadList, mAttachContext);
            } else {
                mPlayerPreloadListener.preloadPlayer(preloadList);
            }
        }
    }

    /**
     * 从当前第一个可见位置起，向前、向后分别收集预加载数据并合并。
     * 传给function的数量参数：向前为正数，向后为负数
     */
    public List<Object> getBidirectionalData(String positionID, int forward, int backward,
                                             @NonNull Function3<List<Object>, Integer, Integer, IAttachableSupplier> function) {

        /*
         先用fetchItemVisitor查询当前下面数据
         */
        AttachableSupplierManager.FetchItemVisitor<IAttachableSupplier, Object> downwardVisitor =
                new AttachableSupplierManager.FetchItemVisitor<IAttachableSupplier, Object>(forward) {
                    // Downward visitor: the start position is the position the manager passes plus
                    // this supplier's first visible position, and the visitor's remaining count
                    // goes in as a positive count. For example, 2 passed in, first visible 10 and
                    // 3 remaining give call(12, 3, supplier).
                    @Override
                    public List<Object> onFetchItem(int firstVisibleItemPosition,
                                                    IAttachableSupplier attachableSupplier) {
                        return function.call(firstVisibleItemPosition +
                                        attachableSupplier.getFirstVisiblePosition(),
                                getRemainingCount(), attachableSupplier);
                    }
                };


        AttachableSupplierManager.FetchItemVisitor<IAttachableSupplier, Object> upwardVisitor =
                new AttachableSupplierManager.FetchItemVisitor<IAttachableSupplier, Object>(backward) {
                    // Upward visitor: same start position, but the remaining count is negated, so
                    // 3 remaining becomes -3 to mark the backward direction.
                    @Override
                    public List<Object> onFetchItem(int firstVisibleItemPosition,
                                                    IAttachableSupplier attachableSupplier) {
                        return function.call(firstVisibleItemPosition +
                                attachableSupplier.getFirstVisiblePosition(), -getRemainingCount(), attachableSupplier);
                    }
                };

        //遍历获取向上预加载数据
        mAttachableSupplierManager.visitAttachableSupplier(positionID, upwardVisitor, true);
        //遍历获取向下预加载数据
        mAttachableSupplierManager.visitAttachableSupplier(positionID, downwardVisitor, true);
        // Both visits finish before results are read; the upward list is passed to
        // AttachableUtils.merge first and the downward list second.
        List<Object> upwardResult = upwardVisitor.getResult();
        List<Object> mergedList = downwardVisitor.getResult();
        mergedList = AttachableUtils.merge(upwardResult, mergedList);
        return mergedList;
    }

    @Override
    public void onDestroy() {
        // Forwards destruction to the listener if one is set; the reference itself is kept.
        Toolkit.let(mPlayerPreloadListener, IPlayerPreloadListener::onDestroy);
    }

    @Override
    public void preloadData(@NonNull String positionId) {
        preloadDataInternal(positionId);
    }

    @Override
    public void preloadMediaPlayer(@NonNull String positionId) {
        preloadPlayer(positionId);
    }

    @Override
    public void setPlayerPreloadListener(IPlayerPreloadListener playerPreloadListener) {
        this.mPlayerPreloadListener = playerPreloadListener;
    }
}
