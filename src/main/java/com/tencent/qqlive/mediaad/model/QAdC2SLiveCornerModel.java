/*
 * Builds and sends an HTTP POST for a live-room corner ad, then turns the reply into a load result
 * for the base model. doRequest builds three parts from one QAdRequestInfo: a query string from
 * getUrlParams joined onto ORIGIN_URL by getUrl, a small JSON body carrying interest tags, and
 * headers with user agent and cookie. The request manager reports back through onFinish, with this
 * instance as the listener. The reply goes through C2SLiveCornerResponseParser into the inherited
 * onLoadFinish and onEmptyReport, and then any Set-Cookie header is persisted.
 */
package com.tencent.qqlive.mediaad.model;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdBaseExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.qadnetwork.IQAdHttpRequestTaskListener;
import com.tencent.qqlive.qadutils.qadnetwork.QAdHttpRequestManager;
import com.tencent.qqlive.report.anchorad.QAdAnchorReportDataHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * C2S直达广告接口
 */
public class QAdC2SLiveCornerModel extends BaseQAdLiveCornerModel implements IQAdHttpRequestTaskListener {
    private static final String TAG = "QAdC2SLiveCornerModel";

    /**
     * These four keys nest in this order to form the POST body built by getBody.
     */
    private static final String AD_REQ_DATA = "adReqData";
    private static final String ATTRI_DEVICE_INFO = "attri_device_info";
    private static final String UUID = "uuid";
    private static final String INTEREST_AD_TAGS = "interestAdTags";

    /**
     * Static and reassigned by every constructor, so the endpoint used by getUrl is whichever one
     * the most recently constructed instance chose, for all instances.
     */
    private static String ORIGIN_URL =  "https://corner-feed.example/livemsg?";
    private static final String PF = "pf";
    private static final String PLATFORM = "platform";
    private static final String FMT = "fmt";
    private static final String DEFN = "defn";
    private static final String DATA = "data";
    private static final String SDT_FROM = "sdtfrom";
    private static final String LIVE = "live";
    private static final String DTYPE = "dtype";
    private static final String LIVE_SPOT = "livespot";
    private static final String AD_TYPE = "ad_type";
    private static final String WX_VERSION = "wxversion";
    private static final String APP_VERSION = "appversion";
    private static final String OPEN_UDID = "openudid";
    private static final String NEW_NET_TYPE = "newnettype";
    private static final String VID = "vid";
    private static final String LIVE_PID = "livepid";
    private static final String TPID = "tpid";
    private static final String COVER_ID = "coverid";
    private static final String PU = "pu";
    private static final String EXPERIMENT_IDS = "experiment_ids";
    private static final String CHID = "chid";
    private static final String RESP_TYPE = "resp_type";
    private static final String ADAPTOR = "adapter";
    private static final String EXP_ID_SPLIT = "_";
    private static final String SUPPORT_WX_NATIVE = "support_wx_native";

    public QAdC2SLiveCornerModel(OnModelLoadFinishCallback listener) {
        super(listener);
        // A debug preference switches the shared base URL between the test and production
        // endpoints; the else branch resets it, so turning the flag off takes effect on the next
        // construction.
        SharedPreferences sp = QADUtil.getSharedPreferences("debug_view_qad_config");
        if(sp.getBoolean("debug_view_live_split_player_test", false)){
            ORIGIN_URL =  "http://test-feed.example/livemsg?";
        }else{
            ORIGIN_URL =  "https://corner-feed.example/livemsg?";
        }
    }

    /**
     * Walks the params map and appends each pair; the first pair is prefixed with ORIGIN_URL,
     * which already ends in "?", and every later pair with "&". Pair order follows HashMap
     * iteration, not insertion order. For example, live=1 and dtype=1 give ORIGIN_URL +
     * "live=1&dtype=1" or the reverse.
     */
    private static String getUrl(@NonNull QAdRequestInfo adRequestInfo) {
        Map<String, String> params = getUrlParams(adRequestInfo);
        String urlWithParams = "";
        for (String key : params.keySet()) {
            String value = params.get(key);
            // Null or empty values still emit the key, as "vid=", and non-empty values are
            // percent-encoded by Uri.encode.
            String keyValue = key + "=" + (TextUtils.isEmpty(value) ? "" : Uri.encode(value));
            urlWithParams += (TextUtils.isEmpty(urlWithParams) ? ORIGIN_URL : "&") + keyValue;
        }
        return urlWithParams;

    }


