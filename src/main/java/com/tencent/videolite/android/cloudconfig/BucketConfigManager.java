/*
 * Drives the app's A/B cloud configuration: at class load it seeds a static ExtentData from
 * locally stored bucket values, and in the main process initialize sets up the AbCloudConfig SDK
 * with a request sender, a Gson serializer and a stat reporter, then fetches the platform bucket.
 * A successful bucket fetch replaces the static ExtentData, persists its id and extras through
 * ConfigKeys, pushes them into PersonalizeManager, and refreshes the SDK fetcher with that bucket
 * id, or with "0" on any failure. BucketRequestHandler, registered as the SDK's requester,
 * forwards the SDK's config requests to CloudBucketConfigModel. CacheCallback turns SDK stage
 * events into ConfigObservers notifications and stat reports. Login, logout, token expiry and
 * foreground or background changes each start a new bucket fetch.
 */
package com.tencent.videolite.android.cloudconfig;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlive.abconfig.AbCloudConfig;
import com.tencent.qqlive.abconfig.CacheConfig;
import com.tencent.qqlive.abconfig.net.ConfigCallback;
import com.tencent.qqlive.abconfig.net.RequestSender;
import com.tencent.qqlive.abconfig.net.Serializer;
import com.tencent.qqlive.abconfig.net.StatReporter;
import com.tencent.qqlive.abconfig.store.AbConfigResponse;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.protocol.jce.codec.JceDecoder;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.BucketConfig;
import com.tencent.videolite.android.datamodel.litejce.CommonConfigRequest;
import com.tencent.videolite.android.datamodel.litejce.CommonConfigResponse;
import com.tencent.videolite.android.datamodel.litejce.ExtentData;
import com.tencent.videolite.android.startup2.PersonalizeManager;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BucketConfigManager {

    private static final String TAG = "a";
    /**
     * Current bucket data, read by getExtentData. It has no initializer of its own, so the value
     * set by the static block below is kept. applyBucketData later replaces the whole object.
     */
    private static ExtentData extentData;

    // The locally stored bucket is applied as soon as the class is loaded
    static {
        initDefaultBucket();
    }

    /**
     * Only static members are used; the class is never instantiated.
     */
    private BucketConfigManager() {

    }

    /**
     * Only the main process sets up the SDK cache, fetches the bucket and listens for login and
     * lifecycle events. Other processes keep only the bucket seeded at class load. initCache runs
     * before requestCloudConfig, so AbCloudConfig is initialised before the response handler
     * reaches its fetcher.
     */
    public static void initialize(boolean isMainProcess, String processName) {
        if (isMainProcess) {
            initCache();
            requestCloudConfig();
            registerLoginListeners();
        }

        // Runs in every process, but log prints only in test mode.
        log("static init", "ProcessName:" + processName);
    }

    /**
     * Wires the SDK's three collaborators. Network requests go to BucketRequestHandler, response
     * objects are turned to and from JSON text by ConfigSerializer, and progress events reach
     * CacheCallback.
     */
    private static void initCache() {
        CacheConfig cacheConfig = new CacheConfig()
                .setRequester(new BucketRequestHandler())
                .setSerializer(new ConfigSerializer())
                .setReporter(new CacheCallback());

        AbCloudConfig.init(AppGlobals.getAppContext(), cacheConfig, AppGlobals.isTestMode());
    }

    /**
     * Holds one CloudBucketConfigModel for the handler's lifetime, so every send reuses it, and
     * the model keeps only the latest callback.
     */
    static class BucketRequestHandler implements RequestSender {
        private CloudBucketConfigModel cloudModel;

        public BucketRequestHandler() {
            cloudModel = new CloudBucketConfigModel();
        }

        @Override
        public void send(String seq, HashMap<String, String> context, HashMap<String, String> pf, final ConfigCallback callback) {
            // With a context map, the bucket id and version come from its "buckId" and "version"
            // entries, which are null if absent. Without a map, the model loads with empty strings
            // for both.
            if (context != null) {
                String bucketId = context.get("buckId");
                String version = context.get("version");
                cloudModel.loadBucket(bucketId, version, callback);
            } else {
                cloudModel.load(callback);
            }
        }
    }

    /**
     * Converts with Gson. deserialize yields either an AbConfigResponse or null.
     */
    static class ConfigSerializer implements Serializer {
        @Override
        public String serialize(Object obj) {
            // A null object serialises to null rather than the JSON text "null".
            if (obj == null) {
                return null;
            }

            Gson gson = new Gson();
            return gson.toJson(obj);
        }

        @Override
        public Object deserialize(String res) {
            // Null or empty text returns null without calling Gson.
            if (TextUtils.isEmpty(res)) {
                return null;
            }

            AbConfigResponse response = null;
            // Gson throws on malformed JSON. The exception is logged here and null is returned, so
            // the SDK never sees the exception.
            try {
                Gson gson = new Gson();
                response = gson.fromJson(res, AbConfigResponse.class);
            } catch (Exception e) {
                TraceLog.illegalTrace(TAG, "", e.toString());
            }

            return response;
        }
    }

    /**
     * Receives SDK progress callbacks. Most of them only log in test mode. The "End" stages and
     * network completion also notify ConfigObservers, and two of them send stat reports.
     */
    static class CacheCallback extends StatReporter {

        @Override
        public void init() {
            log("SDK onInit");
        }

        @Override
        public void reportEvent(String stage, String result) {
            log("onReadCache " + stage, "json:" + result);

            // At the end of a cache read, only an empty result marks the config ready here. With a
            // non-empty result, readiness is signalled by reportStage on its own "End" stage.
            if (TextUtils.equals(stage, "End")) {
                if (TextUtils.isEmpty(result)) {
                    ConfigObservers.getInstance().notifyReady();
                }

                // These blanks stay when nothing was cached or parsing fails, so the stat report
                // still fires with empty fields. configData is the string-param map re-serialised
                // as JSON: a map of k to v becomes {"k":"v"}.
                String configData = "";
                String configVersion = "";
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = new Gson();
                        AbConfigResponse response = gson.fromJson(result, AbConfigResponse.class);

                        // A response without stringParams leaves both fields blank, even if it
                        // carries a version.
                        if (response != null && response.stringParams != null) {
                            configData = gson.toJson(response.stringParams);
                            configVersion = response.configVersion;
                        }

                    } catch (Exception e) {
                        TraceLog.illegalTrace(TAG, "", e.toString());
                    }
                }

                // Fully qualified because the simple name StatReporter is already taken by the
                // imported SDK base class.
                com.tencent.videolite.android.component.stat.StatReporter.report("app_get_ab_cloud_config",
                        "ab_event_name", "onReadCache",
                        "ab_configData", "" + configData,
                        "ab_version", configVersion,
                        "from", "old");

            }

        }

        @Override
        public void reportStage(String stage) {
            log("onDeserialize " + stage);

            if (TextUtils.equals(stage, "End")) {
                ConfigObservers.getInstance().notifyReady();
            }
        }

        @Override
        public void reportBucket(String bucketId, int reason) {
            log("onRefresh", "bucketId:" + bucketId, "reason:" + reason);
        }

        @Override
        public void markPhase(String str) {
            log("onSerialize " + str);
        }

        @Override
        public void reportDuration(long duration) {
            log("onLoopChanged", "loopTime:" + duration);
        }

        @Override
        public void markEvent(String key, String json) {
            log("onWriteCache " + key, "json:" + json);
        }

        /**
         * Gson conversion is skipped outside test mode, where log would print nothing anyway.
         */
        @Override
        public void reportData(Object data) {
            if (AppGlobals.isTestMode()) {
                log("onSaveToMemoryImmidiately", "setting:" + (data != null ? new Gson().toJson(data) : null));
            }
        }

        @Override
        public void reportRequest(HashMap<String, String> pb, int retryCount) {
            log("onNetworkBegin", "params:" + pb, "retryCount:" + retryCount);
        }

        @Override
        public void reportResponse(boolean isSucc, Object result, int retryCount) {
            log("onNetworkFinish", "----begin----");

            String configData = "";
            String configVersion = "";
            // Any other result, including null after a failed request, reports blank fields.
            // Unlike reportEvent, the version is taken even when stringParams is null.
            if (result instanceof AbConfigResponse) {
                AbConfigResponse response = (AbConfigResponse) result;
                if (response.stringParams != null) {
                    Gson gson = new Gson();
                    configData = gson.toJson(response.stringParams);
                }

                configVersion = response.configVersion;
            }

            com.tencent.videolite.android.component.stat.StatReporter.report("app_get_ab_cloud_config",
                    "ab_event_name", "onNetworkFinish",
                    "ab_configData", "" + configData,
                    "ab_version", configVersion,
                    "from", "old");

            log("onNetworkFinish", "retryCount:" + retryCount, "success:" + isSucc, "setting:" + configData);
            // Listeners receive the raw result object whatever its type, including on a failed
            // request.
            ConfigObservers.getInstance().notifyUpdated(result);

        }
        
    }

    /**
     * Rebuilds bucket data from stored values. The bucket id and extent extra come from
     * PersonalizeManager, and the bucket extra comes from ConfigKeys.platBucketExtra. It then
     * hands the data to updateFlagInfo, the same call applyBucketData makes after a fetch.
     */
    private static void initDefaultBucket() {
        extentData = new ExtentData();
        BucketConfig config = new BucketConfig();
        config.bucketId = PersonalizeManager.getInstance().getBucketId();
        config.extra = ConfigKeys.platBucketExtra.get();
        extentData.bucketInfo = config;
        extentData.extra = PersonalizeManager.getInstance().getBucketExtra();
        PersonalizeManager.getInstance().updateFlagInfo(extentData);
    }

    /**
     * Returns the seeded default until a successful fetch replaces it. Because the static block
     * sets it before first use, it is not null.
     */
    public static ExtentData getExtentData() {
        return extentData;
    }

    /**
     * Requests model id "2_bucket_id", and the same key picks the payload out of the response's
     * datas map. Every path through both callbacks ends in exactly one fetcher refresh: "0" for a
     * wrong response type, a non-zero status, a business error, missing data, an undecodable body
     * or a transport failure, and the decoded bucket id otherwise.
     */
    private static void requestCloudConfig() {
        final CommonConfigRequest request = new CommonConfigRequest();
        ArrayList<String> ids = new ArrayList<>();
        ids.add("2_bucket_id");
        request.modelIds = ids;
        HttpEngine.create(JceHttpPostTask.class)
                .usePost().setTag(request)
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int i, Request request, Response response) {
                        // Both conditions must hold: the extra must be a CommonConfigResponse and
                        // the status argument must be 0. Anything else takes the error branch
                        // below.
                        if (response.getExtra() instanceof CommonConfigResponse && i == (0)) {
                            CommonConfigResponse bodyObj = (CommonConfigResponse) response.getExtra();
                            // 业务错误
                            if (bodyObj.errCode != 0) {
                                // A non-zero errCode counts as a failure, even though the
                                // transport succeeded.
                                TraceLog.trace(TAG, "", "Network Response Business Error, Please call Morgan, Error = " + bodyObj.errCode);
                                // 上报Error
                                AbCloudConfig.getFetcher().refresh("0", 1);
                                return;
                            }
                            // 数据为空
                            if (bodyObj.datas == null) {
                                TraceLog.trace(TAG, "", "Network Response Business Data is Null, Please call Morgan");
                                // 上报Error
                                AbCloudConfig.getFetcher().refresh("0", 1);
                                return;
                            }
                            // 开始解析
                            ExtentData bucketData = JceDecoder.decode(bodyObj.datas.get("2_bucket_id"), ExtentData.class);
                            // BODY为空
                            if (bucketData == null || bucketData.bucketInfo == null) {
                                TraceLog.trace(TAG, "", "Network Response Business Data`s ExtentData is Null, Please call Morgan");
                                // 上报BODY为空
                                AbCloudConfig.getFetcher().refresh("0", 1);
                                return;
                            } else {
                                // 上报Success
                                AbCloudConfig.getFetcher().refresh("" + bucketData.bucketInfo.bucketId, 1);
                                // Success path. The fetcher was just refreshed with the bucket id
                                // as text (bucketId 42 becomes "42"), and only then is the data
                                // stored locally.
                                applyBucketData(bucketData);
                            }
                        } else {
                            TraceLog.trace(TAG, "", "Network Response BodyObj is Not CommonConfigResponse, Please call Morgan");
                            // 上报Error
                            AbCloudConfig.getFetcher().refresh("0", 1);
                        }
                    }

                    @Override
                    public void onFailure(int i, Request request, Response response, Throwable throwable) {
                        // Transport failures report "0", the same as response errors.
                        AbCloudConfig.getFetcher().refresh("0", 1);
                    }
                }).send();
    }

    /**
     * Expects non-null bucketData and bucketInfo, which the fetch handler checks. Writing the
     * values to ConfigKeys and PersonalizeManager lets the next initDefaultBucket, after a
     * restart, rebuild this bucket from stored values.
     */
    protected static void applyBucketData(ExtentData bucketData) {
        TraceLog.trace(TAG, "",
                "Plat Bucket Id is " + bucketData.bucketInfo.bucketId + " and " + "Plat Bucket Extra is " + bucketData.bucketInfo.extra + " and " + "Plat Extent Extra is " + bucketData.extra);
        // Assigned before updateFlagInfo, so that call and getExtentData both see the new data.
        extentData = bucketData;
        ConfigKeys.platBucketId.setValue(bucketData.bucketInfo.bucketId);
        ConfigKeys.platBucketExtra.setValue(bucketData.bucketInfo.extra);
        ConfigKeys.platExtentExtra.setValue(bucketData.extra);
        PersonalizeManager.getInstance().updateBucketInfo(bucketData.bucketInfo.bucketId, bucketData.extra);
        PersonalizeManager.getInstance().updateFlagInfo(extentData);
    }

    private static void registerLoginListeners() {
        LoginHolder.getController().addListener(new LoginListener() {
            @Override
            public void onLogin(LoginType type, int errCode, String errMsg) {
                super.onLogin(type, errCode, errMsg);
                // A failed login (non-zero errCode) keeps the current bucket and does not refetch.
                if (errCode == 0) {
                    requestCloudConfig();
                }
            }

            @Override
            public void onLogout(LoginType type, int errCode) {
                super.onLogout(type, errCode);
                // Likewise, only a successful logout triggers a refetch.
                if (errCode == 0) {
                    requestCloudConfig();
                }
            }

            @Override
            public void onOverdue(LoginType type) {
                super.onOverdue(type);
                // Expiry has no error code, so it always refetches.
                requestCloudConfig();
            }
        });

        AppLifecycle.getInstance().addListener(new AppLifecycle.AppLifecycleListener() {
            // Refetches on every app lifecycle state change: to the foreground and to the background.
            @Override
            public void onForeground() {
                requestCloudConfig();
            }

            @Override
            public void onBackground() {
                requestCloudConfig();
            }
        });
    }

    /**
     * Does nothing outside test mode. Example: log("onRefresh", "bucketId:5", "reason:1") writes a
     * dashed "onRefresh" header, a "time:" line with millisecond precision, then "bucketId:5" and
     * "reason:1" each on its own line, followed by a blank line.
     */
    public static void log(String name, String... items) {
        if (!AppGlobals.isTestMode()) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        sb.append("-----------" + name + "-----------");
        // SimpleDateFormat is not thread-safe, and a new instance per call avoids sharing one
        // across threads.
        sb.append("\ntime:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
        // Null or empty varargs produce only the header and time lines.
        if (items != null && items.length > 0) {
            for (String item : items) {
                sb.append("\n" + item);
            }
        }
        sb.append("\n\n");

        LogUtil.warn(TAG, sb.toString());
    }
}
