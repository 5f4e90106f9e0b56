/*
 * One call decides success or failure and fills an InsideAdPreLoadRespWrapper. It reports the
 * funnel's receive step, with state 6 on failure or 4 on success, and then hands the wrapper to
 * the listener. A failure is a nonzero transport code, a null response or a nonzero errCode inside
 * the response. Only the success path caches the response under requestId and splits its items
 * into playable and empty lists.
 */
package com.tencent.qqlive.mediaad.controller.provider;

import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.InsideAdPreLoadRespWrapper;
import com.tencent.qqlive.mediaad.data.PreLoadErrorInfo;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.preload.IPreLoadRequestListener;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reporter.IVideoFunnelReporter;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns a preloaded pre-roll response into the wrapper its controller takes later: the ads to
 * play and the empty orders, or the error with its funnel fail reason (1 network, 2 server,
 * 3 network timeout); reports the preload funnel's receive step and hands the wrapper on.
 */
public class InsideAdResponseDataProvider {
    private static final String TAG = "InsideAdResponseDataProvider";

    public void handleAdResponse(int requestId, int errCode, AdInsideVideoResponse response, String definition,
                                 IPreLoadRequestListener listener, IVideoFunnelReporter reporter) {
        InsideAdPreLoadRespWrapper wrapper = new InsideAdPreLoadRespWrapper();
        if (errCode != 0 || response == null || response.errCode != 0) {
            QAdLog.i(TAG, "handleAdResponse fail, errCode = " + errCode);
            int failReason;
            ErrorCode errorCode;
            if (errCode != 0 || response == null) {
                // Codes -822 and -823 count as a network timeout (3); any other transport failure,
                // or a null response with code 0, counts as network (1).
                failReason = (errCode == -822 || errCode == -823) ? 3 : 1;
                // The ErrorCode is 504 when the transport failed and 201 when only the response
                // was null; for example, errCode -822 gives 504 with fail reason 3.
                errorCode = new ErrorCode(errCode == 0 ? 201 : 504,
                        "The ad request was unsuccessful due to network connectivity.");
            } else {
                // The request itself succeeded, but the response carries its own error, so the
                // reason is server (2).
                failReason = 2;
                errorCode = new ErrorCode(201, "transform adid from video vid failed.");
            }
            wrapper.setSuccess(false);
            wrapper.setPreLoadErrorInfo(new PreLoadErrorInfo(errorCode, failReason));
            if (reporter != null) {
                // The raw transport errCode is passed on even for a server failure, where it is 0.
                reporter.reportReceivedSSP(6, failReason, null, errCode);
            }
        } else {
            // The cache is written only on success, so this method never writes a cache entry for
            // a failed request.
            QAdVideoHelper.saveRequestCache(requestId, response);
            List<AdVideoItemWrapper> videoItems = new ArrayList<>();
            // Both lists start empty and go to convertResponse to be filled; they are then stored
            // in the wrapper as they are.
            List<AdInsideEmptyItemWrapper> emptyItems = new CopyOnWriteArrayList<>();
            QADInsideDataHelper.convertResponse(response.videoAdItemList, videoItems, emptyItems, definition, true);
            wrapper.setSuccess(true);
            wrapper.setAdInsideVideoResponse(response);
            wrapper.setInsideVideoItems(videoItems);
            wrapper.setEmptyAdList(emptyItems);
            if (reporter != null) {
                // The success report carries the VR params of every order from both lists, with
                // fail reason and error code 0.
                reporter.reportReceivedSSP(4, 0, QAdVideoFunnelUtil.getAllOrderVrParamsVideoAd(videoItems, emptyItems), 0);
            }
        }
        // The listener is told in both outcomes; without one, the wrapper is built and dropped,
        // but the cache write and the funnel report still happen.
        if (listener != null) {
            listener.onRequestFinish(wrapper);
        }
    }
}
