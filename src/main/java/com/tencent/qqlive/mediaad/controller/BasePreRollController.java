/*
 * Drives a pre-roll ad request and reports its outcome and playback events. startAdRequest first
 * tries a preloaded cache entry and otherwise sends the request through AdPrerollModel, which
 * calls back onAdRequestStart and onResult on this object. Successful responses go through
 * handleAdResponse, which builds ad items and refills reportItemList; failures become an
 * AdErrorInfo passed to onError. reportItemList is read and written only while holding its own
 * lock, because the request callbacks and the reporting methods all touch it. The report overrides
 * build parameter maps from adItems, currentIndex and adDuration and send them as numbered events
 * through reportEventWithParams.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ad.AdPreloadCache;
import com.tencent.qqlive.ad.AdReportParams;
import com.tencent.qqlive.mediaad.model.AdPrerollModel;
import com.tencent.qqlive.mediaad.cache.RecentIdCache;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.mediaad.data.AdVideoCache;
import com.tencent.qqlive.mediaad.data.AdVideoItemHolder;
import com.tencent.qqlive.mediaad.impl.AdVideoHelper;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QadUtils;
import com.tencent.qqlive.report.video_ad.VideoAdReporter;
import com.tencent.qqlive.report.video_ad.dp3.PrerollEventConverter;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdDp3Reporter;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePreRollController extends BaseAdController implements AdPrerollModel.PrerollCallback {
	private AdPrerollModel requestLoader;
	/**
	 * Id returned by the last doRequest; cacheFilterMap keys RecentIdCache entries by it, so a
	 * response served from the preload cache before any network request is stored under 0.
	 */
	private int requestId;
	/**
	 * Set from either the preload cache or a successful network response just before
	 * handleAdResponse runs.
	 */
	protected AdInsideVideoResponse videoResponse;

	public BasePreRollController(Context context) {
		super(context);
		tag = "QAdPrerollController";
		// The controller registers itself as the PrerollCallback, so the model's request-start and
		// result notifications arrive at onAdRequestStart and onResult below.
		requestLoader = new AdPrerollModel(this, true);
	}
	
	@Override
	public void onStart() {
		setLoading(true);
		startAdLoad();
	}
	
	@Override
	protected void startAdRequest(AdInsideVideoRequest request) {
	    reportEvent(3151);
        // Event 3151 is sent on both paths, but a preload hit has already handled the response or
        // error, so the request-start report, the network request and beginRequest are all
        // skipped.
        if (tryPreloadAd(request)) {
            return;
        }
		VideoAdReporter.reportRequestStart(reportParams);
		QAdLog.debug(tag, "[Request]\u524d\u8d34\u5e7f\u544a\u8bf7\u6c42");
		AdReportParams.prepareRequest(request);
		
		// The returned id is kept for cacheFilterMap, and beginRequest runs only after the request
		// has been issued.
		requestId = requestLoader.doRequest(request);
		beginRequest();
	}

	/**
	 * Returns true only when the cache settles the outcome: a stored response is handled, or a
	 * stored error with a code outside 201, 202, 203 and 205 goes to onError. Those four codes, or
	 * an entry with neither response nor error, return false so a fresh network request is made;
	 * errorInfo is still overwritten for them.
	 */
	private boolean tryPreloadAd(AdInsideVideoRequest request) {
		if (!AdPreloadCache.getInstance().hasPreload(request)) {
			return false;
		}
		AdVideoCache preloadCache = AdPreloadCache.getInstance().getPreload(request);
		if (preloadCache == null) {
			return false;
		}
		if (preloadCache.getResponse() != null) {
			if (reportParams != null) {
				reportParams.preloaded = true;
			}
			QAdLog.info(tag, "loadPreloadAd get preload response succ");
			videoResponse = preloadCache.getResponse();
			handleAdResponse(videoResponse);
			return true;
		} else if (preloadCache.getErrorInfo() != null) {
			errorInfo = preloadCache.getErrorInfo();
			int errorCode = errorInfo.getErrorCode();
			QAdLog.info(tag, "loadPreloadAd get preload response errorCode:" + errorCode);
			// Listed codes break out of the switch and fall through to the failure log and false;
			// any other code ends the load with onError.
			switch (errorCode) {
				case 201:
				case 202:
				case 203:
				case 205:
					break;
				default:
					onError(errorInfo);
					return true;
			}
		}
		QAdLog.info(tag, "loadPreloadAd get preload response failed");
		return false;
	}

	@Override
	public void cancelRequest() {
		if (requestLoader != null) {
			requestLoader.cancel();
		}
	}
	
	@Override
	public void onAdRequestStart(AdInsideVideoRequest request, long requestId) {
		//fill up with ad request
		reportParams = AdVideoHelper.buildAdRequest(request, getVideoId(), requestId, adType);
		VideoAdDp3Reporter.INSTANCE.updateReportInfo(reportParams);
		VideoAdDp3Reporter.INSTANCE.setVideoAdMtaEventConverter(new PrerollEventConverter());
		VideoAdDp3Reporter.INSTANCE.setBid("10021011");
		reportAdRequestStart();
		VideoAdReporter.reportSdkCalled(reportParams);
	}
	
	@Override
	public void onResult(int errorCode, boolean localAd, AdInsideVideoResponse response) {
		// requestDone is set first, and the item list is cleared so items from an earlier response
		// can't be reported with this result.
		requestDone = true;
        synchronized (reportItemList) {
            reportItemList.clear();
        }
		// Success needs all four: no transport error, a non-null response, a response errCode of 0
		// and a non-empty videoAdItemList.
		if (errorCode == 0 && response != null && response.errCode == 0
				&& !AndroidUtils.isEmpty(response.videoAdItemList)) {
            this.videoResponse = response;
			handleAdResponse(response);
		} else {
			String errorMsg = "The ad request was unsuccessful due to network connectivity.";
			if (errorCode == 0 && response != null) {
				errorMsg = "transform adid from video vid failed.";
			}
			// Transport errors map to 504 with the network message; with errorCode 0 the code is
			// 201, and the message changes only if the response is non-null. Example: errorCode 0
			// with response.errCode 5 gives 201, event 3551 with errorName "5", and a category 2
			// request failure carrying 5.
			int adErrCode = errorCode != 0 ? 504 : 201;
			errorInfo = new AdErrorInfo(adErrCode, errorMsg);
			HashMap<String, String> params = new HashMap<String, String>(3);
			if (errorCode != 0) {
				reportEventWithParams(3100, params);
				// -823 and -822 are reported as category 3; every other nonzero transport code is
				// category 1.
				if (errorCode == -823 || errorCode == -822) {
				    VideoAdReporter.reportRequestFail(reportParams, 3, errorCode);
				} else {
				    VideoAdReporter.reportRequestFail(reportParams, 1, errorCode);
				}
			} else if (response != null && response.errCode != 0) {
				params.put("errorName", String.valueOf(response.errCode));
				reportEventWithParams(3551, params);
				VideoAdReporter.reportRequestFail(reportParams, 2, response.errCode);
			}
			onError(errorInfo);
		}
		
		// Runs whenever the transport succeeded, even if the response was empty or carried an
		// errCode; emptyAdReason is forwarded, or 0 when the response is null.
		if (errorCode == 0) {
		    reportAdListLoadSuccess();
	        synchronized (reportItemList) {
	            int errCode = 0;
	            if (response != null) {
	                errCode = response.emptyAdReason;
	            }
	            VideoAdReporter.reportRequestSuccess(reportParams, reportItemList, errCode);
	        }
        }
	}

	/**
	 * Filter ids and the server Dp3 map are stored before branching. With emptyAdReason 1 the
	 * items are only filled into adInfoList (the local list is not used further), then onVipNoAd
	 * is called and the load ends with error 230. Otherwise a null result from buildAdItems leaves
	 * reportItemList untouched and sends no load-start report.
	 */
	protected void handleAdResponse(AdInsideVideoResponse response) {
		cacheFilterMap(response);
		VideoAdDp3Reporter.INSTANCE.updateServerDp3Map(response.extraDp3ReportMap);
		if (response.emptyAdReason == 1) {
			ArrayList<AdVideoItemHolder> videoItemList = new ArrayList<AdVideoItemHolder>();
			String newVid = AdReportParams.resolveVid(vid);
			AdReportParams.fillAdItems(response.videoAdItemList, videoItemList, adInfoList, newVid, posCode);
			AdErrorInfo errorInfo = null;
			QAdLog.debug(tag, "handlerAdResponse: vip no ad");
			onVipNoAd();
			errorInfo = new AdErrorInfo(230, "User is vip with Ad.");
			onError(errorInfo);
		} else {
			processResponse(response);
			ArrayList<AdVideoItemHolder> videoItemList = buildAdItems(response.videoAdItemList);
            if (videoItemList != null) {
                updateAdItemList(videoItemList);
                synchronized (reportItemList) {
                    VideoAdReporter.reportLoadStart(reportParams, reportItemList);
                }
            }
		}
	}

	/**
	 * The report maps are built outside the lock, and the list is cleared and refilled inside it
	 * so readers never see a half-replaced list.
	 */
	private void updateAdItemList(ArrayList<AdVideoItemHolder> videoItemList) {
	    List<Map<String, String>> itemMapList = AdVideoHelper.toReportParams(videoItemList);
        synchronized (reportItemList) {
            reportItemList.clear();
            reportItemList.addAll(itemMapList);
        }
	}
	
    protected void reportAdListLoadSuccess() {
        reportAdListSuccessEvent();
        synchronized (reportItemList) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The map holds reportItemList itself rather than a copy, which is why the report call
            // stays inside the lock.
            map.put("adItemReportList", reportItemList);
            UserEventReporter.reportUserEvent("ADInsideAdLoadAdListSuccessReport", map);
        }
    }

	private void cacheFilterMap(AdInsideVideoResponse response) {
		// A null response or an empty filterMap adds nothing to RecentIdCache.
		if (response == null || AndroidUtils.isEmpty(response.filterMap)) {
			return;
		}
		RecentIdCache.getInstance().addIds(requestId, response.filterMap);
	}

	@Override
	protected void reportEmptyAd(String errorCode) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("isEmpty", errorCode);
		reportEventWithParams(3351, params);
	}
	
	@Override
	protected void reportClickEvent(int x, int y) {
		// Example: allDuration 30 and adDuration 12 give playDuration 18; with 15 as the previous
		// order's total, playOidDuration is max(12 - 15, 0) = 0. tpIndex is the 1-based position,
		// and tpNumber is 0 when adItems is null.
		String orderType = AdReportParams.getOrderAdType(adItems, currentIndex);
		String oid = AdReportParams.getOid(adItems, currentIndex);
		String adId = AdReportParams.getAdId(adItems,currentIndex);
		int fullScreen = QadUtils.isPortrait(context) ? 1 : 0;
		int isMute = muted ? 1 : 0;
		int allDuration = AdReportParams.getTotalDuration(adItems);
		int playDuration = allDuration - adDuration;
		int allOidDuration = AdReportParams.getOidTotalDuration(adItems, currentIndex);
		int lastAllOidDuration = AdReportParams.getOidTotalDuration(adItems, currentIndex-1);
		int playOidDuration = Math.max(adDuration - lastAllOidDuration, 0);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oid", TextUtils.isEmpty(oid)? "-1" : oid);
		params.put("adid", adId);
		params.put("fullscreen", String.valueOf(fullScreen));
		params.put("muted", String.valueOf(isMute));
		params.put("playDuration", String.valueOf(playDuration));
		params.put("allDuration", String.valueOf(allDuration));
		params.put("playOidDuration", String.valueOf(playOidDuration));
		params.put("allOidDuration", String.valueOf(allOidDuration));
		params.put("tpIndex", String.valueOf(currentIndex + 1));
		params.put("tpNumber", String.valueOf(adItems != null ? adItems.size() : 0));
		params.put("clickX", String.valueOf(x));
		params.put("clickY", String.valueOf(y));
		params.put("orderAdType", orderType);
		reportEventWithParams(3451, params);
	}

	@Override
	protected void reportAdShow(int index) {
		// Shares the per-item parameters with reportAdItemShowAll but is sent as event 3251 for a
		// single index.
		HashMap<String, String> params = buildAdItemParams(index);
		reportEventWithParams(3251, params);
	}

	@Override
	protected void reportAdItemEvent(int index) {
		// Unlike the playback events, this one carries soid and videofbt for the given index and
		// no played durations.
		String orderType = AdReportParams.getOrderAdType(adItems, index);
		String oid = AdReportParams.getOid(adItems, index);
		String adId = AdReportParams.getAdId(adItems, index);
		String soid = AdReportParams.getSoid(adItems, index);
		int allDuration = AdReportParams.getTotalDuration(adItems);
		int allOidDuration = AdReportParams.getOidTotalDuration(adItems, index);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
		params.put("adid", adId);
		params.put("soid", soid);
		params.put("allOidDuration", String.valueOf(allOidDuration));
		params.put("allDuration", String.valueOf(allDuration));
		params.put("tpIndex", String.valueOf(index + 1));
		params.put("tpNumber", String.valueOf(adItems.size()));
		params.put("videofbt", String.valueOf(getVideoFbt()));
		params.put("orderAdType", orderType);
		reportEventWithParams(3350, params);
	}
	
	@Override
	protected void reportAdStartEvent() {
		// The played duration for the current order is measured from getPreviousOidDuration of the
		// prior index, and errorName is always sent empty.
		String orderType = AdReportParams.getOrderAdType(adItems, currentIndex);
		String oid = AdReportParams.getOid(adItems, currentIndex);
		String adId = AdReportParams.getAdId(adItems,currentIndex);
		String adVid = getAdVid();
		String cdnUrl = getCdnUrl();
		int allDuration = AdReportParams.getTotalDuration(adItems);
		int playDuration = allDuration - adDuration;
		int allOidDuration = AdReportParams.getOidTotalDuration(adItems, currentIndex);
		int lastAllOidDuration = AdReportParams.getPreviousOidDuration(adItems, currentIndex-1);
		int playOidDuration = Math.max(0, adDuration - lastAllOidDuration);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oid", TextUtils.isEmpty(oid)? "-1" : oid);
		params.put("adid", adId);
		params.put("playDuration", String.valueOf(playDuration));
		params.put("allDuration", String.valueOf(allDuration));
		params.put("playOidDuration", String.valueOf(playOidDuration));
		params.put("allOidDuration", String.valueOf(allOidDuration));
		params.put("tpIndex", String.valueOf(currentIndex + 1));
		params.put("tpNumber", String.valueOf(adItems != null ? adItems.size() : 0));
		params.put("ad_vid", adVid);
		params.put("cdnUrl", cdnUrl);
		params.put("errorName", "");
		params.put("adtt", String.valueOf(getAdTotalTime()));
		params.put("orderAdType", orderType);
		reportEventWithParams(3300, params);
	}

	@Override
	protected void reportAdPlayStartEvent(long lpLoadDuration, long lpStayDuration) {
		HashMap<String, String> params = new HashMap<String, String>();
		String orderType = AdReportParams.getOrderAdType(adItems, currentIndex);
		String oid = AdReportParams.getOid(adItems, currentIndex);
		String adId = AdReportParams.getAdId(adItems,currentIndex);
		params.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
		params.put("adid", adId);
		params.put("lpLoadDuration", String.valueOf(lpLoadDuration));
		params.put("lpStayDuration", String.valueOf(lpStayDuration));
		params.put("tpIndex", String.valueOf(currentIndex + 1));
		params.put("tpNumber", String.valueOf(adItems.size()));
		params.put("orderAdType", orderType);
		reportEventWithParams(3452, params);
	}
	
	@Override
	protected void reportAdItemShowAll() {
		// Null items and items whose video is not an http URL are skipped; each remaining item is
		// sent as its own 3250 event with its own index.
		int len = adItems.size();
		for (int i = 0; i < len; i++) {
			AdVideoItemHolder item = adItems.get(i);
			if (item == null || !isHttpUrl(item.videoItem)) {
				continue;
			}
			reportEventWithParams(3250, buildAdItemParams(i));
		}
	}
	
	@Override
	protected void reportAdPlayEnd() {
		// Same duration arithmetic as reportAdStartEvent, plus the total ad time, sent as event
		// 3303.
		String orderType = AdReportParams.getOrderAdType(adItems, currentIndex);
		String oid = AdReportParams.getOid(adItems, currentIndex);
		String adId = AdReportParams.getAdId(adItems, currentIndex);
		int allDuration = AdReportParams.getTotalDuration(adItems);
		int playDuration = allDuration - adDuration;
		int allOidDuration = AdReportParams.getOidTotalDuration(adItems, currentIndex);
		int lastAllOidDuration = AdReportParams.getPreviousOidDuration(adItems, currentIndex-1);
		int playOidDuration = Math.max(0, adDuration - lastAllOidDuration);
		long adTotalTime = getAdTotalTime();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oid", TextUtils.isEmpty(oid)? "-1" : oid);
		params.put("adid", adId);
		params.put("playDuration", String.valueOf(playDuration));
		params.put("allDuration", String.valueOf(allDuration));
		params.put("playOidDuration", String.valueOf(playOidDuration));
		params.put("allOidDuration", String.valueOf(allOidDuration));
		params.put("tpIndex", String.valueOf(currentIndex + 1));
		params.put("tpNumber", String.valueOf(adItems.size()));
		params.put("adtt", String.valueOf(adTotalTime));
		params.put("orderAdType", orderType);
		reportEventWithParams(3303, params);
	}
	
	@Override
	protected void reportAdPlayProgress(int index) {
		String orderType = AdReportParams.getOrderAdType(adItems, index);
		String oid = AdReportParams.getOid(adItems, index);
		String adId = AdReportParams.getAdId(adItems, index);
		int allDuration = AdReportParams.getTotalDuration(adItems);
		int playDuration = allDuration - adDuration;
		int lastAllOidDuration = AdReportParams.getOidTotalDuration(adItems, index-1);
		int playOidDuration = Math.max(0, adDuration - lastAllOidDuration);
		int allOidDuration = AdReportParams.getOidTotalDuration(adItems, index);
		long adTotalTime = getAdTotalTime();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oid", TextUtils.isEmpty(oid)? "-1" : oid);
		params.put("adid", adId);
		params.put("playDuration", String.valueOf(playDuration));
		params.put("allDuration", String.valueOf(allDuration));
		params.put("playOidDuration", String.valueOf(playOidDuration));
		params.put("allOidDuration", String.valueOf(allOidDuration));
		params.put("tpIndex", String.valueOf(index + 1));
		params.put("tpNumber", String.valueOf(adItems.size()));
		params.put("adtt", String.valueOf(adTotalTime));
		params.put("orderAdType", orderType);
		reportEventWithParams(3353, params);
	}
	
	@Override
	protected void reportAdCompleteEvent() {
		String orderType = AdReportParams.getOrderAdType(adItems, currentIndex);
		String oid = AdReportParams.getOid(adItems, currentIndex);
		String adId = AdReportParams.getAdId(adItems, currentIndex);
		int allDuration = AdReportParams.getTotalDuration(adItems);
		int playDuration = allDuration - adDuration;
		int allOidDuration = AdReportParams.getOidTotalDuration(adItems, currentIndex);
		int lastAllOidDuration = AdReportParams.getOidTotalDuration(adItems, currentIndex-1);
		int playOidDuration = Math.max(0, adDuration - lastAllOidDuration);
		long adTotalTime = getAdTotalTime();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oid", TextUtils.isEmpty(oid)? "-1" : oid);
		params.put("adid", adId);
		params.put("playDuration", String.valueOf(playDuration));
		params.put("allDuration", String.valueOf(allDuration));
		params.put("playOidDuration", String.valueOf(playOidDuration));
		params.put("allOidDuration", String.valueOf(allOidDuration));
		params.put("tpIndex", String.valueOf(currentIndex + 1));
		params.put("tpNumber", String.valueOf(adItems.size()));
		params.put("adtt", String.valueOf(adTotalTime));
		params.put("orderAdType", orderType);
		reportEventWithParams(3304, params);
	}
	
	@Override
	protected void reportAdSkipEvent() {
		String orderType = AdReportParams.getOrderAdType(adItems, currentIndex);
		String oid = AdReportParams.getOid(adItems, currentIndex);
		String adId = AdReportParams.getAdId(adItems, currentIndex);
		int allDuration = AdReportParams.getTotalDuration(adItems);
		int playDuration = allDuration - adDuration;
		int allOidDuration = AdReportParams.getOidTotalDuration(adItems, currentIndex);
		int lastAllOidDuration = AdReportParams.getPreviousOidDuration(adItems, currentIndex-1);
		int playOidDuration = Math.max(0, adDuration - lastAllOidDuration);
		long adTotalTime = getAdTotalTime();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oid", TextUtils.isEmpty(oid)? "-1" : oid);
		params.put("adid", adId);
		params.put("playDuration", String.valueOf(playDuration));
		params.put("allDuration", String.valueOf(allDuration));
		params.put("playOidDuration", String.valueOf(playOidDuration));
		params.put("allOidDuration", String.valueOf(allOidDuration));
		params.put("tpIndex", String.valueOf(currentIndex + 1));
		params.put("tpNumber", String.valueOf(adItems.size()));
		params.put("adtt", String.valueOf(adTotalTime));
		params.put("orderAdType", orderType);
		reportEventWithParams(3302, params);
	}
	
	@Override
	protected void reportAdRequestStart() {
		reportEvent(3150);
	}

	@Override
	protected void reportAdPreparing() {
		reportEvent(3101);
	}

    protected void reportAdListSuccessEvent() {
        reportEvent(3152);
    }
	
	@Override
	protected void reportAdLoadEnd() {
		reportEvent(3113);
	}
	
	/**
	 * oid falls back to "-1" when empty, and tpIndex is 1-based, so index 0 of 3 items gives
	 * tpIndex 1 and tpNumber 3.
	 */
	protected HashMap<String, String> buildAdItemParams(int index) {
		String orderType = AdReportParams.getOrderAdType(adItems, index);
		String oid = AdReportParams.getOid(adItems, index);
		String adId = AdReportParams.getAdId(adItems, index);
		String adVid = AdReportParams.getAdVid(adItems, index);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("oid", TextUtils.isEmpty(oid)? "-1" : oid);
		params.put("adid", adId);
		params.put("ad_vid", adVid);
		params.put("dfn", getDfn(index));
		params.put("tpIndex", String.valueOf(index + 1));
		params.put("tpNumber", String.valueOf(adItems.size()));
		params.put("orderAdType", orderType);
		return params;
	}

	@Override
	protected void onAdItemStart(int index) {
		super.onAdItemStart(index);
	}

	@Override
	public void onAdItemEnd(int errCode) {
		super.onAdItemEnd(errCode);
		// A currentIndex of -1 is reported against the first item; getSafe performs the lookup for
		// any index.
		int index = currentIndex;
		index = index == -1 ? 0 : index;
		AdVideoItemHolder adItem = AndroidUtils.getSafe(adItems, index);
        VideoAdReporter.reportPlayFail(reportParams, adItem, errCode);
	}
	
	@Override
	protected void onAdItemSkip(int index) {
		super.onAdItemSkip(index);
		// The finish is reported only while skipped is false, read after the base class has
		// handled the skip.
		if (!skipped) {
			AdVideoItemHolder adItem = AndroidUtils.getSafe(adItems, index);
			VideoAdReporter.reportPlayFinish(reportParams, adItem);
		}
	}

	@Override
	public void onAdFinish(boolean complete) {
		// The finish cause is 2 for a complete finish and 3 otherwise, and it is reported before
		// the base class handles the finish.
		int playDuration = adDuration - getPlayedDuration(currentIndex);
        AdVideoItemHolder adItem = AndroidUtils.getSafe(adItems, currentIndex);
		int finishCause = complete ? 2 : 3;
		VideoAdReporter.reportPlayCancel(reportParams, adItem, finishCause, playDuration, adDuration, playbackTime);
		super.onAdFinish(complete);
	}
	
	@Override
	public void onAdSkip(QAdBaseVideoView.SkipCause cause) {
		super.onAdSkip(cause);
		// A timeout is reported as a category 3 request failure with code 205 instead of a play
		// cancel; other causes go through mapSkipCause.
		if (cause == QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT) {
		    VideoAdReporter.reportRequestFail(reportParams, 3, 205);
		} else {
		    final int playDuration = adDuration - getPlayedDuration(currentIndex);
            AdVideoItemHolder adItem = AndroidUtils.getSafe(adItems, currentIndex);
		    VideoAdReporter.reportPlayCancel(reportParams, adItem, mapSkipCause(cause), playDuration, adDuration, playbackTime);
		}
	}

	// Maps a skip cause to the finish cause code used in reports.
	private static int mapSkipCause(QAdBaseVideoView.SkipCause cause) {
		// USER_RETURN gives 1, USER_SKIP gives 2, and every other cause gives 4; onAdSkip never
		// passes REQUEST_TIMEOUT here.
		return cause == QAdBaseVideoView.SkipCause.USER_RETURN ? 1
		        : (cause == QAdBaseVideoView.SkipCause.USER_SKIP ? 2 : 4);
	}

}
