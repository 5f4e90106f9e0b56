/*
 * Keeps ad common config in memory, requests fresh config from the server and passes successful
 * responses to QAdConfigParser for asynchronous caching. loadFromCache must run first to populate
 * configData; until then the getters return null or "0". sendRequest signals the start to the
 * listener and builds a request that lists each template type with its last stored update time.
 * onLoadFinish receives the result, starts caching the JSON and then signals the finish.
 */
package com.tencent.qqlive.qadconfig.common;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdConfigData;
import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdLandingPageConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdMindInfoConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdPendantAdConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdRichMediaConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdSpeechReConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdWvpConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaddefine.AdTemplateType;
import com.tencent.qqlive.qadstorage.QAdDRTemplateUpdateInfoStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class QAdCommonConfigModel extends AdCommonModel<AdCommonConfigResponse> implements
        AbstractModel.IModelListener {

    private static final String TAG = "QAdCommonConfigModel";

    /**
     * This map is passed with the response JSON to the parser, which pairs each config class with
     * the key string listed here.
     */
    private final HashMap<Class<?>, String> mConfigClassHashMap = new HashMap<Class<?>, String>() {
        {
            put(QAdAppConfig.class, "appConfig");
            put(QAdCoreConfig.class, "coreConfig");
            put(QAdFeedAdConfig.class, "feedAdConfig");
            put(QAdInsideVideoConfig.class, "insideVideoAdConfig");
            put(QAdLandingPageConfig.class, "landingPageConfig");
            put(QAdLoadingViewConfig.class, "landingViewConfig");
            put(QAdMindInfoConfig.class, "mindInfoConfig");
            put(QAdRichMediaConfig.class, "richMediaConfig");
            put(QAdServerInfoConfig.class, "serverInfoConfig");
            put(QAdSpeechReConfig.class, "speechRecognizeConfig");
            put(QAdSplashConfig.class, "splashConfig");
            put(QAdWvpConfig.class, "wvpConfig");
            put(QAdPendantAdConfig.class, "pendantAdConfig");
        }
    };

    private IConfigLoadListener listener;
    private QAdConfigData configData;

    public QAdCommonConfigModel(IConfigLoadListener listener) {
        this.listener = listener;
        // Passes itself to register, and it also acts as the IModelListener for the request sent
        // in sendRequest.
        register(this);
    }

    private void storeToCache(AdCommonConfigResponse adCommonConfigResponse) {
        // A null response or a non-zero errCode skips caching entirely, so any previously stored
        // config is kept.
        if (adCommonConfigResponse == null || adCommonConfigResponse.errCode != 0) {
            QAdLog.e(TAG, "storeToCache failed！ response not right!");
            return;
        }
        // Returns at once, because parsing and storage run later on an IO thread.
        QAdConfigParser.get().parseToConfigCacheAsync(adCommonConfigResponse.configJson, mConfigClassHashMap);
    }

    public QAdAppConfig getAppConfig() {
        return configData == null ? null : configData.appConfig;
    }

    public String getConfigId() {
        return configData == null ? "0" : configData.configId;
    }

    public HashMap<String, Boolean> getDynamicTemplateConfig() {
        return configData == null ? null : configData.dynamicTemplateMap;
    }

    public QAdFeedAdConfig getFeedAdConfig() {
        return configData == null ? null : configData.feedAdConfig;
    }

    public QAdInsideVideoConfig getInsideVideoConfig() {
        return configData == null ? null : configData.insideVideoConfig;
    }

    public QAdLoadingViewConfig getLoadingViewConfig() {
        return configData == null ? null : configData.loadingViewConfig;
    }

    public QAdRichMediaConfig getRichMediaConfig() {
        return configData == null ? null : configData.richMediaConfig;
    }

    public QAdSplashConfig getSplashConfig() {
        return configData == null ? null : configData.splashConfig;
    }

    public void loadFromCache() {
        // Replaces configData with a fresh object before it is filled, so values held in memory
        // earlier are discarded.
        configData = new QAdConfigData();
        QAdConfigParser.get().loadConfigCache(configData);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isBusinessSuccess, Object response) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode);
        // Failures and unexpected response types are ignored here, so the listener gets
        // onConfigLoadStart from sendRequest but no matching finish callback.
        if (errCode == 0 && response instanceof AdCommonConfigResponse) {
            AdCommonConfigResponse configResponse = (AdCommonConfigResponse) response;
            if (null != configResponse.configJson) {
                QAdLog.i(TAG, "configJson = " + configResponse.configJson);
            }
            // Caching is only queued at this point, so the listener may be notified before the new
            // config reaches storage.
            storeToCache(configResponse);
            if (null != listener) {
                listener.onConfigLoadFinish(errCode, isBusinessSuccess, configResponse);
            }
        }
    }

    @Override
    public Object sendRequest() {
        if (null != listener) {
            // The start notification goes out before the request is built, so listeners see it
            // even if building or sending fails later.
            listener.onConfigLoadStart();
        }
        QAdLog.i(TAG, "sendRequest");

        AdCommonConfigRequest configRequest = new AdCommonConfigRequest();
        ArrayList<AdTemplateUpdateInfo> updateInfos = new ArrayList<>();
        for (String adType : AdTemplateType.getAllTypes()) {
            AdTemplateUpdateInfo updateInfo = new AdTemplateUpdateInfo();
            updateInfo.adType = adType;
            // A type with no stored update time is sent as -1.
            updateInfo.updateTime = QAdDRTemplateUpdateInfoStorage.getLong(adType, -1);
            updateInfos.add(updateInfo);
        }
        configRequest.updateInfos = updateInfos;
        // Each request gets a new UUID.
        configRequest.requestId = AdCoreUtils.getUUID();

        // The result of QAdRequestHelper.sendJceRequest is passed straight back to the caller.
        return QAdRequestHelper.sendJceRequest(configRequest, this);
    }

    public interface IConfigLoadListener {
        void onConfigLoadStart();

        void onConfigLoadFinish(int errCode, boolean isBusinessSuccess,
                                AdCommonConfigResponse adCommonConfigResponse);
    }

}
