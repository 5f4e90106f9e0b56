/*
 * Fetches per-section playback keys for a video split into sections, then turns them into a clip
 * list and a play URL document. The constructor takes a worker thread from a pool and seeds
 * section 1's key when the caller already holds one. requestVkey either builds the play URL at
 * once or sends a key request for a batch of section indexes on an executor. Responses arrive in
 * successListener or errorListener, which may retry, switch host or request the next batch, all
 * sharing the counters loadedSectionCount and vbkeyCount. Results and failures are posted to
 * MessageHandler, which calls the callback on the pooled thread and then returns that thread to
 * the pool.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vodcgi;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.ck.CKeyFacade;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.config.UrlConfig;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.http.Response;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.http.VolleyError;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.http.h;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ErrorCodeUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HttpRequestUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportValueUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.version.AppInfo;
import com.tencent.qqlive.multimedia.tvkcommon.version.VersionInfo2;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * One instance carries a single request from construction to its final callback; its counters,
 * retry counts and host choice change across retries and batches, so an instance is not meant to
 * be reused.
 */
public class SectionDownloader {

    private static final String TAG = "MediaPlayerMgr[VkeyInfoProcess.java]";

    /**
     * Read once when the class loads, so later config changes do not alter the host-retry limit
     * used in errorListener.
     */
    private static int playInfoErrorRetryTimes =
            TVKMediaPlayerConfig.PlayerConfig.play_info_error_retry_times.getValue();


    private MessageHandler messageHandler = null;

    private HandlerThread handlerThread = null;

    /**
     * Counts retries after a time-sync response (em 85, type -3) or a JSON retry flag; the success
     * listener allows a retry only while this is below 3 and resets it to 0 once a response is
     * accepted.
     */
    private int vkeyRetryCount = 0;
    private DownloadParams requestParams;
    private VodInfoCallback callback;
    private TVKVideoInfo videoInfo;

    private int requestId;
    /**
     * Flipped before each network-error retry, so successive attempts alternate between the main
     * and the backup vbkey URL.
     */
    private boolean useBackupHost = false;

    private int sessionId = 0;

    /**
     * Host-switch retries since the last non-canceled response; the success listener resets it to
     * 0, so the limit applies to consecutive network errors only.
     */
    private int hostRetryCount = 0;

    //已请求过vbkey的分片数
    private int loadedSectionCount = 0;

    //已拿到vbkey的分片数
    private int vbkeyCount = 0;

    /**
     * The handler is created before validation so that an invalid-argument failure can be posted
     * right away; that message is handled later on the pooled thread, not inside the constructor.
     */
    protected SectionDownloader(int requestId, DownloadParams requestParams, VodInfoCallback callback,
                                TVKVideoInfo videoInfo) {
        //启动handlerThread线程
        handlerThread = HandlerThreadPool.getInstance().obtain("TVK_VKeyProc");
        //启动messageHandler
        messageHandler = new MessageHandler(handlerThread.getLooper());
        this.videoInfo = videoInfo;
        // Echoed back as arg1 in every message, so the callback can match each result to its
        // request.
        this.requestId = requestId;
        boolean isParamValid = isRequestValid(requestParams, callback);
        // Invalid input is reported on a fresh video info with cgi code -10007, model code 112 and
        // arg2 30004, posted as what 0 so that MessageHandler calls onFailure.
        if (!isParamValid) {
            TVKVideoInfo resultVideoInfo = new TVKVideoInfo();
            resultVideoInfo.setCgiCode(-10007);
            resultVideoInfo.setModelCode(112);
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = this.requestId;
            msg.arg2 = 30004;
            msg.obj = resultVideoInfo;
            messageHandler.sendMessage(msg);
        }
        this.requestParams = requestParams;
        this.callback = callback;

        // A key passed in by the caller becomes section 1's key with key id "1". Both counters
        // then start at 1, so the first batch requested begins at section 2.
        if (this.videoInfo.getSectionList() != null && !TextUtils.isEmpty(this.videoInfo.getVKey())) {
            this.videoInfo.getSectionList().get(0).setVbkeyId("1");
            this.videoInfo.getSectionList().get(0).setVbkey(this.videoInfo.getVKey());
            //相当于第一片vkey从点播外层传来
            loadedSectionCount = 1;
            vbkeyCount = 1;
        }
    }

