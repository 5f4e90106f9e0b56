// Plain stand-in for the QIMEI device-id SDK core: the service that issues the ids is not in this
// build, so none is issued: getQimei answers null, the async listener is never called and the
// token is empty. One handle is kept for each app key; its settings are only stored.
package com.tencent.qimei.core;

import android.content.Context;

import com.tencent.qimei.log.IObservableLog;
import com.tencent.qimei.sdk.IAsyncQimeiListener;
import com.tencent.qimei.sdk.IQimeiSDK;
import com.tencent.qimei.sdk.Qimei;

import java.util.HashMap;
import java.util.Map;

public final class QimeiProvider {
    private static final Map<String, IQimeiSDK> INSTANCES = new HashMap<>();

    private QimeiProvider() {
    }

    public static synchronized IQimeiSDK getInstance(String appKey) {
        IQimeiSDK sdk = INSTANCES.get(appKey);
        if (sdk == null) {
            sdk = new Handle();
            INSTANCES.put(appKey, sdk);
        }
        return sdk;
    }

    private static final class Handle implements IQimeiSDK, IQimeiSDK.Strategy {
        String channelId;
        String appVersion;
        boolean logAble;
        IObservableLog observer;

        @Override
        public IQimeiSDK setChannelID(String channelId) {
            this.channelId = channelId;
            return this;
        }

        @Override
        public IQimeiSDK setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        @Override
        public IQimeiSDK setLogAble(boolean logAble) {
            this.logAble = logAble;
            return this;
        }

        @Override
        public IQimeiSDK setLogObserver(IObservableLog observer) {
            this.observer = observer;
            return this;
        }

        @Override
        public boolean init(Context context) {
            return false;
        }

        @Override
        public Qimei getQimei() {
            return null;
        }

        @Override
        public void getQimei(IAsyncQimeiListener listener) {
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public Strategy getStrategy() {
            return this;
        }

        @Override
        public Strategy enableOAID(boolean enable) {
            return this;
        }

        @Override
        public Strategy enableIMEI(boolean enable) {
            return this;
        }

        @Override
        public Strategy enableIMSI(boolean enable) {
            return this;
        }

        @Override
        public Strategy enableAndroidId(boolean enable) {
            return this;
        }

        @Override
        public Strategy enableMAC(boolean enable) {
            return this;
        }

        @Override
        public Strategy enableCid(boolean enable) {
            return this;
        }

        @Override
        public Strategy enableAudit(boolean enable) {
            return this;
        }
    }
}
