/*
 * Fetches playback information for one on-demand video and turns it into a TVKVideoInfo for a
 * VodInfoCallback. A caller builds the object, which takes a pooled worker thread and handler,
 * then calls startRequest. VideoInfoRequest then sends either an HTTP query or a JCE struct. It
 * retries network errors by alternating hosts and server-time errors by resyncing the shared
 * ServerTime values, then parses the XML or encoded JSON reply. Outcomes travel as handler
 * messages: what 0 reports failure, 1 success, and 2 starts a MediaKeyRequest whose own result
 * returns through the same handler, while results split into sections go to a SectionDownloader
 * instead.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vodcgi;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.ck.CKeyFacade;
import com.tencent.qqlive.ck.RSAUtils;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.config.CgiUrls;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.http.Response;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.http.VolleyError;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.http.h;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ErrorCodeUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HttpRequestUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ParseUtils;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.logo.TVKLogo;
import com.tencent.qqlive.ona.protocol.jce.TVK_AppInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoRequest;
import com.tencent.qqlive.ona.protocol.jce.TVK_UserInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_VideoInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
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
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * One instance per lookup. The inner request classes and the handler read requestParams,
 * workThread and videoInfoRequest from here, while VideoInfoRequest and MediaKeyRequest keep their
 * own callback fields, which shadow the outer one inside those classes.
 */
public class VodInfoProcess {

    // 请求失败最大重试次数
    private static int maxRetryTimes = TVKMediaPlayerConfig.PlayerConfig.play_info_error_retry_times.getValue()
            .intValue();

    private VodRequestInfo requestParams = null;
    /**
     * Taken from HandlerThreadPool and handed back by recycle once a final result has been
     * handled; it is set to null straight after, so the thread is returned to the pool at most
     * once.
     */
    private HandlerThread workThread = null;
    /**
     * Runs on workThread's looper; it stays null when the OutOfMemoryError in the constructor is
     * caught.
     */
    private VodInfoHandler handler = null;
    /**
     * The live request, kept so the handler and the section-download path can detach its reply
     * handler once the lookup is finished.
     */
    private VideoInfoRequest videoInfoRequest = null;
    private VodInfoCallback callback;
    private int requestId;
    /**
     * Set once a JSON reply has been parsed or a final network error reported; both listeners then
     * ignore later calls. sendRequest clears it before each attempt so the answer to that attempt
     * can still be delivered.
     */
    private boolean hasParsed = false;

    /**
     * Validation failure does not stop construction: a failure message carrying 30004 (cgi code
     * -10007, model 111) is queued on the handler and the fields are still assigned, so the
     * callback learns of the failure from the worker thread.
     */
    public VodInfoProcess(int reqId, VodRequestInfo reqParams, VodInfoCallback callback) {
        // Only OutOfMemoryError is caught here; the constructor then goes on with handler still
        // null.
        try {
            this.workThread = HandlerThreadPool.getInstance().obtainHandlerThread("");
            handler = new VodInfoHandler(this.workThread.getLooper());
        } catch (OutOfMemoryError e) {
            Logger2.warn("MediaPlayerMgr[TVKVodInfoProcess.java]", e.getMessage());
        }
        requestId = reqId;
        boolean ret = isRequestValid(reqParams, callback);
        if (!ret) {
            TVKVideoInfo videoInfo = new TVKVideoInfo();
            videoInfo.setCgiCode(-10007);
            videoInfo.setModelCode(111);
            HandlerUtils.sendMessage(handler, 0, requestId, 30004, videoInfo);
        }
        requestParams = reqParams;
        this.callback = callback;
    }

    /**
     * Each call builds a fresh VideoInfoRequest with counters and host choice reset; the field is
     * overwritten, so only the latest request can be detached by the handler.
     */
    public void startRequest() {
        videoInfoRequest = new VideoInfoRequest(requestId, handler, requestParams, callback);
        videoInfoRequest.sendRequest();
    }

    /**
     * Builds the cKey for the HTTP query from the config version, a timestamp, the vid, the
     * platform, the SDK version, the synced random value and a three-int flag array. Both
     * buildParams methods call it on every attempt, so a retry after a time resync gets a key
     * based on the new server values.
     */
    private static String genCKey(VodRequestInfo requestParams, String vid) {
        int pKeyver = TVKMediaPlayerConfig.PlayerConfig.encrypt_ver.getValue().intValue();
        long tm = System.currentTimeMillis() / 1000L;

        // With a synced server time, the timestamp is that time plus the seconds elapsed since the
        // sync; e.g. curTime 1000 synced at elapsedRealtime 5000 ms and called at 65000 ms gives
        // 1000 + 60 = 1060. elapsedRealtime is unaffected by the user changing the wall clock, so
        // the offset stays valid.
        if (TVKMediaPlayerConfig.ServerTime.curTime > 0) {
            tm = TVKMediaPlayerConfig.ServerTime.curTime
                    + (SystemClock.elapsedRealtime() - TVKMediaPlayerConfig.ServerTime.syncElapsedTime) / 1000L;
        }
        // Falls back to 0, the default passed to parseInt, when the version info platform is not
        // numeric.
        int platform = ParseUtils.parseInt(
                com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform(), 0);
        Map<String, String> args = requestParams.getExtraParams();

        // Slot 0 is set by the branch below, slot 1 is a platform value or 0, and slot 2 is the
        // OTT flag; all three are passed along with their count.
        int[] flags = { 0, 0, 0 };

        // Branch order matters: a request carrying both toushe and from_platform uses 0x10 even if
        // sptest is also present; sptest alone gives 0x40; otherwise slot 0 is the request type. A
        // non-numeric from_platform such as "abc" falls back to the app's own parsed platform.
        if (args != null && args.containsKey("toushe") && args.containsKey("from_platform")) {
            String strfromPlatform = (String) args.get("from_platform");
            Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "toushe, from_platform =" + strfromPlatform);
            flags[0] = 0x10;
            flags[1] = ParseUtils.parseInt(strfromPlatform, platform);
        } else if (args != null && args.containsKey("sptest")) {
            flags[0] = 0x00000040;
            flags[1] = 0;
        } else {
            flags[0] = requestParams.getRequestType();
            flags[1] = 0;
        }

