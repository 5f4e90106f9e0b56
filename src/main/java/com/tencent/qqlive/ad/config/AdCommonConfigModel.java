/*
 * Loads the ad module's common configuration from the server, saves its settings to SpStorage, and
 * rebuilds typed config objects from those stored values. sendRequest issues the request, and
 * onLoadFinish receives a successful response. It notifies the listener first, then storeToCache
 * flattens the response's configJson sections into individual SpStorage keys. buildConfig later
 * reads those keys, or hard-coded fallbacks when a key is absent, into a fresh ConfigBundle that
 * the getters expose. The only state shared between fetching and building is SpStorage, so a build
 * reflects whatever was last stored.
 */
package com.tencent.qqlive.ad.config;

import android.text.TextUtils;

import com.tencent.qqlive.ad.request.AbstractProtocolRequest;
import com.tencent.qqlive.config.model.BannerConfig;
import com.tencent.qqlive.config.model.CacheConfig;
import com.tencent.qqlive.config.model.ConfigBundle;
import com.tencent.qqlive.config.model.ExposureConfig;
import com.tencent.qqlive.config.model.FilterConfig;
import com.tencent.qqlive.config.model.InsideVideoAdConfig;
import com.tencent.qqlive.config.model.PlayerConfig;
import com.tencent.qqlive.config.model.PreloadConfig;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.config.model.SplashConfig;
import com.tencent.qqlive.config.model.SplashConfig2;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.EncryptUtil;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.storage.SpStorage;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the request (through AbstractProtocolRequest) and as its own load listener, so
 * request results come back to onLoadFinish on this same object.
 */
public class AdCommonConfigModel extends AbstractProtocolRequest<AdCommonConfigResponse> implements AbstractModel.IModelListener {

    /**
     * Callback for callers that want the raw response; it is invoked only for successful loads,
     * never for errors.
     */
    public interface ConfigLoadListener {
        /**
         * errCode is always 0 when called from onLoadFinish, and response is the same object that
         * is then written to SpStorage.
         */
        void onConfigLoaded(int errCode, boolean fromCache, AdCommonConfigResponse response);
    }

    /**
     * May be null, in which case successful loads are still stored but nobody is notified.
     */
    private ConfigLoadListener listener;

    /**
     * Stays null until buildConfig runs, and every getter checks for that; each buildConfig call
     * replaces it with a new bundle.
     */
    private ConfigBundle config;
    /**
     * Holds the most recent successful response; it is only assigned, never read back elsewhere in
     * this class.
     */
    private AdCommonConfigResponse response;

    /**
     * Registers this instance as its own model listener, so responses from sendRequest are routed
     * to onLoadFinish.
     */
    public AdCommonConfigModel(ConfigLoadListener listener) {
        this.listener = listener;
        // Must follow the listener assignment so that a load completing through onLoadFinish can
        // already reach the listener.
        register(this);
    }

    /**
     * Reads only SpStorage, never the network or the response field, so it must be called after
     * storeToCache has run to see fresh server values; calling it earlier yields the previous
     * stored values or the built-in fallbacks. Each section goes into a ConfigBundle field whose
     * name differs from the section's, as the line comments pair them.
     */
    public void buildConfig() {
        config = new ConfigBundle();
        // configId
        config.version = SpStorage.getString("configId", "0");
        // splashConfig
        config.feedConfig = createSplashConfig();
        // landingViewConfig
        config.filterConfig = createLandingViewConfig();
        // mindInfoConfig
        config.splashConfig = createMindInfoConfig();
        // richMediaConfig
        config.playerConfig = createRichMediaConfig();
        // speechRecognizeConfig
        config.bannerConfig = createSpeechRecognizeConfig();
        // serverInfoConfig
        config.shareConfig = createServerInfoConfig();
        // insideVideoAdConfig
        config.dialogConfig = createInsideVideoAdConfig();
        // appConfig
        config.cacheConfig = createAppJumpConfig();
        // feedAdConfig
        config.preloadConfig = createFeedAdConfig();
        // wvpConfig
        config.exposureConfig = createWvpConfig();
    }

    /**
     * Returns "0", the same value used when no configId has ever been stored, until buildConfig
     * has been called.
     */
    public String getConfigId() {
        return null == config ? "0" : config.version;
    }

    /**
     * Like the other section getters, returns null before buildConfig; afterwards it returns the
     * object filled from the splash keys.
     */
    public SplashConfig2 getSplashConfig() {
        return null == config ? null : config.feedConfig;
    }

    public FilterConfig getLandingViewConfig() {
        return null == config ? null : config.filterConfig;
    }

    public SplashConfig getMindInfoConfig() {
        return null == config ? null : config.splashConfig;
    }

    public PlayerConfig getRichMediaConfig() {
        return null == config ? null : config.playerConfig;
    }

    public BannerConfig getSpeechRecognizeConfig() {
        return null == config ? null : config.bannerConfig;
    }

    public ShareConfig getServerInfoConfig() {
        return null == config ? null : config.shareConfig;
    }

    public InsideVideoAdConfig getInsideVideoAdConfig() {
        return null == config ? null : config.dialogConfig;
    }

    public CacheConfig getAppJumpConfig() {
        return null == config ? null : config.cacheConfig;
    }

    public PreloadConfig getFeedAdConfig() {
        return null == config ? null : config.preloadConfig;
    }

    /**
     * Exposes the object built by createWvpConfig from the landing-page preload keys.
     */
    public ExposureConfig getWvpConfig() {
        return config == null ? null : config.exposureConfig;
    }

