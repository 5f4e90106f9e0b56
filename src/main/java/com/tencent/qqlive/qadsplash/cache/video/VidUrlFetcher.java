/*
 * Resolves one or more video ids to downloadable video entries, doing all its work inside the
 * constructor: it picks the endpoint, sends one XML request carrying the ids plus fixed, device
 * and free-net parameters, waits for the reply and parses it. Parsing turns each vid entry that
 * has a numeric size, an md5, an id and a url into a FodderItem. Callers then read getVideoItems
 * and getErrorMessage; nothing is requested again.
 */
package com.tencent.qqlive.qadsplash.cache.video;

import android.text.TextUtils;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.SplashConfig;
import com.tencent.qqlive.ad.util.AdDeviceInfo;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcore.data.AdCoreHttpRequest;
import com.tencent.qqlive.qadcore.data.AdCoreParam;
import com.tencent.qqlive.qadcore.network.AdCoreInternetService;
import com.tencent.qqlive.qadcore.utility.XmlParser;
import com.tencent.qqlive.qadsplash.cache.base.FodderItem;
import com.tencent.qqlive.qadutils.FreeNetUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Description:
 * 1.开屏视频预加载，vid to url 获取视频地址相关解析类
 * 2.最终获取开屏视频列表:videoItems，拿到videoItems之后，调用VideoResourcesFetcher下载视频资源，
 * 即VidUrlFetcher和VideoResourcesFetcher独立流程是不耦合的
 */

public class VidUrlFetcher {
    private static final String platform = AdCoreParam.PLATFORM_VALUE;
    /**
     * Holds only entries that passed every check; it is never null and stays empty when the
     * request or parsing yields nothing.
     */
    private ArrayList<FodderItem> videoItems;

    /**
     * Text of /root/em from the reply; stays null when no document came back.
     */
    private String errorMsg;
    /**
     * May hold several ids joined with "|", since the cache manager batches them into one request.
     */
    private String vid;

    private Document vidInfoDoc;
    private String requestUrl;

    /**
     * Fixed to "shd" by the constructor, so speedForDefinition always sends "400".
     */
    private String definition;
    private String bitrate;
    private String fileId;

    VidUrlFetcher(String vid) {
        videoItems = new ArrayList<>(4);
        this.vid = vid;
        this.definition = "shd";
        // Must be set before loadVidInfo, because requestDocument reads requestUrl for the HTTP
        // request.
        this.requestUrl = getVidInfoUrl();
        loadVidInfo();
    }

    private String getVidInfoUrl(){
        SplashConfig splashConfig = AdConfigManager.getInstance().getSplashConfig();
        // A non-empty action from the splash config overrides the built-in endpoint.
        if (splashConfig != null && splashConfig.action != null && splashConfig.action.length() != 0) {
            return splashConfig.action;
        }
        return "http://video-api.example/getvmind?";
    }

    private void loadVidInfo() {
        vidInfoDoc = requestDocument(vid);
        if (vidInfoDoc != null) {
            parseDocument(vidInfoDoc);
        } else {
            QAdLog.d("[Splash]QADVidInfo", "VidInfo doc is null");
        }
    }

