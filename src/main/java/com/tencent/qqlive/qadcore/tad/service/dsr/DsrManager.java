/*
 * Drives voice-ad recognition through a process-wide singleton whose settings are read once, in
 * the constructor, from the banner config. prepareRecord and startRecord run an AdAudioRecorder,
 * and its callbacks are relayed to the current listener. doThinking sends a recording with the
 * current token on a fresh proxy, and onServerProxyFinished routes the auth and recognition
 * results back. A generation counter and the latest-proxy field let cancelAll, release and a newer
 * send silence late recognition results; auth results are not filtered this way.
 */
package com.tencent.qqlive.qadcore.tad.service.dsr;

import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.BannerConfig;
import com.tencent.qqlive.qadcore.tad.core.network.AbstractServerProxy;
import com.tencent.qqlive.qadcore.tad.core.network.CommManager;
import com.tencent.qqlive.qadcore.tad.core.network.IServerProxyListener;
import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONObject;

/**
 * Speech recognition of voice ads: records the user's answer, gets an access token (from the ad or
 * from the token API with the configured app keys) and sends the audio to the recognition API.
 * Settings come from the speech recognition config: app keys (JSON with appid and secret), the
 * recognition and token URLs, and a JSON of flags (delayAuth, longClickTime, hideDetail,
 * fuzzyMatch). One listener, the active voice view, gets every status.
 */
public class DsrManager implements IServerProxyListener, AdAudioRecorder.RecordListener {
    private static final String TAG = "DsrManager";
    private static final String API_AUTH = "dsrAuth";
    private static final String API_DSR = "dsr";
    private static final long DEFAULT_LONG_CLICK_TIME = 300;
    private static final int DEFAULT_BACK_COLOR = 0x99000000;
    private static final int DEFAULT_VOLUME_LAYERS = 3;
    private static final int DEFAULT_START_COLOR = 0x66FFFFFF;
    private static final int DEFAULT_END_COLOR = 0x1AFFFFFF;

    public enum DsrStatus {
        PREPARING, RECORDING, THINKING, SUCCESS, FAILED
    }

    private static final class Holder {
        private static final DsrManager INSTANCE = new DsrManager();
    }

    public static DsrManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A manager of its own, so these calls queue on a dedicated worker thread.
     */
    private final CommManager commManager = new CommManager();
    /**
     * Shared proxy for token requests; its token and expiry are read back when an auth call
     * finishes.
     */
    private final DsrServerProxy serverProxy = new DsrServerProxy(commManager, this);
    private volatile IDsrStatusListener listener;
    private AdAudioRecorder recorder;
    private volatile boolean notifyVolume;
    private volatile String accessToken;
    /**
     * Epoch millis at which the token lapses; 0 or less means it never expires.
     */
    private volatile long tokenExpireTime;
    /**
     * Bumped by cancelAll; a recognition result is delivered only if no bump happened since its
     * send.
     */
    private volatile int generation;
    private volatile int sentGeneration;
    /**
     * The newest recognition proxy; results arriving from older proxies are dropped.
     */
    private volatile DsrServerProxy dsrProxy;
    private String appId;
    private String appSecret;
    /**
     * Empty until the config parses, so every voice getter returns its default.
     */
    private JSONObject voiceConfig = new JSONObject();

    private DsrManager() {
        loadConfig();
    }

    /**
     * With no banner config, both APIs stay unregistered and the keys stay null.
     */
    private void loadConfig() {
        BannerConfig config = AdConfigManager.getInstance().getBannerConfig();
        if (config == null) {
            return;
        }
        // The recognition URL is taken from imageUrl and the token URL from subtitle; title holds
        // the app-key JSON and link holds the voice-flag JSON.
        commManager.registerApi(API_DSR, config.imageUrl);
        commManager.registerApi(API_AUTH, config.subtitle);
        try {
            if (!TextUtils.isEmpty(config.title)) {
                JSONObject keys = new JSONObject(config.title);
                appId = keys.optString("appid");
                appSecret = keys.optString("secret");
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e, "parse app keys failed");
        }
        try {
            if (!TextUtils.isEmpty(config.link)) {
                voiceConfig = new JSONObject(config.link);
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e, "parse voice config failed");
        }
    }

    public void setDsrStatusListener(IDsrStatusListener listener) {
        this.listener = listener;
    }

    public boolean isDelayAuth() {
        return voiceConfig.optBoolean("delayAuth", false);
    }

    public long getLongClickTime() {
        return voiceConfig.optLong("longClickTime", DEFAULT_LONG_CLICK_TIME);
    }

    public boolean needHideDetail() {
        return voiceConfig.optBoolean("hideDetail", false);
    }

    public boolean needFuzzyMatch() {
        return voiceConfig.optBoolean("fuzzyMatch", false);
    }

    /** The voice button's background colour (voice config "backColor", "#AARRGGBB" or "#RRGGBB"). */
    public int getBackColor() {
        return parseColor(voiceConfig.optString("backColor"), DEFAULT_BACK_COLOR);
    }

