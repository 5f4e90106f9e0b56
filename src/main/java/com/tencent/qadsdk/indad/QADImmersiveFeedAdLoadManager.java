/*
 * Immersive-feed loader that keeps all base behavior, including the ad-item skip and the network
 * pull in tryLoad. It only picks QADImmersiveAdDatasource as the model, and the covariant return
 * type declares that concrete class.
 */
package com.tencent.qadsdk.indad;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.indad.model.QADImmersiveAdDatasource;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;

public class QADImmersiveFeedAdLoadManager extends AbsQADFeedAdLoadManager {

    public QADImmersiveFeedAdLoadManager(@NonNull String origin, @NonNull IQADFeedPullRequestStrategy.Type type,
                                         @NonNull IQADIndFeedAdHandler iqadIndFeedAdHandler) {
        super(origin, type, iqadIndFeedAdHandler);
    }

    @Override
    public QADImmersiveAdDatasource createModel(@NonNull IQADFeedPullRequestStrategy.Type type, String qadOriginPageId) {
        return new QADImmersiveAdDatasource(type, qadOriginPageId);
    }
}
