/*
 * Process-wide entry point for ad common config. A lazily created singleton builds one
 * QAdCommonConfigModel, which loads cached config during construction, and then forwards each
 * typed getter to that model. updataConfig starts a server request. The model reports the start
 * and finish of that request to the nested listener, which relays them to
 * QAdConfigLoadListenerMgr. Each getter returns null, or "0" for the config id, when no model is
 * present.
 */
package com.tencent.qqlive.qadconfig.common;

import android.util.Log;

import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdRichMediaConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;

import java.util.HashMap;

public class QAdCommonConfigManager {
    private static final String TAG = "QAdCommonConfigManager";
    private QAdCommonConfigModel mDataModel;
    /**
     * Field initializers run before the constructor body, so the model created below always
     * receives this non-null listener.
     */
    private ConfigLoadedListener listener = new ConfigLoadedListener();

    private QAdCommonConfigManager() {
        mDataModel = new QAdCommonConfigModel(listener);
        // Getters serve whatever the cache held at construction time, until something refreshes
        // the model's data.
        mDataModel.loadFromCache();
    }

    /**
     * Every call takes the class lock, so construction happens at most once even when several
     * threads race on the first call.
     */
    public static QAdCommonConfigManager shareInstance() {
        synchronized (QAdCommonConfigManager.class) {
            if (mInstance == null) {
                synchronized (QAdCommonConfigManager.class) {
                    if (mInstance == null) {
                        mInstance = new QAdCommonConfigManager();
                    }
                }
            }
            return mInstance;
        }
    }

    public QAdAppConfig getAppConfig() {
        return mDataModel == null ? null : mDataModel.getAppConfig();
    }

    public String getConfigId() {
        // "0" is the fallback id here, and the model uses the same value when its own data is
        // missing.
        return mDataModel == null ? "0" : mDataModel.getConfigId();
    }

    public HashMap<String, Boolean> getDynamicTemplateConfig() {
        return mDataModel == null ? null : mDataModel.getDynamicTemplateConfig();
    }

    public QAdFeedAdConfig getFeedAdConfig() {
        return mDataModel == null ? null : mDataModel.getFeedAdConfig();
    }

    public QAdInsideVideoConfig getInsideVideoConfig() {
        return mDataModel == null ? null : mDataModel.getInsideVideoConfig();
    }

    public QAdLoadingViewConfig getLoadingViewConfig() {
        return mDataModel == null ? null : mDataModel.getLoadingViewConfig();
    }

    public QAdRichMediaConfig getRichMediaConfig() {
        return mDataModel == null ? null : mDataModel.getRichMediaConfig();
    }

    public QAdSplashConfig getSplashConfig() {
        return mDataModel == null ? null : mDataModel.getSplashConfig();
    }

    /**
     * Declared volatile so that a fully constructed instance is seen by every thread that reads
     * it.
     */
    private static volatile QAdCommonConfigManager mInstance = null;

    public void updataConfig() {
        Log.i(TAG, "QAdCommonConfigManager updateConfig");
        // This relies on mDataModel being non-null, which the private constructor always ensures.
        mDataModel.sendRequest();
    }

    /**
     * The constructor is private, so only the enclosing manager can create the single relay that
     * it hands to the model.
     */
    public static class ConfigLoadedListener implements QAdCommonConfigModel.IConfigLoadListener {
        private ConfigLoadedListener() {
        }

        @Override
        public void onConfigLoadFinish(int errCode, boolean isBusinessSuccess,
                                       AdCommonConfigResponse adCommonConfigResponse) {
            QAdConfigLoadListenerMgr.notifyFinish(errCode, isBusinessSuccess, adCommonConfigResponse);
        }

        @Override
        public void onConfigLoadStart() {
            QAdConfigLoadListenerMgr.notifyStart();
        }
    }
}
