package com.tencent.videolite.android.ad.util;

import android.util.Base64;

import com.tencent.videolite.android.component.log.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class EncryptUtil2 {
    private static String TAG = "EncryptUtil";

    public static String encryptParams(String encryptData) {
        int paddingCount = 8 - (encryptData.length() % 8);
        StringBuilder paddedText = new StringBuilder(encryptData);

        if (paddingCount < 8) {
            for (int i = 0; i < paddingCount; i++) {
                paddedText.append("&");
            }
        }
        // DES加密
        byte[] desResult = null;

        try {
            desResult = desEncrypt("DES_KEY_PLACEHOLDER", "12345678", paddedText.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (desResult == null) {
            return encryptData;
        }
        byte enhanceFlag = '\u0001';
        byte[] desAdResult = new byte[desResult.length + 1];
        desAdResult[0] = enhanceFlag;
        System.arraycopy(desResult, 0, desAdResult, 1, desResult.length);
        return Base64.encodeToString(desAdResult, Base64.NO_WRAP);
    }

    public static byte[] desEncrypt(String key, String iv, byte[] data) {
        if ((key == null) || (iv == null) || (data == null)) {
            return null;
        }
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec param = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, securekey, param);
            return cipher.doFinal(data);
        } catch (Throwable e) {
            LogUtil.info(TAG, e.getMessage());
        }

        return null;
    }
}
