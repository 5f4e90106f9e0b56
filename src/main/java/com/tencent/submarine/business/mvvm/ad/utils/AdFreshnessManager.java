/*
 * Moves ad data in and out of page protocol messages. One method reads an AdResponseInfo from a
 * PageResponse's extra data, and one packs a new AdRequestContextInfo into an Any for an outgoing
 * request. The third passes the response's freshness list to QAdRefreshUtils, keyed by page id.
 * The builder and the freshness handler both replace a blank page id with the home feed id, so
 * callers may pass null or "".
 */
package com.tencent.submarine.business.mvvm.ad.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdRequestContextInfo;
import com.tencent.qqlive.protocol.pb.AdResponseInfo;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.PageExtraInfoKey;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.qqlive.qadcore.adfresh.QAdRefreshUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper;
import com.tencent.submariene.data.PBParseUtils;

import java.util.HashMap;

public class AdFreshnessManager {
    public static final String HOME_FEED_PAGE_ID = "submarine_home_feed";
    public static final String VIDEO_SEARCH_FEED_PAGE_ID = "submarine_video_search_feed";
    
    /**
     * Returns null when the response, its page_context, extra_data or the data map is missing;
     * page_context is checked though never read. Otherwise the value stored under the
     * ad-response-info key is parsed into AdResponseInfo.
     */
    public static AdResponseInfo getAdResponseInfo(PageResponse pageResponse) {
        if (pageResponse == null || pageResponse.page_context == null || pageResponse.extra_data == null || pageResponse.extra_data.data == null) {
            return null;
        }
        return PBParseUtils.parseAnyData(AdResponseInfo.class, pageResponse.extra_data.data.get(PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_AD_RESPONSE_INFO.getValue()));
    }

    @Nullable
    public static Any buildAdRequestContextInfo(String pageId, String pageTag) {
        // For example, a pageId of "" becomes "submarine_home_feed", and a blank pageTag is
        // replaced by a newly generated UUID.
        String realPageId = TextUtils.isEmpty(pageId) ? HOME_FEED_PAGE_ID : pageId;
        AdRequestContextInfo adRequestContextInfo = QAdRequestInfoHelper.createAdRequestContextInfo(TextUtils.isEmpty(pageTag) ? AdCoreUtils.getUUID() : pageTag, realPageId, new HashMap<>());
        // The type URL is "type.googleapis.com/" plus the fully qualified class name, the usual
        // protobuf Any form.
        return PBParseUtils.makeAny(AdRequestContextInfo.class, adRequestContextInfo, "type.googleapis.com/" + adRequestContextInfo.getClass().getName());
    }

    /**
     * The page id is defaulted before the null check; nothing is stored when the response or its
     * ad_fresh_info is null, and refresh is passed straight through.
     */
    public static void handleAdFreshness(AdResponseInfo adResponseInfo, boolean refresh, String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            pageId = HOME_FEED_PAGE_ID;
        }
        if (adResponseInfo == null) {
            return;
        }
        if (adResponseInfo.ad_fresh_info != null) {
            QAdRefreshUtils.addAdFreshContext(pageId, adResponseInfo.ad_fresh_info.ad_fresh_inside_list, refresh);
        }
    }
}
