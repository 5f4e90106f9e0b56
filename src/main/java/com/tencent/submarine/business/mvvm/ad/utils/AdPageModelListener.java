/*
 * Listens to one PageModel's load cycle and adds ad handling for two page ids only. Before a
 * request, addExtraParams puts an ad request context into the extra params under a new UUID and
 * returns that UUID. On success the ad response is read back from the page response and its
 * freshness data is stored. Funnel reports for send, success and failure are made only for the
 * home feed.
 */
package com.tencent.submarine.business.mvvm.ad.utils;

import com.tencent.qqlive.modules.adapter_architecture.SimpleExtraMap;
import com.tencent.qqlive.protocol.pb.AdResponseInfo;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.PageExtraInfoKey;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.submarine.business.mvvm.model.PageModel;

import java.util.Map;

/**
 * 用于监听PageModel的事件，进行广告相关处理
 */
public class AdPageModelListener implements PageModel.OnPageModeListener<String> {
    /**
     * True only when the page id equals the home feed id; gates every funnel report.
     */
    public boolean isHomeFeed;
    public String mPageId;
    /**
     * True for the home feed or the video search feed id; any other page gets no ad params and no
     * freshness handling.
     */
    private final boolean isEnableAd;
    private static final String PAGE_VIDEO_SEARCH = "film_library";
    private final FeedFunnelReport mAdFunnelVrReportHelper;

    public AdPageModelListener(String pageId) {
        isHomeFeed = AdFreshnessManager.HOME_FEED_PAGE_ID.equals(pageId);
        isEnableAd = isHomeFeed || AdFreshnessManager.VIDEO_SEARCH_FEED_PAGE_ID.equals(pageId);
        this.mPageId = pageId;
        mAdFunnelVrReportHelper = new FeedFunnelReport();
    }

    /**
     * A "tag" of "HomeFeedPageLogic" gives the home feed id, and a "page_type" of "film_library"
     * gives the video search id, which wins if both match. Otherwise the result is "", which turns
     * ads off in the constructor.
     */
    public static String getPageId(SimpleExtraMap extraMap, Map<String, String> pageInfo) {
        String id = "";
        if (extraMap != null) {
            Object tag = extraMap.get("tag");
            if ("HomeFeedPageLogic".equals(tag)) {
                id = AdFreshnessManager.HOME_FEED_PAGE_ID;
            }
        }
        if (pageInfo != null && PAGE_VIDEO_SEARCH.equals(pageInfo.get("page_type"))) {
            id = AdFreshnessManager.VIDEO_SEARCH_FEED_PAGE_ID;
        }
        return id;
    }

    @Override
    public String addExtraParams(Map<Integer, Any> extraParams) {
        if (extraParams == null) {
            return null;
        }
        if (!isEnableAd) {
            return null;
        }
        // The same UUID becomes the page tag of the request context and the return value, so the
        // context and the caller share one id.
        String uuid = AdCoreUtils.getUUID();

        Any adRequestContextInfo = AdFreshnessManager.buildAdRequestContextInfo(mPageId, uuid);
        if (adRequestContextInfo != null) {
            extraParams.put(PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_AD_REQUEST_CONTEXT_INFO.getValue(), adRequestContextInfo);
        }
        return uuid;
    }


    @Override
    public void loadStart(String uuid, @PageModel.LoadType int loadType) {
        if (!isHomeFeed) {
            return;
        }
        // The reset runs before reportSend, so it happens ahead of this request's send report.
        if (loadType == 1) {
            mAdFunnelVrReportHelper.refresh();
        }
        if (mAdFunnelVrReportHelper != null) {
            mAdFunnelVrReportHelper.reportSend(uuid);
        }
    }

    @Override
    public void loadSuccess(PageResponse pageResponse, boolean isLoadedAllData) {
        if (!isEnableAd) {
            return;
        }
        AdResponseInfo adResponseInfo = AdFreshnessManager.getAdResponseInfo(pageResponse);
        // isLoadedAllData acts as the refresh flag; a null response gives a null AdResponseInfo,
        // which handleAdFreshness ignores.
        AdFreshnessManager.handleAdFreshness(adResponseInfo, isLoadedAllData, mPageId);
        // adResponseInfo can still be null here, for example when the extras carry no ad data, and
        // is passed to the success report as is.
        if (pageResponse != null && isHomeFeed) {
            mAdFunnelVrReportHelper.reportReceiveSuccess(pageResponse.modules, adResponseInfo);
        }
    }

    @Override
    public void loadFailed(int failedCode) {
        if (isHomeFeed) {
            mAdFunnelVrReportHelper.reportReceiveFailed(failedCode);
        }
    }
}
