/*
 * Pre-roll variant of VideoAdController that picks between an online request and an offline ad
 * order, and records which videos and live ids had all their pre-roll ads watched. startAdRequest
 * first fills the offline vid list for offline type 2, then asks AdVideoHelper whether to go
 * offline. The offline path stores the manager's response in videoResponse, sets offlineLoaded and
 * reuses handleAdResponse. On video end the watched-vid and watched-pid records run before the
 * base class's end handling, and every data update also refreshes the offline ad store.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ad.AdReportParams;
import com.tencent.qqlive.mediaad.cache.OfflineVidCache;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.mediaad.impl.AdVideoHelper;
import com.tencent.qqlive.mediaad.view.preroll.offline.OfflineDataHelper;
import com.tencent.qqlive.mediaad.view.preroll.offline.OfflineResponseCallback;
import com.tencent.qqlive.mediaad.view.preroll.offline.PrerollOfflineManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadutils.QAdLog;

public class PreRollAdController extends VideoAdController {

    public PreRollAdController(Context context) {
        super(context);
    }

    public AdErrorInfo getAdData() {
        return AdVideoHelper.loadAd(context, adRequest);
    }

    @Override
    protected void startAdRequest(AdInsideVideoRequest request) {
        QAdLog.debug(TAG, "doload");
        // For offline type 2 the request's vid list is replaced by the cached offline vids before
        // the online-or-offline decision, so either path carries that list.
        if (request != null && request.adOfflineInfo != null && request.adOfflineInfo.offlineVideoType == 2) {
            request.adOfflineInfo.vidList = OfflineVidCache.getVidList();
            QAdLog.debug(TAG, "[PreOffline] loadAd in wwan, vids = " + request.adOfflineInfo.vidList);
        }
        // A null adRequest passes 0 as the return type.
        if (AdVideoHelper.shouldUseOffline(request, adRequest != null ? adRequest.adReturnType : 0L)) {
            QAdLog.debug(TAG, "shouldLoadOfflineAd");
            loadOfflineAd(request);
        }else {
            super.startAdRequest(request);
        }
    }

    @Override
    protected void loadOfflineAd(AdInsideVideoRequest request) {
        // The base work and the preload-start report come first, so the start is recorded before
        // the manager is asked for an order.
        super.loadOfflineAd(request);
        OfflineDataHelper.reportPreloadRequestStart(adRequest);
        PrerollOfflineManager.getInstance().selectOfflineAdOrder(new OfflineResponseCallback() {
            @Override
            public void onResponse(AdInsideVideoResponse response) {
                QAdLog.debug(TAG, "[PreOffline] doLoadOfflineAd");
                // A non-null response is handled like an online one: it is stored, flagged as
                // offline and passed to handleAdResponse, and success is reported with its
                // emptyAdReason while videoItems is locked; a null response is reported as a
                // failure with 2 and 205.
                if(response != null){
                    videoResponse = response;
                    offlineLoaded = true;
                    handleAdResponse(response);
                    synchronized (videoItems) {
                        OfflineDataHelper.reportPreloadSuccess(adRequest, videoItems, response == null ? 0 : response.emptyAdReason);
                    }
                }else {
                    OfflineDataHelper.reportPreloadFailed(adRequest, 2, 205);
                }
            }
        });
    }

    @Override
    protected void onAdStarted() {
        // Sets the play state to 1 without calling the base implementation.
        playState = 1;
    }

    @Override
    protected void updateRemaining() {
        // Remaining time is the total minus what AdReportParams counts as played up to adIndex;
        // for example, a total of 30 with 12 played gives 18. fixedTime overrides this when
        // useFixedTime is set, and the countdown only changes while the ad is showing.
        int remaining = totalDuration - AdReportParams.getPlayedDuration(adItems, adIndex);
        if(useFixedTime){
            remaining = fixedTime;
        }
        if(adShowing){
            updateCountdown(remaining,true);
        }
    }

    @Override
    public void onVideoEnd() {
        // Both records run before super.onVideoEnd, so they see adIndex as it was when the end
        // event arrived.
        reportFinishedVid();
        reportFinishedPid();
        super.onVideoEnd();
    }

    private void reportFinishedVid() {
        // The video counts as watched only when the last ad ends (adIndex == size - 1, for example
        // index 2 of 3); the response's vid is preferred and the request's vid is the fallback.
        if(adItems != null && adIndex == adItems.size() -1){
            QAdLog.debug(TAG, "[AdFinished] [vid] watched all prevideo ad.");
            if(videoResponse != null && videoResponse.getVInfoItem != null && !TextUtils.isEmpty(videoResponse.getVInfoItem.videoId)){
                QAdLog.debug(TAG, "[AdFinished] [vid] putWatchedVid from Response vid");
                AdReportParams.putWatchedVid(videoResponse.getVInfoItem.videoId);
            }else if(adRequest != null && adRequest.videoInfo != null && !TextUtils.isEmpty(adRequest.videoInfo.vid)){
                QAdLog.debug(TAG, "[AdFinished] [vid] putWatchedVid from Request vid");
                AdReportParams.putWatchedVid(adRequest.videoInfo.vid);
            }
        }
    }

    private void reportFinishedPid() {
        if(adItems != null && adIndex == adItems.size() -1){
            QAdLog.debug(TAG, "[AdFinished] [pid] watched all prevideo ad.");
            // Uses the same last-ad condition; only the request's livepId is recorded, and an
            // empty one records nothing.
            if(adRequest != null && adRequest.videoInfo != null && !TextUtils.isEmpty(adRequest.videoInfo.livepId)){
                QAdLog.debug(TAG, "[AdFinished] [pid] putWatchedVid from Request pid");
                AdReportParams.putWatchedPid(adRequest.videoInfo.livepId);
            }
        }
    }

    @Override
    protected void onAdDataUpdated() {
        // The base update runs first; the offline manager then receives offlineRequest and
        // oldRequest.
        super.onAdDataUpdated();
        updateOfflineAd();
    }

    private void updateOfflineAd() {
        QAdLog.debug(TAG, "updateOfflineAd");
        PrerollOfflineManager.getInstance().updateOfflineAd(offlineRequest, oldRequest);
    }
}
