// Plain stand-in for the QIMEI device-id SDK core (a device id): the SDK's service is not in this
// build, so the ids are made on the device. On its first init a handle makes a random pair (16 and
// 36 hex digits) and keeps it in the app's SharedPreferences ("qimei_standin", keys named after
// the app key), so later starts issue the same pair. getQimei answers the pair once init ran (null
// before); a listener handed to getQimei(listener) is answered on the main thread once the pair is
// there. The token stays empty (the service would issue it). One handle is kept for each app key;
// its settings are only stored.
package com.tencent.qimei.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qimei.log.IObservableLog;
import com.tencent.qimei.sdk.IAsyncQimeiListener;
import com.tencent.qimei.sdk.IQimeiSDK;
import com.tencent.qimei.sdk.Qimei;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QimeiProvider {
    private static final Map<String, IQimeiSDK> INSTANCES = new HashMap<>();

    private QimeiProvider() {
    }

    public static synchronized IQimeiSDK getInstance(String appKey) {
        IQimeiSDK sdk = INSTANCES.get(appKey);
        if (sdk == null) {
            sdk = new Handle(appKey);
            INSTANCES.put(appKey, sdk);
        }
        return sdk;
    }

    private static final class Handle implements IQimeiSDK, IQimeiSDK.Strategy {
        private static final String PREFS = "qimei_standin";

        final String appKey;
        final List<IAsyncQimeiListener> waiting = new ArrayList<>();
        Qimei qimei;
        String channelId;
        String appVersion;
        boolean logAble;
        IObservableLog observer;

        Handle(String appKey) {
            this.appKey = appKey;
        }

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
            List<IAsyncQimeiListener> answer;
            synchronized (this) {
                if (qimei == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                    String q16 = prefs.getString(appKey + "_q16", null);
                    String q36 = prefs.getString(appKey + "_q36", null);
                    if (q16 == null || q36 == null) {
                        q16 = randomHex(16);
                        q36 = randomHex(36);
                        prefs.edit().putString(appKey + "_q16", q16).putString(appKey + "_q36", q36).apply();
                    }
                    qimei = new Qimei(q16, q36);
                }
                answer = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (IAsyncQimeiListener listener : answer) {
                dispatch(listener);
            }
            return true;
        }

        @Override
        public synchronized Qimei getQimei() {
            return qimei;
        }

        @Override
        public void getQimei(IAsyncQimeiListener listener) {
            synchronized (this) {
                if (qimei == null) {
                    waiting.add(listener);
                    return;
                }
            }
            dispatch(listener);
        }

        private void dispatch(IAsyncQimeiListener listener) {
            Qimei issued = getQimei();
            new Handler(Looper.getMainLooper()).post(() -> listener.onQimeiDispatch(issued));
        }

        private static String randomHex(int length) {
            SecureRandom random = new SecureRandom();
            StringBuilder hex = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                hex.append(Character.forDigit(random.nextInt(16), 16));
            }
            return hex.toString();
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
