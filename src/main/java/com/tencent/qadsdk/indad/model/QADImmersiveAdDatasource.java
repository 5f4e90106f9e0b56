/*
 * Data source for the immersive scene, which stores orders by fixed index. Replies pass a session
 * check before the base handling. After the orders are stored, the highest stored ad index becomes
 * strategy info for the pull strategy.
 */
package com.tencent.qadsdk.indad.model;

import com.tencent.qadsdk.indad.reporter.IQADIndDataSourceReport;
import com.tencent.qadsdk.indad.reporter.QADImmersiveIndDataSourceReport;
import com.tencent.qadsdk.indad.storage.QADFixIndexOrderInfoStorage;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndFixIndexStrategyInfo;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.protocol.pb.AdFeedListIndFeedInfo;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class QADImmersiveAdDatasource extends AbsQADFeedAdDatasource<QADFixIndexOrderInfoStorage> {

    private static final String TAG = "QADImmersiveAdModel";

    private IQADIndDataSourceReport mReport = new QADImmersiveIndDataSourceReport();

    public QADImmersiveAdDatasource(IQADFeedPullRequestStrategy.Type type, String chlId) {
        super(type, chlId);
    }

    @Override
    public IQADIndDataSourceReport getQADIndDataSourceReport() {
        return mReport;
    }

    @Override
    public AdPbCommonModel createModel(boolean isRefresh) {
        // 暂未实现
        return null;
    }

    /**
     * 检查是否合法
     */
    @Override
    public void handleResponse(ADFeedListIndResponse response, boolean isRefresh) {
        // A reply that fails the check is dropped before any storage or strategy update, and the
        // listener gets error code 1 with no Throwable.
        if (!isSessionIdDeprecate(response)) {
            // session id过期，丢弃返回
            WeakReference<IQADFeedAdRequestListener<ADFeedListIndResponse>> listenerRef = mListener;
            if (listenerRef != null) {
                IQADFeedAdRequestListener<ADFeedListIndResponse> listener = listenerRef.get();
                if (listener != null) {
                    listener.onFailure(1, null);
                }
            }
            return ;
        }
        super.handleResponse(response, isRefresh);
    }

    /**
     * 沉浸式有 session id，目前固定返回true
     */
    private boolean isSessionIdDeprecate(ADFeedListIndResponse response) {
        return true;
    }

    /**
     * The response is not null here, because the base callback turns a null reply into a failure
     * first.
     */
    @Override
    public void preprocessResponse(ADFeedListIndResponse response) {
        // 去重，避免index重复
        discardAdForDuplicateIndex(response.ad_feed_info_list);
    }

    private void discardAdForDuplicateIndex(List<AdFeedListIndFeedInfo> infoList) {
    }

    @Override
    public void initOrderStorage(String chlId) {
        // Built from the channel id only; unlike the exposed source, this storage takes no
        // strategy.
        mOrderStorage = new QADFixIndexOrderInfoStorage(chlId);
    }

    @Override
    public void updatePullStrategyInfo(ADFeedListIndResponse response) {
        // 信息流策略需要订单信息或参数，转换，然后喂给策略
        QADFeedIndFixIndexStrategyInfo adFeedIndStrategyInfo = QADFeedIndFixIndexStrategyInfo.create(mOrderStorage.getMaxAdIndex());
        // Reads the max ad index after handleOrders has stored this reply, so the strategy sees
        // the updated index.
        mStrategy.updateStrategyInfo(adFeedIndStrategyInfo);
    }

    @Override
    public String getName() {
        return "QADImmersiveAdModel";
    }

    @Override
    public int getExposedCount() {
        // Always reported as 0 in the request's extra info.
        return 0;
    }


}