    private void parseDocument(Document doc) {
        errorMsg = XmlParser.getNodeTextValue(doc, "/root/em");

        /*
         <root><fl><fi><sl>1</sl><br>400</br><id>300242</id></fi></fl></root>
         */
        ArrayList<Node> fileList = XmlParser.getNodeList(doc, "/root/fl/fi[*]");
        // Only the first file entry whose sl is "1" sets bitrate and fileId; both stay null when
        // none matches.
        for (Node node : fileList) {
            String sl = XmlParser.getNodeTextValue(node, "fi/sl");
            if ("1".equals(sl)) {
                bitrate = XmlParser.getNodeTextValue(node, "fi/br");
                fileId = XmlParser.getNodeTextValue(node, "fi/id");
                break;
            }
        }
        /*
        <root><vl><vi><vid></vid><cl><ci><cs>1703842</cs><cmd5>d8499e8285c8453ae1289aa59befa467</cmd5></ci></cl>
        <ul><ui><urlprefix></urlprefix><url><![CDATA[]]></url></ui></ul>
        */
        ArrayList<Node> vlArr = XmlParser.getNodeList(doc,"/root/vl/vi[*]");
        for (Node vi : vlArr){
            // This local shadows the field: with several ids requested, each item takes the id
            // from its own vi entry.
            String vid = XmlParser.getNodeTextValue(vi,"vi/vid");
            String fs = XmlParser.getNodeTextValue(vi,"vi/cl/ci/cs");
            String md5 = XmlParser.getNodeTextValue(vi,"vi/cl/ci/cmd5");
            // The vi/fs and vi/fmd5 fallback is used only when both cl values are missing.
            if(fs == null && md5 == null){
                fs = XmlParser.getNodeTextValue(vi,"vi/fs");
                md5 = XmlParser.getNodeTextValue(vi,"vi/fmd5");
            }
            if(!AdUtil.isNumeric(fs) || TextUtils.isEmpty(md5) || TextUtils.isEmpty(vid)){
                continue;
            }

            ArrayList<Node> uiArr =  XmlParser.getNodeList(vi,"vi/ul/ui[*]");
            if(AdUtil.isEmpty(uiArr)){
                continue;
            }

            // Only the first url entry of each vid is used; the others are ignored.
            String url = XmlParser.getNodeTextValue(uiArr.get(0),"ui/url");
            if(url != null){
                // Example: "x.mp4?a=1" becomes "x.mp4?a=1&sdtfrom=", and "x.mp4" becomes
                // "x.mp4?&sdtfrom=".
                url = appendQueryParam(url,"sdtfrom","");//添加sdtfrom参数
                final FodderItem item = new FodderItem(vid,md5,url, 1);
                item.fileSize = Integer.parseInt(fs);
                QAdLog.d("[Splash]QADVidInfo", "vid-to-url success, video item=" + item);
                // The line above logs every parsed item, but only those with a positive size and a
                // valid url are kept.
                if(item.fileSize > 0 && AppUtils.isValidUrl(url)){
                    this.videoItems.add(item);
                }
            }
        }
    }

    private String appendQueryParam(String url,String name,String value){
        // A null url is returned unchanged.
        if(url != null){
            if(!url.contains("?")){
                url += "?";
            }
            url += ("&" + name + "=" + value);
        }
        return url;
    }

    private Document requestDocument(String reqVid) {
        Map<String, String> map = new HashMap<>();
        map.put("vids", reqVid);
        map.put("otype", "xml");
        map.put("appVer", "1.0");
        map.put("encryptVer", "1.0");
        map.put("platform", platform);
        map.put("defn", definition);
        map.put("speed", speedForDefinition(definition));
        map.put("dtype", "1");
        map.put("device", String.valueOf(AdDeviceInfo.getDeviceType()));
        map.put("clip", "1");
        map.put("appaid", "1");
        final Map<String, String> freeNetMap = FreeNetUtils.getFreeNetMap();
        // putAll runs after the fixed entries, so a free-net key with the same name replaces the
        // default value.
        if (!AdUtil.isEmpty(freeNetMap)){
            map.putAll(freeNetMap);
        }
        AdCoreHttpRequest request = new AdCoreHttpRequest(requestUrl);
        request.setUa(" qqlive/tad1.0 ");
        request.setDataMap(map);
        Object doc = null;
        QAdLog.d("[Splash]QADVidInfo", "vid to url, requestInfo, vid=" + reqVid);
        doc = AdCoreInternetService.httpGetXml(request);
        // Any reply that is not a parsed Document, null included, is treated as a failed request.
        if (doc instanceof Document) {
            return (Document) doc;
        }
        return null;
    }

    /**
     * Maps sd to 100, hd to 200 and shd to 400; any other definition falls back to 200.
     */
    private String speedForDefinition(String definition) {
        if (definition.equals("sd")) {
            return "100";
        } else if (definition.equals("hd")) {
            return "200";
        } else if (definition.equals("shd")) {
            return "400";
        }
        return "200";
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<FodderItem>getVideoItems(){
        return videoItems;
    }

    public String getErrorMessage(){
        return errorMsg;
    }

}