    /**
     * Copies each recognised field of the response's configJson into its own SpStorage key, and
     * only for keys present in the JSON, so fields the server omits keep their previously stored
     * values (serverInfoConfig is the exception, see below).
     */
    private void storeToCache(AdCommonConfigResponse response) {
        // Failed or missing responses are logged and ignored, so stored values from the last good
        // response stay in effect.
        if (response == null || response.errCode != 0) {
            QAdLog.error("QAdCommonConfigModel", "storetToCache failed！ response not right!");
            return;
        }
        try {
            // A configJson that is not a valid JSON object throws here, is caught by the outer
            // handler and stores nothing.
            JSONObject configJson = new JSONObject(response.configJson);
            // The inner handler covers all sections; a type error in any field aborts the
            // remaining fields and sections, but writes already made earlier in the sequence stay
            // in SpStorage.
            try {

                // Written first, so the new configId is kept even if a later section fails to
                // parse.
                if (configJson.has("configId")) {
                    String configId = configJson.getString("configId");
                    if (configId != null) {
                        SpStorage.putString("configId", configId);
                    }
                }

                // appConfig
                if (configJson.has("appConfig")) {
                    // getJSONObject throws if the value is not an object, which ends processing of
                    // this section and all later ones.
                    JSONObject appConfig = configJson.getJSONObject("appConfig");
                    if (appConfig != null) {
                        if (appConfig.has("appJumpNativeAppConformWhiteList")) {
                            JSONArray whitelist = appConfig.getJSONArray("appJumpNativeAppConformWhiteList");
                            // An empty array is not written, so the earlier stored list stays; the
                            // server cannot clear the list this way.
                            if (whitelist != null && whitelist.length() != 0) {
                                SpStorage.putString("appJumpNativeAppConformWhiteList", whitelist.toString());
                            }
                        }
                        if (appConfig.has("teensModeAppLimitEnable")) {
                            // optBoolean turns a value that is not a boolean or a boolean string
                            // into the fallback false instead of throwing.
                            SpStorage.putBoolean("teensModeAppLimitEnable", appConfig.optBoolean("teensModeAppLimitEnable", false));
                        }
                        if (appConfig.has("redirectNumUnInstallApp")) {
                            // optInt falls back to 5 if the value cannot be read as a number; for
                            // example "abc" stores 5.
                            SpStorage.putInt("redirectNumUnInstallApp", appConfig.optInt("redirectNumUnInstallApp", 5));
                        }
                    }
                }

                // splashConfig
                if (configJson.has("splashConfig")) {
                    JSONObject splashConfig = configJson.getJSONObject("splashConfig");
                    if (splashConfig != null) {
                        if (splashConfig.has("enableNewSdk")) {
                            // Stores the server value; when the key was never stored,
                            // createSplashConfig falls back to true rather than this false.
                            SpStorage.putBoolean("enableNewSdk", splashConfig.optBoolean("enableNewSdk",false));
                        }
                        if (splashConfig.has("splashAdClose")) {
                            SpStorage.putBoolean("splashAdClose", splashConfig.optBoolean("splashAdClose", false));
                        }
                        if (splashConfig.has("splashRealtimePollTimeout")) {
                            // A non-numeric value stores 250 here, while createSplashConfig uses
                            // 1000 when the key has never been stored at all.
                            SpStorage.putInt("splashRealtimePollTimeout", splashConfig.optInt("splashRealtimePollTimeout", 250));
                        }
                        if (splashConfig.has("splashRealtimePollMaxRetryTimes")) {
                            SpStorage.putInt("splashRealtimePollMaxRetryTimes", splashConfig.optInt("splashRealtimePollMaxRetryTimes", 3));
                        }
                        if (splashConfig.has("splashPreloadTimeout")) {
                            SpStorage.putInt("splashPreloadTimeout", splashConfig.optInt("splashPreloadTimeout", 30));
                        }
                        if (splashConfig.has("splashPreloadRetryTimes")) {
                            SpStorage.putInt("splashPreloadRetryTimes", splashConfig.optInt("splashPreloadRetryTimes", 3));
                        }
                        if (splashConfig.has("splashJumpNativeAppWhiteList")) {
                            // getJSONArray throws if the value is not an array, which skips all
                            // remaining splash fields and sections.
                            JSONArray appWhitelist = splashConfig.getJSONArray("splashJumpNativeAppWhiteList");
                            if (appWhitelist != null && appWhitelist.length() != 0) {
                                // The array is saved as its JSON text and parsed back into a list
                                // by createSplashConfig.
                                SpStorage.putString("splashJumpNativeAppWhiteList", appWhitelist.toString());
                            }
                        }
                        if (splashConfig.has("splashPreloadInterval")) {
                            SpStorage.putInt("splashPreloadInterval", splashConfig.optInt("splashPreloadInterval", 600));
                        }
                        if (splashConfig.has("splashDp3ReportInterval")) {
                            SpStorage.putInt("splashDp3ReportInterval", splashConfig.optInt("splashDp3ReportInterval", 120));
                        }
                        if (splashConfig.has("splashPreloadDelay")) {
                            // A non-numeric value is stored as 3, the same number
                            // createSplashConfig uses when the key is missing.
                            SpStorage.putInt("splashPreloadDelay", splashConfig.optInt("splashPreloadDelay",3));
                        }
                        if (splashConfig.has("miniProgramDialogTimeout")) {
                            SpStorage.putInt("miniProgramDialogTimeout", splashConfig.optInt("miniProgramDialogTimeout", 15));
                        }
                        if (splashConfig.has("enableHotLaunchSplashAd")) {
                            SpStorage.putBoolean("enableHotLaunchSplashAd", splashConfig.optBoolean("enableHotLaunchSplashAd", false));
                        }
                        if (splashConfig.has("enableContinueTransfer")) {
                            SpStorage.putBoolean("enableContinueTransfer", splashConfig.optBoolean("enableContinueTransfer", false));
                        }
                        if (splashConfig.has("hotLaunchAdMinbackgroundTime")) {
                            SpStorage.putInt("hotLaunchAdMinbackgroundTime", splashConfig.optInt("hotLaunchAdMinbackgroundTime",600));
                        }
                        if (splashConfig.has("hotLaunchAdTotalTimeoutIntervalMS")) {
                            SpStorage.putInt("hotLaunchAdTotalTimeoutIntervalMS", splashConfig.optInt("hotLaunchAdTotalTimeoutIntervalMS", 1000));
                        }
                        if (splashConfig.has("splashLinkADFocusSeekMaxTimeANDPlayDurationGap")) {
                            // Fallback of 5000 for a non-numeric value matches the read-side
                            // fallback in createSplashConfig.
                            SpStorage.putInt("splashLinkADFocusSeekMaxTimeANDPlayDurationGap", splashConfig.optInt("splashLinkADFocusSeekMaxTimeANDPlayDurationGap", 5000));
                        }
                        if (splashConfig.has("splashLinkADFocusCanInsertDeadTime")) {
                            // The fallback 10 * 60 * 1000 evaluates to 600000, the same number
                            // used when reading the key back.
                            SpStorage.putInt("splashLinkADFocusCanInsertDeadTime", splashConfig.optInt("splashLinkADFocusCanInsertDeadTime", 10 * 60 * 1000));
                        }
                        if (splashConfig.has("enableSplashFullScreenClick")) {
                            SpStorage.putBoolean("enableSplashFullScreenClick", splashConfig.optBoolean("enableSplashFullScreenClick", false));
                        }
                    }
                }

                // landingViewConfig
                if (configJson.has("landingViewConfig")) {
                    JSONObject landingViewConfig = configJson.getJSONObject("landingViewConfig");
                    if (landingViewConfig != null) {
                        if (landingViewConfig.has("appLinkRegexList")) {
                            // The array text is stored as is and parsed into the allowList of the
                            // FilterConfig by createLandingViewConfig.
                            JSONArray whitelist = landingViewConfig.getJSONArray("appLinkRegexList");
                            if (whitelist != null && whitelist.length() != 0) {
                                SpStorage.putString("appLinkRegexList", whitelist.toString());
                            }
                        }
                        if (landingViewConfig.has("enableLandingViewAllShare")) {
                            // Unlike optBoolean, getBoolean throws for a value that is not a
                            // boolean or a boolean string, which aborts the rest of the
                            // configuration.
                            SpStorage.putBoolean("enableLandingViewAllShare", landingViewConfig.getBoolean("enableLandingViewAllShare"));
                        }
                        if (landingViewConfig.has("browserShouldLeaveApplication")) {
                            SpStorage.putBoolean("browserShouldLeaveApplication", landingViewConfig.getBoolean("browserShouldLeaveApplication"));
                        }
                        if (landingViewConfig.has("shouldUseInAppstore")) {
                            SpStorage.putBoolean("shouldUseInAppstore", landingViewConfig.getBoolean("shouldUseInAppstore"));
                        }
                        if (landingViewConfig.has("enableLandingViewBlockAppJump")) {
                            SpStorage.putBoolean("enableLandingViewBlockAppJump", landingViewConfig.getBoolean("enableLandingViewBlockAppJump"));
                        }
                        if (landingViewConfig.has("landingViewAppWhitelist")) {
                            JSONArray whitelist = landingViewConfig.getJSONArray("landingViewAppWhitelist");
                            if (whitelist != null && whitelist.length() != 0) {
                                SpStorage.putString("landingViewAppWhitelist", whitelist.toString());
                            }
                        }
                        if (landingViewConfig.has("enablewkwebview")) {
                            SpStorage.putBoolean("enablewkwebview", landingViewConfig.getBoolean("enablewkwebview"));
                        }
                        if (landingViewConfig.has("useX5")) {
                            // Uses optBoolean, so a malformed value becomes false here instead of
                            // stopping later sections as the getBoolean lines above would.
                            SpStorage.putBoolean("useX5", landingViewConfig.optBoolean("useX5", false));
                        }
                        if (landingViewConfig.has("preloadDomainWhitelist")) {
                            JSONArray whitelist = landingViewConfig.getJSONArray("preloadDomainWhitelist");
                            if (whitelist != null && whitelist.length() != 0) {
                                SpStorage.putString("preloadDomainWhitelist", whitelist.toString());
                            }
                        }
                    }
                }

                // speechRecognizeConfig
                if (configJson.has("speechRecognizeConfig")) {
                    JSONObject speechRecognizeConfig = configJson.getJSONObject("speechRecognizeConfig");
                    if (speechRecognizeConfig != null) {
                        if (speechRecognizeConfig.has("voiceAdAppKeys")) {
                            // getString converts non-string values to their text; the null check
                            // afterwards never filters anything, because a JSON null yields a
                            // string too.
                            String voiceAdAppKeys = speechRecognizeConfig.getString("voiceAdAppKeys");
                            if (voiceAdAppKeys != null) {
                                SpStorage.putString("voiceAdAppKeys", voiceAdAppKeys);
                            }
                        }
                        if (speechRecognizeConfig.has("voiceAdTokenUrl")) {
                            String voiceAdTokenUrl = speechRecognizeConfig.getString("voiceAdTokenUrl");
                            if (voiceAdTokenUrl != null) {
                                SpStorage.putString("voiceAdTokenUrl", voiceAdTokenUrl);
                            }
                        }
                        if (speechRecognizeConfig.has("voiceAdRecognizeUrl")) {
                            String voiceAdVoiceRecognizeUrl = speechRecognizeConfig.getString("voiceAdRecognizeUrl");
                            if (voiceAdVoiceRecognizeUrl != null) {
                                SpStorage.putString("voiceAdRecognizeUrl", voiceAdVoiceRecognizeUrl);
                            }
                        }
                        if (speechRecognizeConfig.has("voiceConfig")) {
                            String strVoiceTip = speechRecognizeConfig.getString("voiceConfig");
                            if (strVoiceTip != null) {
                                // The voiceConfig text is stored unparsed and copied to the
                                // BannerConfig link field when building.
                                SpStorage.putString("voiceConfig", strVoiceTip);
                            }
                        }
                    }
                }

                // richMediaConfig
                if (configJson.has("richMediaConfig")) {
                    JSONObject richMediaConfig = configJson.getJSONObject("richMediaConfig");
                    if (richMediaConfig != null) {
                        if (richMediaConfig.has("insideVideoRichAdTimeOutInterval")) {
                            // getInt throws for non-numeric values, so one bad field here stops
                            // every section after it.
                            SpStorage.putInt("insideVideoRichAdTimeOutInterval", richMediaConfig.getInt("insideVideoRichAdTimeOutInterval"));
                        }
                        if (richMediaConfig.has("insideVideoMaxRichMediaFiles")) {
                            SpStorage.putInt("insideVideoMaxRichMediaFiles", richMediaConfig.getInt("insideVideoMaxRichMediaFiles"));
                        }
                        if (richMediaConfig.has("splashRichAdTimeoutInterval")) {
                            SpStorage.putInt("splashRichAdTimeoutInterval", richMediaConfig.getInt("splashRichAdTimeoutInterval"));
                        }
                        if (richMediaConfig.has("enableBlockWebviewAlert")) {
                            SpStorage.putBoolean("enableBlockWebviewAlert", richMediaConfig.getBoolean("enableBlockWebviewAlert"));
                        }
                        if (richMediaConfig.has("shareScript")) {
                            // shareScript and h5Resource are stored verbatim; h5Resource is
                            // URL-decoded and parsed only later in createRichMediaConfig.
                            SpStorage.putString("shareScript", richMediaConfig.getString("shareScript"));
                        }
                        if (richMediaConfig.has("h5Resource")) {
                            SpStorage.putString("h5Resource", richMediaConfig.getString("h5Resource"));
                        }
                        if (richMediaConfig.has("anchorRichAdTimeOutInterval")) {
                            SpStorage.putInt("anchorRichAdTimeOutInterval", richMediaConfig.getInt("anchorRichAdTimeOutInterval"));
                        }
                    }
                }

                // mindInfoConfig
                if (configJson.has("mindInfoConfig")) {
                    JSONObject mindInfoConfig = configJson.getJSONObject("mindInfoConfig");
                    if (mindInfoConfig != null) {
                        if (mindInfoConfig.has("platForm")) {
                            // Stored under the bare key "platForm" and read back as the
                            // SplashConfig type field.
                            SpStorage.putInt("platForm", mindInfoConfig.getInt("platForm"));
                        }
                        if (mindInfoConfig.has("clientVersion")) {
                            String clientVersion = mindInfoConfig.getString("clientVersion");
                            if (clientVersion != null) {
                                SpStorage.putString("clientVersion", clientVersion);
                            }
                        }
                        if (mindInfoConfig.has("encryptVersion")) {
                            String encryptVersion = mindInfoConfig.getString("encryptVersion");
                            if (encryptVersion != null) {
                                SpStorage.putString("encryptVersion", encryptVersion);
                            }
                        }
                        if (mindInfoConfig.has("mediaServer")) {
                            String mediaServer = mindInfoConfig.getString("mediaServer");
                            if (mediaServer != null) {
                                SpStorage.putString("mediaServer", mediaServer);
                            }
                        }
                    }
                }

                // serverInfoConfig
                if (configJson.has("serverInfoConfig")) {
                    // Unlike other sections, each key here is removed from SpStorage when absent,
                    // so createServerInfoConfig falls back to its default for it.
                    JSONObject serverinfoConfig = configJson.getJSONObject("serverInfoConfig");
                    if (serverinfoConfig != null) {
                        if (serverinfoConfig.has("prerollAdDomain")) {
                            String prerollAdDomain = serverinfoConfig.getString("prerollAdDomain");
                            // A present but empty value neither stores nor removes, so the
                            // previously stored domain stays in effect.
                            if (prerollAdDomain != null && prerollAdDomain.length() > 0) {
                                SpStorage.putString("prerollAdDomain", prerollAdDomain);
                            }
                        } else {
                            // Removing instead of keeping the old value means an omitted key
                            // restores the default in createServerInfoConfig.
                            SpStorage.remove("prerollAdDomain");
                        }

                        if (serverinfoConfig.has("adServerDomain")) {
                            String adServerDomain = serverinfoConfig.getString("adServerDomain");
                            if (adServerDomain != null && adServerDomain.length() > 0) {
                                SpStorage.putString("adServerDomain", adServerDomain);
                            }
                        } else {
                            SpStorage.remove("adServerDomain");
                        }

                        if (serverinfoConfig.has("dp3ServerUrl")) {
                            String dp3ServerUrl = serverinfoConfig.getString("dp3ServerUrl");
                            if (dp3ServerUrl != null && dp3ServerUrl.length() > 0) {
                                SpStorage.putString("dp3ServerUrl", dp3ServerUrl);
                            }
                        } else {
                            SpStorage.remove("dp3ServerUrl");
                        }

                        if (serverinfoConfig.has("wisdomServerUrl")) {
                            String wisdomServerUrl = serverinfoConfig.getString("wisdomServerUrl");
                            if (wisdomServerUrl != null && wisdomServerUrl.length() > 0) {
                                SpStorage.putString("wisdomServerUrl", wisdomServerUrl);
                            }
                        } else {
                            SpStorage.remove("wisdomServerUrl");
                        }

                        if (serverinfoConfig.has("emptyReportUrl")) {
                            String emptyReportUrl = serverinfoConfig.getString("emptyReportUrl");
                            // TextUtils.isEmpty gives the same null-or-empty check as the explicit
                            // length tests above.
                            if (!TextUtils.isEmpty(emptyReportUrl)) {
                                SpStorage.putString("emptyReportUrl", emptyReportUrl);
                            }
                        } else {
                            SpStorage.remove("emptyReportUrl");
                        }
                    }
                }

                // insideVideoAdConfig
                if (configJson.has("insideVideoAdConfig")) {
                    // All values in this section use getInt, getBoolean or getString, so any
                    // mistyped field aborts the rest of the section and of feedAdConfig and
                    // wvpConfig.
                    JSONObject insideVideoAdConfig = configJson.getJSONObject("insideVideoAdConfig");
                    if (insideVideoAdConfig != null) {
                        if (insideVideoAdConfig.has("crashFreeAdInterval")) {
                            SpStorage.putInt("crashFreeAdInterval", insideVideoAdConfig.getInt("crashFreeAdInterval"));
                        }
                        if (insideVideoAdConfig.has("vidFreeAdInterval")) {
                            SpStorage.putInt("vidFreeAdInterval", insideVideoAdConfig.getInt("vidFreeAdInterval"));
                        }
                        if (insideVideoAdConfig.has("liveVidFreeAdInterval")) {
                            SpStorage.putInt("liveVidFreeAdInterval", insideVideoAdConfig.getInt("liveVidFreeAdInterval"));
                        }
                        if (insideVideoAdConfig.has("enableVideoCache")) {
                            SpStorage.putBoolean("enableVideoCache", insideVideoAdConfig.getBoolean("enableVideoCache"));
                        }
                        if (insideVideoAdConfig.has("maxCacheResponseListTimes")) {
                            SpStorage.putInt("maxCacheResponseListTimes", insideVideoAdConfig.getInt("maxCacheResponseListTimes"));
                        }
                        if (insideVideoAdConfig.has("maxVideoCacheExpirtedTime")) {
                            SpStorage.putInt("maxVideoCacheExpirtedTime", insideVideoAdConfig.getInt("maxVideoCacheExpirtedTime"));
                        }
                        if (insideVideoAdConfig.has("maxVideoCacheCount")) {
                            SpStorage.putInt("maxVideoCacheCount", insideVideoAdConfig.getInt("maxVideoCacheCount"));
                        }
                        if (insideVideoAdConfig.has("maxCanvasPreloadPageCount")) {
                            SpStorage.putInt("maxCanvasPreloadPageCount", insideVideoAdConfig.getInt("maxCanvasPreloadPageCount"));
                        }
                        if (insideVideoAdConfig.has("warnerAlertViewMessage")) {
                            // Replaces the default alert text built into
                            // createInsideVideoAdConfig.
                            SpStorage.putString("warnerAlertViewMessage", insideVideoAdConfig.getString("warnerAlertViewMessage"));
                        }
                        if (insideVideoAdConfig.has("anchorAdBatchUpdateStepInterval")) {
                            SpStorage.putInt("anchorAdBatchUpdateStepInterval", insideVideoAdConfig.getInt("anchorAdBatchUpdateStepInterval"));
                        }
                        if (insideVideoAdConfig.has("anchorAdPreUpdateInterval")) {
                            SpStorage.putInt("anchorAdPreUpdateInterval", insideVideoAdConfig.getInt("anchorAdPreUpdateInterval"));
                        }
                        if (insideVideoAdConfig.has("anchorAdUpdateTimeOutInterval")) {
                            SpStorage.putInt("anchorAdUpdateTimeOutInterval", insideVideoAdConfig.getInt("anchorAdUpdateTimeOutInterval"));
                        }
                        if (insideVideoAdConfig.has("anchorAdCacheExpireTime")) {
                            SpStorage.putInt("anchorAdCacheExpireTime", insideVideoAdConfig.getInt("anchorAdCacheExpireTime"));
                        }
                        if (insideVideoAdConfig.has("prerollPreloadAdInterval")) {
                            SpStorage.putInt("prerollPreloadAdInterval", insideVideoAdConfig.getInt("prerollPreloadAdInterval"));
                        }
                        if (insideVideoAdConfig.has("postrollLoadAdInterval")) {
                            SpStorage.putInt("postrollLoadAdInterval", insideVideoAdConfig.getInt("postrollLoadAdInterval"));
                        }
                        if (insideVideoAdConfig.has("midrollCountDownDuration")) {
                            SpStorage.putInt("midrollCountDownDuration", insideVideoAdConfig.getInt("midrollCountDownDuration"));
                        }
                        if (insideVideoAdConfig.has("loadAdTimeoutInterval")) {
                            SpStorage.putInt("loadAdTimeoutInterval", insideVideoAdConfig.getInt("loadAdTimeoutInterval"));
                        }
                        if (insideVideoAdConfig.has("offlineLoadAdTimeoutInterval")) {
                            SpStorage.putInt("offlineLoadAdTimeoutInterval", insideVideoAdConfig.getInt("offlineLoadAdTimeoutInterval"));
                        }
                        if (insideVideoAdConfig.has("prerollOfflineAdVideoMiniDuration")) {
                            SpStorage.putInt("prerollOfflineAdVideoMiniDuration", insideVideoAdConfig.getInt("prerollOfflineAdVideoMiniDuration"));
                        }
                        if (insideVideoAdConfig.has("preloadImageAdUpdateRequestInterval")) {
                            SpStorage.putInt("preloadImageAdUpdateRequestInterval", insideVideoAdConfig.getInt("preloadImageAdUpdateRequestInterval"));
                        }
                        if (insideVideoAdConfig.has("prerollofflineAdVideoRequestInterval")) {
                            SpStorage.putInt("prerollofflineAdVideoRequestInterval", insideVideoAdConfig.getInt("prerollofflineAdVideoRequestInterval"));
                        }

                    }
                }

                // feedAdConfig
                if (configJson.has("feedAdConfig")) {
                    JSONObject feedAdConfig = configJson.getJSONObject("feedAdConfig");
                    if (feedAdConfig != null) {
                        if (feedAdConfig.has("AdDetailRequestMaxPageCount")) {
                            // The key name keeps its leading capital; createFeedAdConfig reads it
                            // back under exactly this spelling.
                            SpStorage.putInt("AdDetailRequestMaxPageCount", feedAdConfig.getInt("AdDetailRequestMaxPageCount"));
                        }
                        if (feedAdConfig.has("enableDeepLinkOpenAppAd")) {
                            SpStorage.putBoolean("enableDeepLinkOpenAppAd", feedAdConfig.getBoolean("enableDeepLinkOpenAppAd"));
                        }
                        if (feedAdConfig.has("freshDataListMaxCount")) {
                            SpStorage.putInt("freshDataListMaxCount", feedAdConfig.getInt("freshDataListMaxCount"));
                        }
                    }
                }

                // wvpConfig
                if (configJson.has("wvpConfig")) {
                    // optJSONObject returns null instead of throwing when wvpConfig is not an
                    // object, so this section is then silently skipped.
                    JSONObject wvpConfig = configJson.optJSONObject("wvpConfig");
                    if (wvpConfig != null) {
                        if (wvpConfig.has("enableLandingPagePreload")) {
                            // The opt calls without a fallback store false, "" or 0 for malformed
                            // values; for example a text value for the valid time stores 0.
                            SpStorage.putBoolean("enableLandingPagePreload", wvpConfig.optBoolean("enableLandingPagePreload"));
                        }
                        if (wvpConfig.has("landingPagePreloadType")) {
                            SpStorage.putString("landingPagePreloadType", wvpConfig.optString("landingPagePreloadType"));
                        }
                        if (wvpConfig.has("landingPagePreloadMaterialValidTime")) {
                            // Stored as a long, and createWvpConfig casts it back to int.
                            SpStorage.putLong("landingPagePreloadMaterialValidTime", wvpConfig.optLong("landingPagePreloadMaterialValidTime"));
                        }
                        if (wvpConfig.has("onlyWifi")) {
                            SpStorage.putBoolean("onlyWifi", wvpConfig.optBoolean("onlyWifi"));
                        }
                    }
                }

            } catch (JSONException e) {
                // Type errors inside a section land here, leaving earlier writes in place and
                // skipping later ones.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // Reached only when configJson itself cannot be parsed, so nothing from this response
            // was stored.
            e.printStackTrace();
        }
    }

    /**
     * Handles loads from this object's own request; non-zero error codes and unexpected data types
     * are only logged, with no callback and no storage.
     */
    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean fromCache, Object data) {
        QAdLog.info("QAdCommonConfigModel", "onLoadFinish" + " errCode = " + errCode);
        // The instanceof test already rejects null, so only an AdCommonConfigResponse with errCode
        // 0 proceeds.
        if (errCode == 0 && null != data && data instanceof AdCommonConfigResponse) {
            response = (AdCommonConfigResponse)data;
            if (null != listener) {
                // The listener runs before storeToCache, so a buildConfig call made inside the
                // callback still sees the values stored before this response.
                listener.onConfigLoaded(errCode, fromCache, response);
            }
            if (null != response && null != response.configJson) {
                QAdLog.debug("QAdCommonConfigModel", "configJson = " + response.configJson);
            }
            // storeToCache checks the response's own errCode again, so a response whose body
            // reports an error is passed to the listener but not stored.
            storeToCache(response);
        }
    }

