/*
 * Sends an inside-anchor ad request and passes its result to one callback. doRequest stores the
 * request and offline flag, then sendRequest stamps the scene description onto the request. It
 * sends the request with or without context, according to the constructor flag. The model
 * registers itself as its own load listener, so onLoadFinish receives the reply. A successful
 * reply is kept and used to preload and cache mini-program resources; it is then passed to the
 * callback, and its cookie is saved afterwards.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.qadcache.cachemanager.MiddleVideoADMiniProgramManager;
import com.tencent.qqlive.qadcache.cachemanager.SuperCornerADMiniProgramManager;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.util.autotest.QAdAnchorMockHelper;

public class QAdAnchorModel extends AdCommonModel<AdInsideAnchorResponse> implements AbstractModel.IModelListener {

    private final static String TAG = "QAdAnchorModel";
    private AdInsideAnchorResponse mResponse = null;
    private AdInsideAnchorRequest mRequest = null;

    private OnModelLoadFinishCallback mListener;
    private boolean mHoldContext;
    private boolean mIsOffLineRequest;

    public interface OnModelLoadFinishCallback {
        void onInsideAnchorLoadFinish(int errCode, boolean isCache,
                                      AdInsideAnchorResponse response, boolean isOffLineRequest);
    }

    /**
     * Registering this instance makes onLoadFinish the listener for every request it sends.
     */
    public QAdAnchorModel(OnModelLoadFinishCallback listener, boolean holdContext) {
        mListener = listener;
        mHoldContext = holdContext;
        register(this);
    }

    /**
     * Returns the value from sendRequest cast to int; a null request sends nothing and returns 0,
     * leaving the earlier request and offline flag in place.
     */
    public int doRequest(AdInsideAnchorRequest request, boolean isOffLineRequest) {
        QAdLog.i(TAG, "doRequest");
        if (request != null) {
            mRequest = request;
            mIsOffLineRequest = isOffLineRequest;
            return (int) sendRequest();
        }
        return 0;
    }

    @Override
    public void onLoadFinish(AbstractModel abstractModel, int errCode, boolean isCache, Object object) {

        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        boolean isValid = false;
        // When a mock response is set, it replaces whatever arrived, even on a failed load, but a
        // nonzero errCode still makes the reply invalid below.
        final AdInsideAnchorResponse mockResponse = QAdAnchorMockHelper.sMockResponse;
        if (mockResponse != null) {
            object = mockResponse;
        }
        if (errCode == 0 && object != null && (object instanceof AdInsideAnchorResponse)) {

            final AdInsideAnchorResponse response = (AdInsideAnchorResponse) object;
            mResponse = response;
            isValid = true;
            WechatMiniProgramManager.getInstance().preloadMiniProgramAndGame(response);
            final SuperCornerADMiniProgramManager adMiniProgramManager = new SuperCornerADMiniProgramManager();
            adMiniProgramManager.cacheMiniProgramResource(response);

            final MiddleVideoADMiniProgramManager middleVideoADMiniProgramManager =
                    new MiddleVideoADMiniProgramManager();
            middleVideoADMiniProgramManager.cacheMiniProgramResource(response);

        }

        // The callback runs on success and failure alike; on failure it gets the last valid
        // response, or null if none has arrived yet.
        if (mListener != null) {
            mListener.onInsideAnchorLoadFinish(errCode, isCache, mResponse, mIsOffLineRequest);
        }

        // The cookie is saved only after the callback, and only for a reply accepted above.
        if (isValid) {
            saveCookie(mResponse);
        }
    }

    @Override
    public Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        assignDataPortrait();
        // mRequest must already have been set by doRequest, since assignDataPortrait writes into
        // it.
        if (mHoldContext) {
            return QAdRequestHelper.sendJceRequest(mRequest, this);
        }
        return QAdRequestHelper.sendJceRequestNoContext(mRequest, this);
    }

    private void assignDataPortrait() {
        if (mRequest.adSdkRequestInfo == null) {
            mRequest.adSdkRequestInfo = new AdSdkRequestInfo();
        }
        mRequest.adSdkRequestInfo.adSceneDesc = QAdDataPortraitManager.getInstance().getJceAdSceneDesc(null);
    }

    private void saveCookie(AdInsideAnchorResponse response) {

        if (response != null && !TextUtils.isEmpty(response.adCookie)) {
            QAdLog.d(TAG, "saveCookie, response cookie=" + response.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

}
