/*
 * Produces the same signed and encrypted play-duration payload as EncryptedDataGenerator, but as
 * an instance that tracks its own baseline totals. Each getEnc call reads the running totals and
 * encrypts the difference from the saved ones. It then advances the saved totals at once, whether
 * or not the payload is ever delivered. The timestamp comes from
 * TimeUtils.getCurrentGreenTimestamp rather than from server time. There is no zero check, so a
 * call with no new play still produces a payload with zero durations.
 */
package com.tencent.submarine.promotionevents.welfaretask.concretetask;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskSignedPlayingInfo;
import com.tencent.submarine.basic.basicapi.utils.EncryptionUtils;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.promotionevents.welfaretask.PlayTimeCalculator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PlayDurationEnc {
    /**
     * Field initialisers run in declaration order at construction, and each one calls isTestEnv,
     * so the environment is fixed per instance.
     */
    @NonNull
    private final String secretKey = fakeGenSecret();
    @NonNull
    private final String aesKey = fakeGenAesKey();
    @NonNull
    private final String aesIv = fakeGenIv();
    @NonNull
    private final Gson customGson = createGson();
    private volatile long prePlayVideoTime = 0L;
    private volatile long prePlayAdTime = 0L;

    @NonNull
    private Gson createGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    @NonNull
    private String encRequest(@NonNull EncourageTaskSignedPlayingInfo info) {
        String infoJson = customGson.toJson(info);
        return EncryptionUtils.aesCbcPkcs5Padding(infoJson, aesKey, aesIv, 0);
    }

    @NonNull
    private String fakeGenAesKey() {
        if (isTestEnv()) {
            return EncryptionUtils.transformStringToKey("<AES_KEY_SEED_TEST>").substring(0, 32);
        } else {
            return EncryptionUtils.transformStringToKey("<AES_KEY_SEED>").substring(0, 32);
        }
    }

    @NonNull
    private String fakeGenIv() {
        if (isTestEnv()) {
            return EncryptionUtils.transformStringToKey("<AES_IV_SEED_TEST>").substring(0, 16);
        } else {
            return EncryptionUtils.transformStringToKey("<AES_IV_SEED>").substring(0, 16);
        }
    }

    @NonNull
    private String fakeGenSecret() {
        if (isTestEnv()) {
            return EncryptionUtils.transformStringToKey("<SIGN_SECRET_SEED_TEST>").substring(0, 32);
        } else {
            return EncryptionUtils.transformStringToKey("<SIGN_SECRET_SEED>").substring(0, 32);
        }
    }

    private String getEncryptedData(@NonNull String lid, @NonNull String cid, @NonNull String vid,
                                    int videoPlayDuration, int adsPlayDuration) {
        // 生成nonce
        String nonce = EncryptionUtils.genNonce(32);

        // 获取时间戳
        long timestamp = TimeUtils.getCurrentGreenTimestamp() / TimeUnit.SECONDS.toMillis(1);

        // 生成签名
        Map<String, String> signParams = new HashMap<>(7);
        signParams.put("lid", lid);
        signParams.put("cid", cid);
        signParams.put("vid", vid);
        signParams.put("video_play_duration", String.valueOf(videoPlayDuration));
        signParams.put("ads_play_duration", String.valueOf(adsPlayDuration));
        signParams.put("timestamp", String.valueOf(timestamp));
        signParams.put("nonce", nonce);
        String sign = EncryptionUtils.genSignature(signParams, secretKey);

        // 加密
        EncourageTaskSignedPlayingInfo requestPb = new EncourageTaskSignedPlayingInfo.Builder()
                .lid(lid).cid(cid).vid(vid).video_play_duration(videoPlayDuration)
                .ads_play_duration(adsPlayDuration).timestamp(timestamp).nonce(nonce).sign(sign)
                .build();
        return encRequest(requestPb);
    }

    private boolean isTestEnv() {
        IApp app = ProxyContainer.get(IApp.class);
        if (app != null) {
            return app.isTestEnv();
        }
        return false;
    }

    public String getEnc() {
        // Example: totals are 5000 video and 1000 ad, and the saved values are 2000 and 0. The
        // payload carries 3000 and 1000, and the saved values become 5000 and 1000.
        long totalVideoTime = PlayTimeCalculator.getInstance().getPlayVideoTime();
        long totalAdTime = PlayTimeCalculator.getInstance().getPlayAdTime();
        long deltaVideoTime = totalVideoTime - getPrePlayVideoTime();
        long deltaAdTime = totalAdTime - getPrePlayAdTime();

        String encryptedData = getEncryptedData(
                PlayTimeCalculator.getInstance().getLid(),
                PlayTimeCalculator.getInstance().getCid(),
                PlayTimeCalculator.getInstance().getVid(),
                (int) Math.min(Integer.MAX_VALUE, deltaVideoTime),
                (int) Math.min(Integer.MAX_VALUE, deltaAdTime)
        );

        // The baseline advances before returning, so an immediate second call reports zero for
        // both durations.
        setPrePlayVideoTime(totalVideoTime);
        setPrePlayAdTime(totalAdTime);
        return encryptedData;
    }

    public long getPrePlayAdTime() {
        return prePlayAdTime;
    }

    public long getPrePlayVideoTime() {
        return prePlayVideoTime;
    }

    /**
     * Lets a caller move the baseline; setting both to 0 makes the next getEnc report the full
     * running totals.
     */
    public void setPrePlayAdTime(long prePlayAdTime) {
        this.prePlayAdTime = prePlayAdTime;
    }

    public void setPrePlayVideoTime(long prePlayVideoTime) {
        this.prePlayVideoTime = prePlayVideoTime;
    }
}