    /**
     * Builds a new request carrying a fresh UUID and returns the helper's result, with this object
     * as the listener for the reply.
     */
    @Override
    protected Object sendRequest() {
        QAdLog.info("QAdCommonConfigModel", "sendRequest");

        AdCommonConfigRequest request = new AdCommonConfigRequest();
        request.requestId = AdCoreUtils.getUUID();
        return AdRequestHelper.sendRequest(request, this);
    }

    /**
     * Fills a FilterConfig from the landing-view keys; the three list keys hold JSON array text
     * written by storeToCache.
     */
    private FilterConfig createLandingViewConfig() {
        FilterConfig config = new FilterConfig();
        String whitelistString = SpStorage.getString("appLinkRegexList", null);
        // A missing or empty stored string leaves allowList at whatever FilterConfig initialises
        // it to.
        if(null != whitelistString && whitelistString.length() != 0) {
            try {
                // For example, a stored value of ["a","b"] becomes allowList [a, b]; malformed
                // text is caught and the list is left unset.
                JSONArray whitelistJson = new JSONArray(whitelistString);
                if(whitelistJson.length() != 0) {
                    int length = whitelistJson.length();
                    ArrayList<String> whitelistArray = new ArrayList<>();
                    for(int i = 0; i < length; ++i) {
                        whitelistArray.add(whitelistJson.getString(i));
                    }
                    // The list is assigned only after every element is read, so a failure partway
                    // through discards the whole list.
                    config.allowList = whitelistArray;
                }
            } catch (JSONException e) {
            }
        }
        config.filterAds = SpStorage.getBoolean("enableLandingViewAllShare", false);
        config.filterVip = SpStorage.getBoolean("browserShouldLeaveApplication", false);
        // shouldUseInAppstore and enableLandingViewBlockAppJump fall back to true when missing;
        // the other two flags fall back to false.
        config.filterLive = SpStorage.getBoolean("shouldUseInAppstore", true);
        config.filterShort = SpStorage.getBoolean("enableLandingViewBlockAppJump", true);
        // The same variable is reused for the second list, and it is parsed in the same way as the
        // first.
        whitelistString = SpStorage.getString("landingViewAppWhitelist", null);
        if(null != whitelistString && whitelistString.length() != 0) {
            try {
                JSONArray whitelistJson = new JSONArray(whitelistString);
                if(whitelistJson.length() != 0) {
                    int length = whitelistJson.length();
                    ArrayList<String> whitelistArray = new ArrayList<>();
                    for(int i = 0; i < length; ++i) {
                        whitelistArray.add(whitelistJson.getString(i));
                    }
                    config.blockList = whitelistArray;
                }
            } catch (JSONException e) {
            }
        }
        config.strict = SpStorage.getBoolean("enablewkwebview", false);
        config.showAll = SpStorage.getBoolean("useX5", false);
        // Third list, parsed the same way into extraList.
        whitelistString = SpStorage.getString("preloadDomainWhitelist", null);
        if(null != whitelistString && whitelistString.length() != 0) {
            try {
                JSONArray whitelistJson = new JSONArray(whitelistString);
                if(whitelistJson.length() != 0) {
                    int length = whitelistJson.length();
                    ArrayList<String> whitelistArray = new ArrayList<>();
                    for(int i = 0; i < length; ++i) {
                        whitelistArray.add(whitelistJson.getString(i));
                    }
                    config.extraList = whitelistArray;
                }
            } catch (JSONException e) {
            }
        }

        return config;
    }

