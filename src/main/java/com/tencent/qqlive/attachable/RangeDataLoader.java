/*
 * Gathers data around a played key from the supplier manager and reports it to a single observer.
 * onPlay collects through getDataRange and sends onItemsHidden, onStop collects through
 * getItemRange and sends onItemsShown, and onStart sends onRefresh. Both fetches go through
 * loadRange, which runs two count-limited collectors over the suppliers for the key.
 */
package com.tencent.qqlive.attachable;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.utils.AttachableSupplierManager;
import com.tencent.qqlive.attachable.utils.AttachableUtils;
import com.tencent.qqlive.functional.Consumer;
import com.tencent.qqlive.functional.Optionals;
import com.tencent.qqlive.functional.TriFunction;

import java.util.List;

/**
 * 控制视图范围内数据的切换
 */
public class RangeDataLoader implements AttachableEventListener {
    /**
     * Single observer; addObserver replaces it, and while it is null fetchForward and
     * fetchBackward do nothing.
     */
    private AttachableObserver listener;
    private AttachableSupplierManager attachManager;
    private final int forwardBehind;
    private final int forwardAhead;
    private final int backwardAhead;
    private final int backwardBehind;

    /**
     * The forward pair is used by fetchForward and the backward pair by fetchBackward; each pair's
     * ahead and behind values become loadRange's limits.
     */
    public RangeDataLoader(AttachableSupplierManager attachManager, int mForwardBehind, int mForwardAhead, int mBackwardAhead, int mBackwardBehind) {
        this.attachManager = attachManager;
        this.forwardBehind = mForwardBehind;
        this.forwardAhead = mForwardAhead;
        this.backwardAhead = mBackwardAhead;
        this.backwardBehind = mBackwardBehind;
    }

    public RangeDataLoader(AttachableSupplierManager attachManager) {
        // Takes the four sizes from AttachableConfig in parameter order.
        this(attachManager, AttachableConfig.getVisibleLimit(), AttachableConfig.getPlayMode(), AttachableConfig.getRefreshInterval(), AttachableConfig.getRetryCount());
    }

    @Override
    public void addObserver(AttachableObserver listener) {
        this.listener = listener;
    }

    @Override
    public void onPlay(String key) {
        this.fetchBackward(key);
    }

    @Override
    public void onStop(String key) {
        this.fetchForward(key);
    }


    @Override
    public void onStart() {
        // Passes the current listener to Optionals.ifPresent with a consumer that calls onRefresh.
        Optionals.ifPresent(this.listener, new Consumer<AttachableObserver>() {
            @Override
            public void accept(AttachableObserver attachableObserver) {
                attachableObserver.onRefresh();
            }
        });
    }

    /**
     * forwardAhead limits the collector that asks for positive counts, and forwardBehind limits
     * the one asking for negative counts.
     */
    protected void fetchForward(String key) {
        if (listener != null) {
            List<Object> forwards = loadRange(key, this.forwardAhead, this.forwardBehind, new TriFunction<List<Object>, Integer, Integer, AttachableAdapter>() {
                @Override
                public List<Object> apply(Integer startIndex, Integer count, AttachableAdapter supplier) {
                    return supplier.getItemRange(startIndex, count);
                }
            });
            listener.onItemsShown(forwards);
        }
    }

    protected void fetchBackward(String key) {
        if (listener != null) {
            List<Object> backwards = loadRange(key, this.backwardAhead, this.backwardBehind, new TriFunction<List<Object>, Integer, Integer, AttachableAdapter>() {
                @Override
                public List<Object> apply(Integer startIndex, Integer count, AttachableAdapter supplier) {
                    return supplier.getDataRange(startIndex, count);
                }
            });
            listener.onItemsHidden(backwards);
        }
    }

    /**
     * 获取数据列表
     *
     * @param playKey 播放器key
     * @param ahead   往回获取range
     * @param behind  往后获取range
     * @param fetcher 如何获取数据
     * @return List<Object>
     */
    public List<Object> loadRange(String playKey, int ahead, int behind, final TriFunction<List<Object>, Integer, Integer, AttachableAdapter> fetcher) {
        AttachableSupplierManager.LimitedListCollector<AttachableAdapter, Object> backward = new AttachableSupplierManager.LimitedListCollector<AttachableAdapter, Object>(ahead) {
            @Override
            public List<Object> fetchBatch(int step, AttachableAdapter attachableAdapter) {
                return fetcher.apply(step + attachableAdapter.getFirstChildPosition(), this.getRemaining(), attachableAdapter);
            }
        };

        AttachableSupplierManager.LimitedListCollector<AttachableAdapter, Object> forward = new AttachableSupplierManager.LimitedListCollector<AttachableAdapter, Object>(behind) {
            @Override
            public List<Object> fetchBatch(int step, AttachableAdapter attachableAdapter) {
                return fetcher.apply(step + attachableAdapter.getFirstChildPosition(), -this.getRemaining(), attachableAdapter);
            }
        };

        this.attachManager.visitAttachableSupplier(playKey, forward, true);
        this.attachManager.visitAttachableSupplier(playKey, backward, true);
        return AttachableUtils.concat(forward.getItems(), backward.getItems());
    }
}
