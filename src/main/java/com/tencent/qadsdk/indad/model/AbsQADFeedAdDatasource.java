/*
 * Base data source for an in-feed ad list. It builds an ADFeedListIndRequest, sends it through an
 * AdPbCommonModel that the subclass creates, and on reply stores the orders and notifies a weakly
 * held listener. The constructor fixes the setup order: strategy first, then order storage, then
 * binding the storage into the strategy; subclasses override the first two hooks. Replies come
 * back through mModelCallback, which moves the work onto the UI thread before handleResponse or
 * onPbError runs. Callers then poll stored orders by position, and destroy reports how many were
 * polled and how many remain.
 */
package com.tencent.qadsdk.indad.model;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.qadsdk.indad.Direction;
import com.tencent.qadsdk.indad.QADFeedOrderInfoHolder;
import com.tencent.qadsdk.indad.QADIndConstants;
import com.tencent.qadsdk.indad.reporter.IQADIndDataSourceReport;
import com.tencent.qadsdk.indad.storage.IQADFeedRequestInfoStorage;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedOrderWrapper;
import com.tencent.qadsdk.indad.strategy.QADIndPullStrategyFactory;
import com.tencent.qadsdk.indad.strategy.insert.provider.IQADExposedInsertInfoProvider;
import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndStrategyProxy;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.protocol.pb.ADFeedListIndRequest;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.protocol.pb.AdFeedListIndPageScene;
import com.tencent.qqlive.protocol.pb.AdFeedListIndRequestExtraInfo;
import com.tencent.qqlive.protocol.pb.AdRequestContextInfo;
import com.tencent.qqlive.protocol.pb.AdResponseInfo;
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.adfresh.QAdRefreshUtils;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>IQADFeedAdModel 实现类
 */
public abstract class AbsQADFeedAdDatasource<T extends IQADFeedRequestInfoStorage> implements IQADFeedAdModel<QADFeedOrderInfoHolder, ADFeedListIndResponse> {

    public static final String TAG = "QADIndependentFlowWatchDog";

    // QAdSDK内部定义的错误码，-1表示ADFeedListIndResponse为null的情况
    public static final int ERROR_RESPONSE_NULL = -1;

    /**
     * Proxy pull strategy that decides from list positions when to request; bindReferences hands
     * it the order storage.
     */
    @NonNull
    public QADFeedIndStrategyProxy mStrategy;

    /**
     * Cache of orders taken from replies; only the subclass's initOrderStorage assigns it, and
     * bindReferences passes it to the strategy right after.
     */
    @NonNull
    public T mOrderStorage;

    /**
     * Channel id sent in every request and used as the key for ad-fresh bookkeeping; an empty
     * value throws only in debug builds.
     */
    @NonNull
    public String mChlId;

    /**
     * Held weakly, so a listener that nothing else references can be collected, and later results
     * are then dropped without notice; destroy nulls it.
     */
    public WeakReference<IQADFeedAdRequestListener<ADFeedListIndResponse>> mListener;

    /**
     * Page info that feeds the request context extras of each request; init replaces this map with
     * the caller's own instance.
     */
    private Map<String, Object> mPageInfoForView = new HashMap<>();

    /**
     * Running total of orders handed out by pollAvailableOrderInfo; destroy reports it and resets
     * it to zero.
     */
    private int mPolledAdCount = 0;

