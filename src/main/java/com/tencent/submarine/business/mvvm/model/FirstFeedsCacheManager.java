/*
 * Lets the first feeds page request start early and hands its result to whichever page asks first.
 * sendRequest starts the request through FirstFeedsCacheRequester with an internal listener and
 * keeps the returned task. If the response arrives before any page registers, it is stored in
 * PageRequestCache under its page_id, and fetchCacheData later delivers it at once and clears the
 * cache. If a page registers first, fetchCacheData records its listener and the response is
 * forwarded when it arrives. hasUseCache is set once a result has been delivered or the request
 * has failed, and after that fetchCacheData returns null.
 */
package com.tencent.submarine.business.mvvm.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.rmonitor.launch.LaunchMonitor;

import java.util.Map;

public class FirstFeedsCacheManager {

    private static final String TAG = "FirstFeedsCacheManager";

    private static final Singleton<FirstFeedsCacheManager> INSTANCE = new Singleton<FirstFeedsCacheManager>() {
        @Override
        public FirstFeedsCacheManager create(Object... args) {
            return new FirstFeedsCacheManager();
        }
    };

    public static FirstFeedsCacheManager getInstance() {
        return  INSTANCE.get();
    }

    private final FirstFeedsCacheRequester pageRequester;

    /**
     * Nothing here resets this flag to false, so the early result is delivered at most once for
     * this instance.
     */
    private volatile boolean hasUseCache = false;

    private PageRequester.IResponseListener registerListener;

    private final PageRequester.IResponseListener listener = new PageRequester.IResponseListener() {
        @Override
        public void onSuccess(int requestId, PageRequest request, PageResponse response) {
            // No page has registered yet, so the response is kept for a later fetchCacheData
            // instead of being delivered.
            if (registerListener == null) {
                saveResponse(requestId, request, response);
            } else {
                hasUseCache = true;
                QQLiveLog.i(TAG, "callback onSuccess");
                LaunchMonitor.getInstance().addTag("allow_feeds_preload");
                registerListener.onSuccess(requestId, request, response);
            }

        }

        @Override
        public void onFailure(int requestId, PageResponse response, Throwable cause) {
            // A failure also marks the cache as used, so every later fetchCacheData call returns
            // null.
            hasUseCache = true;
            if (registerListener != null) {
                QQLiveLog.i(TAG, "callback onFailure");
                registerListener.onFailure(requestId, response, cause);
            }
        }
    };

    private RequestTask requestTask;

    private FirstFeedsCacheManager() {
        pageRequester = new FirstFeedsCacheRequester();
    }


    private void saveResponse(int requestId, PageRequest request, PageResponse response) {
        // Stores nothing when the request, response, page params, page_id or modules are missing,
        // so only a response with modules is cached under a page id.
        if (request == null || response == null) {
            QQLiveLog.i(TAG, "request or  response is null");
            return;
        }
        Map<String, String> requestParams = request.page_params;
        if (Utils.isEmpty(requestParams)) {
            QQLiveLog.i(TAG, "request params is null");
            return;
        }
        String pageId = requestParams.get("page_id");
        if (Utils.isEmpty(pageId)) {
            QQLiveLog.i(TAG, "pageId is empty");
            return;
        }
        if (Utils.isEmpty(response.modules)) {
            QQLiveLog.i(TAG, "response is empty");
            return;
        }
        PageRequestCache.CACHE_PAGE_RESPONSE.put(pageId, new PageRequestCache.CacheEntity(requestId, request, response));
        QQLiveLog.i(TAG, "saveResponse:" + requestId);
    }


    @Nullable
    public RequestTask fetchCacheData(Map<String, String> requestParams, PageRequester.IResponseListener listener) {
        // The checks run in order: cache already used, no early request sent, not the first page
        // request, or no page_id; any of these returns null.
        if (hasUseCache) {
            QQLiveLog.i(TAG, "doCacheLogic fail , hasUseCache");
            return null;
        }
        if (requestTask == null) {
            QQLiveLog.i(TAG, "doCacheLogic fail , without requestTask");
            return null;
        }
        if (!PageModelUtils.isFirstRequest(requestParams)) {
            QQLiveLog.i(TAG, "doCacheLogic fail ,is not first request");
            return null;
        }
        String pageId = requestParams.get("page_id");
        if (Utils.isEmpty(pageId)) {
            QQLiveLog.i(TAG, "doCacheLogic fail , pageId is empty");
            return null;
        }
        Map<String, PageRequestCache.CacheEntity> cache = PageRequestCache.CACHE_PAGE_RESPONSE;
        PageRequestCache.CacheEntity entity = cache.get(pageId);
        // Without a stored response the listener is registered so the pending response goes to it;
        // a null listener replaces any earlier registration.
        if (listener == null || entity == null || entity.response == null) {
            QQLiveLog.i(TAG, "doCacheLogic use callback");
            registerListener = listener;
            return requestTask;
        } else {
            // The flag is set before the callback so the stored result is not handed out a second
            // time.
            hasUseCache = true;
            QQLiveLog.i(TAG, "use cache");
            listener.onSuccess(entity.requestId, entity.request, entity.response);
            // Clears every cached page, not just this page_id.
            cache.clear();
            LaunchMonitor.getInstance().addTag("allow_feeds_preload");
        }
        return requestTask;
    }

    public void sendRequest(@NonNull Map<String, String> params) {
        // Replaces any earlier task; the same internal listener handles each result.
        requestTask = pageRequester.sendRequest(params, listener);
    }
}
