/*
 * Sends the first feeds page request with extra parameters and passes its result to one registered
 * listener. sendRequest stores the caller's listener and adds the first-request flag, the app
 * start count and the home page request count. When its toggle is on, it also adds the last
 * locally played vid. It then sends through PageRequester with its own requestListener. When the
 * feeds quick-play toggle is on and a handler was found, that handler may adjust the request
 * builder and sees the response after the registered listener's onSuccess.
 */
package com.tencent.submarine.business.mvvm.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayPageBusinessHandler;
import com.tencent.qqlive.modules.vb.quickplay.impl.UrlQuickPlayManager;
import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.submarine.android.component.playerwithui.recorder.LocalPlayRecord;
import com.tencent.submarine.android.component.playerwithui.recorder.LocalPlayRecordRepository;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;

import java.util.Map;

public class FirstFeedsCacheRequester extends PageRequester {

    private static final String TAG = "FirstFeedsCacheRequester";

    private final IQuickPlayPageBusinessHandler quickPlayPageBusinessHandler;

    /**
     * Only the listener from the latest sendRequest is kept; the shared requestListener forwards
     * results to it.
     */
    private PageRequester.IResponseListener registerListener;

    public FirstFeedsCacheRequester() {
        quickPlayPageBusinessHandler = UrlQuickPlayManager.findQuickPlayBusinessHandler(IQuickPlayPageBusinessHandler.class);
    }

    private final PageRequester.IResponseListener requestListener = new PageRequester.IResponseListener() {
        @Override
        public void onSuccess(int requestId, PageRequest request, PageResponse response) {
            QQLiveLog.i(TAG, "onSuccess");
            // With no registered listener the response is dropped and the quick-play handler is
            // not called.
            if (registerListener == null) {
                return;
            }
            registerListener.onSuccess(requestId, request, response);
            // The handler sees the response only after the registered listener has been called.
            if (quickPlayPageBusinessHandler != null
                    && TabManagerHelper.isToggleOn("toggle_feeds_quick_play_url")) {
                QQLiveLog.i(TAG, "onHandleResponse");
                quickPlayPageBusinessHandler.onHandleResponse(response);
            }
        }

        @Override
        public void onFailure(int requestId, PageResponse response, Throwable cause) {
            QQLiveLog.i(TAG, "onFailure");
            if (registerListener != null) {
                registerListener.onFailure(requestId, response, cause);
            }
        }
    };

    @Override
    public void inflateBuilder(PageRequest.Builder builder) {
        // The handler receives the builder after the base class has filled it.
        super.inflateBuilder(builder);
        QQLiveLog.i(TAG, "inflateBuilder");
        if (builder != null && quickPlayPageBusinessHandler != null
                && TabManagerHelper.isToggleOn("toggle_feeds_quick_play_url")) {
            QQLiveLog.i(TAG, "onHandleRequest");
            quickPlayPageBusinessHandler.onHandleRequest(builder);
        }
    }

    @Nullable
    public RequestTask sendRequest(@NonNull Map<String, String> params, PageRequester.IResponseListener listener) {
        QQLiveLog.i(TAG, "sendRequest");
        registerListener = listener;
        // These entries are written into the caller's map, so they overwrite any entries with the
        // same keys and stay in the map after the call.
        params.put("is_first_request", "1");
        params.put("app_start_times", Long.toString(BusinessConfigKV.KV_APP_START_TIMES.get()));
        params.put("page_request_time", BusinessConfigKV.KV_HOME_PAGE_REQUEST_TIMES.get());
        addLocalPlayRecordParams(params);
        return super.sendRequest(params, null, requestListener, null);
    }

    private void addLocalPlayRecordParams(@NonNull Map<String, String> params) {
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_local_play_record")) {
            // When the toggle is on but there is no record or vid, last_vid is sent empty; when
            // the toggle is off the key is not added at all.
            String vid = "";
            LocalPlayRecord lastRecord = LocalPlayRecordRepository.INSTANCE.getLastPlayRecord();
            if (lastRecord != null && lastRecord.getVid() != null) {
                vid = lastRecord.getVid();
            }
            QQLiveLog.i(TAG, "addLocalPlayRecordParams vid=" + vid);
            params.put("last_vid", vid);
        }
    }
}
