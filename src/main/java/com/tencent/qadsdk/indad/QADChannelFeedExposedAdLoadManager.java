/*
 * Concrete exposed-feed loader whose only addition is the choice of QADExposedAdDataSource as its
 * model. The base constructor calls createModel, so the data source is built from the page id and
 * pull strategy type before this constructor's body runs.
 */
package com.tencent.qadsdk.indad;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.indad.model.IQADFeedAdModel;
import com.tencent.qadsdk.indad.model.QADExposedAdDataSource;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;

public class QADChannelFeedExposedAdLoadManager extends AbsQADFeedExposedAdLoadManager {

    public QADChannelFeedExposedAdLoadManager(@NonNull String origin, @NonNull IQADFeedPullRequestStrategy.Type type,
                                              @NonNull IQADIndFeedAdHandler iqadIndFeedAdHandler) {
        super(origin, type, iqadIndFeedAdHandler);
    }

    @Override
    public IQADFeedAdModel createModel(@NonNull IQADFeedPullRequestStrategy.Type type, String qadOriginPageId) {
        return new QADExposedAdDataSource(type, qadOriginPageId);
    }
}
