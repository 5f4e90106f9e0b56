/*
 * Loader for immersive feeds that keeps the base tryLoad flow and picks
 * QADTwoDirectionImmersiveAdDatasource as its model. Two test hooks call the model directly.
 */
package com.tencent.qadsdk.indad;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.qadsdk.indad.model.IQADFeedAdModel;
import com.tencent.qadsdk.indad.model.QADTwoDirectionImmersiveAdDatasource;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;

public class QADTwoDirectionImmersiveFeedAdLoadManager extends AbsQADFeedAdLoadManager {

    public QADTwoDirectionImmersiveFeedAdLoadManager(@NonNull String origin,
                                                     @NonNull IQADFeedPullRequestStrategy.Type type,
                                                     @NonNull IQADIndFeedAdHandler iqadIndFeedAdHandler) {
        super(origin, type, iqadIndFeedAdHandler);
    }

    @Override
    public IQADFeedAdModel createModel(@NonNull IQADFeedPullRequestStrategy.Type type, String qadOriginPageId) {
        return new QADTwoDirectionImmersiveAdDatasource(type, qadOriginPageId);
    }

    @VisibleForTesting
    @MainThread
    public QADFeedOrderInfoHolder tryLoadAvailableAdForTest(int position, Object data, int maxPullRange) {
        return mModel.pollAvailableOrderInfo(position, data, maxPullRange);

    }

    @VisibleForTesting
    @MainThread
    public void tryLoadAdFromNetForTest(int position, boolean manuallyRefresh) {
        mModel.maybeSendAdRequest(position, manuallyRefresh);
    }
}
