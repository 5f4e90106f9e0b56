/*
 * Connects the app to the push framework. initPush adds a connection listener that logs
 * registration events, reports received and clicked messages to StatReporter and opens a clicked
 * message's schema URL. It then gives PushFacade a PushConfig supplying storage, an HTTP sender,
 * an executor and device and app identifiers. asyncInit waits until BusinessConfig has a guid,
 * then asks PushFacade for the locally supported connect types. pushCallback registers each type
 * whose config flag, and for some types a device ROM check, allows it.
 */
package com.tencent.videolite.android.push;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.utils.RomUtils;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.business.config.guid.GuidChangeNotifier;
import com.tencent.videolite.android.business.protocol.jce2.JceRequestHandler;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.literoute.UrlBuilder;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.component.stats.StatsKeys;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.kv.KvBackend;
import com.tencent.videolite.android.kv2.VbKvBackend;
import com.tencent.videolite.android.network.ServerEnvMgr;
import com.tencent.videolite.android.push.api.PushFacade;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.connection.PushTypesListener;
import com.tencent.videolite.android.push.api.config.PushConfig;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.msg.TextSimplePushMsg;
import com.tencent.videolite.android.push.api.request.RequestSender;
import com.tencent.videolite.android.push.api.request.ResultCallback;
import com.tencent.videolite.android.stat.AppActionReporter;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.task.DefaultExecutorProvider;
import com.tencent.videolite.android.task.ExecutorProvider;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PushManager {
    public static void initPush(Context context, boolean isDebug) {
        // Listener callbacks log the connect type; registration outcomes are only logged, while
        // received and clicked messages are also reported as stats events.
        PushConnectionManager.getInstance().addListener(new PushConnectionManager.PushListener() {
            @Override
            public void onRegisterSuccess(PushConnectType pushType, String token) {
                // BusinessConfig is looked up when the callback fires, not when the listener is
                // created.
                BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
                TraceLog.trace("PushHelper", "", "onRegisterSuccess()   type = " + pushType + " token : " + token + " guid : " + businessConfig.getGuid() + " imei : " + DeviceUtils.getLabel());
            }

            @Override
            public void onRegisterFail(PushConnectType pushType, String failMessage) {
                TraceLog.trace("PushHelper", "", "onRegisterFail()   type = " + pushType + " reason : " + failMessage);
            }

            @Override
            public void onUnRegister() {
                TraceLog.trace("PushHelper", "", "onUnRegister()  ");
            }

            @Override
            public void onReceiveMessage(TextSimplePushMsg pushMessage) {
                // A received message is only logged and reported; nothing is opened until it is
                // clicked.
                TraceLog.trace("PushHelper", "", "onReceiveMessage()  type = " + pushMessage.connectType + "  textSimplePushMsg : " + pushMessage);
                reportReceive(pushMessage);
            }

            @Override
            public void onClickMessage(TextSimplePushMsg pushMessage) {
                TraceLog.trace("PushHelper", "", "onClickMessage() type = " + pushMessage.connectType + "textSimplePushMsg : " + pushMessage);
                // A null or empty schemaUrl skips navigation, but the click is still reported.
                if (!TextUtils.isEmpty(pushMessage.schemaUrl)) {
                    // The tagged URL is written back onto the message object, so later readers of
                    // schemaUrl see the from parameter.
                    pushMessage.schemaUrl = buildClickUrl(pushMessage.schemaUrl, pushMessage.connectType);
                    ActionUtils.open(AppGlobals.getAppContext(), pushMessage.schemaUrl);
                }
                reportClick(pushMessage);
            }

            // Receive and click events share msgtype (the connect type's numeric value), msgseq
            // (pushId), the app start time and the raw JSON; the click event also carries dev_type
            // 2.
            private void reportReceive(TextSimplePushMsg textSimplePushMsg) {
                HashMap<String, String> map = new HashMap<>();
                map.put("msgtype", "" + textSimplePushMsg.connectType.getValue());
                map.put("msgseq", textSimplePushMsg.pushId);
                map.put("app_start_time", String.valueOf(AppActionReporter.getInstance().getAppStartTime()));
                map.put("remote_source", textSimplePushMsg.rawJson);
                StatReporter.report("push_msg_receiver", map);
            }

            private void reportClick(TextSimplePushMsg textSimplePushMsg) {
                HashMap<String, String> map = new HashMap<>();
                map.put("msgtype", "" + textSimplePushMsg.connectType.getValue());
                map.put("msgseq", textSimplePushMsg.pushId);
                map.put("app_start_time", String.valueOf(AppActionReporter.getInstance().getAppStartTime()));
                map.put("dev_type", 2 + "");
                map.put("remote_source", textSimplePushMsg.rawJson);
                StatReporter.report("push_msg_clicked", map);
            }

            // Maps the connect type to a push_ channel label, with push_unknown for any type not
            // listed. The label becomes the URL's from parameter and the stats from-page, and the
            // call type is set to PUSH as a side effect before the URL is returned.
            private String buildClickUrl(String url, PushConnectType connectType) {
                String channelName = "push_unknown";
                if(connectType == PushConnectType.TYPE_XIAOMI) {
                    channelName = "push_xiaomi";
                } else if(connectType == PushConnectType.TYPE_HUAWEI) {
                    channelName = "push_huawei";
                } else if(connectType == PushConnectType.TYPE_OPPO) {
                    channelName = "push_oppo";
                } else if(connectType == PushConnectType.TYPE_OMG) {
                    channelName = "push_omg";
                } else if(connectType == PushConnectType.TYPE_VIVO) {
                    channelName = "push_vivo";
                }
                // UrlBuilder appends the from parameter to the incoming URL, and getUrl returns
                // the combined string that the caller then opens.
                UrlBuilder urlBuilder = new UrlBuilder(url);
                urlBuilder.appendParam("from", channelName);
                StatsFacade.setCallType(StatsKeys.PUSH);
                StatsFacade.setFromPage(channelName);
                return urlBuilder.getUrl();
            }
        });

        /** 初始化推送通道 */
        PushFacade.init(context, new PushConfig() {
            @Override
            public KvBackend getPreferences() {
                // A new VbKvBackend is returned on every call, opened on the KV service.
                KvBackend backend = new VbKvBackend();
                backend.init();
                return backend;
            }

            // Each call returns a new RequestSender whose send issues a GET through HttpEngine and
            // turns the outcome into a ResultCallback success or failure.
            @Override
            public RequestSender getRequester() {
                return new RequestSender() {
                    @Override
                    public void send(String url, final ResultCallback callback) {
                        // ResultCallback is final so the anonymous HttpEngine callback can reach
                        // it; the callback is attached before send().
                        HttpEngine.create(JceRequestHandler.class)
                                .setUrl(url).useGet()
                                .setCallback(new RequestBuilder.Callback() {
                                    @Override
                                    public void onSuccess(int statusCode, Request request, Response response) {
                                        // The body must be UTF-8 JSON with an int code and a
                                        // string msg; code 0 is success, and any other code passes
                                        // msg to onFailure, e.g. code 3 with msg busy yields
                                        // onFailure with busy.
                                        String jsonData = "";
                                        try {
                                            byte[] body = response.getBody();
                                            // A null body is treated as a parse failure before any
                                            // decoding is attempted.
                                            if (body == null) {
                                                TraceLog.illegalTrace("PushHelper", "", "push response`s body is null");
                                                callback.onFailure("解析异常");
                                                return;
                                            }
                                            jsonData = new String(body, "UTF-8");
                                            if (TextUtils.isEmpty(jsonData)) {
                                                TraceLog.illegalTrace("PushHelper", "", "push response`s body convert to string is empty");
                                                callback.onFailure("解析异常");
                                                return;
                                            }
                                            JSONObject jo = new JSONObject(jsonData);
                                            int code = jo.getInt("code");
                                            // getString throws when msg is absent, so even a code
                                            // 0 response without msg lands in the catch and is
                                            // reported as a failure.
                                            String msg = jo.getString("msg");
                                            if (code == 0) {
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure(msg);
                                            }
                                        } catch (Throwable e) {
                                            callback.onFailure("解析异常");
                                            TraceLog.illegalTraceWithCause("PushHelper", "", "Gson parse push response`s json string = " + jsonData + " and error is ", e);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errCode, Request request, Response response, Throwable reason) {
                                        TraceLog.trace("PushHelper", "", "onFailure()   errorCode : " + errCode + " request : " + request + " response : " + response + " throwable : " + reason);
                                        // Transport failures pass null as the message, unlike the
                                        // parse failures above.
                                        callback.onFailure(null);
                                    }
                                }).send();
                    }
                };
            }

            // post is redirected to the ThreadManager2 pool; every other DefaultExecutorProvider
            // behaviour is inherited as is.
            @Override
            public ExecutorProvider getEnvironment() {
                return new DefaultExecutorProvider() {
                    @Override
                    public void post(Runnable runnable) {
                        ThreadManager2.getInstance().execute(runnable);
                    }
                };
            }

            @Override
            public String getGuid() {
                // Read on each call, so a guid that appears after init is picked up.
                return ServiceRegistry.get(BusinessConfig.class).getGuid();
            }

            @Override
            public String getAppVersion() {
                return ServiceRegistry.get(VideoPageHost.class).getTitle();
            }

            @Override
            public String getImei() {
                return DeviceUtils.getLabel();
            }

            @Override
            public String getImsi() {
                return DeviceUtils.getSubSerial();
            }

            // Returns an empty string when no BusinessConfig is registered; otherwise the numeric
            // channel id as text.
            @Override
            public String getChannelId() {
                BusinessConfig config = ServiceRegistry.get(BusinessConfig.class);
                if (config == null) {
                    return "";
                }
                return String.valueOf(config.getChannelIdValue());
            }

            // Reports the server environment's test flag; the isDebug argument of initPush is
            // passed to PushFacade.init separately.
            @Override
            public boolean isDebug() {
                return ServerEnvMgr.INSTANCE.isTestEnv();
            }

            @Override
            public boolean isOverseas() {
                return AppConfig.isPushResistKillEnable();
            }

            @Override
            public String getAppId() {
                return "YOUR_APP_ID";
            }

            @Override
            public String getUserId() {
                return "YOUR_USER_ID";
            }

            @Override
            public String getAccessToken() {
                return "YOUR_ACCESS_TOKEN";
            }

            @Override
            public String getPlatform() {
                return "YOUR_PLATFORM_KEY";
            }

            @Override
            public String getPushToken() {
                return "YOUR_PUSH_TOKEN";
            }
        }, isDebug);
    }

    /**
     * Each check is independent, so several channels can be registered from one callback. Every
     * type needs its ConfigFlags switch on; the first three also need the matching RomUtils device
     * check, while the last two do not.
     */
    private static PushTypesListener pushCallback = new PushTypesListener() {
        @Override
        public void onTypesLoaded(List<PushConnectType> localPushConnectTypes) {
            if (localPushConnectTypes.contains(PushConnectType.TYPE_XIAOMI)
                    && RomUtils.isXiaomi() && ConfigFlags.MI_PUSH_OPEN.isEnabled()) {
                TraceLog.trace("PushHelper", "", "onSupport() start register : " + PushConnectType.TYPE_XIAOMI.getName());
                PushFacade.register(PushConnectType.TYPE_XIAOMI);
            }
            if (localPushConnectTypes.contains(PushConnectType.TYPE_OPPO)
                    && RomUtils.isOppo() && ConfigFlags.OPPO_PUSH_OPEN.isEnabled()) {
                TraceLog.trace("PushHelper", "", "onSupport() start register : " + PushConnectType.TYPE_OPPO.getName());
                PushFacade.register(PushConnectType.TYPE_OPPO);
            }
            if (localPushConnectTypes.contains(PushConnectType.TYPE_HUAWEI)
                    && RomUtils.isHuawei() && ConfigFlags.HUAWEI_PUSH_OPEN.isEnabled()) {
                TraceLog.trace("PushHelper", "", "onSupport() start register : " + PushConnectType.TYPE_HUAWEI.getName());
                PushFacade.register(PushConnectType.TYPE_HUAWEI);
            }
            if (localPushConnectTypes.contains(PushConnectType.TYPE_OMG) && ConfigFlags.SELF_PUSH_OPEN.isEnabled()) {
                TraceLog.trace("PushHelper", "", "onSupport() start register : " + PushConnectType.TYPE_OMG.getName());
                PushFacade.register(PushConnectType.TYPE_OMG);
            }
            if (localPushConnectTypes.contains(PushConnectType.TYPE_VIVO) && ConfigFlags.VIVO_PUSH_OPEN.isEnabled()) {
                TraceLog.trace("PushHelper", "", "onSupport() start register : " + PushConnectType.TYPE_VIVO.getName());
                PushFacade.register(PushConnectType.TYPE_VIVO);
            }
        }
    };

    /** 异步初始化 **/
    public static void asyncInit() {
        // With no guid yet, loading is deferred to the first guid change notification; the
        // listener removes itself after one run, so later guid changes do not load the types
        // again.
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (TextUtils.isEmpty(businessConfig.getGuid())) {
            TraceLog.trace("PushHelper", "", "asyncInit()  guid == null padding asyncInit");
            GuidChangeNotifier.getInstance()
                    .addListener(new GuidChangeNotifier.GuidChangeListener() {
                        @Override
                        public void onChanged() {
                            TraceLog.trace("PushHelper", "", "reveice guid run push asyncInit");
                            PushFacade.loadSupportedTypes(pushCallback);
                            GuidChangeNotifier.getInstance().removeListener(this);
                        }
                    });
        } else {
            TraceLog.trace("PushHelper", "", "asyncInit()  guid != null, run asyncInit");
            PushFacade.loadSupportedTypes(pushCallback);
        }
    }

}
