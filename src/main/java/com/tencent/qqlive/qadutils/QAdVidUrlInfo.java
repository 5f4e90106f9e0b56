/*
 * Resolves an ad video id into a list of playable video files. The constructor fixes the vid, the
 * definition, the H.265 flag and the server URL. requestAndParseVideoInfo sends an HTTP GET with
 * query parameters and keeps the XML Document it gets back. It then turns each matching node into
 * a Video and keeps only entries with a positive size and an http URL. The DiffVMind path instead
 * splits the vid on '|' and hands the ids to QAdVidHelper. Both paths append to the same list, so
 * the getters are meaningful only after a request call.
 */
package com.tencent.qqlive.qadutils;

import android.text.TextUtils;

import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdMindInfoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.data.AdCoreHttpRequest;
import com.tencent.qqlive.qadcore.data.AdCoreParam;
import com.tencent.qqlive.qadcore.network.AdCoreInternetService;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.XmlParser;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;
import com.tencent.qqlive.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class QAdVidUrlInfo {
    private static final String DTYPE = "1";
    private static final String PLATFORM = AdCoreParam.PLATFORM_VALUE;
    private static final String TAG = "";
    private String adVid;
    private Document doc;
    private String errorCode;
    private String vidInfoURL;
    /**
     * Never cleared, so repeated request calls on one instance keep adding entries.
     */
    private ArrayList<Video> videos = new ArrayList<>(4);
    private String definition;
    private boolean useH265Video;

    /**
     * One resolved file: size, format and duration are parsed from the response, and entries that
     * fail to parse get 0.
     */
    public static class Video {
        public float duration;
        public int fileSize;
        public String md5;
        public String url;
        public String vid;
        public int videoFormat;

        public Video(String vid, String url, String md5) {
            this.vid = vid;
            this.url = url;
            this.md5 = md5;
        }

        @Override
        public String toString() {
            return "Video{url='" + this.url + "" + this.vid + "', fileSize=" + this.fileSize + "" + this.md5 + "', videoFormat=" + this.videoFormat + ", duration=" + this.duration + '}';
        }
    }

    public QAdVidUrlInfo(String adVid, String definition) {
        this(adVid, definition, false);
    }

    private String addParam(String url, String key, String value) {
        if (url != null) {
            if (!url.contains("?")) {
                url = url + "?";
            }
            url = (url + "&") + key + "=" + value;
        }
        return url;
    }

    /**
     * An empty definition maps to "100", and any other value maps to "200".
     */
    private String getSpeed(String definition) {
        definition.hashCode();
        if (definition.equals("")) {
            return "100";
        }
        return !definition.equals("") ? "200" : "400";
    }

    /**
     * A non-empty configured media server takes precedence over the built-in endpoint.
     */
    private String getVInfoUrl() {
        if (!TextUtils.isEmpty(QAdMindInfoConfig.sMediaServer.get())) {
            return QAdMindInfoConfig.sMediaServer.get();
        }
        return "https://vv.video.qq.com/getvmind?";
    }

    /**
     * Reads the error code from /root/em before looping, so it is set even when no video survives.
     * Per node, the results are used as vid, file size, duration, md5 and format, in that order.
     */
    private void parseUrlItem(Document document, QAdVidHelper.QAdType qAdType) {
        this.errorCode = XmlParser.getNodeTextValue(document, "/root/em");
        ArrayList<Node> nodeList = XmlParser.getNodeList(document, "");
        String sdtFrom = QAdVidHelper.getSdtFrom(qAdType);
        for (Node node : nodeList) {
            String nodeTextValue = XmlParser.getNodeTextValue(node, "");
            String nodeTextValue2 = XmlParser.getNodeTextValue(node, "");
            String nodeTextValue3 = XmlParser.getNodeTextValue(node, "");
            String nodeTextValue4 = XmlParser.getNodeTextValue(node, "");
            String nodeTextValue5 = XmlParser.getNodeTextValue(node, "vi/hevc");
            // When both size and md5 are missing, a second lookup is tried for the two values.
            if (nodeTextValue2 == null && nodeTextValue4 == null) {
                nodeTextValue2 = XmlParser.getNodeTextValue(node, "");
                nodeTextValue4 = XmlParser.getNodeTextValue(node, "");
            }
            // The size must be numeric, and the md5 and vid must be non-empty. Only the first
            // child node's URL is used.
            if (AdCoreUtils.isNumeric(nodeTextValue2) && !TextUtils.isEmpty(nodeTextValue4) && !TextUtils.isEmpty(nodeTextValue)) {
                ArrayList<Node> nodeList2 = XmlParser.getNodeList(node, "");
                if (!AdCoreUtils.isEmpty(nodeList2)) {
                    String nodeTextValue6 = XmlParser.getNodeTextValue(nodeList2.get(0), "ui/url");
                    if (nodeTextValue6 != null) {
                        if (QAdCoreConfig.sEnableUrlSpliceSdtfrom.get()) {
                            nodeTextValue6 = addParam(nodeTextValue6, "", sdtFrom);
                        }
                        Video video = new Video(nodeTextValue, nodeTextValue6, nodeTextValue4);
                        video.fileSize = QADUtil.parseInt(nodeTextValue2, 0);
                        video.videoFormat = QADUtil.parseInt(nodeTextValue5, 0);
                        video.duration = QADUtil.parseFloat(nodeTextValue3, 0.0f);
                        // This log fires before the filter below, so a logged item may still be
                        // dropped. For example, a size of "0" passes isNumeric but fails fileSize
                        // > 0.
                        QAdLog.d("", "vid-to-url success, video item=" + video);
                        if (video.fileSize > 0 && AppUtils.isHttpUrl(nodeTextValue6)) {
                            this.videos.add(video);
                        }
                    }
                }
            }
        }
    }

    private void requestData(QAdVidHelper.QAdType qAdType, List<String> list) {
        String str;
        if (list != null) {
            // Joins extra ids with "|", and a null list becomes "".
            str = TextUtils.join("|", list);
        } else {
            str = "";
        }
        Document requestInfo = requestInfo(this.adVid, QAdVidHelper.getSdtFrom(qAdType), str);
        // Stored even when null, so getDocument reflects the last request's outcome.
        this.doc = requestInfo;
        if (requestInfo != null) {
            parseUrlItem(requestInfo, qAdType);
            return;
        }
        QAdLog.d("", "VidInfo doc is null");
    }

    private Document requestInfo(String str, String str2, String str3) {
        HashMap hashMap = new HashMap();
        hashMap.put("vids", str);
        hashMap.put("", str2);
        hashMap.put("", str3);
        hashMap.put("otype", "xml");
        hashMap.put("", "1.0");
        hashMap.put("encryptVer", "1.0");
        hashMap.put("platform", QAdVidHelper.getPlatform());
        hashMap.put("defn", this.definition);
        hashMap.put("speed", getSpeed(this.definition));
        hashMap.put("dtype", "1");
        hashMap.put("device", String.valueOf(QADVcSystemInfo.getPlayerLevel()));
        hashMap.put("clip", "1");
        hashMap.put("appaid", "1");
        hashMap.put("guid", QAdDeviceInfoManager.getInstance().getGuid());
        // Sends "26" when H.265 was requested and "0" otherwise.
        hashMap.put("", this.useH265Video ? "26" : "0");
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null) {
            Map<String, String> freeNetMap = serviceHandler.getFreeNetMap();
            if (!AdCoreUtils.isEmpty(freeNetMap)) {
                // Added last, so free-network entries replace any earlier parameter with the same
                // key.
                hashMap.putAll(freeNetMap);
            }
        }
        AdCoreHttpRequest adCoreHttpRequest = new AdCoreHttpRequest(this.vidInfoURL);
        adCoreHttpRequest.setUa(" qqlive/tad1.0 ");
        adCoreHttpRequest.setDataMap(hashMap);
        QAdLog.d("", "vid to url, requestInfo, data=" + hashMap);
        // Anything other than a Document, including a failed request, makes this method return
        // null.
        Object httpGetXml = AdCoreInternetService.httpGetXml(adCoreHttpRequest);
        if (httpGetXml instanceof Document) {
            return (Document) httpGetXml;
        }
        return null;
    }

    public Document getDocument() {
        return this.doc;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public ArrayList<Video> getVideos() {
        return this.videos;
    }

    public void requestAndParseVideoInfo(QAdVidHelper.QAdType qAdType) {
        requestAndParseVideoInfo(qAdType, null);
    }

    public void requestAndParseVideoInfoDiffVMind(QAdVidHelper.QAdType qAdType) {
        requestAndParseVideoInfoDiffVMind(qAdType, null);
    }

    /**
     * The server URL is resolved here, once, so config changes made later do not affect an
     * existing instance.
     */
    public QAdVidUrlInfo(String adVid, String definition, boolean useH265Video) {
        this.adVid = adVid;
        this.definition = definition;
        this.vidInfoURL = getVInfoUrl();
        this.useH265Video = useH265Video;
    }

    public void requestAndParseVideoInfo(QAdVidHelper.QAdType qAdType, List<String> list) {
        requestData(qAdType, list);
    }

    /**
     * Leaves state unchanged for an empty vid. The pattern is escaped so '|' splits literally:
     * "a|b" gives ["a", "b"]. This path updates neither doc nor errorCode.
     */
    public void requestAndParseVideoInfoDiffVMind(QAdVidHelper.QAdType qAdType, List<String> list) {
        QAdLog.i("", "requestAndParseVideoInfoDiffVMind, adType = " + qAdType);
        if (TextUtils.isEmpty(this.adVid)) {
            return;
        }
        String[] split = TextUtils.split(this.adVid, "\\|");
        if (AdCoreUtils.isEmpty(split)) {
            QAdLog.i("", "requestAndParseVideoInfoDiffVMind, vid is empty");
            return;
        }
        this.videos.addAll(QAdVidHelper.requestDiffVMind(Arrays.asList(split), this.definition, this.useH265Video, qAdType, list));
    }
}
