/*
 * Loads the inside-preload ad response from a file cache or from the network and reports it
 * through a PreloadCallback. Unless a request is forced, doRequest reads the cache and answers
 * from it at once. A miss sends a network request, and onLoadFinish writes the successful response
 * back to the same cache slot. A successful protocol response also stores its ad cookie.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.request.AbstractProtocolRequest;
import com.tencent.qqlive.mediaad.cache.FileCacheManager;
import com.tencent.qqlive.mediaad.cache.policy.WidgetAdConfig;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdPreloadModel extends AbstractProtocolRequest<AdInsidePreloadAdResponse> implements AbstractModel.IModelListener {

    private PreloadCallback callback;

    /** 回复 */
    private AdInsidePreloadAdResponse response = null;

    /** 缓存 */
    private FileCacheManager cache;

    /** 请求 */
    private AdInsidePreloadAdRequest request = null;

    /**
     * 构造方法
     *
     */
    public AdPreloadModel(PreloadCallback callback) {
        this.callback = callback;
        // The file cache is configured by WidgetAdConfig, and its validity rules decide what
        // readCachedResponse can return.
        cache = new FileCacheManager(new WidgetAdConfig());
        register(this);
    }

    /**
     * 执行请求
     *
     */
    public void doRequest(AdInsidePreloadAdRequest request, boolean forcedRequest) {

        QAdLog.info("QAdWidgetModel", "doRequest");

        if (request != null) {
            this.request = request;

            // A forced request skips the cache read, so the response field keeps its earlier
            // value, but that value is not used for the send decision.
            if (!forcedRequest) {
                response = readCachedResponse(request);
            }

            // A cache hit calls back synchronously with errCode 0 and isCache true, and no network
            // request is made.
            if (!forcedRequest && response != null) {
                QAdLog.info("QAdWidgetModel", "doRequest cache hit!!!");

                if (callback != null) {
                    callback.onResult(0, true, response);
                }
            } else {

                QAdLog.info("QAdWidgetModel", "doRequest sendRequest");

                sendRequest();
            }
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object respObj) {

        QAdLog.info("QAdWidgetModel", "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        // Only successful responses are cached. The callback still fires on failure, carrying the
        // earlier response or null.
        if (errCode == 0 && respObj instanceof AdInsidePreloadAdResponse) {
            response = (AdInsidePreloadAdResponse) respObj;

            saveResponseToCache(request, response);
        }

        if (callback != null) {
            callback.onResult(errCode, isCache, response);
        }
    }

    /**
     * Passes the fixed key and a new empty response to getValidCache. Its result, possibly null,
     * decides the cache hit in doRequest.
     */
    public AdInsidePreloadAdResponse readCachedResponse(AdInsidePreloadAdRequest request) {
        QAdLog.info("QAdWidgetModel", "readAdResponseFromCache");
        return cache.getValidCache(getCacheKey(request), new AdInsidePreloadAdResponse());
    }

    public void saveResponseToCache(AdInsidePreloadAdRequest request, AdInsidePreloadAdResponse response) {

        QAdLog.info("QAdWidgetModel", "saveAdResponseToCache");

        cache.saveCache(getCacheKey(request), response);
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        QAdLog.info("QAdWidgetModel", "onProtocolRequestFinish requestId = " + request + " errCode = " + errCode);
        // The cookie is stored before the base class processes the result.
        if (errCode == 0 && response instanceof AdInsidePreloadAdResponse) {
            saveCookie((AdInsidePreloadAdResponse) response);
        }
        super.onProtocolRequestFinish(requestId, errCode, request, response);
    }

    private void saveCookie(AdInsidePreloadAdResponse response) {
        if (response != null && !TextUtils.isEmpty(response.adCookie)) {
            QAdLog.debug("QAdWidgetModel", "saveCookie");
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    @Override
    protected Object sendRequest() {

        QAdLog.info("QAdWidgetModel", "sendRequest");

        return AdRequestHelper.sendRequest(request, this);
    }

    /**
     * 缓存的key
     *
     */
    public static String getCacheKey(AdInsidePreloadAdRequest request) {
        // The key ignores the request, so every request reads and overwrites the same single
        // cached response.
        return "ADInsidePreloadAdResponse";
    }

    public interface PreloadCallback {
        void onResult(int errCode, boolean isCache, AdInsidePreloadAdResponse response);
    }
}