    /** How many rings the recording volume is drawn with (voice config "volumeLayers"). */
    public int getVolumeLayers() {
        // Negative counts are clamped to 0.
        return Math.max(0, voiceConfig.optInt("volumeLayers", DEFAULT_VOLUME_LAYERS));
    }

    /** The innermost volume ring's colour (voice config "startColor"). */
    public int getStartColor() {
        return parseColor(voiceConfig.optString("startColor"), DEFAULT_START_COLOR);
    }

    /** The outermost volume ring's colour (voice config "endColor"). */
    public int getEndColor() {
        return parseColor(voiceConfig.optString("endColor"), DEFAULT_END_COLOR);
    }

    /**
     * Empty or unparseable strings give the default.
     */
    private static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /**
     * A token that comes with the ad replaces the current one and does not expire.
     */
    public void updateAccessToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            accessToken = token;
            tokenExpireTime = 0;
        }
    }

    /**
     * True for a non-empty token that has no expiry or has not reached it.
     */
    public boolean isAuthorized() {
        return !TextUtils.isEmpty(accessToken)
                && (tokenExpireTime <= 0 || System.currentTimeMillis() < tokenExpireTime);
    }

    public void startAuthorization() {
        serverProxy.sendDsrAuthorization(appId, appSecret);
    }

    public synchronized boolean isPrepared() {
        return recorder != null;
    }

    public synchronized boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    public synchronized void prepareRecord() {
        if (recorder == null) {
            recorder = new AdAudioRecorder(this);
        }
    }

    /**
     * Creates the recorder on first use; notifyVolume decides whether onVolumeUpdate forwards
     * levels.
     */
    public synchronized void startRecord(boolean notifyVolume) {
        prepareRecord();
        this.notifyVolume = notifyVolume;
        recorder.start();
    }

    /**
     * deliver true hands the recording to the listener; false drops it.
     */
    public synchronized void stopRecord(boolean deliver) {
        if (recorder != null) {
            recorder.stop(deliver);
        }
    }

    /**
     * Empty or null data reports "-1" at once without a network call. Otherwise a new proxy is
     * recorded as current together with the generation at send time, so only the newest
     * uncancelled call can report.
     */
    public void doThinking(AdAudioRecorder.RecordParam param, byte[] data) {
        if (data == null || data.length == 0) {
            IDsrStatusListener l = listener;
            if (l != null) {
                l.onDsrFailed("-1", "empty record");
            }
            return;
        }
        sentGeneration = generation;
        DsrServerProxy p = new DsrServerProxy(commManager, this);
        dsrProxy = p;
        p.sendDsr(accessToken, data);
    }

    /**
     * Stops recording without delivering and ignores the results of calls already sent.
     */
    public void cancelAll() {
        generation++;
        stopRecord(false);
    }

    /**
     * Cancels first, then drops the recorder and listener, so a later startRecord builds a new
     * recorder and nothing is notified until a listener is set again.
     */
    public synchronized void release() {
        cancelAll();
        recorder = null;
        listener = null;
    }

    @Override
    public void onServerProxyFinished(AbstractServerProxy proxy, String api, boolean isSuccess) {
        IDsrStatusListener l = listener;
        if (API_AUTH.equals(api)) {
            if (isSuccess) {
                // Token and expiry are read from the shared auth proxy, not from the proxy
                // argument.
                accessToken = serverProxy.getToken();
                Long expired = serverProxy.getExpired();
                // expired is in seconds: 7200 gives now + 7,200,000 ms, and a missing or
                // non-positive value means no expiry.
                tokenExpireTime = expired != null && expired > 0 ? System.currentTimeMillis() + expired * 1000 : 0;
            }
            // The listener hears the auth outcome even on failure, in which case the old token is
            // kept.
            if (l != null) {
                l.onAuthorized(isSuccess);
            }
        } else if (API_DSR.equals(api) && l != null && sentGeneration == generation && proxy == dsrProxy) {
            if (isSuccess) {
                l.onDsrFinished(((DsrServerProxy) proxy).getDsrResults());
            } else {
                l.onDsrFailed(proxy.getErrCode(), proxy.getErrMsg());
            }
        }
    }

    @Override
    public void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] data) {
        IDsrStatusListener l = listener;
        if (l != null) {
            l.onRecordSuccess(param, data);
        }
    }

    @Override
    public void onRecordFailed(String errorCode, String msg) {
        IDsrStatusListener l = listener;
        if (l != null) {
            l.onRecordFailed(errorCode, msg);
        }
    }

    @Override
    public void onRecordTimeOut() {
        IDsrStatusListener l = listener;
        if (l != null) {
            l.onRecordTimeOut();
        }
    }

    @Override
    public void onVolumeUpdate(double volume) {
        IDsrStatusListener l = listener;
        // Volume levels are forwarded only when the last startRecord asked for them.
        if (notifyVolume && l != null) {
            l.onDsrVolumeUpdate(volume);
        }
    }
}
