/*
 * Loads two in-app preload ad responses per call: a main one from the caller's request, and a rate
 * one (adType 17) built from it. Each is served from its own file cache when valid, or fetched
 * over the network otherwise. doRequest fills mRequest and mRateRequest, then either reports a
 * cached response to the OnModelLoadFinishCallback or sends that request. Network results pass
 * through onProtocolRequestFinish, which persists any ad cookie, and onLoadFinish, which stores
 * and caches the response by its adType. The callback can fire twice per doRequest, once per
 * variant.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.mediaad.cache.FileCacheManager;
import com.tencent.qqlive.mediaad.cache.policy.WidgetAdConfig;
import com.tencent.qqlive.mediaad.cache.strategy.WidgetRateAdCacheStrategy;
import com.tencent.qqlive.mediaad.view.widget.QAdWidgetAdManager;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdWidgetModel extends AdCommonModel<AdInsidePreloadAdResponse> implements AbstractModel.IModelListener {
    private static final String TAG = "QAdWidgetModel";
    private AdInsidePreloadAdResponse mResponse = null;
    private AdInsidePreloadAdRequest mRequest = null;
    private AdInsidePreloadAdRequest mRateRequest;
    private AdInsidePreloadAdResponse mRateResponse;
    /**
     * There are two caches with separate policies: WidgetAdConfig for main responses and
     * WidgetRateAdCacheStrategy for rate responses. isRateAd decides which one each read and write
     * uses.
     */
    private FileCacheManager adCache;
    private FileCacheManager adRateCache;
    private OnModelLoadFinishCallback mListener;

    public QAdWidgetModel(OnModelLoadFinishCallback listener) {
        mListener = listener;
        adCache = new FileCacheManager(new WidgetAdConfig());
        adRateCache = new FileCacheManager(new WidgetRateAdCacheStrategy());
        // Registers itself as an IModelListener of its own base model so that its onLoadFinish
        // receives load results.
        register(this);
    }

    /**
     * Only two keys exist, one per variant, so each cache holds at most the latest response. A
     * null request counts as non-rate and gets the main key.
     */
    public static String createAdResponseCacheKey(AdInsidePreloadAdRequest request) {
        if (isRateAd(request)) {
            return "ADInsidePreloadRateAdResponse";
        }
        return "ADInsidePreloadAdResponse";
    }

    public void doRequest(AdInsidePreloadAdRequest request, boolean forceRequest) {
        QAdLog.i(TAG, "doRequest");
        // A null request returns without any callback or network call, leaving earlier requests
        // and responses in place.
        if (request == null) {
            return;
        }

        mRequest = request;
        // The rate request is rebuilt on every call with a fresh UUID request id, which is also
        // handed to QAdWidgetAdManager. App version, dedup ids, cookie and SDK version are copied
        // only when the main request has adSdkRequestInfo; otherwise they stay unset.
        mRateRequest = new AdInsidePreloadAdRequest();
        mRateRequest.adType = 17;
        mRateRequest.adVipState = mRequest.adVipState;
        mRateRequest.adSdkRequestInfo = new AdSdkRequestInfo();
        mRateRequest.adSdkRequestInfo.requestid = AdCoreUtils.getUUID();
        QAdWidgetAdManager.getInstance().setRateADReRequestId(mRateRequest.adSdkRequestInfo.requestid);

        if (mRequest.adSdkRequestInfo != null) {
            mRateRequest.adSdkRequestInfo.appversion = mRequest.adSdkRequestInfo.appversion;
            mRateRequest.adSdkRequestInfo.deduplicationOids = mRequest.adSdkRequestInfo.deduplicationOids;
            mRateRequest.adSdkRequestInfo.requestCookie = mRequest.adSdkRequestInfo.requestCookie;
            mRateRequest.adSdkRequestInfo.sdkversion = mRequest.adSdkRequestInfo.sdkversion;
        }
        mRateRequest.adVideoPlatformInfo = mRequest.adVideoPlatformInfo;

        // 尝试使用缓存
        if (!forceRequest) {
            mResponse = readAdResponseFromCache(mRequest);
            mRateResponse = readAdResponseFromCache(mRateRequest);
        } else {
            mResponse = null;
            mRateResponse = null;
        }
        // A cache hit is reported as errCode 0 with isCache true, and it skips the network for
        // that variant only.
        if (mResponse != null) {
            QAdLog.i(TAG, "doRequest cache hit!!!");
            if (mListener != null) {
                mListener.onLoadFinish(0, true, mResponse);
            }
        } else {
            QAdLog.i(TAG, "doRequest sendRequest");
            sendRequest();
        }
        if (mRateResponse != null) {
            QAdLog.i(TAG, "doRateRequest cache hit!!!");
            if (mListener != null) {
                mListener.onLoadFinish(0, true, mRateResponse);
            }
        } else {
            QAdLog.i(TAG, "doRateRequest sendRequest");
            sendRateRequest();
        }

    }

    @Override
    public void onLoadFinish(AbstractModel sender, int errCode, boolean isCache, Object data) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + " isCache = " + isCache);
        // This stays 0 unless a successful response with adType 17 arrives, so errors and
        // non-response data are reported with mResponse, which may be null or an earlier response.
        int isRateADModel = 0;
        if (errCode == 0 && data instanceof AdInsidePreloadAdResponse) {
            AdInsidePreloadAdResponse response = (AdInsidePreloadAdResponse) data;
            // The variant is chosen from the response's own adType. The matching stored request
            // from the latest doRequest supplies the cache key.
            if (!isRateAd(response)) {
                mResponse = response;
                saveAdResponseToCache(mRequest, mResponse);
                isRateADModel = 0;
            } else {
                mRateResponse = response;
                saveAdResponseToCache(mRateRequest, mRateResponse);
                isRateADModel = 1;
            }
        }

        if (mListener != null) {
            if (isRateADModel == 0) {
                mListener.onLoadFinish(errCode, isCache, mResponse);
            } else {
                mListener.onLoadFinish(errCode, isCache, mRateResponse);
            }
        }
    }

    @Override
    public void onProtocolRequestFinish(int requestType, int errCode, JceStruct requestId, JceStruct response) {
        QAdLog.i(TAG, "onProtocolRequestFinish requestId = " + requestId + " errCode = " + errCode);
        // Only successful responses of the preload type have their cookie persisted, and this
        // happens before the superclass processes the result.
        if (errCode == 0) {
            if (response instanceof AdInsidePreloadAdResponse) {
                saveCookie((AdInsidePreloadAdResponse) response);
            }
        }
        super.onProtocolRequestFinish(requestType, errCode, requestId, response);
    }

    public AdInsidePreloadAdResponse readAdResponseFromCache(AdInsidePreloadAdRequest request) {
        QAdLog.i(TAG, "readAdResponseFromCache");
        if (isRateAd(request)) {
            return adRateCache.getValidCache(createAdResponseCacheKey(request), new AdInsidePreloadAdResponse());
        }
        return adCache.getValidCache(createAdResponseCacheKey(request), new AdInsidePreloadAdResponse());
    }

    public void saveAdResponseToCache(AdInsidePreloadAdRequest request, AdInsidePreloadAdResponse response) {
        QAdLog.i(TAG, "saveAdResponseToCache");
        if (isRateAd(request)) {
            adRateCache.saveCache(createAdResponseCacheKey(request), response);
        } else {
            adCache.saveCache(createAdResponseCacheKey(request), response);
        }
    }

    public Object sendRateRequest() {
        QAdLog.i(TAG, "sendRateRequest");
        return QAdRequestHelper.sendJceRequest(mRateRequest, this);
    }

    @Override
    public Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        return QAdRequestHelper.sendJceRequest(mRequest, this);
    }


    private static boolean isRateAd(AdInsidePreloadAdResponse response) {
        return response != null && response.adType == 17;
    }

    private static boolean isRateAd(AdInsidePreloadAdRequest request) {
        return request != null && request.adType == 17;
    }

    private void saveCookie(AdInsidePreloadAdResponse adInsidePreloadAdResponse) {
        if (adInsidePreloadAdResponse == null) {
            return;
        }
        // Empty or null cookies are skipped, so saveCookiePersistent is only called with a
        // non-empty value.
        if (!TextUtils.isEmpty(adInsidePreloadAdResponse.adCookie)) {
            QAdLog.d(TAG, "saveCookie, response cookie=" + adInsidePreloadAdResponse.adCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(adInsidePreloadAdResponse.adCookie);
        }
    }

    public interface OnModelLoadFinishCallback {
        void onLoadFinish(int errCode, boolean isCache, AdInsidePreloadAdResponse data);
    }
}
