/*
 * Base loader for exposed feeds, where tryLoad only hands out orders the model already holds. It
 * skips the base's ad-item check and never sends a network request itself, so requests come only
 * from loadAdFromNet or tryLoadAdFromNet. The scroll direction and insert-info provider are passed
 * on to the model. After the handler tries to insert a delivered holder, onInsertResult commits a
 * success to the model and may report the outcome.
 */
package com.tencent.qadsdk.indad;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.qadsdk.indad.reporter.QADChannelFeedIndReport;
import com.tencent.qadsdk.indad.strategy.insert.provider.IQADExposedInsertInfoProvider;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;

public abstract class AbsQADFeedExposedAdLoadManager extends AbsQADFeedAdLoadManager {
    private int mDirection;

    private IQADExposedInsertInfoProvider mProvider;

    public AbsQADFeedExposedAdLoadManager(@NonNull String origin, @NonNull IQADFeedPullRequestStrategy.Type type,
                                          @NonNull IQADIndFeedAdHandler iqadIndFeedAdHandler) {
        super(origin, type, iqadIndFeedAdHandler);
    }

    public void setQADExposedInsertInfoProvider(IQADExposedInsertInfoProvider provider) {
        this.mProvider = provider;
        mModel.setQADExposedInsertInfoProvider(mProvider);
    }

    public void setScrollDirection(@Direction int direction) {
        this.mDirection = direction;
        mModel.setScrollDirection(direction);
    }

    @MainThread
    @Override
    public void tryLoad(int position, Object data, DataType dataType, int maxPullRange, boolean manuallyRefresh) {
        // dataType and manuallyRefresh are ignored here, so polling happens even when the visible
        // item is an ad.
        tryLoadAvailableAd(position, data, maxPullRange);
    }

    @Override
    public void tryLoadAdFromNet(int clickedPosition, boolean manuallyRefresh) {
        super.tryLoadAdFromNet(clickedPosition, manuallyRefresh);
    }


    @MainThread
    @Override
    public void tryLoadAvailableAd(int position, Object data, int maxPullRange) {
        QADFeedOrderInfoHolder infoHolder = mModel.pollAvailableOrderInfo(position, data, maxPullRange);
        // Stricter than the base: the holder is dispatched only with a non-empty list.
        // getOrderList already returns null for an empty list, so the null check is what rejects
        // it.
        if (infoHolder != null && infoHolder.getOrderList() != null && !infoHolder.getOrderList().isEmpty()) {
            // 回调通知调用方广告可用
            mHandler.handleFeedAd(infoHolder);
        }
    }


    @MainThread
    public void onInsertResult(boolean success, QADFeedOrderInfoHolder infoHolder) {
        // Only a successful insert is committed to the model. A failed one is still reported below
        // when dev reporting is enabled.
        if (success) {
            mModel.onInsertSuccess(infoHolder);
        }
        if (!QADChannelFeedIndReport.enableDevReport()) {
            return;
        }
        // These defaults are reported when the holder or its first order is missing. For example,
        // a null holder with success true gives reportReplaceResult(true, false, -1, -1).
        boolean isSlideNext = false;
        int rank = -1;
        int replacePosition = -1;
        // Only the first order's slide flag, client index and ad position are reported, however
        // many orders the holder carries.
        if (infoHolder != null && infoHolder.getOrderList() != null && infoHolder.getOrderList().size() > 0
                && infoHolder.getOrderList().get(0) != null) {
            isSlideNext = infoHolder.getOrderList().get(0).isSlideNext();
            rank = infoHolder.getOrderList().get(0).getIndexByClient();
            replacePosition = infoHolder.getOrderList().get(0).getAdPos();
        }
        QADChannelFeedIndReport.reportReplaceResult(success, isSlideNext, rank, replacePosition);
    }
}
