/*
 * Resolves per-app ad parameters and fetches video download URLs for ad vids from the diffvmind
 * service. The package name from QAdBuildInfoUtil selects the platform code from one static table
 * and, together with the ad scene, the sdtfrom value from another. requestDiffVMind assembles a
 * request from these plus the device GUID and options, then serialises it with toJson, which
 * merges free-network entries into the JSON. It posts the request and hands the response to
 * parseResp, which turns each usable vid entry into a video record. Unlisted packages fall back to
 * default values.
 */
package com.tencent.qqlive.qadutils.resource.video;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdCoreParam;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdVidHelper {

    private static final String TAG = "QAdVidHelper";
    private static final String QQ_LIVE = "com.tencent.qqlive";// QQ视频APP
    private static final String SUBMARINE = "com.tencent.submarine";
    private static final String QQ_SPORTS = "com.tencent.qqsports";// 体育APP
    public static final String SDT_FROM_KEY = "sdtfrom";

    private static final int DTYPE = 1;// Dtype类型

    public static String getSdtFrom(QAdType type) {
        return getSdtFrom(type, null);
    }

    /**
     * Precedence is a non-empty ad-targeted value, then the table entry for this package and
     * scene, then "v5000". Example: package com.tencent.qqlive with FEED_AD gives "v5268"; an
     * unlisted package gives "v5000" for every scene.
     */
    public static String getSdtFrom(QAdType type, String adSdtFrom) {
        // 优先使用广告定向的sdtFrom
        if(!TextUtils.isEmpty(adSdtFrom)){
            return adSdtFrom;
        }
        String packageName = QAdBuildInfoUtil.getPkgNameWithPrivateProtocol();
        String sdtFrom = "v5000";
        Map<QAdType, String> sdtBusinessMapApp = sdtBusinessMap.get(packageName);
        if (sdtBusinessMapApp != null) {
            String appSdtFrom = sdtBusinessMapApp.get(type);
            if(appSdtFrom != null) {
                sdtFrom = appSdtFrom;
            }
        }
        return sdtFrom;
    }

    private static final Map<String, String> sPlatform = new HashMap<String, String>() {{
        put(QQ_LIVE, "10303");
        put(SUBMARINE, "5690303");
        put(QQ_SPORTS, "40303");
    }};

    /**
     * The outer key is the package name and the inner key is the ad scene; each listed package has
     * an entry for all five scenes.
     */
    private static final Map<String, Map<QAdType, String>> sdtBusinessMap = new HashMap<String, Map<QAdType, String>>() {{
        put(QQ_LIVE, new HashMap<QAdType, String>() {{
            put(QAdType.SPLASH_AD, "v5255");
            put(QAdType.FEED_AD, "v5268");
            put(QAdType.MEDIA_AD, "v5272");
            put(QAdType.PAUSE_AD, "v5276");
            put(QAdType.REWARD_AD, "v5280");
        }});
        put(SUBMARINE, new HashMap<QAdType, String>() {{
            put(QAdType.SPLASH_AD, "v5265");
            put(QAdType.FEED_AD, "v5269");
            put(QAdType.MEDIA_AD, "v5273");
            put(QAdType.PAUSE_AD, "v5277");
            put(QAdType.REWARD_AD, "v5281");
        }});
        put(QQ_SPORTS, new HashMap<QAdType, String>() {{
            put(QAdType.SPLASH_AD, "v5267");
            put(QAdType.FEED_AD, "v5271");
            put(QAdType.MEDIA_AD, "v5275");
            put(QAdType.PAUSE_AD, "v5279");
            put(QAdType.REWARD_AD, "v5283");
        }});
    }};

    /**
     * Unlisted packages get the core default platform value instead of a code from the table.
     */
    public static String getPlatform() {
        String packageName = QAdBuildInfoUtil.getPkgNameWithPrivateProtocol();
        String platform = sPlatform.get(packageName);
        return platform == null ? AdCoreParam.PLATFORM_VALUE : platform;
    }

    /**
     * @param vids        vid 列表
     * @param definish    视频清晰度
     * @param hevc        true:表示要求1080P以下hevc(h265)编码格式。false:不要hevc
     * @param type        当前视频vid的业务场景
     * @param sdtfromList sdtfrom 列表
     * @return 视频链接列表
     */
    public static ArrayList<QAdVidUrlInfo.Video> requestDiffVMind(List<String> vids, String definish, boolean hevc, QAdType type, List<String> sdtfromList) {
        ArrayList<QAdVidUrlInfo.Video> videoList = new ArrayList<>(4);

        //当前的sdtFrom
        String sdtfrom = getSdtFrom(type);

        // The scene sdtfrom is resolved without an ad-targeted override. hevc=true maps to level
        // 26, while false maps to 0.
        DiffVMindReq req = new DiffVMindReq.Builder()
                .withVids(vids)
                .withDefn(definish)
                .withDtype(DTYPE)
                .withHevclv(hevc ? HevclvType.HEVCLV_BELOW_FHD : HevclvType.HEVCLV_NONE)
                .withGuid(QAdDeviceInfoManager.getInstance().getGuid())
                .withPlatform(getPlatform())
                .withSdtfrom(sdtfrom)
                .withSdtfromList(sdtfromList)
                .build();
        String requestInfo = toJson(req);
        QAdLog.i(TAG, "requestDiffVMind, requestInfo:" + requestInfo);
        // The callback parses the response with the same scene sdtfrom and appends the parsed
        // videos to the list this method returns.
        QADUtil.sendPostRequest(QAdCoreConfig.sDiffvmindServerUrl.get(), requestInfo, null, (errorCode, response) -> {
            ArrayList<QAdVidUrlInfo.Video> result = parseResp(response, sdtfrom, errorCode);
            videoList.addAll(result);
        });
        QAdLog.i(TAG, "requestDiffVMind, videos.size = " + videoList.size());
        return videoList;
    }

    private static ArrayList<QAdVidUrlInfo.Video> parseResp(String response, String sdtFrom, int errorCode) {
        ArrayList<QAdVidUrlInfo.Video> localVideoList = new ArrayList<>(4);
        // A response that fails to parse, or that has no vid map, yields an empty list and an
        // error log with the error code.
        DiffVMindRsp resp = QADUtil.fromJson(response, DiffVMindRsp.class);
        if (resp != null && resp.vidMap != null) {
            //解析vidMap
            for (String key : resp.vidMap.keySet()) {
                DiffVMindRsp.DiffVMindVideoItem videoItem = resp.vidMap.get(key);
                // Entries that are null or have no URL info are skipped; otherwise only the first
                // URL in the list is used.
                if (videoItem != null && !AdCoreUtils.isEmpty(videoItem.urlInfoList)) {
                    String videoUrl;
                    // When the config switch is on, the scene sdtfrom is added to the URL as a
                    // query parameter.
                    if(QAdCoreConfig.sEnableUrlSpliceSdtfrom.get()){
                        videoUrl = appendUrlParams(videoItem.urlInfoList.get(0).url, SDT_FROM_KEY, sdtFrom);
                    }else{
                        videoUrl = videoItem.urlInfoList.get(0).url;
                    }
                    QAdVidUrlInfo.Video video = new QAdVidUrlInfo.Video(videoItem.vid, videoUrl, videoItem.md5);
                    video.fileSize = videoItem.filesize;
                    video.videoFormat = videoItem.hevc;
                    // Duration is parsed with 0 as the fallback value.
                    video.duration = QADUtil.parseFloat(videoItem.duration, 0);

                    localVideoList.add(video);
                }
            }
            QAdLog.i(TAG, "parseResp, videoList Size = " + localVideoList.size());
        } else {
            QAdLog.e(TAG, "parseResp, diffvmind response error, errorCode = " + errorCode + " response data = " + response);
        }
        return localVideoList;
    }

    /**
     * An empty serialisation is returned as it is. If building or filling the JSON object throws,
     * the error is logged and the plain serialisation without free-network entries is returned,
     * since jsonStr is only reassigned after addFreeInfo succeeds.
     */
    private static String toJson(DiffVMindReq obj) {
        String jsonStr = QADUtil.toJson(obj);
        if (TextUtils.isEmpty(jsonStr)) {
            return jsonStr;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            addFreeInfo(jsonObj);
            jsonStr = jsonObj.toString();
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
        }
        return jsonStr;
    }

    /**
     * Copies each free-network entry into the top level of the request JSON; a key that matches a
     * request field replaces that field's value. Nothing is added when no service handler is
     * configured or the map is empty.
     */
    private static void addFreeInfo(@NonNull JSONObject jsonObj) throws JSONException {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler == null) {
            return;
        }
        Map<String, String> freeMap = serviceHandler.getFreeNetMap();
        if (AdCoreUtils.isEmpty(freeMap)) {
            return;
        }
        for (String key : freeMap.keySet()) {
            jsonObj.put(key, freeMap.get(key));
        }
    }

    /**
     * 广告业务场景，请求diffvmind接口时按场景使用不同的sdtfrom
     */
    public enum QAdType {
        SPLASH_AD,  // 开屏
        FEED_AD,    // 插屏
        MEDIA_AD,   // media
        PAUSE_AD,   // 暂停
        REWARD_AD   // 激励
    }

    public interface HevclvType {
        // 不要hevc(h.265)
        int HEVCLV_NONE = 0;
        // 要求1080P以下hevc(h.265)编码格式
        int HEVCLV_BELOW_FHD  = 26;
    }

    /**
     *  在url后拼接参数
     */
    private static String appendUrlParams(String url, String key, String value) {
        // A null URL is returned unchanged; otherwise the key and value are appended without URL
        // encoding.
        if (url == null) {
            return url;
        }
        if (!url.contains("?")) {
            url = url + "?";
        }
        url = url + "&" + key + "=" + value;
        return url;
    }
}
