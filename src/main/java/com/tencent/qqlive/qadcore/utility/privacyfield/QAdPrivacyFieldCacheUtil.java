/*
 * Keeps string values in request-info storage in encoded form, and only while the privacy-field
 * cache switch is on; reads decode synchronously, while writes encode on an IO thread.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.EncryptUtil;

import com.tencent.qqlive.qadstorage.QAdRequestInfoStorage;

public class QAdPrivacyFieldCacheUtil {

    private static final String TAG = "QAdPrivacyFieldCacheUtil";

    /**
     * Returns null when the switch is off or the key has no stored value.
     */
    public static String getCacheIfNeed(String key) {
        if (!QAdPrivacySwitchUtil.isEnablePrivacyFieldCache()) {
            return null;
        }

        String encrypted = QAdRequestInfoStorage.getString(key, null);
        if (encrypted == null) {
            return null;
        }
        return EncryptUtil.decode(encrypted);
    }

    public static void putCacheIfNeedAsync(String key, String value) {
        QAdThreadManager.INSTANCE.execIo(() -> {
            // The switch is checked when the task runs, not when it is queued.
            if (!QAdPrivacySwitchUtil.isEnablePrivacyFieldCache()) {
                return;
            }

            String secret = EncryptUtil.encode(value);
            // An empty encoding skips the write and keeps any earlier value.
            if (!TextUtils.isEmpty(secret)) {
                QAdRequestInfoStorage.putString(key, secret);
            }
        });
    }
}