    /**
     * Receives network results from QADFeedIndependentRequestModel; both paths post their work to
     * the UI thread, so report, storage and listener calls run there.
     */
    public QADFeedIndependentRequestModel.IQADFeedIndependentRequestModelListener mModelCallback = new QADFeedIndependentRequestModel.IQADFeedIndependentRequestModelListener() {
        @Override
        public void onPbResponseFail(int seq, ADFeedListIndRequest request, ADFeedListIndResponse response, int errorCode, boolean isRefresh) {
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                if (getQADIndDataSourceReport() != null) {
                    getQADIndDataSourceReport().reportReceiveResponseFailed(mStrategy, errorCode, isRefresh);
                }
                QAdLog.w(TAG, "onPbResponseFail, chlid: " + mChlId + "; errorCode: " + errorCode);
                onPbError(errorCode);
            });
        }

        @Override
        public void onPbResponseSucc(int seq, ADFeedListIndRequest request, ADFeedListIndResponse response, boolean isRefresh) {
            if (response == null) {
                // A null reply is turned into a failure with ERROR_RESPONSE_NULL, so
                // handleResponse can read response fields without a null check; the failure path
                // does its own UI-thread post.
                onPbResponseFail(seq, request, response, ERROR_RESPONSE_NULL, isRefresh);
                return;
            }
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                if (getQADIndDataSourceReport() != null) {
                    getQADIndDataSourceReport().reportReceiveResponseSuccess(mStrategy, response, isRefresh, mChlId);
                }
                handleResponse(response, isRefresh);
            });
        }
    };

    /**
     * Calls overridable hooks before subclass field initializers run, so a subclass field with an
     * initializer is still null inside initStrategy or initOrderStorage. A field assigned there
     * must have no initializer, or it is reset after super returns.
     */
    public AbsQADFeedAdDatasource(@NonNull IQADFeedPullRequestStrategy.Type type, @NonNull String chlId) {
        if (TextUtils.isEmpty(chlId) && QADUtilsConfig.isDebug()) {
            throw new RuntimeException("chlId is null");
        }
        mChlId = chlId;
        // Order matters: initOrderStorage may read mStrategy, and bindReferences needs both to be
        // set.
        initStrategy(type);
        initOrderStorage(chlId);
        bindReferences();
    }

    public void bindReferences() {
        mStrategy.init(mOrderStorage);
    }

    @Override
    @MainThread
    public void init(Map<String, Object> pageInfoForView) {
        // The map is stored as given, not copied, and is read only when generateAdIndRequest
        // builds a request.
        mPageInfoForView = pageInfoForView;
    }

    /**
     *=============== 各个子类定制方法
     */

    public void initStrategy(IQADFeedPullRequestStrategy.Type type) {
        // Subclasses may override this to narrow the proxy to a more specific type, calling super
        // first.
        mStrategy = QADIndPullStrategyFactory.createPullStrategyProxy(type);
    }

    public abstract void initOrderStorage(String chlId);

    public abstract int getExposedCount();

    public abstract String getName();

    public abstract IQADIndDataSourceReport getQADIndDataSourceReport();

    public abstract AdPbCommonModel createModel(boolean isRefresh);

    /**
     * <p>在通过AdPbCommonModel发起PB请求前用来配置 ADFeedListIndRequest 构建参数</p>
     */
    public AdFeedListIndPageScene getScene() {
        return AdFeedListIndPageScene.AD_FEED_LIST_IND_PAGE_SCENE_UNSPECIFIED;
    }

    /**
     * 检查是否合法
     */
    public void preprocessResponse(ADFeedListIndResponse response) {

    }

    /**
     * 处理广告返回的 AdResponseInfo
     */
    private void handleAdResponseInfo(boolean isRefresh, AdResponseInfo adResponseInfo) {
        if (adResponseInfo == null) {
            QAdLog.w(TAG, "AdResponseInfo is null");
            return;
        }
        // Ad-fresh context is kept per channel, so it is skipped when the channel id is empty; the
        // common response handling below runs either way.
        if (!TextUtils.isEmpty(mChlId) && adResponseInfo.ad_fresh_info != null) {
            QAdRefreshUtils.addAdFreshContext(mChlId, adResponseInfo.ad_fresh_info.ad_fresh_inside_list, isRefresh);
            QAdRefreshUtils.addHasGetAdId(adResponseInfo.ad_fresh_info.ad_fresh_list);
        }

        QAdResponseUtil.handleFeedResponse(adResponseInfo);
    }

    public void handleOrders(ADFeedListIndResponse response, boolean isRefresh) {
        // isRefresh is the flag captured when the request model for this request was created.
        mOrderStorage.updateOrderInfo(response, isRefresh);
    }

    public abstract void updatePullStrategyInfo(ADFeedListIndResponse response);

    public void handleResponse(ADFeedListIndResponse response, boolean isRefresh) {
        // 检查response是否合法, 子类可复写
        preprocessResponse(response);

        // AdResponseInfo处理
        handleAdResponseInfo(isRefresh, response.ad_response_info);

        // 缓存订单
        handleOrders(response, isRefresh);

        // Runs after the orders are stored, so subclasses can derive strategy input from the
        // updated storage, as the immersive source does with its max ad index.
        updatePullStrategyInfo(response);

        // The listener is told last, after storage and strategy already reflect this reply.
        handleCallback(response);
    }

    private void handleCallback(ADFeedListIndResponse response) {
        if (mListener == null) {
            return;
        }
        IQADFeedAdRequestListener<ADFeedListIndResponse> listener = mListener.get();
        if (listener == null) {
            return;
        }
        // An empty or missing ad list is reported as ERROR_EMPTY_RESPONSE even though a reply
        // arrived; its orders were still passed to storage above.
        boolean hasAd = response != null && response.ad_feed_info_list != null && response.ad_feed_info_list.size() != 0;
        if (hasAd) {
            listener.onSuccess(response);
        } else {
            listener.onFailure(QADIndConstants.ERROR_EMPTY_RESPONSE, new RuntimeException("NoAdReturned"));
            QAdLog.w(TAG, "handleCallback response empty: response=" + response);
        }
    }

    @Override
    public void setResultListener(IQADFeedAdRequestListener<ADFeedListIndResponse> listener) {
        mListener = new WeakReference<>(listener);
    }

    @Override
    public void onInsertSuccess(QADFeedOrderInfoHolder orderInfoHolder) {
        // optional implement
    }

    @Override
    public void setQADExposedInsertInfoProvider(IQADExposedInsertInfoProvider handler) {
        // optional implement
    }

    /**
     * =============== pull请求
     */

    // MARK: 外部模块方法

    @MainThread
    @Override
    public void sendAdRequest(boolean isRefresh) {
        if (getQADIndDataSourceReport() != null) {
            getQADIndDataSourceReport().reportSendRequest(mStrategy, false, isRefresh);
        }
        doSendAdRequest(isRefresh);
    }

    @MainThread
    @Override
    public void maybeSendAdRequest(int position, boolean isRefresh) {
        // Only the strategy decides, from the list position, whether this call becomes a request.
        if (mStrategy.shouldStartRequest(position)) {
            sendAdRequest(isRefresh);
        }
    }

    @Override
    public boolean hasAvailableOrder() {
        return mOrderStorage.getOrderCount() > 0;
    }

    @MainThread
    @Override
    public QADFeedOrderInfoHolder pollAvailableOrderInfo(int startPos, Object scene, int maxPollCount) {
        List<QADFeedOrderWrapper> orderInfoList = mOrderStorage.getAvailableOrderInfo(startPos, scene, maxPollCount);
        // A null list adds nothing to the count. For example, polls that return 2 and then 3
        // orders leave mPolledAdCount at 5 for the leave-page report.
        if (orderInfoList != null) {
            mPolledAdCount += orderInfoList.size();
        }
        return QADFeedOrderInfoHolder.create(orderInfoList);
    }

    @Override
    public void setScrollDirection(@Direction int direction) {
    }

    @MainThread
    @Override
    public void destroy() {
        if (getQADIndDataSourceReport() != null) {
            // The report runs first, while the storage still answers getOrderCount, and only then
            // are storage and strategy destroyed.
            getQADIndDataSourceReport().reportLeavePage(mStrategy, mPolledAdCount, mOrderStorage.getOrderCount());
        }
        mOrderStorage.destroy();
        mStrategy.destroy();
        // Dropping the listener keeps later replies from reaching it, and the counter restarts
        // from zero.
        mListener = null;
        mPolledAdCount = 0;
    }

    /**
     * ======= PB error回调
     */
    public void onPbError(int errorCode) {
        if (mListener == null) {
            return;
        }
        IQADFeedAdRequestListener<ADFeedListIndResponse> listener = mListener.get();
        if (listener == null) {
            return;
        }
        // No Throwable is passed here, unlike the empty-reply failure; errorCode is the network
        // error or ERROR_RESPONSE_NULL.
        listener.onFailure(errorCode, null);
    }

    public ADFeedListIndRequest generateAdIndRequest() {
        // Each request gets a fresh UUID, the channel id and extras derived from mPageInfoForView.
        AdRequestContextInfo requestContextInfo = QAdRequestInfoHelper.createAdRequestContextInfo(
                AdCoreUtils.getUUID(), mChlId, QAdVideoHelper.getAdRequestContextExtraMap(mPageInfoForView));

        // page_context comes from the order storage, so whatever page context earlier replies left
        // there goes into the next request; extra_info carries the subclass's exposed count and
        // scene.
        ADFeedListIndRequest request = new ADFeedListIndRequest.Builder()
                .request_context_info(requestContextInfo)
                .page_context(mOrderStorage.getPageContext().getPageContext())
                .extra_info(new AdFeedListIndRequestExtraInfo(getExposedCount(), getScene()))
                .build();
        return request;
    }

    /**
     * =============== 广告数据相关
     */
    /**
     * 通过子类创建的 AdPbCommonModel 发起广告请求
     */
    private void doSendAdRequest(boolean isRefresh) {
        // A new model per request captures isRefresh and mModelCallback, so the reply comes back
        // with the matching flag; the second sendPbRequest argument is null.
        AdPbCommonModel model = createModel(isRefresh);
        model.sendPbRequest(generateAdIndRequest(), null);
        QAdLog.i(TAG, "sendAdRequest: isRefresh: " + isRefresh);
    }
}