    /**
     * Entry point for every attempt. Retries from both listeners call it again, and each call
     * reads the current host choice and section counters.
     */
    protected void requestVkey() {
        //只有一片且已有vbkey，或者st为8且有预播放时间时，直接生成播放地址
        if ((videoInfo.getSectionList().size() == 1 && vbkeyCount == 1 && loadedSectionCount == 1) || (videoInfo.getSt() == 8
                && videoInfo.getPrePlayTime() >= 0)) {
            // Posting what 1 makes MessageHandler call onSuccess and recycle the thread, so even
            // this shortcut reports its result asynchronously.
            Message message = messageHandler.obtainMessage();
            buildPlayUrl(true);
            message.arg1 = requestId;
            message.obj = videoInfo;
            message.what = 1;
            messageHandler.sendMessage(message);

            return;
        }
        final String url = getRequestUrl();
        final h request = buildRequestParams();
        //要请求的vkey 的index起始片数
        int firstSection = loadedSectionCount + 1;
        //这里请求的vkey 的结束片数
        int endSection = videoInfo.getSectionList().size()
                - TVKMediaPlayerConfig.PlayerConfig.java_cgi_fenpian_size.getValue()
                > loadedSectionCount ? loadedSectionCount
                + TVKMediaPlayerConfig.PlayerConfig.java_cgi_fenpian_size.getValue()
                : videoInfo.getSectionList().size();
        //只查第一片
        if (videoInfo.getSt() == 8) {
            // For st 8 only section 1 is requested, whatever the loaded count.
            firstSection = 1;
            endSection = 1;
        }
        // Builds idx as pipe-joined 1-based indexes. With 10 sections, a batch size of 3 and
        // loadedSectionCount 1, the range is 2 to 4 and idx is "2|3|4". At loadedSectionCount 8,
        // 10 − 3 is not above 8, so the range ends at the list size and idx is "9|10".
        String idx = String.valueOf(firstSection);
        for (int i = firstSection + 1; i <= endSection; i++) {
            idx = idx + "|";
            idx = idx + String.valueOf(i);
        }
        request.a("idx", idx);
        Logger2.info(TAG, "[getvbkey] getRequestUrl = " + url);
        Logger2.info(TAG, "[getvbkey] getQueryParams = " + request.toString());
        try {
            // The request runs on the executor so the caller's thread does not block. Success and
            // error come back through the two listener fields, which hold the retry and batching
            // logic.
            HandlerUtils.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpRequestUtils.sendRequest(url, request, getHeaders(), successListener, errorListener);
                    } catch (Exception e) {
                        // An exception thrown while sending is only logged, and neither listener
                        // runs for that attempt.
                        Logger2.printException(TAG, e);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger2.printException(TAG, throwable);
        }
    }

    /**
     * Starts from the caller's extra parameters and adds the video, device and key fields. A new
     * random number and a newly computed cKey are produced on each call, so every retry or batch
     * sends fresh values.
     */
    protected h buildRequestParams() {
        h requestHParams = new h(requestParams.getExtraRequestParams());
        requestHParams.a("vid", requestParams.getVid());
        requestHParams.a("vt", requestParams.getVt());
        requestHParams.a("otype", requestParams.getOtype());
        requestHParams.a("platform", VersionInfo2.getPlatform());
        requestHParams.a("newplatform", VersionInfo2.getPlatform());
        requestHParams.a("thirdAppVer", DeviceUtils.getAppVersionName(AppInfo.getContext()));
        requestHParams.a("sdtfrom", VersionInfo2.getQua());
        requestHParams.a("format", String.valueOf(requestParams.getFormat()));
        requestHParams.a("charge", requestParams.isCharge() ? "1" : "0");
        requestHParams.a("guid", AppInfo.getGuid());
        requestHParams.a("uin", requestParams.getUin());
        requestHParams.a("randnum", String.valueOf(Math.random()));
        requestHParams.a("guid", AppInfo.getGuid());
        requestHParams.a("logo", "1");
        // Maps encrypt_ver to the version string sent: 65 gives "4.1", 66 gives "4.2", and any
        // other value gives "5.1".
        String encryptVer = (65 == TVKMediaPlayerConfig.PlayerConfig.encrypt_ver.getValue())
                ? "4.1" : ((66 == TVKMediaPlayerConfig.PlayerConfig.encrypt_ver.getValue())
                ? "4.2" : "5.1");
        requestHParams.a("appVer", VersionInfo2.getSdkVersion());
        requestHParams.a("encryptVer", encryptVer);
        requestHParams.a("cKey", buildCKey(requestParams));
        return requestHParams;
    }