    /**
     * Joins the experiment ids with "_": ["101","202"] gives "101_202". Returns "" when there is
     * no extra info or the list is empty.
     */
    private static String getExpIds(@NonNull AdVideoPlatformInfo platformInfo) {
        AdBaseExtraInfo adBaseExtraInfo = platformInfo.adBaseExtraInfo;
        if (adBaseExtraInfo == null) {
            return "";
        }

        ArrayList<String> expIdsArray = adBaseExtraInfo.expIds;
        if (AdCoreUtils.isEmpty(expIdsArray)) {
            return "";
        }

        String experimentIds = "";
        for (String expId : expIdsArray) {
            // The separator is chosen by whether the result so far is empty, so a leading empty id
            // adds no separator: ["", "7"] gives "7".
            experimentIds += (TextUtils.isEmpty(experimentIds) ? "" : EXP_ID_SPLIT) + expId;
        }
        return experimentIds;
    }


    /**
     * Seven fixed params are always present. The video, platform and SDK blocks each add their
     * keys only when that block is non-null, so a missing block drops those keys from the URL
     * entirely instead of sending them empty.
     */
    private static HashMap<String, String> getUrlParams(@NonNull QAdRequestInfo adRequestInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put(PU, String.valueOf(adRequestInfo.adVipState));
        params.put(LIVE, "1");
        params.put(DTYPE, "1");
        params.put(LIVE_SPOT, QAdAnchorReportDataHelper.getLiveSpot(adRequestInfo));
        params.put(ADAPTOR, "1");
        params.put(AD_TYPE, "WLJ");
        params.put(RESP_TYPE, "json");
        AdVideoInfo adVideoInfo = adRequestInfo.adVideoInfo;
        if (adVideoInfo != null) {
            params.put(DEFN, adVideoInfo.defn);
            params.put(VID, adVideoInfo.vid);
            params.put(LIVE_PID, adVideoInfo.livepId);
            // fmt is filled from the same defn field as defn, so the two params always carry the
            // same value.
            params.put(FMT, adVideoInfo.defn);
            params.put(TPID, String.valueOf(adVideoInfo.tpId));
            params.put(COVER_ID, adVideoInfo.coverId);
        }

        AdVideoPlatformInfo adVideoPlatformInfo = adRequestInfo.adVideoPlatformInfo;
        if (adVideoPlatformInfo != null) {
            params.put(SDT_FROM, adVideoPlatformInfo.sdtfrom);
            params.put(PF, adVideoPlatformInfo.pf);
            params.put(WX_VERSION, String.valueOf(adVideoPlatformInfo.wxVersionCode));
            params.put(PLATFORM, adVideoPlatformInfo.platform);
            params.put(NEW_NET_TYPE, String.valueOf(adVideoPlatformInfo.newNetType));
            params.put(OPEN_UDID, adVideoPlatformInfo.openudid);
            params.put(DATA, adVideoPlatformInfo.adxEncryData);
            params.put(CHID, adVideoPlatformInfo.chid);
            params.put(EXPERIMENT_IDS, getExpIds(adVideoPlatformInfo));
            // Any wxVersionCode up to and including this threshold, including 0 or a negative
            // value, sends "0"; only larger codes send "1".
            params.put(SUPPORT_WX_NATIVE, adVideoPlatformInfo.wxVersionCode <= 0x28000300 ? "0" : "1");
        }

        AdSdkRequestInfo adSdkRequestInfo = adRequestInfo.adSdkRequestInfo;
        if (adSdkRequestInfo != null) {
            params.put(APP_VERSION, adSdkRequestInfo.appversion);
        }
        return params;
    }

    // 请求体：adReqData.attri_device_info.uuid.interestAdTags
    private static String getBody(@NonNull QAdRequestInfo adRequestInfo) {
        AdVideoPlatformInfo adVideoPlatformInfo = adRequestInfo.adVideoPlatformInfo;
        if (adVideoPlatformInfo == null) {
            return "";
        }
        AdBaseExtraInfo adBaseExtraInfo = adVideoPlatformInfo.adBaseExtraInfo;
        if (adBaseExtraInfo == null) {
            return "";
        }
        // Produces {"adReqData":{"attri_device_info":{"uuid":{"interestAdTags":...}}}}, with null
        // or empty tags written as "". On a JSON error, or when either info object is null, the
        // body is "", which doRequest sends as zero bytes.
        try {
            JSONObject adReqData = new JSONObject();
            JSONObject attriDeviceInfo = new JSONObject();
            JSONObject uuid = new JSONObject();
            uuid.put(INTEREST_AD_TAGS, TextUtils.isEmpty(adBaseExtraInfo.interestAdTags) ? "" : adBaseExtraInfo.interestAdTags);
            attriDeviceInfo.put(UUID, uuid);
            adReqData.put(ATTRI_DEVICE_INFO, attriDeviceInfo);
            JSONObject data = new JSONObject();
            data.put(AD_REQ_DATA, adReqData);
            return data.toString();
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
        }
        return "";
    }