        flags[2] = com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getOttFlag();
        String offlineFileName = "";
        String cKey = CKeyFacade.getCKey(pKeyver, tm, vid, platform,
                com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getSdkVersion(),
                TVKMediaPlayerConfig.ServerTime.rand, "fceg", offlineFileName,
                com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getGuid(), flags, flags.length);
        // Logs the SDK version and vid, with no separator between the time and the vid.
        Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "GenCkey version = " + com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getSdkVersion()
                + " time= " + tm + "" + requestParams.getVid() + " ckeyver = " + pKeyver + " platform= "
                + com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform() + " ottflag = "
                + com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getOttFlag() + " requestUrlTargetType = -1");
        return cKey;
    }

    /**
     * Builds the query string that is both hashed into the JCE key and sent beside it as
     * ckeyQuery. Any change to the order or values of the parameters changes the hash, which is
     * why fillJceRequest calls this once and uses the one result for both.
     */
    private String buildQueryString(VodRequestInfo reqParams) {
        Uri.Builder uriBuilder = new Uri.Builder();

        uriBuilder.appendQueryParameter("guid", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getGuid());
        uriBuilder.appendQueryParameter("stdfrom", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getQua());
        uriBuilder.appendQueryParameter("plyordwn", "0");
        // Uri.Builder appends rather than replaces. When extra params exist, the string therefore
        // carries mode twice: this empty value first, then 1 or 0. With null extra params only the
        // empty mode is present and toushe is absent.
        uriBuilder.appendQueryParameter("mode", "");
        Map<String, String> args = reqParams.getExtraParams();
        if (args != null) {
            if (args.containsKey("sptest")) {
                uriBuilder.appendQueryParameter("mode", "1");
            } else {
                uriBuilder.appendQueryParameter("mode", "0");
            }

            if (args.containsKey("toushe")) {
                uriBuilder.appendQueryParameter("toushe", "1");
            } else {
                uriBuilder.appendQueryParameter("toushe", "0");
            }
        }

        uriBuilder.appendQueryParameter("ottflag", String.valueOf(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getOttFlag()));
        uriBuilder.appendQueryParameter("force", "0");
        // With no scheme or path, Uri.Builder renders as "?guid=...&...", so removing '?' leaves
        // the bare query; values are percent-encoded, so a '?' inside a value is not affected.
        String queryStr = uriBuilder.toString().replace("?", "");
        return queryStr;
    }

    /**
     * Builds the cKey for the JCE path. Unlike genCKey, it passes the app version name instead of
     * the SDK version, and a single flag that is the hash of the query string, so the key is tied
     * to exactly that query.
     */
    private static String genJceCKey(VodRequestInfo requestParams, String vid, String queryString) {
        int pKeyver = TVKMediaPlayerConfig.PlayerConfig.encrypt_ver.getValue().intValue();

        int platform = ParseUtils.parseInt(
                com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform(), 0);
        long tm = System.currentTimeMillis() / 1000L;

        if (TVKMediaPlayerConfig.ServerTime.curTime > 0) {
            tm = TVKMediaPlayerConfig.ServerTime.curTime
                    + (SystemClock.elapsedRealtime() - TVKMediaPlayerConfig.ServerTime.syncElapsedTime) / 1000L;
        }
        // String.hashCode is fixed by the Java language spec, so the same query string always
        // yields the same flag on every run and device.
        int[] flags = { queryString.hashCode() }; //转换成cKey参数的int数组格式
        String offlineFileName = "";
        String cKey = CKeyFacade.getCKey(pKeyver, tm, vid, platform,
                DeviceUtils.getAppVersionName(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()),
                TVKMediaPlayerConfig.ServerTime.rand, "fceg", offlineFileName,
                com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getGuid(), flags, flags.length);
        Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "GenjceCkey version = " + com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getSdkVersion()
                + " time= " + tm + "" + requestParams.getVid() + " ckeyver = " + pKeyver + " platform= "
                + com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform() + " ottflag = "
                + com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getOttFlag());
        return cKey;
    }

    /**
     * Drives one info lookup, including its retries. Each retry goes through sendRequest again,
     * which rebuilds the URL, parameters and key from the current host choice and server time.
     */
    private class VideoInfoRequest {

        /**
         * Flipped on every network error, so successive attempts alternate between the primary and
         * backup info URLs, except for OAuth requests, which always use their own URL.
         */
        private boolean useBackupHost = false;
        /**
         * Counts resync retries; the listener caps it at 3, and it is reset whenever a non-resync
         * reply or a network error is handled.
         */
        private int errCode85RetryCount = 0; // getvinfo 时间错误重试次数
        /**
         * Network-error retry count, also sent with the success and error stat reports; any reply
         * resets it to 0.
         */
        private int hostRetryCount = 0;
        /**
         * Last key generated, kept for the stat reports.
         */
        private String cKey = "";
        //参数
        private VodRequestInfo params = null;
        private Handler replyHandler = null;
        private int requestId = 0;

        private String encryptVer;
        private String requestUrl;
        /**
         * Parameters of the last HTTP attempt; only the HTTP path sets this and requestUrl.
         */
        private h queryParams;

        /**
         * Handles a reply body. It first makes a stat report and checks for cancellation, then
         * either sends a time-resync retry or parses the body and posts the outcome to
         * replyHandler.
         */
        private Response.Listener<String> responseListener = new Response.Listener<String>() {
            private long startTime = 0;
            private long endTime = 0;
            private long connectedTime = 0;

            @Override
            public void onResponse(String response) {
                if (callback == null) {
                    Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "callback is null,return!");
                    return;
                }

                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "videoinfo callback canceled: " + callback.isCanceled() + ", response: "
                        + response);
                // Blocks a reply that arrives after a result was already delivered, such as the
                // answer to an earlier attempt arriving after a later one was handled.
                if (hasParsed) {
                    Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "have parsed,return!");
                    return;
                }

                int parseTime, readTime;
                parseTime = (int) (connectedTime - startTime);
                readTime = (int) (endTime - connectedTime);
                // The report is made before the cancel and content checks, so a canceled lookup or
                // a reply that triggers a resync retry is still reported as a 200 success; module
                // 230 marks the OAuth URL and 231 any other URL.
                if (requestUrl.equals(CgiUrls.oauthVinfoUrl)) {
                    Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]",
                            "moduleId=" + getModuleId(true) + ",connectTime=" + parseTime + ",readTime=" + readTime
                                    + ",Retry=" + hostRetryCount);
                    com.tencent.qqlive.multimedia.tvkplayer.report.TvkReporter.reportSuccess(
                            com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext(), getModuleId(true), requestUrl
                                    + "" + queryParams.toString(), parseTime, readTime, hostRetryCount, 200,
                            cKey);

                } else {
                    Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]",
                            "moduleId=" + getModuleId(false) + ",connectTime=" + parseTime + ",readTime=" + readTime
                                    + ",Retry=" + hostRetryCount);
                    com.tencent.qqlive.multimedia.tvkplayer.report.TvkReporter.reportSuccess(
                            com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext(), getModuleId(false), requestUrl
                                    + "" + queryParams.toString(), parseTime, readTime, hostRetryCount, 200,
                            cKey);
                }

                // A canceled lookup posts nothing to the handler.
                if (callback.isCanceled()) {
                    return;
                }

                // Any reply, even an error body, restores the full network retry budget for a
                // following resync request.
                hostRetryCount = 0;

                // A reply counts as XML only if it contains the "<?xml" prolog; everything else
                // goes down the JSON path, which decodes it first.
                if (response != null && response.contains("<?xml")) {
                    try {
                        // Three resync replies in a row raise the count to 1, 2 and 3 and send
                        // three new requests. A fourth is not even parsed for the check, because
                        // the count test short-circuits, and falls into the else branch.
                        if (errCode85RetryCount < 3 && isErrCode85Xml(response)) {
                            errCode85RetryCount++;
                            Logger2.error("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvInfo] isErrCode85 time is wrong, retry :"
                                    + errCode85RetryCount);
                            sendRequest();
                        } else {
                            errCode85RetryCount = 0;
                            // Any XML that is not a resync request is wrapped with cgi code 0 and
                            // sent as a success (what 1), leaving the XML itself to the callback.
                            TVKVideoInfo videoInfo = buildErrorInfo(response);
                            if (videoInfo != null) {
                                if (replyHandler != null) {
                                    Message message = new Message();
                                    message.arg1 = requestId;
                                    message.obj = videoInfo;
                                    message.what = 1;
                                    replyHandler.sendMessage(message);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parser or I/O failures from the resync check land here and are reported
                        // as failure 40000, with a cgi code derived from the exception.
                        Logger2.printException("MediaPlayerMgr[TVKVodInfoProcess.java]", e);

                        TVKVideoInfo videoInfo = new TVKVideoInfo();
                        videoInfo.setModelCode(111);
                        videoInfo.setCgiCode(ErrorCodeUtils.getErrorCode(e));

                        HandlerUtils.sendMessage(replyHandler, 0, requestId, 40000, videoInfo);
                    }
                } else {
                    try {
                        // The null test is needed here because a null body, unlike on the XML
                        // branch, reaches this else.
                        if (errCode85RetryCount < 3 && response != null && isErrCode85Json(response)) {
                            errCode85RetryCount++;
                            Logger2.warn("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvInfo] isErrCode85 time is wrong, retry :"
                                    + errCode85RetryCount);
                            sendRequest();
                        } else {
                            errCode85RetryCount = 0;
                            TVKVideoInfo videoInfo = parseResponse(response);
                            // Set before dispatch, so even a failed or section-download result
                            // stops later replies and network errors from reporting again.
                            hasParsed = true;
                            if (videoInfo != null) {
                                if (replyHandler != null) {
                                    Message message = new Message();
                                    message.arg1 = requestId;
                                    // Model code 111 tags results of this info lookup;
                                    // MediaKeyRequest uses 113 for its own.
                                    videoInfo.setModelCode(111);
                                    message.obj = videoInfo;
                                    if (videoInfo.getCgiCode() == 0) {
                                        // processVideoInfo returns false only after it has started
                                        // a section download, which was given the callback itself.
                                        // No what 0 or what 1 message will arrive to clean up, so
                                        // the thread is recycled and the handler detached here.
                                        if (!processVideoInfo(videoInfo)) {
                                            if (workThread != null) {
                                                HandlerThreadPool.getInstance().recycle(workThread,
                                                        handler);
                                                workThread = null;
                                            }
                                            if (videoInfoRequest != null) {
                                                videoInfoRequest.detachReplyHandler();
                                            }
                                            return;
                                        } else {
                                            // Returns without a success message when free-flow
                                            // data is active, HLS is not in use, the network is
                                            // mobile and the free-flow params hold the required
                                            // key and a type other than 2. This mirrors the test
                                            // in processVideoInfo that posts the what 2 key
                                            // request; that test uses network type != 1 rather
                                            // than isMobileNetwork.
                                            if (!videoInfo.isHLSDownloadType()
                                                    && !TextUtils.isEmpty(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo)
                                                    && null != com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams
                                                    && DeviceUtils.isMobileNetwork(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext())
                                                    && com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams.containsKey("unicom")
                                                    && ParseUtils.parseInt(
                                                            com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams.get("unicomtype"), 0) != 2) {
                                                return;
                                            }
                                            //普通逻辑
                                            message.what = 1;
                                        }
                                    } else {
                                        //失败回调
                                        message.what = 0;
                                        // The module code travels in arg2, which the handler
                                        // passes to onFailure: 10006 when the decoded body was a
                                        // server error, 30001 when the body was not encoded.
                                        message.arg2 = videoInfo.getModuleCode();
                                    }

                                    replyHandler.sendMessage(message);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // JSON errors are reported as 10008 and other exceptions as 40000. Both
                        // attach the raw reply and the query string, so the callback sees what was
                        // sent and what came back.
                        Logger2.printException("MediaPlayerMgr[TVKVodInfoProcess.java]", e);

                        TVKVideoInfo videoInfo = new TVKVideoInfo();
                        videoInfo.setModelCode(111);
                        videoInfo.setCgiCode(ErrorCodeUtils.getErrorCode(e));
                        videoInfo.setErrMsg(e.toString());
                        videoInfo.setExInfo(response);
                        if (queryParams != null) {
                            videoInfo.setExMsg(queryParams.toString());
                        }
                        HandlerUtils.sendMessage(replyHandler, 0, requestId, 10008, videoInfo);
                    } catch (Exception e) {
                        Logger2.printException("MediaPlayerMgr[TVKVodInfoProcess.java]", e);

                        TVKVideoInfo videoInfo = new TVKVideoInfo();
                        videoInfo.setModelCode(111);
                        videoInfo.setCgiCode(ErrorCodeUtils.getErrorCode(e));
                        videoInfo.setErrMsg(e.toString());
                        videoInfo.setExInfo(response);
                        if (queryParams != null) {
                            videoInfo.setExMsg(queryParams.toString());
                        }
                        HandlerUtils.sendMessage(replyHandler, 0, requestId, 40000, videoInfo);
                    }
                }
            }

            // Recognises a reply asking for a retry. On error 85 with type -3 it stores the
            // server's curTime (seconds), rand and the current elapsedRealtime into ServerTime,
            // which genCKey reads when the retry builds a fresh key. A positive retry field also
            // asks for a retry but leaves the time values untouched.
            private boolean isErrCode85Json(String response) throws JSONException {
                boolean isErrCode85 = false;
                response = HttpRequestUtils.decodeResponse(response);
                JSONObject responseJson = new JSONObject(response);
                if ("".equals(responseJson.optString(""))) {
                    if (responseJson.optInt("") == 85 &&
                            responseJson.optInt("type") == -3) {
                        if (responseJson.has("curTime")) {

                            TVKMediaPlayerConfig.ServerTime.curTime = responseJson
                                    .optInt("curTime");
                        }
                        if (responseJson.has("rand")) {
                            TVKMediaPlayerConfig.ServerTime.rand = responseJson
                                    .getString("rand");
                        }
                        // The sync point is updated even when curTime is absent, so genCKey then
                        // adds only the time since this moment to the earlier curTime.
                        TVKMediaPlayerConfig.ServerTime.syncElapsedTime = SystemClock.elapsedRealtime();
                        isErrCode85 = true;
                    } else if (responseJson.has("retry")) { // 后台要求重试
                        if (responseJson.optInt("retry", 0) > 0) {
                            isErrCode85 = true;
                        }
                    }
                }
                return isErrCode85;
            }

            // The XML counterpart of isErrCode85Json for error 85 with type -3, without the
            // retry-field case. Parse failures are thrown to onResponse, which reports them as
            // 40000.
            private boolean isErrCode85Xml(String response)
                    throws IOException, ParserConfigurationException, SAXException {
                boolean isErrCode85 = false;
                response = HttpRequestUtils.decodeResponse(response);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Entity expansion and external entities are turned off before the builder is
                // made. A factory lacking these features throws ParserConfigurationException,
                // which is ignored, and parsing then proceeds with the factory's defaults.
                factory.setExpandEntityReferences(false);
                try {
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException e) {
                    // 解析器不支持这些特性时忽略
                }
                DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                InputSource is = new InputSource(new StringReader(response));
                Document doc = documentBuilder.parse(is);
                if ("".equals(doc.getElementsByTagName("").item(0).getFirstChild().getNodeValue())) {
                    NodeList errcodeNode = doc.getElementsByTagName("");
                    NodeList typeNode = doc.getElementsByTagName("type");
                    // Both the code and the type elements must exist; the first text child of each
                    // is parsed with default 0, so non-numeric text never matches 85.
                    if (errcodeNode.getLength() > 0 && typeNode.getLength() > 0) {
                        String strCode = errcodeNode.item(0).getFirstChild().getNodeValue();
                        int errcode = ParseUtils.parseInt(strCode, 0);
                        String strType = typeNode.item(0).getFirstChild().getNodeValue();
                        int type = ParseUtils.parseInt(strType, 0);
                        if (errcode == 85 && type == -3) {
                            NodeList timeNode = doc.getElementsByTagName("curTime");
                            if (timeNode != null && timeNode.getLength() > 0) {
                                String strTime = timeNode.item(0).getFirstChild().getNodeValue();
                                TVKMediaPlayerConfig.ServerTime.curTime = ParseUtils.parseInt(strTime, 0);
                            }
                            NodeList randNode = doc.getElementsByTagName("rand");
                            if (randNode != null && randNode.getLength() > 0) {
                                String strRand = randNode.item(0).getFirstChild().getNodeValue();
                                TVKMediaPlayerConfig.ServerTime.rand = strRand;
                            }
                            // As on the JSON path, the sync point is set even when no curTime
                            // element was found.
                            TVKMediaPlayerConfig.ServerTime.syncElapsedTime = SystemClock.elapsedRealtime();
                            isErrCode85 = true;
                        }
                    } else {
                        isErrCode85 = false;
                    }
                }
                return isErrCode85;
            }
        };

        /**
         * Network failure path. Unless a result was already delivered or the lookup was canceled,
         * it retries against the other host until the budget is spent, then sends one error report
         * and posts failure 10001.
         */
        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError throwable) {

                Logger2.error("MediaPlayerMgr[TVKVodInfoProcess.java]", "videoinfo callback canceled: " + callback.isCanceled());
                if (hasParsed) {
                    Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "ErrorListener have callback,return!");
                    return;
                }

                if (callback.isCanceled()) {
                    return;
                }

                Logger2.error("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvInfo]return = throwable = "
                        + (throwable != null ? throwable.toString() : ""));
                // Reset so a later resync reply gets three fresh tries.
                errCode85RetryCount = 0;

                // With maxRetryTimes 2, failures at counts 0, 1 and 2 each flip the host and
                // resend (3 retries, 4 attempts); the failure seen at count 3 is final. Any reply
                // in between resets the count to 0.
                if (hostRetryCount <= maxRetryTimes) {
                    useBackupHost = !useBackupHost;
                    Logger2.warn("MediaPlayerMgr[TVKVodInfoProcess.java]", " change host, retry " + hostRetryCount);

                    hostRetryCount++;
                    sendRequest();
                    return;
                }
                // The error report is made once, after the retries, and carries the final retry
                // count.
                if (requestUrl.equals(CgiUrls.oauthVinfoUrl)) {
                    Logger2.error("MediaPlayerMgr[TVKVodInfoProcess.java]", "getModuleId=" + getModuleId(true));
                    com.tencent.qqlive.multimedia.tvkplayer.report.TvkReporter.reportError(
                            getModuleId(true),
                            requestUrl + queryParams.toString(), throwable, cKey, hostRetryCount);
                } else {
                    Logger2.error("MediaPlayerMgr[TVKVodInfoProcess.java]", "getModuleId=" + getModuleId(false));
                    com.tencent.qqlive.multimedia.tvkplayer.report.TvkReporter.reportError(
                            getModuleId(false),
                            requestUrl + queryParams.toString(), throwable, cKey, hostRetryCount);
                }

                int cgiCode = ErrorCodeUtils.getErrorCode(throwable);
                String errMsg = throwable != null ? throwable.toString() : "";
                TVKVideoInfo videoInfo = new TVKVideoInfo();
                videoInfo.setCgiCode(cgiCode);
                videoInfo.setErrMsg(errMsg);
                videoInfo.setModelCode(111);
                if (queryParams != null) {
                    videoInfo.setExMsg(queryParams.toString());
                }
                // Marking the lookup as parsed stops a late reply to an earlier attempt from
                // reporting after this failure.
                hasParsed = true;
                HandlerUtils.sendMessage(replyHandler, 0, requestId, 10001, videoInfo);
            }
        };

        /**
         * Shadows the outer callback; every listener in this class uses this copy.
         */
        private VodInfoCallback callback;

        /**
         * Host choice and counters start fresh; cKey is filled on the first send.
         */
        public VideoInfoRequest(int requestId, Handler replyHandler, VodRequestInfo params, VodInfoCallback callback) {
            this.requestId = requestId;
            this.params = params;
            useBackupHost = false;
            hostRetryCount = 0;
            this.replyHandler = replyHandler;
            this.callback = callback;
            cKey = "";
        }

        /**
         * OAuth requests always use the OAuth URL, so the host flip on errors does not change
         * their URL.
         */
        protected String getRequestUrl() {
            if (params.getOAuthInfo() != null) {
                return CgiUrls.oauthVinfoUrl;
            }
            if (useBackupHost) {
                return CgiUrls.vinfoBackupUrl;
            } else {
                return CgiUrls.vinfoUrl;
            }
        }

        /**
         * Builds the HTTP query. Free-flow params are merged with putAll into the map returned by
         * getExtraParams; with no extra map, the free-flow map itself becomes the base.
         */
        protected h buildParams() {
            Map<String, String> targetMap = params.getExtraParams();
            // Merging needs free-flow data, a mobile network and a request type other than 1.
            if (!TextUtils.isEmpty(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo) && null != com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams) {
                if (DeviceUtils.isMobileNetwork(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) && params.getRequestType() != 1) {
                    if (targetMap != null) {
                        targetMap.putAll(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams);
                    } else {
                        targetMap = com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams;
                    }
                }
            }
            h params = new h(targetMap);
            params.a("", this.params.getVid());
            params.a("otype", TextUtils.isEmpty(this.params.getOtype()) ? "json" : this.params.getOtype());
            if (this.params.isCharge()) {
                params.a("charge", "1");
            }
            params.a("platform", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform());
            params.a("newplatform", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform());
            params.a("", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getQua());
            params.a("defn", this.params.getDefinition());

            // Maps the download type to clip and dtype. With free-flow data, any type but 1 gives
            // clip 1 and dtype 3. Otherwise 0 gives 1/3, 4 gives 2/1, 5 gives 3/1, 1 gives 4/1,
            // and anything else gives clip 4 with dtype equal to the type; e.g. 3 gives clip 4,
            // dtype 3.
            int dltype = this.params.getDlType();

            if (!TextUtils.isEmpty(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo)
                    && null != com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams && dltype != 1) {
                params.a("dtype", String.valueOf("3"));
                params.a("clip", "1");

            } else if (dltype == 0) {
                params.a("clip", "1");
                params.a("dtype", String.valueOf("3"));

            } else if (dltype == 4) {
                params.a("clip", "2");
                params.a("dtype", String.valueOf("1"));
            } else if (dltype == 5) {
                params.a("clip", "3");
                params.a("dtype", String.valueOf("1"));

            } else if (dltype == 1 || dltype == 4 || dltype == 5) {
                // Only type 1 reaches this branch, since 4 and 5 are taken above.
                params.a("clip", "4");
                params.a("dtype", String.valueOf("1"));

            } else {

                params.a("clip", "4");
                params.a("dtype", String.valueOf(dltype));
            }

            params.a("", this.params.getUserKey());
            // Request type 1 always reports device 26; otherwise the device level is sent only
            // when it is positive.
            if (1 == this.params.getRequestType()) {
                params.a("device", "26");
            } else if (DeviceUtils.getDeviceLevel() > 0) {
                params.a("device", String.valueOf(DeviceUtils.getDeviceLevel()));
            }

            // Network types 1 to 4 are sent as they are, any other connected type as 3, and no
            // connection as 0; getNetworkType is queried again for each branch tested.
            if (DeviceUtils.isNetworkAvailable(
                    com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext())) {
                if (DeviceUtils.getNetworkType(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) == 1) {
                    params.a("newnettype", "1");
                } else if (DeviceUtils.getNetworkType(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) == 2) {
                    params.a("newnettype", "2");
                } else if (DeviceUtils.getNetworkType(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) == 3) {
                    params.a("newnettype", "3");
                } else if (DeviceUtils.getNetworkType(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) == 4) {
                    params.a("newnettype", "4");
                } else {
                    params.a("newnettype", "3");
                }
            } else {
                params.a("newnettype", "0");
            }

            params.a("logo", "1");
            params.a("guid", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getGuid());
            // A fresh random value on each attempt, so retries never send an identical query.
            params.a("randnum", String.valueOf(Math.random()));
            params.a("thirdAppVer", DeviceUtils.getAppVersionName(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()));
            params.a("", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getSdkVersion());

            // Encrypt version 65 maps to 4.1, 66 to 4.2 and any other value to 5.1; fillJceRequest
            // and MediaKeyRequest.buildParams repeat the same mapping.
            if (65 == TVKMediaPlayerConfig.PlayerConfig.encrypt_ver.getValue().intValue())
                encryptVer = "4.1";
            else if (66 == TVKMediaPlayerConfig.PlayerConfig.encrypt_ver.getValue()
                    .intValue())
                encryptVer = "4.2";
            else
                encryptVer = "5.1";
            params.a("encryptVer", encryptVer);
            //如果previd存在，生成ckey时需要使用vid解密出来的previd
            if (TextUtils.isEmpty(this.params.getVid()) && this.params.getExtraParams() != null
                    && this.params.getExtraParams().containsKey("previd")) {
                // With an empty vid, the key is made from the vid that RSAUtils derives from
                // previd; isRequestValid ensures that one of the two exists. The result is also
                // kept in cKey for the stat reports.
                cKey = genCKey(this.params,
                        RSAUtils.getNewVid(this.params.getExtraParams().get("previd")));
            } else {
                cKey = genCKey(this.params, this.params.getVid());
            }
            params.a("cKey", cKey);

            if (this.params.getOAuthInfo() != null) {
                params.a("openid", this.params.getOAuthInfo().getOpenId());
                params.a("access_token", this.params.getOAuthInfo().getAccessToken());
                params.a("", this.params.getOAuthInfo().getAuthParam());
                params.a("oauth_consumer_key",
                        this.params.getOAuthInfo().getConsumerKey());
            }

            // The speeds flag is sent only when the app context is set.
            if (com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext() != null) {
                params.a("speeds", 0);
            }

            // Extra params are added after every built parameter.
            Map<String, String> pendingParams = this.params.getExtraParams();
            if (pendingParams != null) {
                for (Map.Entry<String, String> entry : pendingParams.entrySet()) {
                    params.a(entry.getKey(), entry.getValue());
                }
            }

            params.a("", 1);

            return params;
        }

        /**
         * Fills the user, app and video parts of the JCE request. sendRequest takes this path only
         * when getExtraParams() is non-null, and the unguarded getExtraParams() calls below rely
         * on that.
         */
        private void fillJceRequest(TVK_GetInfoRequest req) {
            if (this.params == null) {
                return;
            }

            TVK_UserInfo user = new TVK_UserInfo();
            if (this.params.getExtraParams() != null) {
                user.flowID = (String) this.params.getExtraParams().get("flowid");
            }
            // Built once and used both as ckeyQuery and, through its hash, inside cKey, so the two
            // always agree.
            String queryString = buildQueryString(this.params);
            user.ckeyQuery = queryString;
            //如果previd存在，生成ckey时需要使用vid解密出来的previd
            if (TextUtils.isEmpty(this.params.getVid()) && this.params.getExtraParams() != null
                    && this.params.getExtraParams().containsKey("previd")) {
                cKey = genJceCKey(this.params,
                        RSAUtils.getNewVid(this.params.getExtraParams().get("previd")),
                        queryString);
            } else {
                cKey = genJceCKey(this.params,
                        this.params.getVid(), queryString);
            }
            user.ckey = cKey;
            String encryptVer = "";
            if (65 == TVKMediaPlayerConfig.PlayerConfig.encrypt_ver
                    .getValue().intValue())
                encryptVer = "4.1";
            else if (66 == TVKMediaPlayerConfig.PlayerConfig.encrypt_ver
                    .getValue().intValue())
                encryptVer = "4.2";
            else
                encryptVer = "5.1";
            user.ckeyVersion = encryptVer;

            // Same mapping as newnettype on the HTTP path, except that a mobile subtype of 5 is
            // reported as 10 when the network type is outside 1 to 4.
            if (DeviceUtils.isNetworkAvailable(
                    com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext())) {
                if (DeviceUtils.getNetworkType(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) == 1) {
                    user.netType = 1;
                } else if (DeviceUtils.getNetworkType(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) == 2) {
                    user.netType = 2;
                } else if (DeviceUtils.getNetworkType(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) == 3) {
                    user.netType = 3;
                } else if (DeviceUtils.getNetworkType(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) == 4) {
                    user.netType = 4;
                } else if (DeviceUtils.getMobileNetworkType(
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) == 5) {
                    user.netType = 10;
                } else {
                    user.netType = 3;
                }
            } else {
                user.netType = 0;
            }
            user.netOperator = DeviceUtils
                    .getNetworkOperator(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext());
            com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext();

            // Free-flow fields are filled only when free-flow data exists and the network type is
            // not 1.
            if (!TextUtils.isEmpty(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo) && user.netType != 1) {

                if (com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo
                        .contains("")) {
                    user.freeISP = 3;
                    // freeCode is the text after the first '='; e.g. "k=v" gives "v" and "k=a=b"
                    // gives "a", while a string without '=' leaves freeCode unset.
                    String[] args = com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo
                            .split("=");
                    if (args.length > 1) {
                        user.freeCode = args[1];
                    }
                    user.freeType = 0;
                } else if (com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo
                        .contains("telcom")) {
                    user.freeISP = 1;
                    String[] args = com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo
                            .split("=");
                    if (args.length > 1) {
                        user.freeCode = args[1];
                    }
                    user.freeType = 0;

                } else if (com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo
                        .contains("unicom")) {
                    user.freeISP = 2;
                    user.freeCode = com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams
                            .get("unicom");
                    // freeType is the parsed type value plus one, so a missing or non-numeric type
                    // (default 0) gives 1, and type 2 gives 3.
                    user.freeType = ParseUtils
                            .parseInt(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams.get("unicomtype"), 0) + 1;

                } else {

                    user.freeISP = 0;
                }
            }

            // extra_data, when present, becomes privKey.
            if (this.params.getExtraParams() != null) {
                if (this.params.getExtraParams().containsKey("extra_data"))
                {
                    user.privKey = (String) this.params.getExtraParams().get("extra_data");
                }
            }

            TVK_AppInfo app = new TVK_AppInfo();

            app.platform = ParseUtils.parseLong(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform(), 0L);
            app.appVersion = DeviceUtils.getAppVersionName(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext());

            if (this.params.getExtraParams() != null) {
                // Missing or non-numeric values become 0.
                app.incVersion = ParseUtils.parseInt((String) this.params.getExtraParams().get("incver"), 0);
                app.hevcLevel = ParseUtils.parseInt((String) this.params.getExtraParams().get(""), 0);

                app.spAudio = ParseUtils.parseInt((String) this.params.getExtraParams().get("spaudio"), 0); //在线切音轨主需要这个字段
                app.spWM = ParseUtils.parseInt((String) this.params.getExtraParams().get(""), 0);
            }
            app.downloadVersion = 0;

            // Same device rule as the HTTP path: type 1 gives 26, otherwise a positive device
            // level.
            if (1 == this.params.getRequestType()) {
                app.deviceLevel = 26;
            } else if (DeviceUtils.getDeviceLevel() > 0) {
                app.deviceLevel = DeviceUtils.getDeviceLevel();
            }

            // Compared as a string, so only exactly "5" selects the first mask. A missing key
            // yields null, which fails equals without throwing and selects the second mask.
            String spCustomDefn = (String) this.params.getExtraParams().get("defnpayver");
            if ("5".equals(spCustomDefn))
            {
                app.spDefn = 0x00021000;
            } else {
                app.spDefn = 0x00001000;
            }
            // HTTPS, DRM, P2P and direct support are all sent as 0.
            app.spHTTPs = 0;
            app.spDRM = 0;
            app.spP2P = 0;
            app.spDirect = 0;

            // Download type 3 allows HLS and MP4 without clips, type 1 only MP4, and every other
            // type all three.
            if (this.params.getDlType() == 3) {
                app.spHLS = 1;
                app.spMP4 = 1;
                app.spClip = 0;
            } else if (this.params.getDlType() == 1) {
                app.spHLS = 0;
                app.spMP4 = 1;
                app.spClip = 0;
            } else if (this.params.getDlType() == 4 || this.params.getDlType() == 5) {
                app.spHLS = 1;
                app.spMP4 = 1;
                app.spClip = 1;
            } else {
                app.spHLS = 1;
                app.spMP4 = 1;
                app.spClip = 1;
            }

            if (this.params.getExtraParams().containsKey("")) {
                app.spSrt = 1;
            }

            if (this.params.getExtraParams().containsKey("spvideo")) {
                app.spVideo = ParseUtils
                        .parseInt((String) this.params.getExtraParams().get("spvideo"), 0);
            }

            TVK_VideoInfo video = new TVK_VideoInfo();

            video.vid = (this.params == null ? "" : this.params.getVid());
            video.link = "";
            if (this.params != null) {
                if (this.params.getExtraParams() != null) {
                    video.preVid = (String) this.params.getExtraParams().get("previd");
                    // String concatenation turns a missing pageId or refer_pageId into the text
                    // "null", giving "null/null" when both are absent.
                    video.pagePath = ((String) this.params.getExtraParams().get("pageId")) + "/"
                            + (String) this.params.getExtraParams().get("refer_pageId");
                }
            }
            video.defn = (this.params.getDefinition());
            video.defnSource = 0;
            video.defnSwitch = 0;
            video.format = 0;
            video.pTime = 0;

            this.params.getRequestType();

            // scene is copied only when present.
            if (this.params.getExtraParams().containsKey("scene")) {
                video.scene = (String) this.params.getExtraParams().get("scene");
            }

            req.user = user;
            req.app = app;
            req.video = video;
        }

        /**
         * Starts one attempt. The HTTP path is used when no JCE requester is set, JCE is off in
         * config, there are no extra params, or the request type is 1; otherwise the JCE struct
         * goes out with jceCallback. The listeners call this again for retries, so every attempt
         * rebuilds URL, parameters and key.
         */
        protected void sendRequest() {
            // Cleared so the answer to this attempt can be delivered.
            hasParsed = false;
            if (null == com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getJceRequester()
                    || !TVKMediaPlayerConfig.PlayerConfig.is_use_jce
                            .getValue().booleanValue() || (null == this.params.getExtraParams())
                    || this.params.getRequestType() == 1) {
                requestUrl = getRequestUrl();
                queryParams = buildParams();
                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvinfo] getRequestUrl = " + requestUrl);
                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvinfo] getQueryParams = " + queryParams.toString());
                HttpRequestUtils.request(requestUrl, this.queryParams,
                        buildHeaders(), this.responseListener, this.errorListener);
            } else {
                TVK_GetInfoRequest req = new TVK_GetInfoRequest();
                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvinfo] java jce");
                fillJceRequest(req);
                com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getJceRequester().requestGetInfo(req,
                        jceCallback);
            }

        }

        /**
         * Once this is null, the listeners' own replyHandler checks skip sending, so a reply
         * arriving after the lookup finished is not posted through it.
         */
        protected void detachReplyHandler() {
            this.replyHandler = null;
        }

        /**
         * Copies only the fields present in the node; absent ones keep the HlsNode defaults.
         */
        private TVKVideoInfo.HlsNode parseHlsNode(JSONObject obj) throws JSONException {
            TVKVideoInfo.HlsNode hls = new TVKVideoInfo.HlsNode();
            if (obj.has("")) {
                hls.setPt(obj.getString(""));
            }
            if (obj.has("")) {
                hls.setSt(obj.optInt(""));
            }
            if (obj.has("")) {
                hls.setHk(obj.optString(""));
            }
            if (obj.has("stype")) {
                hls.setStype(obj.optString("stype"));
            }
            return hls;
        }

        /**
         * Turns decoded JSON into a TVKVideoInfo and keeps the raw text through setXml. On success
         * it fills audio tracks, definitions, subtitles, preview time and download type, then
         * reads the first video entry with its sections, logo area, URLs and logos. Otherwise it
         * records module code 10006 with the server's code, msg, exinfo and extra message. Keys
         * read with get* are required: a missing one throws JSONException, reported as 10008.
         */
        private TVKVideoInfo parseVideoInfo(String response) throws JSONException {
            TVKVideoInfo videoInfo = new TVKVideoInfo();
            videoInfo.setXml(response);
            JSONObject responseJson = new JSONObject(response);
            if ("".equals(responseJson.optString(""))) {
                videoInfo.setCgiCode(0);
                //音轨列表
                if (responseJson.has("") && responseJson.getJSONObject("") != null) {
                    JSONArray audSet = responseJson.getJSONObject("").getJSONArray("");
                    for (int i = 0; i < audSet.length(); i++) {
                        TVKNetVideoInfo.AudioTrackInfo audioInfo = new TVKNetVideoInfo.AudioTrackInfo();
                        if (audSet.getJSONObject(i).has("audio")) {
                            audioInfo.setAudioType(audSet.getJSONObject(i).optInt(""));
                        }

                        if (audSet.getJSONObject(i).has("name")) {
                            audioInfo.setAudioShowName(audSet.getJSONObject(i).optString("name"));
                        }

                        if (audSet.getJSONObject(i).has("track")) {
                            audioInfo.setAudioTrack(audSet.getJSONObject(i).optString("track"));
                        }

                        if (audSet.getJSONObject(i).has("keyid")) {
                            audioInfo.setKeyId(audSet.getJSONObject(i).optString("keyid"));
                        }

                        if (audSet.getJSONObject(i).has("preview")) {
                            audioInfo.setAudioPrePlayTime(audSet.getJSONObject(i).optInt("preview"));
                        }

                        if (audSet.getJSONObject(i).has("") && audSet.getJSONObject(i).getJSONObject("") != null) {
                            JSONArray uflArray = audSet.getJSONObject(i).getJSONObject("").getJSONArray("");
                            int urlCount = uflArray.length();

                            ArrayList<String> audioTrackUrlList = new ArrayList<String>();
                            for (int j = 0; j < urlCount; j++) {
                                if (uflArray.getJSONObject(j).has("url")) {
                                    audioTrackUrlList.add(uflArray.getJSONObject(j).getString("url"));
                                }
                            }
                            audioInfo.setAudioUrlList(audioTrackUrlList);
                        }

                        if (audSet.getJSONObject(i).has("action")) {
                            audioInfo.setAction(audSet.getJSONObject(i).getString("action"));
                        }

                        if (audSet.getJSONObject(i).has("")) {
                            int vip = audSet.getJSONObject(i).optInt("");
                            // Positive VIP values collapse to 1; zero and negative values pass
                            // through unchanged.
                            if (vip > 0) {
                                vip = 1;
                            }
                            audioInfo.setVip(vip);
                        }

                        // The flagged track becomes the current track, and every track, including
                        // that one, is also added to the list; if several are flagged, the last
                        // one wins.
                        if (audSet.getJSONObject(i).has("") && audSet.getJSONObject(i).optInt("") == 1) {
                            videoInfo.setCurAudioTrack(audioInfo);
                        }

                        videoInfo.addAudioTrack(audioInfo);
                    }
                }
                //画质列表
                if (responseJson.getJSONObject("") != null) {
                    // Definitions follow the same pattern: the flagged entry becomes current, and
                    // all entries are added.
                    JSONArray itemArray = responseJson.getJSONObject("").getJSONArray("");
                    for (int i = 0; i < itemArray.length(); i++) {
                        TVKNetVideoInfo.DefnInfo defnInfo = new TVKNetVideoInfo.DefnInfo();
                        if (itemArray.getJSONObject(i).has("")) {
                            defnInfo.setDefnId(itemArray.getJSONObject(i).optInt(""));
                        }
                        String defn = "";
                        if (itemArray.getJSONObject(i).has("name")) {
                            defn = itemArray.getJSONObject(i).optString("name");
                            defnInfo.setDefn(defn);
                        }
                        if (itemArray.getJSONObject(i).has("cname")) {
                            String defnName = itemArray.getJSONObject(i).optString("cname");
                            if (!TextUtils.isEmpty(defnName)) {
                                // A non-empty cname is decoded; an empty one falls back to a name
                                // derived from the definition string, which is "" when name was
                                // absent.
                                defnInfo.setDefnName(ParseUtils.decodeString(defnName));
                            } else {
                                defnInfo.setDefnName(com.tencent.qqlive.multimedia.tvkplayer.logic.DefnNameUtils.getDefnName(defn));
                            }
                        }
                        if (itemArray.getJSONObject(i).has("")) {
                            int vip = itemArray.getJSONObject(i).optInt("");
                            if (vip > 0) {
                                vip = 1;
                            }
                            defnInfo.setVip(vip);
                        }
                        if (itemArray.getJSONObject(i).has("")) {
                            defnInfo.setFileSize(itemArray.getJSONObject(i).optLong(""));
                        }

                        if (itemArray.getJSONObject(i).has("video")) {
                            // The default 1 applies only when the key exists but its value is not
                            // a number.
                            defnInfo.setVideoCodec(itemArray.getJSONObject(i).optInt("video", 1));
                        }

                        if (itemArray.getJSONObject(i).has("audio")) {
                            defnInfo.setAudioCodec(itemArray.getJSONObject(i).optInt("audio", 1));
                        }

                        if (itemArray.getJSONObject(i).has("")) {
                            defnInfo.setDrm(itemArray.getJSONObject(i).optInt(""));
                        }

                        if (itemArray.getJSONObject(i).has("") && itemArray.getJSONObject(i).optInt("") == 1) {
                            videoInfo.setCurDefinition(defnInfo);
                        }

                        videoInfo.addDefinition(defnInfo);
                    }
                }
                //字幕列表
                if (responseJson.has("") && responseJson.getJSONObject("") != null && responseJson.getJSONObject("").has("")) {
                    JSONArray srtArray = responseJson.getJSONObject("").getJSONArray("");
                    for (int i = 0; i < srtArray.length(); i++) {
                        TVKNetVideoInfo.SubTitle srtItem = new TVKNetVideoInfo.SubTitle();
                        if (srtArray.getJSONObject(i).has("name")) {
                            srtItem.setmName(srtArray.getJSONObject(i).optString("name"));
                        }
                        if (srtArray.getJSONObject(i).has("url")) {
                            srtItem.setmUrl(srtArray.getJSONObject(i).optString("url"));
                        }
                        if (srtArray.getJSONObject(i).has("keyid")) {
                            srtItem.setmKeyId(srtArray.getJSONObject(i).optString("keyid"));
                        }
                        videoInfo.addSubTitle(srtItem);
                    }
                }

                if (responseJson.has("preview")) {
                    videoInfo.setPrePlayTime(responseJson.getInt("preview"));
                }

                // Required; it may later be overwritten with 4 when the entry has sections.
                videoInfo.setDownloadType(responseJson.getInt("dltype"));

                if (responseJson.getJSONObject("") != null && responseJson.getJSONObject("").getJSONArray("") != null) {
                    JSONArray vlArray = responseJson.getJSONObject("").getJSONArray("");
                    if (vlArray.length() > 0) {
                        // Only the first entry of the video list is used; an empty list leaves all
                        // of these fields unset.
                        JSONObject vi = vlArray.getJSONObject(0);
                        if (vi.has("")) {
                            videoInfo.setVid(vi.getString(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setBitrate(vi.optString(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setTitle(vi.optString(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setDuration(vi.optInt(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setWidth(vi.optInt(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setHeight(vi.optInt(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setFileSize(vi.optLong(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setPayCh(vi.optInt(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setSt(vi.optInt(""));
                        }
                        if (vi.has("type")) {
                            videoInfo.setType(vi.optInt("type"));
                        }
                        if (vi.has("")) {
                            videoInfo.setDrm(vi.optInt(""));
                        }
                        if (vi.has("token")) {
                            videoInfo.setDRMToken(vi.optString("token"));
                        }
                        if (vi.has("")) {
                            videoInfo.setVKey(vi.optString(""));
                        }
                        if (vi.has("fsha")) {
                            videoInfo.setSha(vi.optString("fsha"));
                        }
                        if (vi.has("level")) {
                            videoInfo.setLevel(vi.optString("level"));
                        }
                        if (vi.has("")) {
                            videoInfo.setSp(vi.optString(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setPLString(vi.optString(""));
                        }
                        if (vi.has("hevc")) {
                            // hevc is read as a string; any nonzero number marks HEVC, and
                            // non-numeric text counts as 0.
                            int isHevc = ParseUtils.parseInt(vi.optString("hevc"), 0);
                            if (isHevc == 0) {
                                videoInfo.setIsHevc(false);
                            } else {
                                videoInfo.setIsHevc(true);
                            }

                        }
                        if (vi.has("")) {
                            videoInfo.setLnk(vi.optString(""));
                        }

                        if (vi.has("sshot")) {
                            videoInfo.setSshot(vi.optInt("sshot"));
                        }
                        if (vi.has("mshot")) {
                            videoInfo.setMshot(vi.optInt("mshot"));
                        }
                        if (vi.has("videotype")) {
                            videoInfo.setVideoType(vi.optInt("videotype"));
                        }
                        if (vi.has("")) {
                            videoInfo.setDanmuState(ParseUtils.parseInt(vi.optString(""), 0));
                        }
                        if (vi.has("targetid")) {
                            videoInfo.setTargetId(vi.optString("targetid"));
                        }
                        if (vi.has("iflag")) {
                            videoInfo.setIFlag(ParseUtils.parseInt(vi.optString("iflag"), 0));
                        }
                        if (vi.has("")) {
                            videoInfo.setMediaVideoState(vi.optInt(""));
                        }
                        if (vi.has("")) {
                            videoInfo.setWHRadio(ParseUtils.parseFloat(vi.getString(""), 0));
                        }
                        if (vi.has("")) {
                            videoInfo.setMediaVideoType(vi.getInt(""));
                        }
                        if (vi.has("head")) {
                            videoInfo.setStartPos(vi.optInt("head"));
                        }
                        if (vi.has("tail")) {
                            videoInfo.setEndPos(vi.optInt("tail"));
                        }
                        // Kept in a local because the section index names below are built from it;
                        // it stays empty when the key is absent.
                        String fileName = "";
                        if (vi.has("")) {
                            fileName = vi.optString("");
                            videoInfo.setFileName(fileName);
                        }
                        // A positive section count switches the download type to 4 and adds one
                        // Section per stream entry; processVideoInfo later sees the non-empty list
                        // and starts a section download instead of building URLs.
                        if (vi.has("") && vi.getJSONObject("").optInt("") > 0) {
                            videoInfo.setDownloadType(4);
                            JSONArray streamArray = vi.getJSONObject("").getJSONArray("");
                            int streamCount = streamArray.length();
                            for (int i = 0; i < streamCount; i++) {
                                TVKVideoInfo.Section sectionItem = new TVKVideoInfo.Section();
                                if (streamArray.getJSONObject(i).has("")) {
                                    sectionItem.setDuration(streamArray.getJSONObject(i).optDouble(""));
                                }
                                if (streamArray.getJSONObject(i).has("")) {
                                    sectionItem.setSize(streamArray.getJSONObject(i).optInt(""));
                                }
                                String indexName = fileName.replace("", "");
                                // Entries without idx get no index name.
                                if (streamArray.getJSONObject(i).has("idx")) {
                                    indexName += "." + streamArray.getJSONObject(i).optString("idx") + "";
                                    sectionItem.setIndexName(indexName);
                                }

                                if (streamArray.getJSONObject(i).has("keyid")) {
                                    sectionItem.setVbkeyId(streamArray.getJSONObject(i).optString("keyid"));
                                }
                                videoInfo.addSectionItem(sectionItem);
                            }
                        }
                        // Only the first entry sets the logo area; show 0 hides it, and any other
                        // value shows it.
                        if (vi.has("ll")) {
                            JSONArray llArray = vi.getJSONObject("ll").getJSONArray("");
                            if (llArray != null && llArray.length() > 0) {
                                videoInfo.setLogHeight(llArray.getJSONObject(0).optInt(""));
                                videoInfo.setLogWidth(llArray.getJSONObject(0).optInt(""));
                                videoInfo.setLogX(llArray.getJSONObject(0).optInt(""));
                                videoInfo.setLogY(llArray.getJSONObject(0).optInt(""));
                                if (llArray.getJSONObject(0).optInt("show") == 0) {
                                    videoInfo.setmIsLogShow(false);
                                } else {
                                    videoInfo.setmIsLogShow(true);
                                }
                            }
                        }
                        //refer-url
                        {
                            // Each URL entry is stored at its own index; buildBackupUrls turns the
                            // entries from index 1 onward into backup URLs.
                            JSONArray uflArray = vi.getJSONObject("").getJSONArray("");
                            int urlCount = uflArray.length();
                            for (int i = 0; i < urlCount; i++) {
                                TVKVideoInfo.ReferUrl referUrl = new TVKVideoInfo.ReferUrl();
                                if (uflArray.getJSONObject(i).has("url")) {
                                    referUrl.setUrl(uflArray.getJSONObject(i).getString("url"));
                                }
                                if (uflArray.getJSONObject(i).has("")) {
                                    referUrl.setDt(uflArray.getJSONObject(i).optInt(""));
                                }
                                if (uflArray.getJSONObject(i).has("")) {
                                    referUrl.setVt(uflArray.getJSONObject(i).optInt(""));
                                }
                                if (uflArray.getJSONObject(i).has("")) {
                                    referUrl.setHlsNode(
                                            parseHlsNode(uflArray.getJSONObject(i).getJSONObject("")));
                                }
                                if (uflArray.getJSONObject(i).has("path")) {
                                    referUrl.setPath(uflArray.getJSONObject(i).optString("path"));
                                }
                                if (uflArray.getJSONObject(i).has("spip")) {
                                    referUrl.setSpip(uflArray.getJSONObject(i).optString("spip"));
                                }
                                if (uflArray.getJSONObject(i).has("spport")) {
                                    referUrl.setSpPort(uflArray.getJSONObject(i).optInt("spport"));
                                }
                                if (uflArray.getJSONObject(i).has("")) {
                                    referUrl.setDtc(uflArray.getJSONObject(i).optInt(""));
                                }
                                videoInfo.addReferUrlItem(i, referUrl);
                            }
                        }
                        JSONObject ui = vi.getJSONObject("");
                        if (ui.has("action")) {
                            videoInfo.setActionUrl(ui.getString("action"));
                        }

                        // Every logo is marked visible, whatever the reply says.
                        JSONArray logoArray = vi.getJSONObject("").getJSONArray("");
                        int count = logoArray.length();
                        for (int i = 0; i < count; i++) {
                            TVKLogo logoItem = new TVKLogo();
                            if (logoArray.getJSONObject(i).has("")) {
                                logoItem.setX(logoArray.getJSONObject(i).optInt(""));
                            }
                            if (logoArray.getJSONObject(i).has("")) {
                                logoItem.setY(logoArray.getJSONObject(i).optInt(""));
                            }
                            if (logoArray.getJSONObject(i).has("")) {
                                logoItem.setWidth(logoArray.getJSONObject(i).optInt(""));
                            }
                            if (logoArray.getJSONObject(i).has("")) {
                                logoItem.setHeight(logoArray.getJSONObject(i).optInt(""));
                            }
                            if (logoArray.getJSONObject(i).has("")) {
                                logoItem.setAlpha(logoArray.getJSONObject(i).optInt(""));
                            }
                            if (logoArray.getJSONObject(i).has("")) {
                                logoItem.setId(logoArray.getJSONObject(i).optInt(""));
                            }
                            if (logoArray.getJSONObject(i).has("")) {
                                logoItem.setMd5(logoArray.getJSONObject(i).getString(""));
                            }
                            if (logoArray.getJSONObject(i).has("url")) {
                                logoItem.setLogoUrl(logoArray.getJSONObject(i).getString("url"));
                            }
                            if (logoArray.getJSONObject(i).has("surl")) {
                                logoItem.setLogoHttpsUrl(logoArray.getJSONObject(i).getString("surl"));
                            }
                            logoItem.setShow(true);
                            videoInfo.addLogo(logoItem);
                        }
                        // Set only when the video list had an entry.
                        videoInfo.setPLType(1);
                    }
                } else {
                    Logger2.error("MediaPlayerMgr[TVKVodInfoProcess.java]", "[parseJson]Error  vl is null or vi is null ");
                }
            } else {
                // Server-side failure; module code 10006 becomes arg2 of the failure message.
                videoInfo.setModuleCode(10006);
                videoInfo.setModelCode(111);
                videoInfo.setCgiCode(responseJson.optInt(""));
                if (responseJson.has("msg")) {
                    videoInfo.setErrMsg(responseJson.optString("msg"));
                }
                if (responseJson.has("exinfo")) {
                    videoInfo.setExInfo(responseJson.optString("exinfo"));
                }
                if (responseJson.has("")) {
                    videoInfo.setExMsg(responseJson.optString(""));
                }
            }
            return videoInfo;
        }

        /**
         * If decoding leaves the text unchanged, the body is taken as plain JSON, read only for
         * its code and msg, and tagged with module code 30001; otherwise the decoded text is
         * parsed in full by parseVideoInfo.
         */
        protected TVKVideoInfo parseResponse(String response) throws JSONException {
            TVKVideoInfo videoInfo = null;
            String base64Decode = HttpRequestUtils.decodeResponse(response);

            if (base64Decode.equals(response)) {
                JSONObject responseJson = new JSONObject(response);
                videoInfo = new TVKVideoInfo();
                videoInfo.setCgiCode(responseJson.optInt(""));
                videoInfo.setModelCode(111);
                videoInfo.setModuleCode(30001);
                videoInfo.setErrMsg(responseJson.optString("msg"));
            } else {
                base64Decode = HttpRequestUtils.decodeResponse(response);
                videoInfo = parseVideoInfo(base64Decode);
            }
            return videoInfo;
        }

        /**
         * Despite its name, this returns cgi code 0 with the raw XML, which onResponse sends as a
         * success.
         */
        protected TVKVideoInfo buildErrorInfo(String response) {
            TVKVideoInfo data = new TVKVideoInfo();
            data.setCgiCode(0);
            data.setXml(response);
            return data;
        }

        /**
         * Free-flow counts as active when its data and params are set and the network type is not
         * 1; it is checked again on every call.
         */
        private boolean isFreeFlowEnabled() {
            return !TextUtils.isEmpty(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo)
                    && null != com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams
                    && DeviceUtils.getNetworkType(
                    com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext()) != 1;
        }

        /**
         * Returns false only after starting a section download, telling onResponse to stop. A true
         * return lets onResponse send the success message, except in the key-request case, where
         * this method has already posted what 2.
         */
        private boolean processVideoInfo(TVKVideoInfo videoInfo) {
            boolean isNeedNext = true;
            int size = 0;
            if (videoInfo.getSectionList() != null) {
                size = videoInfo.getSectionList().size();
            }
            Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", " processVideoInfo: isHLS: " + videoInfo.isHLSDownloadType()
                    + "" + isFreeFlowEnabled() + ", section size:" + size
                    + "" + videoInfo.getCgiCode());
            if (videoInfo.getCgiCode() == 0) {
                //加入联通的流量模式判断
                if (!videoInfo.isHLSDownloadType() && isFreeFlowEnabled()
                        && com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams.containsKey("unicom")
                        && ParseUtils
                                .parseInt(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams.get("unicomtype"), 0) != 2) {
                    // what 2 makes the handler start a MediaKeyRequest with this info.
                    HandlerUtils.sendMessage(replyHandler, 2, requestId, 0, videoInfo);
                    return true;
                }

                // With HLS, or with no sections, the play and backup URLs are built here; a
                // non-empty section list goes to the section downloader instead.
                if (videoInfo.isHLSDownloadType() || videoInfo.getSectionList() == null
                        || (videoInfo.getSectionList() != null && videoInfo.getSectionList().size() == 0)) {
                    String playUrl = buildPlayUrl(videoInfo);
                    String[] backPlayUrls = buildBackupUrls(videoInfo);
                    videoInfo.setPlayUrl(playUrl);
                    videoInfo.setBackPlayUrl(backPlayUrls);
                } else {
                    if (videoInfo.getSectionList() != null) {
                        startSectionDownload(videoInfo);
                        isNeedNext = false;
                    }
                }
            }
            return isNeedNext;
        }

        /**
         * Hands the lookup to a SectionDownloader. It passes the link, file name, cookie,
         * definition, play mode, user key, extra params and the current definition id (0 when
         * there is none), with JSON as the output type.
         */
        private void startSectionDownload(TVKVideoInfo videoInfo) {
            DownloadParams dp = new DownloadParams(
                    new DownloadParams.DownloadParamsBuilder(videoInfo.getLnk())
                            .setFileName(videoInfo.getFileName()).setCookie(params.getCookie())
                            .setDefinition(params.getDefinition()).setCharge(params.isCharge()).setPlayMode(params.getPlayMode())
                            .setUserKey(params.getUserKey())
                            .setDefnId(videoInfo.getCurDefinition() == null ? 0 : videoInfo.getCurDefinition().getDefnId())
                            .setExtraParams(params.getExtraParams())
                            .setOtype("json"));

            SectionDownloader downloader = new SectionDownloader(VodInfoProcess.this.requestId, dp,
                    VodInfoProcess.this.callback, videoInfo);
            downloader.requestVkey();
        }

        /**
         * For HLS with free-flow active, the first URL is returned unchanged, or null when there
         * is none. Otherwise HLS uses the first CDN HLS URL plus an hlskey (empty when the node's
         * key is empty or "empty"), the QUA string and guid. Non-HLS with free-flow returns the
         * first CDN server unchanged; otherwise the server plus file name gets platform, bitrate,
         * definition, vkey, level, sha when present, QUA and guid.
         */
        private String buildPlayUrl(TVKVideoInfo videoInfo) {
            Uri.Builder uriBuilder;
            String mediaPlayUrl;
            if (videoInfo.isHLSDownloadType()) {
                if (isFreeFlowEnabled()) {
                    if (videoInfo.getUrlList().size() > 0) {
                        mediaPlayUrl = videoInfo.getUrlList().get(0).getUrl();
                        return mediaPlayUrl;
                    } else {
                        return null;
                    }
                }
                uriBuilder = Uri.parse(videoInfo.getFirstCdnHlsPlayUrl()).buildUpon();
                if (TextUtils.isEmpty(videoInfo.getUrlList().get(0).getHlsNode().getHk())
                        || "empty".equals(videoInfo.getUrlList().get(0).getHlsNode().getHk())) {
                    uriBuilder.appendQueryParameter("hlskey",
                            "");
                } else {
                    uriBuilder.appendQueryParameter("hlskey",
                            videoInfo.getUrlList().get(0).getHlsNode().getHk());
                }
                uriBuilder.appendQueryParameter("", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getQua());
                uriBuilder.appendQueryParameter("guid", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getGuid());
            } else {
                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", " comprisePlayUrl: other old playUrl: "
                        + videoInfo.getFirstCdnHlsPlayUrl());
                if (isFreeFlowEnabled()) {
                    uriBuilder = Uri.parse(videoInfo.getFirstCdnServer()).buildUpon();
                    mediaPlayUrl = uriBuilder.toString();
                    return mediaPlayUrl;
                }

                uriBuilder = Uri.parse(videoInfo.getFirstCdnServer() + videoInfo.getFileName()).buildUpon();
                uriBuilder.appendQueryParameter("platform",
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform());
                uriBuilder.appendQueryParameter("", videoInfo.getBitrate());
                uriBuilder.appendQueryParameter("",
                        videoInfo.getCurDefinition() == null ? "" : videoInfo.getCurDefinition().getDefn());
                uriBuilder.appendQueryParameter("vkey", videoInfo.getVKey());
                uriBuilder.appendQueryParameter("level", videoInfo.getLevel());
                if (!TextUtils.isEmpty(videoInfo.getSha())) {
                    uriBuilder.appendQueryParameter("sha", videoInfo.getSha());
                }
                uriBuilder.appendQueryParameter("", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getQua());
                uriBuilder.appendQueryParameter("guid", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getGuid());
            }

            mediaPlayUrl = uriBuilder.toString();
            return mediaPlayUrl;
        }

        /**
         * Builds one backup for each URL after the first, stored one slot lower; e.g. three URLs
         * yield two backups, built from entries 1 and 2. HLS entries get the node's path and an
         * hlskey appended, or under free-flow are copied raw; other entries are built like the
         * non-HLS play URL.
         */
        private String[] buildBackupUrls(TVKVideoInfo videoInfo) {
            Uri.Builder uriBuilder;
            int vtSize = videoInfo.getUrlList().size();
            String[] backupUrlList = new String[vtSize - 1];
            for (int i = 1; i < vtSize; i++) {
                if (videoInfo.isHLSDownloadType()) {
                    if (isFreeFlowEnabled()) {
                        // continue skips the QUA and guid parameters added at the end of the loop.
                        backupUrlList[i - 1] = videoInfo.getUrlList().get(i).getUrl();
                        continue;
                    } else {
                        String playHlsMasterUrl = videoInfo.getUrlList().get(i).getUrl();
                        if (videoInfo.getUrlList().get(i).getHlsNode() != null) {
                            playHlsMasterUrl = playHlsMasterUrl + videoInfo.getUrlList().get(i).getHlsNode().getPt();
                        }
                        uriBuilder = Uri.parse(playHlsMasterUrl).buildUpon();
                        if (TextUtils.isEmpty(videoInfo.getUrlList().get(i).getHlsNode().getHk())
                                || "empty".equals(videoInfo.getUrlList().get(i).getHlsNode().getHk())) {
                            uriBuilder.appendQueryParameter("hlskey",
                                    "");
                        } else {
                            uriBuilder.appendQueryParameter("hlskey", videoInfo.getUrlList().get(i).getHlsNode().getHk());
                        }
                    }

                } else {
                    uriBuilder = Uri.parse(
                            videoInfo.getUrlList().get(i).getUrl() + videoInfo.getFileName()).buildUpon();
                    uriBuilder.appendQueryParameter("platform",
                            com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform());
                    uriBuilder.appendQueryParameter("", videoInfo.getBitrate());
                    uriBuilder.appendQueryParameter("",
                            videoInfo.getCurDefinition() == null ? "" : videoInfo.getCurDefinition().getDefn());
                    uriBuilder.appendQueryParameter("vkey", videoInfo.getVKey());
                    uriBuilder.appendQueryParameter("level", videoInfo.getLevel());
                    if (!TextUtils.isEmpty(videoInfo.getSha())) {
                        uriBuilder.appendQueryParameter("sha", videoInfo.getSha());
                    }
                }
                uriBuilder.appendQueryParameter("", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getQua());
                uriBuilder.appendQueryParameter("guid", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getGuid());
                backupUrlList[i - 1] = uriBuilder.toString();
            }
            return backupUrlList;
        }

        /**
         * Headers for the info request: a fixed User-Agent, the cookie when set, and the app's
         * extra header when it is non-empty.
         */
        private Map<String, String> buildHeaders() {
            HashMap<String, String> extHeaderMap = new HashMap<String, String>();
            extHeaderMap.put("User-Agent", "qqlive");
            if (params != null && !TextUtils.isEmpty(params.getCookie())) {
                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "cookie is set");
                extHeaderMap.put("Cookie", params.getCookie());
            } else {
                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "cookie is empty");
            }
            if (!TextUtils.isEmpty(
                    com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getExtraHeader())) {
                extHeaderMap.put("",
                        com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getExtraHeader());
            }
            return extHeaderMap;
        }

        private TVKSDKMgr.GetInfoListener jceCallback = new TVKSDKMgr.GetInfoListener() {
        };

        /**
         * 230 tags stats for the OAuth URL and 231 for the other info URLs.
         */
        private int getModuleId(Boolean forCGI) {
            int moduleId = 0;
            if (forCGI) {
                moduleId = 230;
            } else {
                moduleId = 231;
            }
            return moduleId;

        }
    }

    /**
     * Runs on workThread and turns request outcomes into callback calls.
     */
    private class VodInfoHandler extends Handler {

        public VodInfoHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Failure: arg1 is the request id and arg2 the module or error code. After the
                // callback, the thread goes back to the pool and the request's reply handler is
                // dropped, so later replies are not posted through it.
                case 0: { // 失败回调
                    TVKVideoInfo result = (TVKVideoInfo) msg.obj;
                    if (callback != null) {
                        callback.onFailure(msg.arg1, msg.arg2, result);
                    }
                    if (workThread != null) {
                        HandlerThreadPool.getInstance()
                                .recycle(workThread, handler);
                        workThread = null;
                    }
                    if (videoInfoRequest != null) {
                        videoInfoRequest.detachReplyHandler();
                    }
                }
                    break;
                // Success uses the same cleanup as failure.
                case 1: { // 成功回调
                    TVKVideoInfo result = (TVKVideoInfo) msg.obj;
                    if (callback != null) {
                        callback.onSuccess(msg.arg1, result);
                    }
                    if (workThread != null) {
                        HandlerThreadPool.getInstance().recycle(workThread, handler);
                        workThread = null;
                    }

                    if (videoInfoRequest != null) {
                        videoInfoRequest.detachReplyHandler();
                    }
                }
                    break;
                case 2: { // 去服务中心专门上报KEY
                    // The key request posts to this same handler, so its what 0 or what 1 result
                    // comes back to the cases above and completes the cleanup there.
                    MediaKeyRequest mediaKey = new MediaKeyRequest(msg.arg1, this, requestParams, (TVKVideoInfo) msg.obj, callback);
                    mediaKey.send();
                }
                    break;

                default:
                    if (callback != null) {
                        callback.onFailure(msg.arg1, msg.arg2, null);
                    }
                    break;
            }
        }
    }

    /**
     * Asks the key service for a play URL for a video that has already been looked up. It uses the
     * same host-alternating retry as the info request but has no resync handling, and it writes
     * its result into the stored TVKVideoInfo before reporting through the reply handler.
     */
    private class MediaKeyRequest {

        private boolean useBackupHost = false; // 使用备用host
        private int requestId = 0; // 请求id
        private int retryCount = 0; // 重试次数

        private Handler replyHandler = null; // 消息上报Handler
        /**
         * A parsed reply with cgi code 0 sends what 1; any other code sends what 0 with 10006.
         * Both carry model code 113.
         */
        private Response.Listener<String> responseListener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                onKeyResponse(response);
            }

            public void onKeyResponse(String response) {
                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "MediaKey callback canceled: " + callback.isCanceled());
                if (callback.isCanceled()) {
                    return;
                }
                try {
                    Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvkey]return = " + response);
                    // Any reply resets the retry budget.
                    retryCount = 0;
                    TVKVideoInfo result = parseResponse(response);
                    if (result != null) {
                        if (replyHandler != null) {
                            Message msg = new Message();
                            msg.arg1 = requestId;
                            result.setModelCode(113);
                            msg.obj = result;
                            if (result.getCgiCode() == 0) {
                                msg.what = 1;
                            } else {
                                msg.what = 0;
                                msg.arg2 = 10006;
                            }
                            replyHandler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    // JSON errors become 10008 and other exceptions 40000. An empty URL list in a
                    // successful reply makes parseResponse throw on get(0), which lands in the
                    // second catch.
                    Logger2.printException("MediaPlayerMgr[TVKVodInfoProcess.java]", e);

                    TVKVideoInfo datas = new TVKVideoInfo();
                    datas.setModelCode(113);
                    datas.setCgiCode(ErrorCodeUtils.getErrorCode(e));

                    HandlerUtils.sendMessage(replyHandler, 0, requestId, 10008, datas);
                } catch (Exception e) {
                    Logger2.printException("MediaPlayerMgr[TVKVodInfoProcess.java]", e);

                    TVKVideoInfo datas = new TVKVideoInfo();
                    datas.setModelCode(113);
                    datas.setCgiCode(ErrorCodeUtils.getErrorCode(e));

                    HandlerUtils.sendMessage(replyHandler, 0, requestId, 40000, datas);
                }

            }
        };

        private Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError throwable) {

                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "MediaKey callback canceled: " + callback.isCanceled());
                if (callback.isCanceled()) {
                    return;
                }
                Logger2.error("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvkey]return  throwable = "
                        + (throwable != null ? throwable.toString() : ""));

                // Same budget as the info request: it retries while retryCount <= maxRetryTimes,
                // flipping the host each time, then posts failure 10001.
                if (retryCount <= maxRetryTimes) {
                    useBackupHost = !useBackupHost;
                    Logger2.warn("MediaPlayerMgr[TVKVodInfoProcess.java]", " change host, retry");

                    retryCount++;
                    send();
                    return;
                }
                int cgiCode = ErrorCodeUtils.getErrorCode(throwable);
                String errMsg = throwable != null ? throwable.toString() : "";
                TVKVideoInfo datas = new TVKVideoInfo();
                datas.setCgiCode(cgiCode);
                datas.setModelCode(113);
                datas.setErrMsg(errMsg);
                HandlerUtils.sendMessage(replyHandler, 0, requestId, 10001, datas);

            }
        };

        // getvinfo时保存的一些结果参数
        private TVKVideoInfo videoInfo;

        private VodInfoCallback callback;

        /**
         * Also assigns info to the outer requestParams field, which buildParams and buildHeaders
         * in this class read.
         */
        protected MediaKeyRequest(int requestId, Handler replyHandler, VodRequestInfo info, TVKVideoInfo videoInfo, VodInfoCallback callback) {
            this.requestId = requestId;
            requestParams = info;
            useBackupHost = false;
            this.videoInfo = videoInfo;
            this.replyHandler = replyHandler;
            retryCount = 0;
            this.callback = callback;
        }

        /**
         * Each send rebuilds the URL and parameters, so a retry picks up the flipped host, a new
         * random value and a new key.
         */
        protected void send() {
            String requestUrl = getRequestUrl();
            h queryParams = buildParams();

            Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvkey] getRequestUrl = " + requestUrl);
            Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "[getvkey] getQueryParams = " + queryParams.toString());

            HttpRequestUtils.request(requestUrl, queryParams,
                    buildHeaders(), responseListener, errorListener);
        }

        /**
         * Free-flow params are merged whenever free-flow data exists, without the network-type
         * check the info request uses, again by putAll into the extra-params map.
         */
        protected h buildParams() {
            Map<String, String> targetMap = requestParams.getExtraParams();
            if (!TextUtils.isEmpty(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo) && null != com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams) {
                if (targetMap != null) {
                    targetMap.putAll(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams);
                } else {
                    targetMap = com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams;
                }
            }

            h params = new h(targetMap);
            params.a("", requestParams.getVid());
            params.a("filename",
                    videoInfo.getFileName());
            params.a("format",
                    (videoInfo.getCurDefinition() == null ? ""
                            : String.valueOf(videoInfo.getCurDefinition().getDefnId())));
            params.a("",
                    String.valueOf(videoInfo.getFirstCdnId()));
            params.a("otype", "json");
            params.a("platform", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getPlatform());
            params.a("", requestParams.getUserKey());
            params.a("randnum", String.valueOf(Math.random()));
            params.a("guid", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getGuid());
            params.a("linkver", "1");

            // On a mobile network with free-flow data, the path, IP and port of every URL are
            // joined with '|'; e.g. paths "/a" and "/b" on ports 80 and 8080 give path "/a|/b" and
            // spport "80|8080". A null path or IP becomes "" only for the first entry; later
            // entries append "null".
            if (!TextUtils.isEmpty(com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowInfo)
                    && null != com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.freeFlowParams && DeviceUtils.isMobileNetwork(
                            com.tencent.qqlive.multimedia.tvkcommon.CommonParams.AppInfo.getContext())) {
                if (videoInfo.getUrlList() != null && videoInfo.getUrlList().size() > 0) {
                    try {
                        TVKVideoInfo.ReferUrl referUrlItem = videoInfo.getUrlList().get(0);
                        StringBuilder tmpPath = new StringBuilder(referUrlItem.getPath() == null ? "" : referUrlItem.getPath());
                        StringBuilder tmpportStrSb = new StringBuilder(String.valueOf(referUrlItem.getSpPort()));
                        StringBuilder tmpipStrSb = new StringBuilder(referUrlItem.getSpip() == null ? "" : referUrlItem.getSpip());
                        for (int i = 1; i < videoInfo.getUrlList().size(); i++) {
                            TVKVideoInfo.ReferUrl referUrl = videoInfo.getUrlList().get(i);
                            tmpPath.append("|").append(referUrl.getPath());
                            tmpportStrSb.append("|").append(String.valueOf(referUrl.getSpPort()));
                            tmpipStrSb.append("|").append(referUrl.getSpip());
                        }
                        // These are added after the loop, so an exception partway through leaves
                        // all three out.
                        params.a("path", tmpPath.toString());
                        params.a("spip", tmpipStrSb.toString());
                        params.a("spport", tmpportStrSb.toString());
                    } catch (Exception e) {
                    }
                }
            }
            String encryptVer = "";
            if (65 == TVKMediaPlayerConfig.PlayerConfig.encrypt_ver
                    .getValue().intValue())
                encryptVer = "4.1";
            else if (66 == TVKMediaPlayerConfig.PlayerConfig.encrypt_ver
                    .getValue().intValue())
                encryptVer = "4.2";
            else
                encryptVer = "5.1";

            params.a("", com.tencent.qqlive.multimedia.tvkcommon.CommonParams.VersionInfo2.getSdkVersion());
            params.a("encryptVer", encryptVer);
            // Built from the vid alone, without the previd fallback the info request uses.
            params.a("cKey", genCKey(requestParams, requestParams.getVid()));
            return params;
        }

        protected String getRequestUrl() {
            if (useBackupHost) {
                return CgiUrls.vkeyBackupUrl;
            } else {
                return CgiUrls.vkeyUrl;
            }
        }

        /**
         * Decodes and parses the reply, then writes into the videoInfo kept from the lookup. On
         * error it stores the cgi code and message; on success it sets the first URL as the play
         * URL and as the only clip URL. The same object is returned, so it still carries every
         * field from the info lookup.
         */
        protected TVKVideoInfo parseResponse(String response) throws JSONException {
            response = HttpRequestUtils.decodeResponse(response);
            CgiResult result = parseCgiResult(response);
            // parseCgiResult leaves cgiCode at 0 on its success branch, which is what this test
            // relies on.
            if (result.getCgiCode() != 0) {
                videoInfo.setCgiCode(result.getCgiCode());
                videoInfo.setErrMsg(result.getErrMsg());
            } else {
                videoInfo.setPlayUrl(result.getUrls().get(0).toString());
                String url[] = { result.getUrls().get(0).toString() };
                videoInfo.setClipUrl(url);
            }
            return videoInfo;
        }

        /**
         * Same as the info request headers, but without the app's extra header.
         */
        private Map<String, String> buildHeaders() {
            HashMap<String, String> extHeaderMap = new HashMap<String, String>();
            extHeaderMap.put("User-Agent", "qqlive");
            if (requestParams != null && !TextUtils.isEmpty(requestParams.getCookie())) {
                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "cookie is set");
                extHeaderMap.put("Cookie", requestParams.getCookie());
            } else {
                Logger2.info("MediaPlayerMgr[TVKVodInfoProcess.java]", "cookie is empty");
            }
            return extHeaderMap;
        }
    }

    /**
     * Invalid when params or callback is null, or when the vid is empty and the extra params lack
     * previd. An empty vid with previd is accepted because the key is then built from previd.
     */
    private boolean isRequestValid(VodRequestInfo params, VodInfoCallback callback) {
        boolean ret = true;

        if (params == null || callback == null) {
            return false;
        }

        if (TextUtils.isEmpty(params.getVid())) {
            if (params.getExtraParams() == null || !params.getExtraParams().containsKey("previd")) {
                ret = false;
            }
        }

        return ret;
    }

    /**
     * Reads a key-service reply. One branch fills code, key, level, levelvalid, the optional sha
     * and sha type, and the URL list; the other stores only the error code and msg. A missing
     * nested object or array throws JSONException.
     */
    private static CgiResult parseCgiResult(String reason) throws JSONException {
        JSONObject jobj = null;
        CgiResult result = new CgiResult();

        jobj = new JSONObject(reason);
        if ("".equals(jobj.optString(""))) {
            result.setCode(jobj.optInt(""));
            result.setKey(jobj.optString("key"));
            result.setLevel(jobj.optInt("level"));
            result.setLevelValid(jobj.optInt("levelvalid"));
            if (jobj.has("sha")) {
                result.setSha(jobj.optString("sha"));
            }
            if (jobj.has("")) {
                result.setShaType(jobj.optInt(""));
            }
            JSONObject dataArry = jobj.getJSONObject("");
            JSONArray uflArray = dataArry.getJSONArray("");
            int urlCount = uflArray.length();

            ArrayList<String> ufArrayStr = new ArrayList<String>();
            for (int i = 0; i < urlCount; i++) {
                if (uflArray.getJSONObject(i).has("url")) {
                    ufArrayStr.add(uflArray.getJSONObject(i).optString("url"));
                }
            }
            // Entries without a url are skipped, so positions in this list need not match
            // positions in the reply.
            result.setUrls(ufArrayStr);
        } else {
            result.setCgiCode(jobj.optInt(""));
            result.setErrMsg(jobj.optString("msg"));
        }

        return result;
    }

    /**
     * Holder for one key-service reply; parseResponse reads only its cgi code, error message and
     * URLs.
     */
    private static class CgiResult {

        private int code;
        private String key;
        private int level;
        private int levelValid;
        private String sha;
        private int shaType;
        private ArrayList<String> urls;

        private int cgiCode;
        private String errMsg;

        public ArrayList<String> getUrls() {
            return urls;
        }

        public void setUrls(ArrayList<String> urls) {
            this.urls = urls;
        }

        public void setShaType(int shaType) {
            this.shaType = shaType;
        }

        public void setSha(String sha) {
            this.sha = sha;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getCgiCode() {
            return cgiCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelValid(int levelValid) {
            this.levelValid = levelValid;
        }

        public void setCgiCode(int cgiCode) {
            this.cgiCode = cgiCode;
        }
    }
}