    /**
     * Fills a SplashConfig from the four mindInfoConfig keys, falling back to 10403 for platForm,
     * "1.0" for both versions and a built-in server address.
     */
    private SplashConfig createMindInfoConfig() {
        SplashConfig config = new SplashConfig();
        // platForm
        config.type = SpStorage.getInt("platForm", 10403);
        // clientVersion
        config.title = SpStorage.getString("clientVersion", "1.0");
        // encryptVersion
        config.subtitle = SpStorage.getString("encryptVersion", "1.0");
        // mediaServer
        config.action = SpStorage.getString("mediaServer", "http://vmind.example/getvmind?otype=xml&");
        return config;
    }

    /**
     * Fills a PlayerConfig from the rich-media keys; only h5Resource needs parsing, the others are
     * read directly with the given fallbacks.
     */
    private PlayerConfig createRichMediaConfig() {
        PlayerConfig config = new PlayerConfig();
        // insideVideoRichAdTimeOutInterval
        config.width = SpStorage.getInt("insideVideoRichAdTimeOutInterval", 4);
        // insideVideoMaxRichMediaFiles
        config.height = SpStorage.getInt("insideVideoMaxRichMediaFiles", 30);
        // anchorRichAdTimeOutInterval
        config.loopCount = SpStorage.getInt("anchorRichAdTimeOutInterval",30);
        // splashRichAdTimeoutInterval
        config.quality = SpStorage.getInt("splashRichAdTimeoutInterval",2);
        // enableBlockWebviewAlert
        config.autoPlay = SpStorage.getBoolean("enableBlockWebviewAlert",false);
        // shareScript
        config.url = SpStorage.getString("shareScript","");
        // h5Resource
        String h5Resource = SpStorage.getString("h5Resource","");
        // An empty h5Resource, the fallback when the key was never stored, skips parsing and
        // leaves params untouched.
        if (!TextUtils.isEmpty(h5Resource)) {
            try {
                // The stored text is URL-decoded as UTF-8 before parsing, so it must be a
                // URL-encoded JSON array of objects.
                JSONArray array = new JSONArray(URLDecoder.decode(h5Resource, "UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String regex = object.getString("regex");
                    String url = object.getString("url");
                    // Entries with an empty regex or url are skipped; for example
                    // [{"regex":"a","url":"b"},{"regex":"","url":"c"}] adds only a to b.
                    if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(url)) {
                        // A repeated regex overwrites the earlier url, assuming params behaves
                        // like a map.
                        config.params.put(regex,url);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return config;
    }

    /**
     * Fills a BannerConfig from the speech keys, with a default for voiceAdAppKeys derived from an
     * embedded constant.
     */
    private BannerConfig createSpeechRecognizeConfig() {
        BannerConfig config = new BannerConfig();

        // The constant is used only to produce the fallback value and is decoded on every build,
        // even when a stored value exists.
        String base64Content = "fA5rEA5hDmLi4Mgt/DzG3s0IA9v/f9FZ2uYvzxyVXBcJHLv00UG6DAY7RECCGrqqzddk+OUbh5I=";
        String voiceAdAppKeys = "";

        try {
            // The constant is Base64-decoded first and the resulting bytes are passed to
            // EncryptUtil.decode, then read as UTF-8 text.
            byte[] key = EncryptUtil.base64Decode(base64Content.getBytes("UTF-8"));
            byte[] data = EncryptUtil.decode(key);
            voiceAdAppKeys = new String(data, "UTF-8");
        } catch (Throwable e) {
            // On any failure the fallback stays the empty string.
            e.printStackTrace();
        }

        // voiceAdAppKeys
        config.title = SpStorage.getString("voiceAdAppKeys", voiceAdAppKeys);
        // voiceAdRecognizeUrl
        config.imageUrl = SpStorage.getString("voiceAdRecognizeUrl", "https://api.weixin.qq.com/semantic/voicereco");
        // voiceAdTokenUrl
        config.subtitle = SpStorage.getString("voiceAdTokenUrl", "https://api.weixin.qq.com/cgi-bin/token");
        // voiceConfig
        config.link = SpStorage.getString("voiceConfig", "");

        return config;
    }

    /**
     * Fills a ShareConfig from the server-info keys; because storeToCache removes keys the server
     * omits, these fallbacks apply again after such a response.
     */
    private ShareConfig createServerInfoConfig() {
        ShareConfig config = new ShareConfig();
        // prerollAdDomain
        config.title = SpStorage.getString("prerollAdDomain", "http://preroll.example");
        // adServerDomain
        config.content = SpStorage.getString("adServerDomain", "http://adserver.example");
        // dp3ServerUrl
        config.imageUrl = SpStorage.getString("dp3ServerUrl", "http://report.example/stdlog");
        // wisdomServerUrl
        config.link = SpStorage.getString("wisdomServerUrl", "http://ping.example/ping?t=s");
        // emptyReportUrl
        config.channel = SpStorage.getString("emptyReportUrl", "http://ping.example/p?");

        return config;
    }

    /**
     * Fills an InsideVideoAdConfig field by field, with the same names as the stored keys and
     * built-in fallbacks for keys never stored.
     */
    private InsideVideoAdConfig createInsideVideoAdConfig() {
        InsideVideoAdConfig config = new InsideVideoAdConfig();
        config.crashFreeAdInterval = SpStorage.getInt("crashFreeAdInterval", 600);
        config.liveVidFreeAdInterval = SpStorage.getInt("liveVidFreeAdInterval", 600);
        config.vidFreeAdInterval = SpStorage.getInt("vidFreeAdInterval", 600);
        config.maxCacheResponseListTimes = SpStorage.getInt("maxCacheResponseListTimes", 3);
        // Video caching is on by default when the server has never sent enableVideoCache.
        config.enableVideoCache = SpStorage.getBoolean("enableVideoCache", true);
        config.maxVideoCacheExpirtedTime = SpStorage.getInt("maxVideoCacheExpirtedTime", 21);
        config.maxVideoCacheCount = SpStorage.getInt("maxVideoCacheCount", 30);
        config.maxCanvasPreloadPageCount = SpStorage.getInt("maxCanvasPreloadPageCount", 2);
        // The built-in alert text applies only until a warnerAlertViewMessage has been stored.
        config.warnerAlertViewMessage = SpStorage.getString("warnerAlertViewMessage", "为了给星河影音用户提供更多优质美剧，应版权方要求，VIP会员在观看该版权美剧时无法免广告（《吸血鬼日记》《破产姐妹》《无耻之徒》等）。我们会为VIP会员用户继续争取免广告权益，请你继续支持，谢谢！");
        config.anchorAdPreUpdateInterval = SpStorage.getInt("anchorAdPreUpdateInterval", 600);
        config.anchorAdBatchUpdateStepInterval = SpStorage.getInt("anchorAdBatchUpdateStepInterval", 300);
        config.anchorAdUpdateTimeOutInterval = SpStorage.getInt("anchorAdUpdateTimeOutInterval", 2);
        config.anchorAdCacheExpireTime = SpStorage.getInt("anchorAdCacheExpireTime", 7);
        config.prerollPreloadAdInterval = SpStorage.getInt("prerollPreloadAdInterval", 120);
        config.postrollLoadAdInterval = SpStorage.getInt("postrollLoadAdInterval", 4);
        config.midrollCountDownDuration = SpStorage.getInt("midrollCountDownDuration", 10);
        config.loadAdTimeoutInterval = SpStorage.getInt("loadAdTimeoutInterval", 4);
        config.offlineLoadAdTimeoutInterval = SpStorage.getInt("offlineLoadAdTimeoutInterval", 2);
        // The fallback 5 * 60 evaluates to 300.
        config.prerollOfflineAdVideoMiniDuration = SpStorage.getInt("prerollOfflineAdVideoMiniDuration", 5 * 60);
        config.preloadImageAdUpdateRequestInterval = SpStorage.getInt("preloadImageAdUpdateRequestInterval", 12);
        config.prerollofflineAdVideoRequestInterval = SpStorage.getInt("prerollofflineAdVideoRequestInterval", 2);

        return config;
    }

    /**
     * Fills a SplashConfig2 from the splash keys; most fallbacks equal the ones used by
     * storeToCache, though enableNewSdk and the realtime poll timeout fall back differently when
     * never stored.
     */
    private SplashConfig2 createSplashConfig() {
        SplashConfig2 config = new SplashConfig2();
        config.enableNewSdk = SpStorage.getBoolean("enableNewSdk", true);
        config.splashAdClose = SpStorage.getBoolean("splashAdClose", false);
        config.enableHotLaunchSplashAd = SpStorage.getBoolean("enableHotLaunchSplashAd", false);
        config.enableContinueTransfer = SpStorage.getBoolean("enableContinueTransfer", false);
        config.hotLaunchAdMinbackgroundTime = SpStorage.getInt("hotLaunchAdMinbackgroundTime", 600);
        config.hotLaunchAdTotalTimeoutIntervalMS = SpStorage.getInt("hotLaunchAdTotalTimeoutIntervalMS", 1000);
        config.splashLinkADFocusSeekMaxTimeANDPlayDurationGap = SpStorage.getInt("splashLinkADFocusSeekMaxTimeANDPlayDurationGap", 5000);
        // The fallback 10 * 60 * 1000 evaluates to 600000.
        config.splashLinkADFocusCanInsertDeadTime = SpStorage.getInt("splashLinkADFocusCanInsertDeadTime", 10 * 60 * 1000);
        config.enableSplashFullScreenClick = SpStorage.getBoolean("enableSplashFullScreenClick", false);
        // The field name drops the "splash" prefix of the stored key; it falls back to 1000 when
        // the key was never stored.
        config.realtimePollTimeout = SpStorage.getInt("splashRealtimePollTimeout", 1000);
        config.realtimePollMaxRetryTimes = SpStorage.getInt("splashRealtimePollMaxRetryTimes", 3);
        config.preloadTimeout = SpStorage.getInt("splashPreloadTimeout", 30);
        config.preloadRetryTimes = SpStorage.getInt("splashPreloadRetryTimes", 3);

        // The whitelist is parsed from its stored JSON text in the same way as the lists in
        // createLandingViewConfig.
        String whitelistString = SpStorage.getString("splashJumpNativeAppWhiteList", null);
        if (null != whitelistString && whitelistString.length() != 0) {
            try {
                JSONArray whitelistJson = new JSONArray(whitelistString);
                if (whitelistJson.length() != 0) {
                    int length = whitelistJson.length();
                    ArrayList<String> whitelistArray = new ArrayList<>();
                    for(int i = 0; i < length; ++i) {
                        whitelistArray.add(whitelistJson.getString(i));
                    }
                    // Assigned only after every element is read, so a parse failure leaves
                    // jumpNativeAppWhiteList at its initial value.
                    config.jumpNativeAppWhiteList = whitelistArray;
                }
            } catch (JSONException e) {
            }
        }
        config.preloadInterval = SpStorage.getInt("splashPreloadInterval", 600);
        config.dp3ReportInterval = SpStorage.getInt("splashDp3ReportInterval", 120);
        config.preloadDelay = SpStorage.getInt("splashPreloadDelay", 3);

        config.miniProgramDialogTimeout = SpStorage.getInt("miniProgramDialogTimeout", 15);

        return config;
    }

    /**
     * Fills a CacheConfig from the app keys; the conform whitelist becomes values, and the
     * teens-mode flag and redirect count become enabled and limit.
     */
    private CacheConfig createAppJumpConfig() {
        CacheConfig config = new CacheConfig();
        String whitelistString = SpStorage.getString("appJumpNativeAppConformWhiteList", null);
        if(null != whitelistString && whitelistString.length() != 0) {
            try {
                JSONArray whitelistJson = new JSONArray(whitelistString);
                if(whitelistJson.length() != 0) {
                    int length = whitelistJson.length();
                    ArrayList<String> whitelistArray = new ArrayList<>();
                    for(int i = 0; i < length; ++i) {
                        whitelistArray.add(whitelistJson.getString(i));
                    }
                    config.values = whitelistArray;
                }
            } catch (JSONException e) {
            }
        }
        config.enabled = SpStorage.getBoolean("teensModeAppLimitEnable", false);
        // Falls back to 5 when never stored, the same number storeToCache uses for a malformed
        // value.
        config.limit = SpStorage.getInt("redirectNumUnInstallApp", 5);

        return config;
    }

    /**
     * Fills a PreloadConfig from the three feed keys, falling back to 10, true and 6.
     */
    private PreloadConfig createFeedAdConfig() {
        PreloadConfig config = new PreloadConfig();
        config.count = SpStorage.getInt("AdDetailRequestMaxPageCount", 10);
        config.enabled = SpStorage.getBoolean("enableDeepLinkOpenAppAd", true);
        config.delayMs = SpStorage.getInt("freshDataListMaxCount", 6);

        return config;
    }

    /**
     * Fills an ExposureConfig from the landing-page preload keys, with enabled and skippable both
     * on by default.
     */
    private ExposureConfig createWvpConfig() {
        ExposureConfig config = new ExposureConfig();
        config.enabled = SpStorage.getBoolean("enableLandingPagePreload", true);
        config.url = SpStorage.getString("landingPagePreloadType", "");
        // The fallback 8 * 60 * 60 evaluates to 28800; the stored long is cast to int, so values
        // beyond the int range are truncated.
        config.duration = (int) SpStorage.getLong("landingPagePreloadMaterialValidTime", 8 * 60 * 60);
        config.skippable = SpStorage.getBoolean("onlyWifi", true);
        return config;
    }
}
