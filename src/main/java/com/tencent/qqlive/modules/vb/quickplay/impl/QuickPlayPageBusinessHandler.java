/*
 * Adds a batch video-info request to outgoing page requests and feeds the batch response found in
 * returned pages into QuickPlayDataHandler. Both directions do nothing while the quick-play switch
 * is off, and requests are further gated by the optional page callback.
 */
package com.tencent.qqlive.modules.vb.quickplay.impl;

import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayPageBusinessCallback;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayPageBusinessHandler;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayConfigDataHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayConfigHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayLogHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayParamsUtils;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayPbUtils;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.PageExtraInfoKey;
import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.qqlive.protocol.pb.TVKPlayGetBatchVInfoRequest;
import com.tencent.qqlive.protocol.pb.TVKPlayGetBatchVInfoResponse;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 起播页面业务分发处理
 */
class QuickPlayPageBusinessHandler implements IQuickPlayPageBusinessHandler {
    /**
     * May be null, in which case every page counts as enabled.
     */
    private final IQuickPlayPageBusinessCallback mQuickPlayPageBusinessCallback;

    public QuickPlayPageBusinessHandler(IQuickPlayPageBusinessCallback quickPlayPageBusinessCallback) {
        this.mQuickPlayPageBusinessCallback = quickPlayPageBusinessCallback;
    }

    @Override
    public boolean isEnable(PageRequest.Builder pageRequestBuilder) {
        if (mQuickPlayPageBusinessCallback != null) {
            return mQuickPlayPageBusinessCallback.isEnable(pageRequestBuilder);
        }
        return true;
    }

    /**
     * Checks run in order: global switch, null builder, then isEnable, so the callback is never
     * given a null builder.
     */
    @Override
    public void onHandleRequest(PageRequest.Builder pageRequestBuilder) {
        if (!QuickPlayConfigDataHelper.isEnable()) {
            return;
        }
        if (pageRequestBuilder == null) {
            return;
        }
        if (!isEnable(pageRequestBuilder)) {
            return;
        }
        // Uses the configured definition and a null vid list; what the request then carries for
        // vids is decided by QuickPlayParamsUtils.
        TVKPlayGetBatchVInfoRequest tvkPlayGetBatchVInfoRequest = QuickPlayParamsUtils.buildTVKVInfoRequest(QuickPlayConfigHelper.getDefinition(), null);
        QuickPlayLogHelper.log("tvkInfoRequest:" + tvkPlayGetBatchVInfoRequest);
        Map<Integer, Any> readyMapExtraData = new HashMap<>();
        readyMapExtraData.put(PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_VID_TO_VIDEO_INFO_REQUEST.getValue(), QuickPlayPbUtils.makeRequestAny(tvkPlayGetBatchVInfoRequest));
        // Existing entries are copied in after the new one, so a caller-supplied value under the
        // same key replaces this request.
        ExtraData extra_data = pageRequestBuilder.extra_data;
        if (extra_data != null && extra_data.data != null) {
            readyMapExtraData.putAll(extra_data.data);
        }
        // Replaces extra_data with a fresh ExtraData holding the merged map rather than editing
        // the old message.
        pageRequestBuilder.extra_data = new ExtraData.Builder().data(readyMapExtraData).build();
    }

    @Override
    public void onHandleResponse(PageResponse pageResponse) {
        if (!QuickPlayConfigDataHelper.isEnable()) {
            return;
        }
        // A page without extra data is ignored; a missing response key still reaches parseData,
        // and a null parse result stops processing.
        if (pageResponse != null && pageResponse.extra_data != null && !Utils.isEmpty(pageResponse.extra_data.data)) {
            TVKPlayGetBatchVInfoResponse tvkPlayGetBatchVInfoResponse = QuickPlayPbUtils.parseData(TVKPlayGetBatchVInfoResponse.class, pageResponse.extra_data.data.get(PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_VID_TO_VIDEO_INFO_RESPONSE.getValue()));
            QuickPlayLogHelper.log("handlePageExtraTVKResponse:" + tvkPlayGetBatchVInfoResponse);
            if (tvkPlayGetBatchVInfoResponse == null) {
                return;
            }
            // videoList goes to the singleton, which repeats the switch check and files it under
            // the current net and video keys.
            QuickPlayDataHandler.getInstance().handlePageExtraTVKResponse(tvkPlayGetBatchVInfoResponse.videoList);
        }
    }
}
