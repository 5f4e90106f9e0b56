/*
 * DES-encrypts a string into a Base64 text with a one-byte marker in front. It also reads and
 * writes two user ad preferences, the interest tags and whether custom ads are allowed without
 * login, through QADStorage.
 */
package com.tencent.qqlive.qadutils;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.qadstorage.QADStorage;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class QAdUserDataEncryptUtil {
    private static final String IV_STR = "";
    private static final String KEY_STR = "YOUR_DES_KEY";

    /**
     * Empty or null input gives "". Any error during key setup or encryption is logged, and the
     * method then also returns "" instead of throwing.
     */
    public static String desEncrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] bArr = null;
        try {
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY_STR.getBytes()));
            Cipher instance = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, generateSecret, new IvParameterSpec("".getBytes()));
            bArr = instance.doFinal(str.getBytes());
        } catch (Throwable th) {
            QAdLog.e(QAdUserDataEncryptUtil.class.getSimpleName(), th.getMessage());
        }
        if (bArr != null) {
            // output is a leading byte 1 followed by the cipher text
            byte[] bArr2 = new byte[bArr.length + 1];
            bArr2[0] = 1;
            System.arraycopy(bArr, 0, bArr2, 1, bArr.length);
            // Flag 2 is Base64.NO_WRAP, so the result is one line with no line breaks.
            return Base64.encodeToString(bArr2, 2);
        }
        return "";
    }

    public static String getInterestAdTags() {
        // Returns "" when no tags have been stored.
        return QADStorage.getString("interest_ad_tags", "");
    }

    public static boolean isEnableCustomAdWithoutLogin() {
        // Defaults to true when the flag has never been written.
        return QADStorage.getBoolean("enableCustomAdWithoutLogin", true);
    }

    public static void setEnableCustomAdWithoutLogin(boolean z) {
        QADStorage.putBoolean("enableCustomAdWithoutLogin", z);
    }

    public static void setInterestAdTags(String str) {
        QADStorage.putString("interest_ad_tags", str);
    }
}
