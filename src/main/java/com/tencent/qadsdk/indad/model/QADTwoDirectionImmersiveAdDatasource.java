/*
 * Data source for the immersive share-data ad scene, driven by a two-direction pull strategy held
 * in mStrategy. It sets the strategy's pull state to 1 just before the base class sends a request.
 * It sets it back to 0 when a response arrives or a protobuf error occurs, so the state marks
 * whether a request is in flight. When a response carries extra_info, its two intervals replace
 * the strategy's info. The order storage is built from the channel id and this same strategy, so
 * mStrategy must be assigned before initOrderStorage runs.
 */
package com.tencent.qadsdk.indad.model;

import androidx.annotation.VisibleForTesting;

import com.tencent.qadsdk.indad.reporter.IQADIndDataSourceReport;
import com.tencent.qadsdk.indad.reporter.QADImmersiveIndDataSourceReport;
import com.tencent.qadsdk.indad.storage.QADFeedTwoDirectionOrderInfoStorage;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndTwoDirectionStrategyInfo;
import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndTwoDirectionStrategyProxy;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.protocol.pb.AdFeedListIndPageScene;
import com.tencent.qqlive.protocol.pb.AdFeedListIndResponseExtraInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * @hide
 */
public class QADTwoDirectionImmersiveAdDatasource extends AbsQADFeedAdDatasource<QADFeedTwoDirectionOrderInfoStorage> {

    /**
     * Each data source gets its own immersive reporter, which getQADIndDataSourceReport hands out.
     */
    private IQADIndDataSourceReport mReport = new QADImmersiveIndDataSourceReport();

    public QADTwoDirectionImmersiveAdDatasource(IQADFeedPullRequestStrategy.Type type, String chlId) {
        super(type, chlId);
    }

    @Override
    public int getExposedCount() {
        // The count comes from the strategy's exposed items, not from the order storage.
        return mStrategy.getAllExposedItemCount();
    }

    @VisibleForTesting
    public int getPullStrategyState() {
        return mStrategy.getPullState();
    }

    @Override
    public IQADIndDataSourceReport getQADIndDataSourceReport() {
        return mReport;
    }

    @Override
    public AdFeedListIndPageScene getScene() {
        return AdFeedListIndPageScene.AD_FEED_LIST_IND_PAGE_SCENE_SHARE_DATA_IMMERSIVE;
    }

    @Override
    public void handleResponse(ADFeedListIndResponse result, boolean isFirstRequest) {
        // The state is cleared before the base class handles the response, so that code already
        // sees no request in flight.
        this.mStrategy.updatePullState(0);
        super.handleResponse(result, isFirstRequest);
    }

    @Override
    public void initOrderStorage(String chlId) {
        // The check fails only in debug builds; in release a null strategy passes through the cast
        // into the storage.
        if (this.mStrategy == null && QADUtilsConfig.isDebug()) {
            throw new NullPointerException("mPullStrategy should not be null");
        }

        // The cast throws ClassCastException unless the strategy is the two-direction proxy.
        this.mOrderStorage = new QADFeedTwoDirectionOrderInfoStorage(chlId, (QADFeedIndTwoDirectionStrategyProxy) this.mStrategy);
    }

    @Override
    public void onPbError(int errCode) {
        // An error only clears the pull state; the base class is not told here.
        this.mStrategy.updatePullState(0);
    }

    @Override
    public void preprocessResponse(ADFeedListIndResponse result) {
    }

    @Override
    public void sendAdRequest(boolean isFirstRequest) {
        // The state is set before the base send, so it is already 1 while the request is being
        // issued.
        this.mStrategy.updatePullState(1);
        super.sendAdRequest(isFirstRequest);
    }

    @Override
    public void updatePullStrategyInfo(ADFeedListIndResponse result) {
        AdFeedListIndResponseExtraInfo extraInfo = result.extra_info;
        // With no extra_info the strategy keeps its previous intervals.
        if (extraInfo == null) {
            QAdLog.w("QADIndependentFlowWatchDog", "updatePullStrategyInfo result.extra_info == null");
            return;
        }

        // The content exposure interval goes first and the ad insert interval second; swapping
        // them would swap the strategy's spacing rules.
        QADFeedIndTwoDirectionStrategyInfo strategyInfo = new QADFeedIndTwoDirectionStrategyInfo(
                result.extra_info.content_cartd_exposure_interval,
                result.extra_info.ad_insert_interval
        );
        this.mStrategy.updateStrategyInfo(strategyInfo);
    }

    @Override
    public QADFeedIndependentRequestModel createModel(boolean isFirstRequest) {
        return new QADFeedIndependentRequestModel(isFirstRequest, mModelCallback);
    }

    @Override
    public String getName() {
        return "QADTwoDirectionImmersiveAdModel";
    }

}
