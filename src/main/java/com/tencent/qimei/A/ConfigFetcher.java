/*
 * Fetches configuration for one appKey from a server and keeps it in ConfigCache and in encrypted
 * preferences. run marks the fetcher busy and posts a JSON request that carries an encrypted
 * device token; a ResponseAdapter then routes the reply to handleResponse or onError. Each outcome
 * ends in scheduleNextFetch, which queues run again one day later, notifies the callback and
 * clears running, the flag RefreshListener reads to avoid overlapping fetches. loadCachedConfig
 * restores a saved configuration into the cache without persisting it again.
 */
package com.tencent.qimei.A;

import com.tencent.qimei.b.CryptoUtil;
import com.tencent.qimei.d.TaskScheduler;
import com.tencent.qimei.e.AppInfo2;
import com.tencent.qimei.e.DeviceInfo2;
import com.tencent.qimei.h.PathProvider;
import com.tencent.qimei.i.ResponseParser;
import com.tencent.qimei.l.PrefsStore;
import com.tencent.qimei.m.DeviceIdProvider;
import com.tencent.qimei.n.ErrorReporter2;
import com.tencent.qimei.r.ConfigRefresher;
import com.tencent.qimei.y.AuditInfo;
import com.tencent.qimei.y.SdkInfo;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 策略信息拉取
 *
 */
public class ConfigFetcher implements Runnable {

    /**
     * 包装策略信息更新的监听
     */
    public final ConfigLoader listener;
    /**
     * 应用标识
     */
    public final String appKey;
    /**
     * 拉取结束后通知的目标
     */
    public ConfigTarget callback;
    /**
     * 是否正在拉取
     */
    public volatile AtomicBoolean running = new AtomicBoolean(false);

    public ConfigFetcher(ConfigLoader listener, String appKey) {
        this.listener = listener;
        this.appKey = appKey;
        this.callback = null ;
    }

    /**
     * 异常处理，之后进行重新拉取
     * @param fetcher 策略更新拉取
     * @param url 拉取策略信息的接口
     * @param code 错误码
     * @param error 错误原因
     */
    public static void onError(ConfigFetcher fetcher, String url, int code, String error){
        // Errors are not retried sooner: the code and message are dropped and the regular daily
        // schedule resumes.
        fetcher.scheduleNextFetch();
    }

    /**
     * 启动下次定时策略更新拉取
     */
    public final void scheduleNextFetch() {
        // DEFAULT_CONFIG_INTERVAL 表示默认的配置更新信息的固定周期
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // One day converted to milliseconds, 86,400,000.
        long DEFAULT_CONFIG_INTERVAL = timeUnit.convert(1,TimeUnit.DAYS);
        TaskScheduler.getInstance().schedule(DEFAULT_CONFIG_INTERVAL, this);
        ConfigTarget target = callback;
        // A non-null callback must be a ConfigRefresher, since it is cast before refresh is
        // called.
        if(target != null){
            ((ConfigRefresher) target).refresh();
        }
        // Cleared last, so the busy flag stays set until the next run is queued and the callback
        // has run.
        this.running.set(false);
    }