    protected String getRequestUrl() {
        // Follows useBackupHost, which errorListener flips before each host retry.
        return useBackupHost ? UrlConfig.vbkeyBackupUrl : UrlConfig.vbkeyUrl;
    }

    private Map<String, String> getHeaders() {
        // User-Agent is always sent; a Cookie header is added only when the params hold a
        // non-empty cookie.
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "qqlive");
        if (requestParams != null && !TextUtils.isEmpty(requestParams.getCookie())) {
            Logger2.info(TAG, "cookie is set");
            headers.put("Cookie", requestParams.getCookie());
        } else {
            Logger2.info(TAG, "cookie is empty");
        }
        return headers;
    }

    private static String buildCKey(DownloadParams downloadParams) {
        int ckeyVer = TVKMediaPlayerConfig.PlayerConfig.encrypt_ver.getValue();
        long curTime;
        //优先取cgi返回时间
        if (TVKMediaPlayerConfig.ServerTime.serverTime <= 0) {
            curTime = System.currentTimeMillis() / 1000L;
        } else {
            curTime = TVKMediaPlayerConfig.ServerTime.serverTime
                    + ((SystemClock.elapsedRealtime() - TVKMediaPlayerConfig.ServerTime.elapsedRealtimeAtUpdate) / 1000);
        }
        // Parsed with a default of 0; the same value is also the fallback for from_platform below.
        int platform = ReportValueUtils.parseInt(VersionInfo2.getPlatform(), 0);

        Map<String, String> reqMap = downloadParams.getExtraRequestParams();

        int[] pU = new int[3];

        // The first flag depends on the extra params. toushe together with from_platform uses
        // 0x10, with from_platform as the second flag. sptest uses 0x40 with 0. Everything else
        // uses the caller's cKey type with 0. The third flag is always the OTT flag.
        if (null != reqMap && reqMap.containsKey("toushe") && reqMap.containsKey("from_platform")) {
            // 投屏播放下载
            String fromPlatform = reqMap.get("from_platform");
            Logger2.info(TAG, "toushe, from_platform =" + fromPlatform);
            pU[0] = 0x10;
            pU[1] = ReportValueUtils.parseInt(fromPlatform, platform);
        } else if (null != reqMap && reqMap.containsKey("sptest")) {
            pU[0] = 0x40;
            pU[1] = 0;
        } else {
            // 普通播放
            pU[0] = downloadParams.getCKeyType();
            pU[1] = 0;
        }
        pU[2] = AppInfo.getOttFlag();

        String strCKey = CKeyFacade.getCKey(ckeyVer, curTime, downloadParams.getVid(), platform,
                VersionInfo2.getSdkVersion(), TVKMediaPlayerConfig.ServerTime.rand, "fceg", "",
                AppInfo.getGuid(), pU, pU.length);

        Logger2.info(TAG,
                "GenCkey version = " + VersionInfo2.getSdkVersion() + " time= " + curTime + " vid = " + downloadParams.getVid()
                        + " ckeyver = " + ckeyVer + " platform= " + VersionInfo2.getPlatform() + " ottflag = " + AppInfo.getOttFlag() + " "
                        + "requestUrlTargetType = " + -1);

        return strCKey;
    }

    private boolean isRequestValid(DownloadParams params, VodInfoCallback callback) {
        // Valid only with non-null params and callback and a non-empty vid.
        if (null == params || null == callback) {
            return false;
        } else {
            return !TextUtils.isEmpty(params.getVid());
        }
    }

    private void recycleHandlerThread() {
        // The recycle is posted onto the handler, so it runs on the pooled thread after any
        // messages already queued. The null check stops a second recycle, from here or from
        // MessageHandler, from returning the thread twice.
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != handlerThread) {
                    HandlerThreadPool.getInstance().recycle(handlerThread, messageHandler);
                    handlerThread = null;
                }
            }
        });
    }

    private void deliverXmlResult(String responseStr) {
        // XML responses are not searched for section keys; the raw text is stored on the video
        // info and delivered as a success.
        videoInfo.setVKeyXml(responseStr);
        Message message = new Message();
        message.arg1 = requestId;
        message.obj = videoInfo;
        message.what = 1;
        messageHandler.sendMessage(message);
    }

    /**
     * Status "o" means success. Each ci entry's 1-based idx selects the section to update, so idx
     * 3 writes list element 2. vbkeyCount grows by one per entry, and that running total across
     * batches decides whether more batches are needed.
     */
    private void parseVkeyJson(String responseStr) throws JSONException {
        responseStr = HttpRequestUtils.extractResponse(responseStr);
        JSONObject jo = new JSONObject(responseStr);
        String s = "";
        if (jo.has("s")) {
            s = jo.getString("s");
        }
        Message message = new Message();
        if ("o".equals(s)) {
            JSONArray vi = null;
            vi = jo.getJSONObject("vl").getJSONArray("vi");
            JSONArray ci = null;
            if (vi != null) {
                ci = jo.getJSONObject("vl").getJSONArray("vi")
                        .getJSONObject(0).getJSONObject("cl").getJSONArray("ci");
            }
            if (ci != null) {
                for (int cicount = 0; cicount < ci.length(); cicount++) {
                    if (ci.getJSONObject(cicount).has("idx")) {
                        videoInfo.getSectionList().get(ci.getJSONObject(cicount).getInt("idx") - 1)
                                 .setIdx(ci.getJSONObject(cicount).getInt("idx"));
                    }
                    if (ci.getJSONObject(cicount).has("key")) {
                        videoInfo.getSectionList().get(ci.getJSONObject(cicount).getInt("idx") - 1)
                                 .setVbkey(ci.getJSONObject(cicount).getString("key"));
                    }
                    // Counted per entry whether or not the entry carried a key, so the total
                    // reflects entries returned rather than keys set.
                    vbkeyCount += 1;
                }
            }
            //这里vbkeyCount是累加的vkey数
            if ((vbkeyCount != videoInfo.getSectionList().size()) && videoInfo.getSt() == 2) {
                //还有分片没拿到vbkey，继续请求下一批
                requestNextBatch();
                return;
            } else {
                //单独获取一片，以及全部取完
                buildPlayUrl(false);
                message.arg1 = requestId;
                message.obj = videoInfo;
                message.what = 1;

            }
        } else {
            // Any other status stores em as the cgi code with model code 112 and fails with arg2
            // 10006. If em is absent, getInt throws, and the success listener turns that into an
            // arg2 40000 failure.
            videoInfo.setCgiCode(jo.getInt("em"));
            videoInfo.setModelCode(112);
            if (jo.has("msg")) {
                videoInfo.setErrMsg(jo.optString("msg"));
            }
            if (jo.has("exinfo")) {
                videoInfo.setExInfo(jo.optString("exinfo"));
            }
            if (jo.has("exmsg")) {
                videoInfo.setExMsg(jo.optString("exmsg"));
            }
            message.arg1 = requestId;
            message.obj = videoInfo;
            message.what = 0;
            message.arg2 = 10006;
        }
        messageHandler.sendMessage(message);
    }

    /**
     * Same range and idx building as requestVkey but without its shortcut check, so a network
     * request is always sent.
     */
    private void requestNextBatch() {
        final String url = getRequestUrl();
        final h request = buildRequestParams();
        //要请求的vkey 的index起始片数
        int firstSection = loadedSectionCount + 1;
        //这里请求的vkey 的结束片数
        int endSection = videoInfo.getSectionList().size()
                - TVKMediaPlayerConfig.PlayerConfig.java_cgi_fenpian_size.getValue()
                > loadedSectionCount ? loadedSectionCount
                + TVKMediaPlayerConfig.PlayerConfig.java_cgi_fenpian_size.getValue()
                : videoInfo.getSectionList().size();

        //只查第一片
        if (videoInfo.getSt() == 8) {
            firstSection = 1;
            endSection = 1;
        }

        String idx = String.format("%d", firstSection);
        for (int i = firstSection + 1; i <= endSection; i++) {
            idx = idx + String.format("|%d", i);
        }
        request.a("idx", idx);
        Logger2.info(TAG, "[getvbkey] getRequestUrl = " + url);
        Logger2.info(TAG, "[getvbkey] getQueryParams = " + request.toString());
        try {
            HandlerUtils.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpRequestUtils.sendRequest(url, request, getHeaders(), successListener, errorListener);
                    } catch (Exception e) {
                        Logger2.printException(TAG, e);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger2.printException(TAG, throwable);
        }
    }

    /**
     * 确定playurl
     */
    private void buildPlayUrl(boolean isFirstSection) {
        int size;


        // true limits the output to section 1, as used by the shortcut path; false covers every
        // section in the list.
        if (isFirstSection) {
            size = 1;
        } else {
            size = videoInfo.getSectionList().size();
        }

        // A clip URL failure is logged and ignored, so the XML play URL is still produced.
        try {
            buildClipUrls(size);
        } catch (Exception e) {
            Logger2.info(TAG, "[getvbkey] clip url parse exception! ");
        }

        StringBuffer playUrlBuf = new StringBuffer();

        // Builds a CLIPMP4 document with one CLIPINFO per section, holding duration, size, the CDN
        // URL, and each query parameter as its own URLPARAM entry.
        playUrlBuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        if (videoInfo != null) {
            playUrlBuf.append("<CLIPMP4><VERSION>2</VERSION><CLIPSINFO>");

            for (int i = 0; i < size; i++) {
                playUrlBuf.append("<CLIPINFO>");
                playUrlBuf.append("<DURATION>");
                // Duration is multiplied by one million and truncated, so 12.5 becomes 12500000.
                playUrlBuf.append(String.valueOf((long) (
                        videoInfo.getSectionList().get(i).getDuration() * 1000.0 * 1000.0)));
                playUrlBuf.append("</DURATION>");
                playUrlBuf.append("<CLIPSIZE>");
                playUrlBuf.append(String.valueOf(videoInfo.getSectionList().get(i).getSize()));
                playUrlBuf.append("</CLIPSIZE>");
                playUrlBuf.append("<URL>");
                playUrlBuf.append(videoInfo.getFirstCdnServer());
                playUrlBuf.append(videoInfo.getSectionList().get(i).getIndexName());
                playUrlBuf.append("?");
                playUrlBuf.append("</URL>");
                playUrlBuf.append("<URLPARAM>");
                playUrlBuf.append("vkey=" + videoInfo.getSectionList().get(i).getVbkey());
                playUrlBuf.append("</URLPARAM>");
                playUrlBuf.append("<URLPARAM>");
                playUrlBuf.append("platform=" + VersionInfo2.getPlatform());
                playUrlBuf.append("</URLPARAM>");
                playUrlBuf.append("<URLPARAM>");
                playUrlBuf.append("fmt="
                        + (videoInfo.getCurDefinition() == null ? ""
                        : videoInfo.getCurDefinition().getDefn()));
                playUrlBuf.append("</URLPARAM>");
                playUrlBuf.append("<URLPARAM>");
                playUrlBuf.append("br" + "=" + videoInfo.getBitrate());
                playUrlBuf.append("</URLPARAM>");
                playUrlBuf.append("<URLPARAM>");
                playUrlBuf.append("sdtfrom=" + VersionInfo2.getQua());
                playUrlBuf.append("</URLPARAM>");
                playUrlBuf.append("<URLPARAM>");
                playUrlBuf.append("guid=" + AppInfo.getGuid());
                playUrlBuf.append("</URLPARAM>");
                playUrlBuf.append("<URLPARAM>");
                playUrlBuf.append("keyid=" + videoInfo.getSectionList().get(i).getVbkeyId());
                playUrlBuf.append("</URLPARAM>");
                playUrlBuf.append("</CLIPINFO>");
            }

            playUrlBuf.append("</CLIPSINFO></CLIPMP4>");
        }

        if (videoInfo != null) {
            videoInfo.setPlayUrl(playUrlBuf.toString());
        }
    }

    private void buildClipUrls(int size) {
        if (videoInfo != null) {
            // Produces the same per-section URLs as flat strings, with parameters joined by "&"
            // after "?&". One entry is built per section up to size and stored as the video info's
            // clip URLs.
            String[] clipUrls = new String[size];
            for (int i = 0; i < size; i++) {
                clipUrls[i] = videoInfo.getFirstCdnServer()
                        + videoInfo.getSectionList().get(i).getIndexName()
                        + "?&vkey=" + videoInfo.getSectionList().get(i).getVbkey()
                        + "&platform=" + VersionInfo2.getPlatform()
                        + "&fmt=" + (videoInfo.getCurDefinition() == null ? ""
                        : videoInfo.getCurDefinition().getDefn())
                        + "&br=" + String.valueOf(videoInfo.getBitrate())
                        + "&sdtfrom=" + VersionInfo2.getQua()
                        + "&guid=" + AppInfo.getGuid()
                        + "&keyid=" + videoInfo.getSectionList().get(i).getVbkeyId();
            }
            videoInfo.setClipUrl(clipUrls);
        }
    }

    private boolean isErrCode85Xml(String responseStr)
            throws IOException, ParserConfigurationException, SAXException {
        // Returns true only when s is "f", both the em and type tags exist, em is 85 and type is
        // -3. In that case it stores the server curTime and rand in the shared ServerTime state
        // and stamps the elapsed realtime, which buildCKey uses for the next cKey.
        responseStr = HttpRequestUtils.extractResponse(responseStr);

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        // 不加载外部实体
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        Document doc = builder.parse(new InputSource(new StringReader(responseStr)));
        //判断状态码是否正确
        if ("f".equals(doc.getElementsByTagName("s").item(0).getFirstChild().getNodeValue())) {
            NodeList nlEm = doc.getElementsByTagName("em");
            NodeList nlType = doc.getElementsByTagName("type");
            int emCode = 0;
            int typeCode = 0;
            if (nlEm.getLength() > 0 && nlType.getLength() > 0) {
                emCode = ReportValueUtils.parseInt(nlEm.item(0).getFirstChild().getNodeValue(), 0);
                typeCode = ReportValueUtils.parseInt(nlType.item(0).getFirstChild().getNodeValue(), 0);

                if (emCode == 85 && typeCode == -3) {
                    NodeList nlCurTime = doc.getElementsByTagName("curTime");
                    if (nlCurTime != null && nlCurTime.getLength() > 0) {
                        String curTime = nlCurTime.item(0).getFirstChild().getNodeValue();
                        // Parsed as an int with default 0; a stored value of 0 makes buildCKey
                        // fall back to device time.
                        TVKMediaPlayerConfig.ServerTime.serverTime = ReportValueUtils.parseInt(curTime, 0);
                    }
                    NodeList nlRand = doc.getElementsByTagName("rand");
                    if (nlRand != null && nlRand.getLength() > 0) {
                        String rand = nlRand.item(0).getFirstChild().getNodeValue();
                        TVKMediaPlayerConfig.ServerTime.rand = rand;
                    }
                    TVKMediaPlayerConfig.ServerTime.elapsedRealtimeAtUpdate = SystemClock.elapsedRealtime();
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private boolean isErrCode85Json(String responseStr) throws JSONException {
        // Decides whether a JSON response warrants a retry. It returns false for empty text or
        // status "o". It returns true when em is 85 and type is -3, storing rand, and storing
        // curTime with its elapsed stamp only if curTime is present. It also returns true when
        // retry is above 0. Both true branches need em and type present.
        if (TextUtils.isEmpty(responseStr)) {
            return false;
        }
        responseStr = HttpRequestUtils.extractResponse(responseStr);
        JSONObject jo = new JSONObject(responseStr);
        String s = "";
        if (jo.has("s")) {
            s = jo.getString("s");
        }
        if ("o".equals(s)) {
            return false;
        }
        if (jo.has("em") && jo.has("type")) {
            if (jo.getInt("em") == 85 && jo.getInt("type") == -3) {
                if (jo.has("rand")) {
                    String rand = jo.getString("rand");
                    TVKMediaPlayerConfig.ServerTime.rand = rand;
                }
                if (jo.has("curTime")) {
                    TVKMediaPlayerConfig.ServerTime.serverTime = jo.getLong("curTime");
                    TVKMediaPlayerConfig.ServerTime.elapsedRealtimeAtUpdate = SystemClock.elapsedRealtime();
                }
                return true;
            } else if (jo.has("retry") && jo.optInt("retry", 0) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles each response. When canceled, it recycles the thread and delivers nothing. Otherwise
     * it resets the host retry count, chooses XML or JSON handling by the "<?xml" marker, and then
     * either retries (up to three times) or advances loadedSectionCount and processes the result.
     */
    private Response.Listener<String> successListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String responseObject) {
            handleVkeyResponse(responseObject);
        }

        public void handleVkeyResponse(String result) {
            Logger2.info(TAG, "VKey callback canceled: " + callback.isCanceled());
            Logger2.info(TAG, "[getvbkey]return = " + result);
            if (callback.isCanceled()) {
                recycleHandlerThread();
            }
            if (!callback.isCanceled()) {
                hostRetryCount = 0;
                if (null != result && result.contains("<?xml")) {
                    try {
                        if (vkeyRetryCount < 3 && isErrCode85Xml(result)) {
                            vkeyRetryCount++;
                            Logger2.info(TAG,
                                    "[getvbkey] isErrCode85 time is wrong, retry :" + vkeyRetryCount);
                            // The retry re-enters requestVkey without advancing
                            // loadedSectionCount, so the same range is requested again with a cKey
                            // built from the newly stored server time.
                            requestVkey();
                        } else {
                            vkeyRetryCount = 0;
                            // Advances by one batch, or to the list size at the end. With 10
                            // sections, batch size 3 and 4 loaded, it becomes 7; with 8 loaded, 10
                            // − 3 is not above 8, so it becomes 10.
                            loadedSectionCount = videoInfo.getSectionList().size()
                                    - TVKMediaPlayerConfig.PlayerConfig.java_cgi_fenpian_size.getValue()
                                    > loadedSectionCount ? loadedSectionCount
                                    + TVKMediaPlayerConfig.PlayerConfig.java_cgi_fenpian_size.getValue()
                                    : videoInfo.getSectionList().size();

                            deliverXmlResult(result);
                        }
                    } catch (Exception e) {
                        // A parse exception ends the session as a failure with arg2 40000. The cgi
                        // code comes from the exception and is set on a fresh video info rather
                        // than the shared one.
                        Message msg = new Message();
                        //ioexception或者 ParserConfigurationException 或者 SAXException
                        TVKVideoInfo resultVideoInfo = new TVKVideoInfo();
                        resultVideoInfo.setCgiCode(ErrorCodeUtils.getErrorCode(e));
                        msg.what = 0;
                        msg.arg1 = requestId;
                        msg.arg2 = 40000;
                        msg.obj = resultVideoInfo;
                        messageHandler.sendMessage(msg);
                    }
                } else {
                    try {
                        if (vkeyRetryCount < 3 && isErrCode85Json(result)) {
                            vkeyRetryCount++;
                            Logger2.info(TAG,
                                    "[getvbkey] isErrCode85 time is wrong, retry :" + vkeyRetryCount);
                            requestVkey();
                        } else {
                            vkeyRetryCount = 0;
                            loadedSectionCount = videoInfo.getSectionList().size()
                                    - TVKMediaPlayerConfig.PlayerConfig.java_cgi_fenpian_size.getValue()
                                    > loadedSectionCount ? loadedSectionCount
                                    + TVKMediaPlayerConfig.PlayerConfig.java_cgi_fenpian_size.getValue()
                                    : videoInfo.getSectionList().size();
                            // parseVkeyJson may start the next batch itself instead of posting a
                            // result.
                            parseVkeyJson(result);
                        }
                    } catch (Exception e) {
                        Message msg = new Message();
                        //parse json error
                        TVKVideoInfo resultVideoInfo = new TVKVideoInfo();
                        resultVideoInfo.setCgiCode(ErrorCodeUtils.getErrorCode(e));
                        msg.what = 0;
                        msg.arg1 = requestId;
                        msg.arg2 = 40000;
                        msg.obj = resultVideoInfo;
                        messageHandler.sendMessage(msg);
                    }
                }
            }
        }
    };

    /**
     * On a network error, keeps retrying while hostRetryCount is at most playInfoErrorRetryTimes,
     * switching host each time. A limit of 2 allows three retries before failing with arg2 10001,
     * model code 112 and the error text.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Logger2.info(TAG, "VKey callback canceled: " + callback.isCanceled());
            if (callback.isCanceled()) {
                recycleHandlerThread();
            }
            if (!callback.isCanceled()) {
                Logger2.info(TAG,
                        "[getvkey]return = throwable" + ((error != null) ? error.toString() : ""));
                //未超过重试次数时切换host重试
                if ((hostRetryCount) <= playInfoErrorRetryTimes) {
                    useBackupHost = !useBackupHost;
                    Logger2.warn(TAG, " change host, retry");
                    hostRetryCount++;
                    // requestVkey re-reads useBackupHost, so this attempt goes to the other host
                    // with the same section range, since loadedSectionCount is unchanged.
                    requestVkey();
                } else {
                    int errCode = ErrorCodeUtils.getErrorCode(error);
                    String errStr = "";
                    if (null != error) {
                        errStr = error.toString();
                    }
                    TVKVideoInfo resultVideoInfo = new TVKVideoInfo();
                    resultVideoInfo.setCgiCode(errCode);
                    resultVideoInfo.setModelCode(112);
                    resultVideoInfo.setErrMsg(errStr);
                    Message msg = new Message();
                    msg.obj = resultVideoInfo;
                    msg.what = 0;
                    msg.arg1 = requestId;
                    msg.arg2 = 10001;
                    messageHandler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * Runs on the pooled thread's looper, so the caller receives every callback there. what 0
     * calls onFailure and what 1 calls onSuccess, and each then returns the thread to the pool
     * once, guarded by the null check. Any other value calls onFailure with no video info and
     * keeps the thread.
     */
    private class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    TVKVideoInfo errorVideoInfo = (TVKVideoInfo) msg.obj;
                    callback.onFailure(msg.arg1, msg.arg2, errorVideoInfo);
                    if (null != handlerThread) {
                        HandlerThreadPool.getInstance().recycle(handlerThread, messageHandler);
                        handlerThread = null;
                    }
                    break;
                case 1:
                    TVKVideoInfo vkVideoInfo = (TVKVideoInfo) msg.obj;
                    callback.onSuccess(msg.arg1, vkVideoInfo);
                    if (null != handlerThread) {
                        HandlerThreadPool.getInstance().recycle(handlerThread, messageHandler);
                        handlerThread = null;
                    }
                    break;
                default:
                    callback.onFailure(msg.arg1, msg.arg2, null);
                    break;
            }
        }
    }

}
