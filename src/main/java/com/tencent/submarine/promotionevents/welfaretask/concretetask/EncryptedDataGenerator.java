/*
 * Builds the encrypted payload for a play-duration report. It signs the content ids, both
 * durations, a server-time timestamp in seconds and a random nonce with a secret key. The same
 * values and the signature go into an EncourageTaskSignedPlayingInfo, which is serialized to JSON
 * and AES-CBC encrypted. Key, IV and signing secret are derived once, when the class is
 * initialised, from test or production seeds chosen by the app's environment flag.
 */
package com.tencent.submarine.promotionevents.welfaretask.concretetask;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskSignedPlayingInfo;
import com.tencent.submarine.basic.basicapi.utils.EncryptionUtils;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.ServerTimeRequester;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EncryptedDataGenerator {
    /**
     * These static initialisers call isTestEnv at class load, so an IApp must be registered before
     * first use; otherwise production seeds are chosen for the life of the process.
     */
    @NonNull
    private static final String SECRET_KEY = fakeGenSecret();
    @NonNull
    private static final String AES_KEY = fakeGenAesKey();
    @NonNull
    private static final String AES_IV = fakeGenIv();
    @NonNull
    private static final Gson CUSTOM_GSON = createGson();

    @NonNull
    private static Gson createGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    @NonNull
    private static String encRequest(@NonNull EncourageTaskSignedPlayingInfo info) {
        String infoJson = CUSTOM_GSON.toJson(info);
        return EncryptionUtils.aesCbcPkcs5Padding(infoJson, AES_KEY, AES_IV, 0);
    }

    @NonNull
    private static String fakeGenAesKey() {
        if (isTestEnv()) {
            // Each derived string is cut to a fixed length: 32 characters for the key and secret,
            // 16 for the IV.
            return EncryptionUtils.transformStringToKey("<AES_KEY_SEED_TEST>").substring(0, 32);
        } else {
            return EncryptionUtils.transformStringToKey("<AES_KEY_SEED>").substring(0, 32);
        }
    }

    @NonNull
    private static String fakeGenIv() {
        if (isTestEnv()) {
            return EncryptionUtils.transformStringToKey("<AES_IV_SEED_TEST>").substring(0, 16);
        } else {
            return EncryptionUtils.transformStringToKey("<AES_IV_SEED>").substring(0, 16);
        }
    }

    @NonNull
    private static String fakeGenSecret() {
        if (isTestEnv()) {
            return EncryptionUtils.transformStringToKey("<SIGN_SECRET_SEED_TEST>").substring(0, 32);
        } else {
            return EncryptionUtils.transformStringToKey("<SIGN_SECRET_SEED>").substring(0, 32);
        }
    }

    @NonNull
    public static String getEncryptedData(@NonNull String lid, @NonNull String cid, @NonNull String vid,
                                          int videoPlayDuration, int adsPlayDuration) {
        // 生成nonce
        String nonce = EncryptionUtils.genNonce(32);

        // 获取时间戳
        long timestamp = ServerTimeRequester.get().getServerTime(null) / TimeUnit.SECONDS.toMillis(1);

        // 生成签名
        Map<String, String> signParams = new HashMap<>(7);
        signParams.put("lid", lid);
        signParams.put("cid", cid);
        signParams.put("vid", vid);
        signParams.put("video_play_duration", String.valueOf(videoPlayDuration));
        signParams.put("ads_play_duration", String.valueOf(adsPlayDuration));
        signParams.put("timestamp", String.valueOf(timestamp));
        signParams.put("nonce", nonce);
        String sign = EncryptionUtils.genSignature(signParams, SECRET_KEY);

        // 加密
        EncourageTaskSignedPlayingInfo requestPb = new EncourageTaskSignedPlayingInfo.Builder()
                .lid(lid).cid(cid).vid(vid).video_play_duration(videoPlayDuration)
                .ads_play_duration(adsPlayDuration).timestamp(timestamp).nonce(nonce).sign(sign)
                .build();
        return encRequest(requestPb);
    }

    /**
     * Returns false when no IApp is registered, which selects the production seeds.
     */
    private static boolean isTestEnv() {
        IApp app = ProxyContainer.get(IApp.class);
        if (app != null) {
            return app.isTestEnv();
        }
        return false;
    }
}