    private static String getUserAgent(@NonNull QAdRequestInfo adRequestInfo) {
        AdVideoPlatformInfo adVideoPlatformInfo = adRequestInfo.adVideoPlatformInfo;
        if (adVideoPlatformInfo == null || TextUtils.isEmpty(adVideoPlatformInfo.userAgent)) {
            return "";
        }
        return adVideoPlatformInfo.userAgent;
    }

    /**
     * Always sends all three headers. A missing user agent becomes an empty User-Agent value, and
     * the Cookie value comes from the SDK request info or is "" when that block is absent.
     */
    private static HashMap<String, String> getHeader(@NonNull QAdRequestInfo adRequestInfo) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", getUserAgent(adRequestInfo));
        headers.put("Accept", "application/json");
        AdSdkRequestInfo adSdkRequestInfo = adRequestInfo.adSdkRequestInfo;
        headers.put("Cookie", adSdkRequestInfo != null ? adSdkRequestInfo.requestCookie : "");
        return headers;
    }

    /**
     * Every path ends in exactly one onLoadFinish call. A non-zero errCode, null bytes or an
     * unparsable reply all finish with ad type 0 and a null item.
     */
    private void parseAdResponse(int errCode, byte[] responseData) {
        if (errCode != 0 || responseData == null) {
            QAdLog.i(TAG, "parseAdResponse, errCode or responseData empty");
            onLoadFinish(errCode, 0, null);
            return;
        }

        C2SLiveCornerResponseParser.C2SResponse response = new C2SLiveCornerResponseParser(responseData).parse();
        if (response == null) {
            QAdLog.i(TAG, "parseAdResponse, response == null");
            onLoadFinish(errCode, 0, null);
            return;
        }

        AdOrderItem emptyOrderItem = response.emptyOrderItem;
        // An empty order item is reported before onLoadFinish, and the parsed ad type and item are
        // still passed on even if the reply carried an empty item.
        if (emptyOrderItem != null) {
            onEmptyReport(emptyOrderItem);
        }
        onLoadFinish(errCode, response.adType, response.adItem);
    }

    private void saveCookie(HashMap<String, String> responseHeaders) {
        if (responseHeaders == null) {
            return;
        }
        String responseCookie = responseHeaders.get("Set-Cookie");
        if (TextUtils.isEmpty(responseCookie)) {
            return;
        }
        QADCoreCookie.getInstance().saveCookiePersistent(responseCookie);
    }

    /**
     * Returns 0 for a null request, otherwise the task id from the request manager; the reply
     * comes back to onFinish on this instance.
     */
    @Override
    public int doRequest(QAdRequestInfo adRequestInfo) {
        if (adRequestInfo == null) {
            return 0;
        }
        String urlWithParams = getUrl(adRequestInfo);
        String body = getBody(adRequestInfo);
        HashMap<String, String> header = getHeader(adRequestInfo);
        QAdLog.i(TAG, "doRequest, url:" + urlWithParams + ", body:" + body + ", header:" + header);

        // The body is encoded as UTF-8 bytes just before sending.
        return QAdHttpRequestManager.getInstance().sendPostRequestWithBytes(urlWithParams, body.getBytes(StandardCharsets.UTF_8), false, header, this);
    }

    /**
     * The response is parsed before the cookie is saved. The cookie is saved whatever the errCode,
     * as long as the headers contain a non-empty Set-Cookie.
     */
    @Override
    public void onFinish(int taskId, int errCode, HashMap<String, String> headers, byte[] responseData) {
        QAdLog.i(TAG, "onFinish, requestId:" + taskId + ", errCode:" + errCode + ", responseHeader:" + headers);
        parseAdResponse(errCode, responseData);
        saveCookie(headers);
    }
}
