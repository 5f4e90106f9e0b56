/*
 * Declares four static string entries for voice ads, each marked with @QConfigAnno. The app-keys
 * entry gets its initial value from getDefaultVoiceAdAppKeys, which runs during class
 * initialization.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigString;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;
import com.tencent.qqlive.qadcore.utility.EncryptUtil;

import java.nio.charset.StandardCharsets;

@SuppressWarnings("WeakerAccess")
public class QAdSpeechReConfig {
    //语音广告用到的key
    @QConfigAnno
    public static QConfigString sVoiceAdAppKeys = new QConfigString("voiceAdAppKeys", getDefaultVoiceAdAppKeys());

    //语音广告token请求url
    @QConfigAnno
    public static QConfigString sVoiceAdTokenUrl = new QConfigString("voiceAdTokenUrl", "https://api.weixin.qq.com/cgi-bin/token");

    //语音广告识别Url
    @QConfigAnno
    public static QConfigString sVoiceAdRecognizeUrl = new QConfigString("voiceAdRecognizeUrl", "https://api.weixin.qq.com/semantic/voicereco");

    /**
     * The lookup key is voiceConfig, which differs from the field name, so the field can be
     * renamed without changing what it reads.
     */
    @QConfigAnno
    public static QConfigString sVoiceAdConfig = new QConfigString("voiceConfig", "");

    /**
     * Base64-decodes a fixed constant, passes the bytes to EncryptUtil.decode and returns them as
     * UTF-8 text, or null when decode returns null. Because the static field above calls this,
     * anything thrown here would make class initialization fail.
     */
    public static String getDefaultVoiceAdAppKeys() {
        byte[] keys = EncryptUtil.decode(EncryptUtil.base64Decode("fA5rEA5hDmLi4Mgt/DzG3s0IA9v/f9FZ2uYvzxyVXBcJHLv00UG6DAY7RECCGrqqzddk+OUbh5I=".getBytes(StandardCharsets.UTF_8)));
        if (keys == null) {
            return null;
        }
        return new String(keys, StandardCharsets.UTF_8);
    }
}
