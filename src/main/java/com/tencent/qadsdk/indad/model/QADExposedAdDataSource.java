/*
 * Data source for feed items that are already exposed; it requires the exposed-ad strategy proxy
 * and builds its order storage around that proxy. A pull state is kept on the strategy: it is set
 * to 1 when a request is sent and back to 0 when a reply or error arrives, so the strategy can
 * tell whether a request is in flight. Orders the caller reports as inserted are removed from
 * storage, and scroll direction and insert info are forwarded to the strategy.
 */
package com.tencent.qadsdk.indad.model;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.qadsdk.indad.Direction;
import com.tencent.qadsdk.indad.QADFeedOrderInfoHolder;
import com.tencent.qadsdk.indad.reporter.IQADIndDataSourceReport;
import com.tencent.qadsdk.indad.reporter.QADFeedIndDataSourceReport;
import com.tencent.qadsdk.indad.storage.QADFeedExposedAdOrderInfoStorage;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedOrderWrapper;
import com.tencent.qadsdk.indad.strategy.insert.provider.IQADExposedInsertInfoProvider;
import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndExposedAdStrategyProxy;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.protocol.pb.AdFeedListIndPageScene;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

import java.util.List;

public class QADExposedAdDataSource extends AbsQADFeedAdDatasource<QADFeedExposedAdOrderInfoStorage> {

    /**
     * Same object as mStrategy, narrowed to the exposed type. It is assigned during the super
     * constructor, so it must keep no field initializer or it would be reset to null afterwards.
     * In release builds it stays null if the factory returns another proxy type, and the methods
     * below then do nothing.
     */
    private QADFeedIndExposedAdStrategyProxy mExposedStrategy;

    /**
     * Has an initializer, so it is still null while the super constructor runs.
     */
    private IQADIndDataSourceReport mReport = new QADFeedIndDataSourceReport();

    public QADExposedAdDataSource(@NonNull IQADFeedPullRequestStrategy.Type type, @NonNull String chlId) {
        super(type, chlId);
    }

    @VisibleForTesting
    public int getPullStrategyState() {
        return mStrategy.getPullState();
    }

    @Override
    public AdPbCommonModel createModel(boolean isRefresh) {
        return new QADFeedIndependentRequestModel(isRefresh, mModelCallback);
    }

    @Override
    public void handleResponse(ADFeedListIndResponse response, boolean isRefresh) {
        // 请求回调，更新状态
        mStrategy.updatePullState(0);
        // The state is reset before the base handling, so the listener already sees 0 when it is
        // notified.
        super.handleResponse(response, isRefresh);
    }

    /**
     * 发起请求前更新状态，接口回调时，错误码不为0或者PB中的报错都需要把状态变更
     */
    @Override
    public void sendAdRequest(boolean needClearCache) {
        mStrategy.updatePullState(1);
        super.sendAdRequest(needClearCache);
    }

    @Override
    public void onPbError(int errorCode) {
        // Only resets the pull state; unlike the base version it does not notify the listener of
        // the error.
        mStrategy.updatePullState(0);
    }

    @Override
    public void initStrategy(IQADFeedPullRequestStrategy.Type type){
        super.initStrategy(type);
        if (mStrategy instanceof QADFeedIndExposedAdStrategyProxy) {
            mExposedStrategy = (QADFeedIndExposedAdStrategyProxy) mStrategy;
        } else if (QADUtilsConfig.isDebug()){
            throw new IllegalArgumentException("mStrategy must be QADFeedIndExposedAdStrategyProxy");
        }
    }

    @Override
    public void initOrderStorage(String chlId) {
        if (mStrategy == null && QADUtilsConfig.isDebug()) {
            throw new NullPointerException("mPullStrategy should not be null");
        }
        // mExposedStrategy was set by initStrategy, which the base constructor runs first, so
        // storage and strategy share the same proxy.
        mOrderStorage = new QADFeedExposedAdOrderInfoStorage(chlId, mExposedStrategy);
    }

    @Override
    public int getExposedCount() {
        // Sent as the exposed count in each request's extra info.
        return 0;
    }

    @Override
    public IQADIndDataSourceReport getQADIndDataSourceReport() {
        return mReport;
    }

    @Override
    public void updatePullStrategyInfo(ADFeedListIndResponse response) {

    }

    @Override
    public AdFeedListIndPageScene getScene() {
        return AdFeedListIndPageScene.AD_FEED_LIST_IND_PAGE_SCENE_DATA_FEED;
    }

    @Override
    public void onInsertSuccess(QADFeedOrderInfoHolder orderInfoHolder) {
        if (mExposedStrategy == null) {
            return;
        }
        List<QADFeedOrderWrapper> orderList = orderInfoHolder.getOrderList();
        if (orderList == null) {
            return;
        }
        // Each non-null inserted order is removed, so the storage no longer holds it.
        for (QADFeedOrderWrapper wrapper : orderList) {
            if (wrapper != null) {
                mOrderStorage.removeOrderInfo(wrapper);
            }
        }
    }

    @Override
    public void setScrollDirection(@Direction int direction) {
        if (mExposedStrategy == null) {
            return;
        }
        mExposedStrategy.setScrollDirection(direction);
    }

    @Override
    public void setQADExposedInsertInfoProvider(IQADExposedInsertInfoProvider handler) {
        if (mExposedStrategy == null) {
            return;
        }
        mExposedStrategy.setQADExposedInsertInfoProvider(handler);
    }

    @Override
    public String getName() {
        return "QADExposedAdDataSource";
    }
}
