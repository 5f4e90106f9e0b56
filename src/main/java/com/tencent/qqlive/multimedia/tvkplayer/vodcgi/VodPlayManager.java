/*
 * Resolves video-on-demand play information through network requests and hands it to a registered
 * ITVKPlayListener; most interface methods here are fixed-value stubs. startOnlineOrOfflinePlay,
 * setNextVid and getDlnaUrl each take a new id from the static counter, build a VodRequestInfo
 * from their arguments plus the cookie and open-API credentials stored earlier by setCookie and
 * setOpenApi, and pass it to CallbackNotifier with an anonymous VodInfoCallback. Main and DLNA
 * results land in videoInfos and errorCodes keyed by that id, where the URL, error and time-cost
 * getters read them back. When configuration allows, answers are also kept in TvkPreferenceStore
 * and reused without a request. stopPlay cancels the pending main request and resets the VIP flag
 * that cache keys and setNextVid read, so setIsVip has to be called again after it.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vodcgi;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKAdvDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPrepareListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKTimeCostReport;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig.PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportValueUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils;
import com.tencent.qqlive.multimedia.tvkcommon.version.AppInfo;
import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.TvkPreferenceStore;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.PlayerCapability;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VodPlayManager implements ITVKPlayManager {
    private Context context;
    /**
     * Id of the most recent request started by this instance; getCurrentPlayURL and
     * getCurrentPlayCDNURL look up results under this id.
     */
    private int playId = 0;
    /**
     * Static, so ids are shared by all instances of this class: the first request gets 20000, the
     * next 20001, and so on.
     */
    private static int nextPlayId = 20000;
    private String vid;
    private String definition;
    private boolean isVip = false;

    /**
     * Last URLs found by buildPlayURLMP4 or the current-URL getters; both keep their values across
     * requests, and no method here clears clipUrl once it is set.
     */
    private String playUrl = "";
    private String clipUrl = "";

    /**
     * Callback of the latest startOnlineOrOfflinePlay request and the only one stopPlay can
     * cancel; preload and DLNA callbacks are never stored here.
     */
    private VodInfoCallback urlCallback;

    private String openApiAppId = "";
    private String openApiSignature = "";
    private String openApiAppKey = "";
    private String openApiAccessToken = "";

    /**
     * 播放回调
     */
    private ITVKPlayListener playListener;

    private String cookie = "";
    private String videoFormat = "";

    /**
     * Turned off when adParam carries "previd"; it gates both the cache read and the cache write
     * of startOnlineOrOfflinePlay but plays no part in setNextVid.
     */
    private boolean useCgiCache = true;

    /**
     * Set when adParam carries "objectcallback"; no code here sets it back to false, so later
     * non-JCE results of this instance deliver the TVKVideoInfo object instead of its XML.
     */
    private boolean useObjectCallback = false;

    /**
     * Per-id results whose entries are only added or overwritten, never removed;
     * SparseIntArray.get returns 0 for an id with no recorded failure.
     */
    private SparseIntArray errorCodes = new SparseIntArray();
    private SparseArray<TVKVideoInfo> videoInfos = new SparseArray<TVKVideoInfo>();

    @Override
    public int setLiveLibraryPath(String path) {

        return 0;
    }

    @Override
    public boolean isExistP2P() {

        return false;
    }

    /**
     * Returns the main play URL for the id and, as a side effect, keeps its first clip URL for the
     * current-URL getters. With no stored entry it returns whatever playUrl held before, initially
     * the empty string.
     */
    @Override
    public String buildPlayURLMP4(int playIdTmp, boolean forceInternal) {

        TVKVideoInfo videoInfo = videoInfos.get(playIdTmp);
        if (videoInfo != null) {
            playUrl = videoInfo.getPlayUrl();

            // Any exception while reading clip URLs is swallowed, leaving clipUrl unchanged.
            try {
                if (videoInfo.getClipUrl() != null && videoInfo.getClipUrl().length > 0) {
                    clipUrl = videoInfo.getClipUrl()[0];
                }
            } catch (Exception e) {
            }
        }
        return playUrl;
    }

    /**
     * Backup URLs for the id, or null when no result has been stored for it.
     */
    @Override
    public String[] buildPlayURLMP4Back(int playIdTmp) {

        TVKVideoInfo videoInfo = videoInfos.get(playIdTmp);
        if (videoInfo != null) {
            return videoInfo.getBackPlayUrl();
        }
        return null;
    }

    @Override
    public String buildCaptureImageURLMP4(int playId, boolean forceInternal) {

        return null;
    }

    @Override
    public int GetDownloadSpeed(int playId, int nType) {

        return 0;
    }

    @Override
    public int getRecordDuration(String vid, String BC) {

        return 0;
    }

    @Override
    public int getAppCurrentSpeed() {

        return 0;
    }

    /**
     * Only the failure path of the main or DLNA request records a code, taken as the CGI code of
     * the failed info.
     */
    @Override
    public int getErrorCode(int playIdTmp) {

        return errorCodes.get(playIdTmp);
    }

    @Override
    public void setPlayListener(ITVKPlayListener listener) {
        this.playListener = listener;
    }

    /*************** Cache Section ***********************/
    private final String CACHE_PREFIX = "Vod_";

    /**
     * Hashed cache key used by startOnlineOrOfflinePlay for both reading and writing. It reads the
     * isVip field at call time, not a request's isVip argument; with a non-empty cookie and isVip
     * set, a digest of the cookie is included, so different cookies give different keys. Example:
     * vid v1, definition shd, format hevclv, non-VIP gives digest("Vod_v1_shd_" + deviceId +
     * "_hevclv").
     */
    private String buildCacheKey(String vid, String definition, String format) {
        if (!TextUtils.isEmpty(cookie) && isVip)
            return ReportValueUtils.digest(CACHE_PREFIX + vid + "_" + definition + "_" + ReportValueUtils.digest(cookie)
                    + "_" + DeviceUtils.getDeviceId(context) + "_" + format);

        return ReportValueUtils.digest(
                CACHE_PREFIX + vid + "_" + definition + "_" + DeviceUtils.getDeviceId(context) + "_" + format);
    }
    /*****************************************************************/

    @Override
    public int startOnlineOrOfflinePlay(Context context, int playId, String tag, String vid, String definition,
            boolean isVip, boolean needHeader, int liveType, ITVKPlayListener listener, Map<String, String> configMap,
            Map<String, String> adParam) {

        // Main play request: answers from the local cache when it can, otherwise sends a network
        // request, and returns the new id at once either way while the listener hears the result
        // later. Returns -1 without taking an id when no application is registered.
        if (AppInfo.getApplication() == null) {
            Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                    " TVKCommParams getapplication is null return! ");
            return -1;
        }

        // The playId argument is not the new id: it goes to the request builder as formatId, while
        // this freshly taken id keys the request, videoInfos and errorCodes.
        this.playId = nextPlayId++;

        // A null context falls back to the application, which the cache store and device id lookup
        // need.
        if (context == null) {
            context = AppInfo.getApplication();
        }

        this.playListener = listener;
        this.context = context;
        this.vid = vid;
        this.definition = definition;

        // When adParam is null, videoFormat, useCgiCache and useObjectCallback keep the values
        // from the previous call.
        if (adParam != null) {
            if (adParam.containsKey("hevclv")) {
                this.videoFormat = "hevclv";
            } else {
                this.videoFormat = "";
            }

            if (adParam.containsKey("previd")) {
                useCgiCache = false;
            } else {
                useCgiCache = true;
            }

            // The flag is removed so it is not forwarded with the other adParam entries, which
            // become the request's extra parameters.
            if (adParam.containsKey("objectcallback")) {
                useObjectCallback = true;
                adParam.remove("objectcallback");
            }
        }

        if (PlayerConfig.is_use_cgi_cache_for_vod.get().booleanValue() && useCgiCache) {
            TvkPreferenceStore cachedInfo = TvkPreferenceStore.getInstance(context);
            // Any Throwable here, such as a stored object of another type or a null play URL, is
            // logged and the method falls through to a network request.
            try {
                TVKVideoInfo videoInfo = (TVKVideoInfo) cachedInfo.get(buildCacheKey(vid, definition, videoFormat));

                if (videoInfo != null) {
                    // the cached info is usable only if its xml form matches the current capability
                    boolean needCheckCapability = (!videoInfo.getPlayUrl().contains("<?xml")
                            || PlayerCapability.checkCapability(context))
                            && (videoInfo.getPlayUrl().contains("<?xml") || !PlayerCapability.checkCapability(context));

                    // Worked example: an XML URL with checkCapability true gives (false || true)
                    // && (true || false) = true; an XML URL with checkCapability false gives
                    // (false || false) = false, so the entry is skipped.
                    if (needCheckCapability) {
                        Logger2.info("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                                "startOnlineOrOfflinePlay, have local cache, return ");
                        // Storing the cached info under the new id lets the URL and error getters
                        // answer for it just as for a network result.
                        videoInfos.put(this.playId, videoInfo);
                        // Id and info are copied to finals so later calls that change this.playId
                        // cannot alter what is delivered; playListener, though, is read only when
                        // the task runs.
                        final int cachedPlayId = this.playId;
                        final TVKVideoInfo cachedVideoInfo = videoInfo;
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                if (playListener != null) {
                                    playListener.onPlayInfoData(cachedPlayId,
                                            cachedVideoInfo, null);
                                }

                            }
                        };
                        // Delivery is scheduled on a shared executor with a 10 ms delay instead of
                        // inline, so the listener does not run on the caller's thread inside this
                        // call.
                        HandlerUtils.getScheduledExecutor().schedule(r, 10, TimeUnit.MILLISECONDS);

                        return this.playId;
                    }
                    // The unusable entry is not removed here; the method goes on to send a
                    // request.
                    Logger2.info("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                            "startOnlineOrOfflinePlay, have local cache, but cannot use");
                }
            } catch (Throwable e) {
                Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]", e);
            }
        }

        final String requestVid = vid;
        final String requestDefinition = definition;
        final String requestFormat = videoFormat;

        // The callback is stored in urlCallback before sending, so stopPlay can cancel it and both
        // result paths can tell whether they are still current.
        urlCallback = new VodInfoCallback() {

            @Override
            public void onSuccess(int playIdTmp, TVKVideoInfo info) {

                // Stored before any listener call, so the getters already see the result when
                // onPlayInfoData runs.
                videoInfos.put(playIdTmp, info);

                // The cache key uses vid, definition and format as they were when the request was
                // made. A failed write is logged and does not stop delivery.
                if (PlayerConfig.is_use_cgi_cache_for_vod.get().booleanValue() && useCgiCache) {
                    try {
                        TvkPreferenceStore cachedInfo = TvkPreferenceStore.getInstance(VodPlayManager.this.context);
                        cachedInfo.put(buildCacheKey(requestVid, requestDefinition,
                                requestFormat), info, PlayerConfig.cgi_cache_save_time_for_vod.get().intValue());
                    } catch (Throwable e) {
                        Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]", e);
                    }
                }

                // The log uses the fields, which may already describe a newer request.
                Logger2.info("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                        "onSuccess, save cache: " + VodPlayManager.this.vid + ",def: "
                                + VodPlayManager.this.definition + ", playID: " + playIdTmp);

                // With the JCE sender set, the JCE flag on and a JCE response present, the
                // listener gets that response object; otherwise it gets the info object or its XML
                // as chosen by useObjectCallback, and a null info gives no callback at all.
                if (AppInfo.getJceSender() != null && PlayerConfig.is_use_jce.get().booleanValue() && info != null
                        && info.getJceResponse() != null) {
                    if (playListener != null) {
                        playListener.onPlayInfoData(playIdTmp, info.getJceResponse(), null);
                    }
                } else {
                    if (playListener != null && info != null) {
                        if (useObjectCallback) {
                            playListener.onPlayInfoData(playIdTmp, info, null);
                        } else {
                            playListener.onPlayInfoData(playIdTmp, info.getXml(), null);
                        }
                    }
                }

                // When this is still the current request, this clears urlCallback and resets isVip,
                // so a VIP request needs setIsVip again before the next call.
                if (urlCallback == this) {
                    stopPlay(playIdTmp);
                }
            }

            @Override
            public void onFailure(int playIdTmp, int reqState, TVKVideoInfo info) {

                // A null info records nothing, so getErrorCode keeps whatever it held for this id,
                // 0 if nothing.
                if (info != null) {
                    videoInfos.put(playIdTmp, info);
                    errorCodes.put(playIdTmp, info.getCgiCode());

                    Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                            "getUrlCallBack, onFailure: " + info.getErrMsg());
                }

                TVKSDKMgr.JceSender jceSender = AppInfo.getJceSender();
                String xml = null;
                // Under JCE only reqState varies: reqState 2 gives "111;1403000.2" with no XML.
                // Otherwise the listener gets reqState as a decimal string plus the info's XML, or
                // null when info is null.
                if (jceSender != null && PlayerConfig.is_use_jce.get().booleanValue()) {
                    if (playListener != null) {
                        playListener.onPlayInfoError(playIdTmp, "111" + ";" + 1403000 + "." + reqState, null);
                    }
                } else if (playListener != null) {
                    xml = info == null ? null : info.getXml();
                    playListener.onPlayInfoError(playIdTmp, Integer.toString(reqState), xml);
                }

                // As in onSuccess, a superseded callback does not cancel the newer request.
                if (urlCallback == this) {
                    stopPlay(playIdTmp);
                }
            }
        };
        VodRequestInfo requestInfo;
        // Open-API credentials are attached only when the config flag is on and setOpenApi
        // supplied a non-empty app key. vid, definition and isVip in the builder are this method's
        // arguments, not the fields, so setIsVip affects only the cache key here.
        if (PlayerConfig.use_open_vinfo.get().booleanValue() && !TextUtils.isEmpty(openApiAppKey)) {
            VodRequestInfo.OpenApiParams openApiParams = new VodRequestInfo.OpenApiParams(openApiAppId, openApiAppKey,
                    openApiAccessToken, openApiSignature);
            requestInfo = new VodRequestInfo.Builder(vid).formatId(playId).definition(definition).vip(isVip)
                    .cookie(cookie).needHeader(needHeader).openApiParams(openApiParams).extraParams(adParam)
                    .requestType(0).format("json").build();
        } else {
            requestInfo = new VodRequestInfo.Builder(vid).formatId(playId).definition(definition).vip(isVip)
                    .cookie(cookie).needHeader(needHeader).extraParams(adParam).requestType(0).format("json").build();
        }
        CallbackNotifier.getInstance().sendRequest(this.playId, requestInfo, urlCallback);

        return this.playId;
    }

    /**
     * Stores credentials used by every later request this class builds; a non-empty app key
     * switches requests to the open-API form when the config flag allows.
     */
    @Override
    public void setOpenApi(String appId, String appKey, String accessToken, String signature) {
        openApiAppId = appId;
        openApiAppKey = appKey;
        openApiAccessToken = accessToken;
        openApiSignature = signature;
    }

    /**
     * Preloads play info for an upcoming video: skips the request when a usable cached entry
     * exists, otherwise sends one whose result reaches the listener but is neither stored in
     * videoInfos nor held in urlCallback, so stopPlay cannot cancel it. Returns -1 without an id
     * when no application is registered.
     */
    @Override
    public int setNextVid(Context context, String vid, String definition, boolean isLiveVideo, boolean isPreview,
            boolean needHeader, long start, long duration, Map<String, String> configMap) {

        if (AppInfo.getApplication() == null) {
            Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                    " TVKCommParams getapplication is null return! ");
            return -1;
        }

        this.playId = nextPlayId++;

        // Unlike startOnlineOrOfflinePlay, the context is taken as given, with no fallback to the
        // application.
        this.context = context;
        this.vid = vid;
        this.definition = definition;

        // Format id and format come from PlayerCapability for this definition rather than from the
        // caller.
        TVKPlayerVideoInfo videoInfo = new TVKPlayerVideoInfo(2, vid, "");
        int formatId = PlayerCapability.getFormatId(context, videoInfo, definition);
        String format = PlayerCapability.getVideoFormat(context, videoInfo, definition);

        // Only the global flag gates this cache; useCgiCache and adParam play no part.
        if (PlayerConfig.is_use_cgi_cache_for_vod.get().booleanValue()) {
            TvkPreferenceStore cachedInfo = TvkPreferenceStore.getInstance(this.context);
            try {
                TVKVideoInfo videoInfoTmp;
                // Keys here are built inline and not hashed, unlike buildCacheKey, so these
                // entries never share keys with those of startOnlineOrOfflinePlay.
                if (!TextUtils.isEmpty(cookie) && isVip)
                    videoInfoTmp = (TVKVideoInfo) cachedInfo.get(CACHE_PREFIX + vid + "_" + format + "_"
                            + ReportValueUtils.digest(cookie) + "_" + DeviceUtils.getDeviceId(this.context));
                else
                    videoInfoTmp = (TVKVideoInfo) cachedInfo.get(
                            CACHE_PREFIX + vid + "_" + format + "_" + DeviceUtils.getDeviceId(this.context));

                if (videoInfoTmp != null) {
                    Logger2.info("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                            "setNextVid, have local cache, need not preload");

                    boolean needCheckCapability = (!videoInfoTmp.getPlayUrl().contains("<?xml")
                            || PlayerCapability.checkCapability(this.context))
                            && (videoInfoTmp.getPlayUrl().contains("<?xml")
                                    || !PlayerCapability.checkCapability(this.context));

                    // A usable entry returns the id with no request and no listener callback.
                    if (needCheckCapability) {
                        return this.playId;
                    }
                }
            } catch (Throwable e) {
                Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]", e);
            }
        }

        final String requestVid = vid;
        final String requestDefinition = definition;

        VodInfoCallback preloadCallback = new VodInfoCallback() {

            @Override
            public void onSuccess(int playId, TVKVideoInfo info) {

                // The cache write uses requestVid and requestDefinition captured at call time; a
                // null info is only logged and the listener is not called.
                if (info != null) {
                    if (PlayerConfig.is_use_cgi_cache_for_vod.get().booleanValue()) {
                        try {
                            TvkPreferenceStore cachedInfo = TvkPreferenceStore.getInstance(VodPlayManager.this.context);
                            if (!TextUtils.isEmpty(cookie) && isVip)
                                cachedInfo.put(
                                        CACHE_PREFIX + requestVid + "_" + requestDefinition
                                                + "_" + ReportValueUtils.digest(cookie) + "_"
                                                + DeviceUtils.getDeviceId(VodPlayManager.this.context),
                                        info, PlayerConfig.cgi_cache_save_time_for_vod.get().intValue());
                            else
                                cachedInfo.put(
                                        CACHE_PREFIX + requestVid + "_" + requestDefinition
                                                + "_" + DeviceUtils.getDeviceId(VodPlayManager.this.context),
                                        info, PlayerConfig.cgi_cache_save_time_for_vod.get().intValue());

                        } catch (Throwable e) {
                            Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]", e);
                        }
                    }

                    Logger2.info("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                            "preload onSuccess, save cache: " + VodPlayManager.this.vid + ",def: "
                                    + VodPlayManager.this.definition + ", playID: " + playId);

                    // Here the JCE branch passes the whole info object, not its JCE response, and
                    // useObjectCallback has no effect.
                    if (AppInfo.getJceSender() != null && PlayerConfig.is_use_jce.get().booleanValue()) {
                        if (playListener != null) {
                            playListener.onPlayInfoData(playId, info, null);
                        }
                    } else {
                        if (playListener != null) {
                            playListener.onPlayInfoData(playId, info.getXml(), null);
                        }
                    }
                } else {
                    Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                            "preload onSuccess, videoInfo is null: " + VodPlayManager.this.vid + ",def: "
                                    + VodPlayManager.this.definition + ", playID: " + playId);
                }

            }

            @Override
            public void onFailure(int playId, int reqState, TVKVideoInfo info) {

                Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                        "preload getUrlCallBack, onFailure: " + playId);

                // A JCE response, if present, is delivered through onPlayInfoData even though the
                // request failed; otherwise onPlayInfoError gets reqState with empty XML.
                if (AppInfo.getJceSender() != null && PlayerConfig.is_use_jce.get().booleanValue() && info != null
                        && info.getJceResponse() != null) {
                    if (playListener != null) {
                        playListener.onPlayInfoData(playId, info.getJceResponse(), null);
                    }
                } else {
                    if (playListener != null) {
                        playListener.onPlayInfoError(playId, Integer.toString(reqState), "");
                    }
                }
            }
        };
        VodRequestInfo requestInfo;
        if (PlayerConfig.use_open_vinfo.get().booleanValue() && !TextUtils.isEmpty(openApiAppKey)) {
            VodRequestInfo.OpenApiParams openApiParams = new VodRequestInfo.OpenApiParams(openApiAppId, openApiAppKey,
                    openApiAccessToken, openApiSignature);
            // Built with needHeader false, configMap as extra parameters and no format("json")
            // call, unlike the main request.
            requestInfo = new VodRequestInfo.Builder(vid).formatId(formatId).definition(format).vip(isVip)
                    .cookie(cookie).needHeader(false).openApiParams(openApiParams).extraParams(configMap)
                    .requestType(0).build();
        } else {
            requestInfo = new VodRequestInfo.Builder(vid).formatId(formatId).definition(format).vip(isVip)
                    .cookie(cookie).needHeader(false).extraParams(configMap).requestType(0).build();
        }
        CallbackNotifier.getInstance().sendRequest(this.playId, requestInfo, preloadCallback);

        return this.playId;
    }

    @Override
    public int setErrorCode(int playId, int result) {

        return 0;
    }

    @Override
    public void setUpc(String log) {

    }

    @Override
    public void appToBack() {

    }

    @Override
    public void appToFront() {

    }

    @Override
    public void setServerConfig(String config) {

    }

    @Override
    public void setModuleUpdateP2PVersion(String versionName) {

    }

    @Override
    public void setPlayCapacity(int capacity) {

    }

    @Override
    public void prepareMP4(int playId) {

    }

    @Override
    public void pushEvent(int actionId) {

    }

    @Override
    public void resumeDownloadOn3G() {

    }

    @Override
    public void pauseDownloadOn3G() {

    }

    @Override
    public int getDWType() {

        return 3;
    }

    @Override
    public boolean isLocalVideo(int playId) {

        return false;
    }

    /**
     * Cancels and drops the pending main request callback and resets isVip; the playId argument is
     * ignored. If cancel throws, the exception is swallowed and urlCallback stays set, while isVip
     * is still reset.
     */
    @Override
    public void stopPlay(int playId) {

        if (urlCallback != null) {
            try {
                urlCallback.cancel();
                urlCallback = null;
            } catch (Exception e) {
            }
        }

        isVip = false;
    }

    /**
     * Requests play info with request type 1 and no cache; only the listener and a new id go into
     * fields, so context, vid and definition keep the values of the previous call. isVip and
     * needHeader in the request are this method's arguments, and formatId is passed through as
     * given.
     */
    @Override
    public int getDlnaUrl(Context context, ITVKPlayListener listener, int formatId, String tag, String vid,
            String definition, boolean isVip, boolean needHeader, String extra, Map<String, String> configMap) {

        if (AppInfo.getApplication() == null) {
            Logger2.error("MediaPlayerMgr[TVKDownloadFacadeOnlyGetUrl.java]",
                    " TVKCommParams getapplication is null return! ");
            return -1;
        }

        this.playId = nextPlayId++;

        this.playListener = listener;

        VodInfoCallback dlnaCallback = new VodInfoCallback() {

            @Override
            public void onSuccess(int playIdTmp, TVKVideoInfo info) {

                videoInfos.put(playIdTmp, info);

                if (playListener != null) {
                    playListener.onPlayInfoData(playIdTmp, info.getXml(), null);
                }

                // stopPlay runs after either result without checking urlCallback, so it also
                // cancels whatever main request urlCallback holds and clears isVip.
                stopPlay(playIdTmp);
            }

            @Override
            public void onFailure(int playIdTmp, int reqState, TVKVideoInfo info) {

                if (info != null) {
                    videoInfos.put(playIdTmp, info);
                    errorCodes.put(playIdTmp, info.getCgiCode());
                }

                if (playListener != null) {
                    playListener.onPlayInfoError(playIdTmp, Integer.toString(reqState), "");
                }

                stopPlay(playIdTmp);
            }
        };
        VodRequestInfo requestInfo;
        if (PlayerConfig.use_open_vinfo.get().booleanValue() && !TextUtils.isEmpty(openApiAppKey)) {
            VodRequestInfo.OpenApiParams openApiParams = new VodRequestInfo.OpenApiParams(openApiAppId, openApiAppKey,
                    openApiAccessToken, openApiSignature);
            requestInfo = new VodRequestInfo.Builder(vid).formatId(formatId).definition(definition).vip(isVip)
                    .cookie(cookie).needHeader(needHeader).openApiParams(openApiParams).extraParams(configMap)
                    .requestType(1).build();
        } else {
            requestInfo = new VodRequestInfo.Builder(vid).formatId(formatId).definition(definition).vip(isVip)
                    .cookie(cookie).needHeader(needHeader).extraParams(configMap).requestType(1).build();
        }
        CallbackNotifier.getInstance().sendRequest(this.playId, requestInfo, dlnaCallback);

        return this.playId;
    }

    @Override
    public void stopAllPlay() {

    }

    @Override
    public void setPlayingState(int playId, int playingState) {

    }

    @Override
    public int startPlayByVinfo(Context context, int idConfig, int videoIndex, String vid, String definition,
            String UUID, ITVKPlayListener listener, Map<String, String> configMap, String type) {

        return 0;
    }

    @Override
    public int StartPlayByUrl(int idConfig, int videoIndex, int nVideoType, String url, String cookie, int nMaxSpeed,
            boolean bIsSave, String strSavePath, int nMaxTaskNum, int isP2PRet, String strP2Pinfo) {

        return 0;
    }

    @Override
    public void setRemainTime(int remainTime, int playMode) {

    }

    @Override
    public boolean isPermitForceOnline(int reqId) {

        return false;
    }

    @Override
    public void setUserData(Map<String, Object> configMap) {

    }

    @Override
    public int getPlayPropertyInfo(int playIdTmp, int nType) {

        return 0;
    }

    @Override
    public String getCurrentVersion() {

        return null;
    }

    @Override
    public String startAdvPlay(String advAttr) {

        return null;
    }

    @Override
    public void setAdvDownloadListener(ITVKAdvDownloadListener listener) {

    }

    /**
     * Prefers a known clip URL, then the first clip URL of the latest request's stored result,
     * then the last playUrl. Because clipUrl is never cleared, a clip URL found for an earlier
     * request is returned ahead of later results.
     */
    @Override
    public String getCurrentPlayURL() {

        if (!TextUtils.isEmpty(clipUrl)) {
            return clipUrl;
        }

        TVKVideoInfo videoInfo = videoInfos.get(playId);
        if (videoInfo != null) {
            try {
                if (videoInfo.getClipUrl() != null && videoInfo.getClipUrl().length > 0) {
                    clipUrl = videoInfo.getClipUrl()[0];
                }
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(clipUrl)) {
                return clipUrl;
            }
        }
        return playUrl;
    }

    @Override
    public long getCurrentDuration(int playId) {

        return 0;
    }

    @Override
    public long getCurrentOffset(int playId) {

        return 0;
    }

    @Override
    public long getTotalOffset(int playId) {

        return 0;
    }

    @Override
    public void setPrepareListener(ITVKPrepareListener l) {

    }

    @Override
    public int startLivePlay(String stream_id, String strTime, String definition, int cdnId, String strSaveBackDir) {

        return 0;
    }

    @Override
    public void stopLivePlay(int playId) {

    }

    @Override
    public boolean isCanDownloadAndPlay(String vid, String definition) {

        return false;
    }

    @Override
    public boolean isOfflineRecord(String vid, String definition) {

        return false;
    }

    @Override
    public void setPlayInfo(int playId, String key, String value) {

    }

    @Override
    public String getSubTitlePath(int playId, String videoUDSToken) {

        return null;
    }

    @Override
    public void setUpdateModuleServerConfig(String moduleUpdateP2PServerConfig) {

    }

    @Override
    public int setNextVidByVinfo(Context context, int idConfig, String vid, String definition, boolean isLiveVideo,
            boolean isPreview, boolean needHeader, long start, long duration, Map<String, String> configMap,
            String type) {

        return 0;
    }

    @Override
    public int startPlayByCdnUrl(Context context, String Vid, int containerId, String url,
            String preAdUrl, boolean needHeader, Map<String, String> configMap, ITVKPlayListener listener) {

        return 0;
    }

    /**
     * Wraps the stored result for the id in a TimeCostReport, or returns null when none is stored.
     */
    @Override
    public ITVKTimeCostReport getTimeCostReport(int playidTmp) {

        TVKVideoInfo videoInfo = videoInfos.get(playidTmp);
        if (videoInfo != null) {
            return new TimeCostReport(videoInfo);
        }
        return null;
    }

    @Override
    public int setNextVidByUrl(int containerId, int configId, String url, String preAdUrl, int cdnId, boolean needHeader,
            String strSaveBackDir, String strP2Pinfo) {

        return 0;
    }

    @Override
    public void setMaxUseMemory(int maxUseMemory) {

    }

    @Override
    public String getPlayInfo(int playId, String value) {

        return null;
    }

    /**
     * Same lookup order as getCurrentPlayURL; playIdTmp is not used, and the entry comes from
     * this.playId.
     */
    @Override
    public String getCurrentPlayCDNURL(int playIdTmp) {

        if (!TextUtils.isEmpty(clipUrl)) {
            return clipUrl;
        }

        TVKVideoInfo videoInfo = videoInfos.get(this.playId);
        if (videoInfo != null) {
            try {
                if (videoInfo.getClipUrl() != null && videoInfo.getClipUrl().length > 0) {
                    clipUrl = videoInfo.getClipUrl()[0];
                }
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(clipUrl)) {
                return clipUrl;
            }
        }

        return playUrl;
    }

    /**
     * Read by buildCacheKey and by setNextVid's requests and cache keys; stopPlay resets it once
     * the current main request or any DLNA request completes.
     */
    @Override
    public void setIsVip(boolean userVip) {

        this.isVip = userVip;
    }

    /**
     * Sent with every later request and, when isVip is set, digested into cache keys.
     */
    @Override
    public void setCookie(String cookieArg) {

        this.cookie = cookieArg;
    }

    /**
     * Maps the stored result's codes to "<tem_modeCode>;<code>". Checks run in order: three
     * specific CGI codes map to fixed strings, then moduleCode 30001 appends the model code after
     * "1300401.", then any positive CGI code is offset by 1300000. Example: tem_modeCode 2 with
     * tem_cgiCode 5 gives "2;1300005". Other negative codes, zero or no stored entry give "".
     */
    @Override
    public String getPlayErrorCodeStr(int playid) {

        TVKVideoInfo videoInfo = videoInfos.get(playid);
        if (videoInfo != null) {
            int tem_modeCode = videoInfo.getModelCode();
            int tem_cgiCode = videoInfo.getCgiCode();
            int tem_moduleCode = videoInfo.getModuleCode();

            if (tem_cgiCode == -10007)
                return tem_modeCode + ";" + "1401007";
            else if (tem_cgiCode == -11102)
                return tem_modeCode + ";" + "1200009";
            else if (tem_cgiCode == -11100)
                return tem_modeCode + ";" + "1401001";
            else if (tem_moduleCode == 30001)
                return tem_modeCode + ";" + 1300401 + "." + videoInfo.getModelCode();
            else if (tem_cgiCode > 0) {
                return tem_modeCode + ";" + (tem_cgiCode + 1300000);
            }
        }
        return "";
    }

    @Override
    public int getCkeyVer() {

        return 0;
    }

    @Override
    public void clearChargeVideoInfo() {

    }

    @Override
    public void deinit() {

    }
}