    /**
     * 发送请求，触发策略信息更新
     */
    @Override
    public void run() {
        String body = "";
        running.set(true);
        // The same token is encrypted into the request and later handed to ResponseAdapter to
        // decrypt the reply.
        String token = DeviceIdProvider.getDeviceId();
        String serverUrl = AppInstance.getInstance(this.appKey).getConfig().serverUrl;
        // An empty configured server URL falls back to the default host; /config is appended in
        // both cases.
        String url = !serverUrl.isEmpty() ? serverUrl + "/config" : PathProvider.getHost() + "/config";
        String appKey = this.appKey;
        SdkInfo sdkInfo = SdkInfo.getInstance();
        DeviceInfo2 deviceInfo = DeviceInfo2.getInstance();
        try {
            JSONObject object = new JSONObject();
            object.put("key", CryptoUtil.encryptKey(token, PathProvider.getPublicKey()));
            deviceInfo.getPlatformId();
            object.put("platformId", 1);
            object.put("osVersion", deviceInfo.getOsVersion());
            object.put("appVersion", AppInfo2.getAppVersion());
            object.put("sdkVersion", sdkInfo.getSdkVersion());
            AuditInfo auditInfo = sdkInfo.getAuditInfo();
            object.put("auditVersion", auditInfo == null ? "" : auditInfo.getAuditVersion());
            object.put("appKey", appKey);
            object.put("configVersion", AppInstance.getInstance(appKey).getConfig().getConfigVersion());
            object.put("packageName", AppInfo2.getPackageName());
            object.toString();
            body = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON throws, body stays empty and that empty body is still posted.
        CryptoUtil.post(url, body, new ResponseAdapter(this, token));
    }

    /**
     * 保存策略信息
     * @param config 待更新的策略信息
     * @param aesCrypt 是否加密后持久化保存
     */
    public void saveConfig(String config, boolean aesCrypt) {
        try {
            // The in-memory cache is always updated. Only when aesCrypt is true is the encrypted
            // text also written under s_d, with the save time under s_s_t.
            ConfigCache.cache.put(appKey, config);
            if (!aesCrypt) {
                return;
            }
            PrefsStore ks= PrefsStore.getInstance(appKey);
            try {
                config = CryptoUtil.encrypt(config,CryptoUtil.getKey("s_d"));
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            ks.put("s_d", config);
            PrefsStore ks2 = PrefsStore.getInstance(appKey);
            ks2.put("s_s_t", System.currentTimeMillis());
        } catch (Throwable th) {
            ErrorReporter2.report(th);
        }
    }

    /**
     * 本地策略信息加载
     */
    public void loadCachedConfig() {
        try {
            String string = PrefsStore.getInstance(appKey).getString("s_d");
            String config = string ;
            // An empty stored value skips decryption and is cached as the empty string.
            if (!config.equals("")) {
                try {
                    config = CryptoUtil.decrypt(config,CryptoUtil.getKey("s_d"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (config != null) {
                // Passing false keeps the value already in storage from being encrypted and
                // written again.
                saveConfig(config, false);
            }
        } catch (Exception e3) {
            ErrorReporter2.report(e3);
        }
    }

    /**
     * 处理拉取策略，更新成功后的回调
     * @param response 策略更新拉取的结果
     * @param token 解密秘钥
     */
    public final void handleResponse(String response, String token) {
        try {
            String proto = ResponseParser.StatusParser.parseStatus(response);
            // Status 0 carries a new configuration and 304 only refreshes the s_s_t time; any
            // other status changes nothing before rescheduling.
            if (!proto.equals("0")) {
                if (proto.equals("304")) {
                    PrefsStore ks = PrefsStore.getInstance(appKey);
                    ks.put("s_s_t",System.currentTimeMillis());
                }
                // 在解析失败后，开始下一次拉取
                scheduleNextFetch();
                return;
            }
            String response2 = ResponseParser.BodyParser.parseBody(response);
            String body;
            try {
                // The body is decrypted with the token sent in the request. A failure reschedules
                // without saving or notifying the listener.
                body = CryptoUtil.decrypt(response2,token);
            }catch (Exception e2){ e2.printStackTrace(); scheduleNextFetch(); return;}
            // 保存
            saveConfig(body, true);

            // The listener hears of success only after the configuration is in both the cache and
            // preferences.
            this.listener.onLoaded(true);
            // 开始下一次拉取
            scheduleNextFetch();
        } catch (Throwable th) {
            ErrorReporter2.report(th);
            // Any other throwable is reported and still reschedules, so the fetch cycle does not
            // stop.
            scheduleNextFetch();
        }
    }

    /**
     * 处理拉取策略，更新成功后的回调
     *
     * @param fetcher 策略拉取
     * @param response 策略更新拉取的结果
     * @param token 解密秘钥
     */
    public static void dispatchResponse(ConfigFetcher fetcher, String response, String token) {
        fetcher.handleResponse(response, token);
    }

}
