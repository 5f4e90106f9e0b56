/*
 * Requests real-time replacements for anchor ads and merges them into the anchor list from the
 * initial request. doRequest and doRequestNoPointItem set the request mode, build the update
 * request and ask a load checker whether to proceed, telling the callback either way, before
 * sending. onLoadFinish then either reports a timeout, or merges the reply through handleResponse
 * and reports the result. The mode, anchor list, start time and request id are shared between the
 * sending and receiving halves, so each new request overwrites the state of the previous one.
 */
package com.tencent.qqlive.mediaad.model;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.AdInsideRequestFilterManager;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicRequestInfo;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdDynamicAnchorExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.EAdAnchorRequestMode;
import com.tencent.qqlive.qadcache.cachemanager.MiddleVideoUpdateADMiniProgramManager;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QAdAnchorUpdateModel extends AdCommonModel<AdInsideAnchorUpdateResponse>
        implements AbstractModel.IModelListener {

    private static final String TAG = "[MediaAd]QAdAnchorUpdateModel";

    private ArrayList<AdAnchorItem> mAnchorItemList;
    private AdInsideAnchorUpdateResponse mResponse;
    private AdInsideAnchorUpdateRequest mRequest = null;
    /**
     * Configured interval in seconds converted to milliseconds; for example, 3 becomes 3000.
     */
    private int mAnchorUpdateRequestTimeOut = QAdInsideConfigHelper.getAnchorAdUpdateTimeOutInterval() * 1000;
    private long mStartRequestTime;
    private boolean mIsNowUpdateAnchor;
    private int mRequestId;
    private int mRequestMode;
    private boolean mNeedTimeout;

    private OnModelLoadFinishCallback mListener;

    public interface OnModelLoadFinishCallback {
        void onUpdateAnchorLoadFinish(int resultCode, AdInsideAnchorUpdateResponse response,
                                      List<AdAnchorItem> adAnchorItems, int requestMode,
                                      boolean isNowUpdateAnchor);
        /**
         * Called instead of onUpdateAnchorLoadFinish when a timed request's reply arrives too
         * late.
         */
        void onUpdateAnchorTimeout(List<AdAnchorItem> adAnchorItems, boolean isNowUpdateAnchor);
        /**
         * 在实时更新锚点广告发起请求前被回调
         *
         * @param reqId 本次请求ID
         * @param failedReason 请求失败原因, 0表示请求可以继续
         * @param originAdAnchorItems 初始请求锚点广告下发的锚点列表
         */
        void onBeforeReplaceRequest(String reqId, int failedReason,
                                    List<AdAnchorItem> originAdAnchorItems);
    }

    public QAdAnchorUpdateModel(OnModelLoadFinishCallback listener) {
        mListener = listener;
        register(this);
    }

    public void doRequest(QAdRequestInfo requestInfo, ArrayList<AdAnchorItem> anchorItemList,
                          boolean needTimeout, boolean isNowUpdateAnchor) {
        QAdLog.d(TAG, "doRequest");
        mAnchorItemList = anchorItemList;
        mNeedTimeout = needTimeout;
        mIsNowUpdateAnchor = isNowUpdateAnchor;
        // The mode must be set before getUpdateRequest, because the dynamic extra info it builds
        // reads mRequestMode.
        mRequestMode = EAdAnchorRequestMode.EAdAnchorRequestNormal.value();

        ArrayList<AdAnchorPointItem> adAnchorPointItemList = new ArrayList<>();
        // anchorItemList must be non-null; each item's point item is sent, and an empty list or a
        // null requestInfo means nothing is sent and no callback runs.
        for (AdAnchorItem anchorItem : anchorItemList) {
            adAnchorPointItemList.add(anchorItem.pointItem);
        }
        if (adAnchorPointItemList.size() > 0 && requestInfo != null) {
            mRequest = getUpdateRequest(adAnchorPointItemList, requestInfo, mRequestMode);
            if (isShouldRequest(requestInfo, mRequest.adSdkRequestInfo.requestid, anchorItemList)) {
                // The send result, cast to int, becomes the key under which the reply's filter map
                // is saved.
                mRequestId = (int) sendRequest();
            }
        }
    }

    public void doRequestNoPointItem(QAdRequestInfo requestInfo, boolean needTimeout) {
        QAdLog.d(TAG, "doRequest");
        mAnchorItemList = null;
        mNeedTimeout = needTimeout;
        // mIsNowUpdateAnchor is not reset here, so callbacks carry the value from the last
        // doRequest.
        mRequestMode = EAdAnchorRequestMode.EAdAnchorRequestNoPointItem.value();
        if (requestInfo != null) {
            mRequest = getUpdateRequest(new ArrayList<AdAnchorPointItem>(), requestInfo, mRequestMode);
            if (isShouldRequest(requestInfo, mRequest.adSdkRequestInfo.requestid, null)) {
                mRequestId = (int) sendRequest();
            }
        }
    }

    @Override
    public void onLoadFinish(AbstractModel abstractModel, int errCode, boolean isCache, Object object) {

        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        long currentTime = System.currentTimeMillis();
        // Example: a request started at 10,000 ms with a 3,000 ms limit and finishing at 13,500 ms
        // has waited 3,500 ms, so only the timeout callback runs and the reply is dropped. Without
        // a listener, the reply is processed normally.
        if ((mNeedTimeout && (currentTime - mStartRequestTime) > mAnchorUpdateRequestTimeOut) && mListener != null) {
            QAdLog.i(TAG, "request is timeout");
            mListener.onUpdateAnchorTimeout(mAnchorItemList, mIsNowUpdateAnchor);
            return;
        }
        if (errCode == 0 && object != null && (object instanceof AdInsideAnchorUpdateResponse)) {
            AdInsideAnchorUpdateResponse response = (AdInsideAnchorUpdateResponse) object;
            mResponse = response;
            if (response.errCode == 0) {
                handleResponse(response);
            } else {
                // A server-side error code replaces the transport code of 0, so the callback sees
                // the failure.
                errCode = response.errCode;
            }
            // The response's list is overwritten with the local list that handleResponse merged
            // into, so callers read the merged anchors; on a failed load, mResponse keeps its
            // previous value.
            mResponse.anchorItemList = mAnchorItemList;
        }
        if (mListener != null) {
            mListener.onUpdateAnchorLoadFinish(errCode, mResponse, mAnchorItemList, mRequestMode, mIsNowUpdateAnchor);
        }
    }

    private boolean isShouldRequest(QAdRequestInfo requestInfo, String requestId,
                                    ArrayList<AdAnchorItem> anchorItems) {
        boolean isShouldRequest = true;
        // The callback hears the request id and a fail reason before anything is sent, with 0
        // meaning proceed, and the method returns true only when the checker reports no error.
        final ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithRequestType(1)
                .check(null, requestInfo);
        if (errorCode != null) {
            mListener.onBeforeReplaceRequest(requestId, errorCode.getFailReason(), anchorItems);
        } else {
            mListener.onBeforeReplaceRequest(requestId, 0, anchorItems);
        }
        return errorCode == null ? isShouldRequest : !isShouldRequest;
    }

    @Override
    public Object sendRequest() {
        QAdLog.d(TAG, "sendRequest");
        assignDataPortrait();
        // The start time is taken just before sending, so the timeout check in onLoadFinish
        // measures the wait until the reply.
        mStartRequestTime = System.currentTimeMillis();
        return QAdRequestHelper.sendJceRequest(mRequest, this);
    }

    private void assignDataPortrait() {
        if (mRequest.adSdkRequestInfo == null) {
            mRequest.adSdkRequestInfo = new AdSdkRequestInfo();
        }
        mRequest.adSdkRequestInfo.adSceneDesc = QAdDataPortraitManager.getInstance().getJceAdSceneDesc(null);
    }

    private void handleResponse(AdInsideAnchorUpdateResponse response) {
        // In mode 2, the local list becomes the response's own list, so the size check below
        // passes whenever that list is non-null, and replacements are written into that same list.
        if (mRequestMode == 2) {
            mAnchorItemList = response.anchorItemList;
        }
        // Replacement goes by position, so the response must hold exactly as many anchors as were
        // requested; otherwise nothing is cached or replaced and only an error is logged.
        if (response != null && response.anchorItemList != null && mAnchorItemList != null
                && response.anchorItemList.size() == mAnchorItemList.size()) {

            final MiddleVideoUpdateADMiniProgramManager miniProgramManager =
                    new MiddleVideoUpdateADMiniProgramManager();
            miniProgramManager.cacheMiniProgramResource(response);
            WechatMiniProgramManager.getInstance().preloadMiniProgramAndGame(response);

            saveRequestCache(response);
            ArrayList<AdAnchorItem> adAnchorItemList = response.anchorItemList;
            for (int i = 0; i < adAnchorItemList.size(); i++) {
                // A null anchor or a null template list ends the whole merge, leaving later
                // anchors unreplaced.
                if (adAnchorItemList.get(i) == null || adAnchorItemList.get(i).templetItemList == null) {
                    return;
                }
                for (AdTempletItem item: adAnchorItemList.get(i).templetItemList) {
                    if (item != null) {
                        doTempletItemReplace(i, item);
                    }
                }
            }
            return;
        }
        QAdLog.e(TAG, "实时请求回包数 与 请求数不一致");
    }

    private void saveRequestCache(AdInsideAnchorUpdateResponse response) {
        if (response != null && !Utils.isEmpty(response.filterMap)) {
            // The filter map is stored under this request's id, in the history that
            // getUpdateRequest reads into filterMap for later requests.
            AdInsideRequestFilterManager.getInstance().saveHistory(mRequestId, response.filterMap);
        }
    }

    private void doTempletItemReplace(int i, AdTempletItem item) {
        // Replaces only the first local template whose index equals the new item's index; for
        // example, local indices 3, 5 and 7 with an item of index 5 replace position 1.
        for (int j = 0; j < getAdTempletItemSize(mAnchorItemList.get(i)); j++) {
            if (item.index == getNeedReplaceIndex(i, j)) {
                mAnchorItemList.get(i).templetItemList.set(j, item);
                break;
            }
        }
    }

    private int getAdTempletItemSize(AdAnchorItem item) {
        if (item != null && item.templetItemList != null) {
            return item.templetItemList.size();
        }
        return 0;
    }

    private int getNeedReplaceIndex(int i, int j) {
        // Null entries map to -1, so they match only an item whose index is -1.
        return (mAnchorItemList != null && mAnchorItemList.get(i) != null
                && mAnchorItemList.get(i).templetItemList != null
                && mAnchorItemList.get(i).templetItemList.get(j) != null)
                ? mAnchorItemList.get(i).templetItemList.get(j).index : -1;
    }

    private AdInsideAnchorUpdateRequest getUpdateRequest(ArrayList<AdAnchorPointItem> adAnchorPointItems,
                                                         QAdRequestInfo requestInfo, int anchorRequestMode) {
        AdSdkRequestInfo adSdkRequestInfo = new AdSdkRequestInfo();
        // Each update request gets a fresh UUID as its own id, while anchorRequestId ties it to
        // the initial request.
        String requestId = AdCoreUtils.getUUID();
        adSdkRequestInfo.requestid = requestId;
        AdInsideAnchorUpdateRequest getUpdateRequest = new AdInsideAnchorUpdateRequest();
        getUpdateRequest.anchorPointItemList = adAnchorPointItems;
        getUpdateRequest.adVideoInfo = requestInfo.adVideoInfo;
        getUpdateRequest.adVideoPlatformInfo = requestInfo.adVideoPlatformInfo;
        getUpdateRequest.freeFlowItem = requestInfo.adFreeFlowInfo;
        getUpdateRequest.filterMap = AdInsideRequestFilterManager.getInstance().getHistory();
        getUpdateRequest.adSdkRequestInfo = adSdkRequestInfo;
        getUpdateRequest.anchorRequestId = requestInfo.mRequestId;
        getUpdateRequest.anchorRequestMode = anchorRequestMode;
        getUpdateRequest.dynamicAnchorExtraInfo = getAdDynamicAnchorExtraInfo(requestInfo);
        return getUpdateRequest;
    }

    private AdDynamicAnchorExtraInfo getAdDynamicAnchorExtraInfo(QAdRequestInfo requestInfo) {
        AdDynamicAnchorExtraInfo result = new AdDynamicAnchorExtraInfo();
        // 动态广告，只支持无锚点的情况
        if (mRequestMode != EAdAnchorRequestMode.EAdAnchorRequestNoPointItem.value()) {
            return result;
        }
        QAdDynamicRequestInfo dynamicAdRequestInfo = requestInfo.dynamicAdRequestInfo;
        if (dynamicAdRequestInfo != null) {
            result.adType = dynamicAdRequestInfo.getAdType();
            result.firstRequest = dynamicAdRequestInfo.isFirstRequest();
            result.totalPlayTime = dynamicAdRequestInfo.getTotalPlayTime();
            result.dynamicAdSceneType = dynamicAdRequestInfo.getDynamicAdSceneType();
            result.videoPlayPosition = dynamicAdRequestInfo.getVideoPlayPosition();
            result.recentPlayedAdInfos = dynamicAdRequestInfo.getRecentPlayedAdInfos();
            result.adExposedNum = dynamicAdRequestInfo.getAdExposeNum();
            result.strategyParams = dynamicAdRequestInfo.getStrategyParams();
            result.contentUnlockInfo = dynamicAdRequestInfo.getContentUnlockInfo();
            result.onlyRequestInterval = dynamicAdRequestInfo.isOnlyRequestInterval();
            result.lastDynamicVideoinfo = dynamicAdRequestInfo.getDynamicVideoInfo();
            result.dynamicRequestType = dynamicAdRequestInfo.getRequestType();
        }
        return result;
    }
}
