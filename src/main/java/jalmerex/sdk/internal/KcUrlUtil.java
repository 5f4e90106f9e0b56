/*
 * Builds the portal URL for the current card and drives the two-stage key refresh used by the JFtk
 * action. buildKcUrl appends the encrypted phone and the channel when a valid card yields a phone,
 * and otherwise returns buildFallbackUrl. refreshJfKey throttles on the stored jf retry time,
 * decrypts its argument and calls refreshLocalKey, which refreshes the es value over the
 * IpcChannel and then runs JfKeyRequestTask as its callback. The throttle and missing-channel
 * exits still run the supplied callback, so the waiting caller gets its answer.
 */
package jalmerex.sdk.internal;

import android.text.TextUtils;

import pelmelix.common.lib.TccCryptor;
import talvarix.internal.ConfigKeys;
import talvarix.internal.ConfigService;
import talvarix.internal.CryptoUtils;
import talvarix.internal.IpcChannel;
import talvarix.internal.Logger;
import talvarix.internal.PhoneNumStruct;
import talvarix.internal.ResultStruct;
import talvarix.internal.SdkEnv;
import talvarix.internal.ServiceLocator;

public class KcUrlUtil {

    /**
     * Uses the same phone cipher key as encryptString and the platform default charset for the
     * result.
     */
    public static String decryptString(String data) {
        byte[] dec = CryptoUtils.decodeBytes(data);
        return new String(TccCryptor.decrypt(dec, "<PHONE_CIPHER_KEY>".getBytes()));
    }

    /**
     * careForm1 only picks the src suffix: true gives src=76_1, false gives src=76_1_u.
     */
    public static String buildKcUrl(CardInfo card, boolean careForm1) {
        String url = null;
        String channel = null;
        String kcChannel;
        try {
            channel = ServiceLocator.get(ConfigService.class).getDefaultConfig().getString(ConfigKeys.keyChannel);
            if (TextUtils.isEmpty(channel)) {
                kcChannel = "kc_channel";
                channel = SdkEnv.getConfigValue(kcChannel);
            }
            StringBuilder urlb = new StringBuilder();
            if (careForm1) {
                kcChannel = "https://portal.example/activity/personal/index.html#/?logintype=1&j=1";
                urlb.append(kcChannel).append("&src=").append(76).append("_").append(1);
            } else {
                kcChannel = "https://portal.example/activity/personal/index.html#/?logintype=1&j=1";
                urlb.append(kcChannel).append("&src=").append(76).append("_1_u");
            }
            url = urlb.toString();

            if (card != null && card.valid) {
                String phone = null;
                try {
                    // A decrypted encryptedPhone is used only when card.phone is empty; decryption
                    // failures are ignored and leave phone null.
                    if (card.encryptedPhone != null) {
                        byte[] dec = CryptoUtils.decodeBytesAlt(card.encryptedPhone);
                        phone = new String(TccCryptor.decrypt(dec, null));
                    }
                } catch (Throwable ignore) {
                }
                if (!TextUtils.isEmpty(card.phone)) {
                    phone = card.phone;
                }

                if (!TextUtils.isEmpty(phone)) {
                    StringBuilder ub = new StringBuilder(url);
                    // Example: careForm1 false with channel c gives the base URL plus
                    // &src=76_1_u&xtel=<encrypted phone>&sdi_from=c.
                    ub.append("&xtel=").append(encryptString(phone));
                    if (!TextUtils.isEmpty(channel)) {
                        ub.append("&sdi_from=").append(channel);
                    }
                    url = ub.toString();
                    Logger.logDebug("uctool", "url:" + url);
                    return url;
                }
            }
            // A missing usable phone, like any exception below, leads to the fallback URL instead
            // of null.
            return buildFallbackUrl(careForm1);
        } catch (Throwable e) {
            Logger.logError("uctool", e);
            return buildFallbackUrl(careForm1);
        }
    }

    public static String getKcUrl(boolean careForm1) {
        return buildKcUrl(ConfigManager.getInstance().getCardInfo(), careForm1);
    }

    public static void refreshLocalKey(final String keyPhoneMd5, final Runnable callback) {
        // Arguments shorter than 11 characters are rejected; the callback still runs so the chain
        // continues.
        if (TextUtils.isEmpty(keyPhoneMd5) || keyPhoneMd5.length() < 11) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        long now = System.currentTimeMillis();
        long lastRetryTime = UcDaoStore.getInstance().getEsRetryTime(keyPhoneMd5);
        // Throttle example: an interval of 600 s and a last es retry 100 s ago give 100000 ms,
        // which is below 600000 ms, so no request is sent; a missing record reads as 0.
        if (now - lastRetryTime < ConfigManager.getInstance().getEsRefreshInterval() * 1000L) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        if (ServiceLocator.get(IpcChannel.class) == null) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        if (TextUtils.isEmpty(keyPhoneMd5)) {
            return;
        }

        // RefreshEsKeyCallback stores the reply under this same key and then runs callback.
        PhoneNumStruct request = new PhoneNumStruct();
        request.phoneNum = keyPhoneMd5;
        try {
            ServiceLocator.get(IpcChannel.class).sendMessage(1157, request, new ResultStruct(), 0, new RefreshEsKeyCallback(keyPhoneMd5, callback));
        } catch (Throwable ignore) {
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * Example: id 42 and content abc become 42@abc, which is then encrypted with the ticket key
     * and encoded to a string.
     */
    static String encryptLongKey(long key, String content) {
        String str = key + "@" + content;
        byte[] enc = TccCryptor.encrypt(str.getBytes(), "<TICKET_CIPHER_KEY>".getBytes());
        return CryptoUtils.encodeToString(enc);
    }

    public static String encryptString(String data) {
        byte[] enc = TccCryptor.encrypt(data.getBytes(), "<PHONE_CIPHER_KEY>".getBytes());
        return CryptoUtils.encodeToString(enc);
    }


    public static String buildFallbackUrl(boolean careForm1) {
        String channel = null;
        String url = "https://portal.example/activity/personal/index.html#/?pkgid=18&logintype=2&j=1";
        try {
            StringBuilder urlb = new StringBuilder(url);
            if (careForm1) {
                urlb.append("&src=").append(76).append("_").append(1);
            } else {
                urlb.append("&src=").append(76).append("_1_u");
            }
            url = urlb.toString();
            // The channel is read after src is appended, so a config failure still returns the URL
            // with src.
            channel = ServiceLocator.get(ConfigService.class).getDefaultConfig().getString(ConfigKeys.keyChannel);
            if (TextUtils.isEmpty(channel)) {
                channel = SdkEnv.getConfigValue("kc_channel");
            }
            if (!TextUtils.isEmpty(channel)) {
                StringBuilder ub = new StringBuilder(url);
                ub.append("&sdi_from=").append(channel);
                url = ub.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return url;
    }

    public static void refreshJfKey(final String keyPhoneMd5, final Runnable callback) {
        Logger.logInfo("uctool", "refreshJFKey ");
        if (TextUtils.isEmpty(keyPhoneMd5) || keyPhoneMd5.length() < 11) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        long now = System.currentTimeMillis();
        long lastRetryTime = UcDaoStore.getInstance().getJfRetryTime(keyPhoneMd5);
        // The jf retry time is written only when JfKeyResponseCallback stores a usable key, so
        // failed requests are not throttled.
        if (now - lastRetryTime < ConfigManager.getInstance().getJfRefreshInterval() * 1000L) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        if (ServiceLocator.get(IpcChannel.class) == null) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        // A decryption failure propagates; JsActionTask's JFtk branch catches it and sends an
        // error reply.
        final String useKey = decryptString(keyPhoneMd5);

        // The decrypted key drives the es refresh and the jf request, while the original argument
        // is the slot where the jf result is stored and later read by JfKeyReadTask.
        refreshLocalKey(useKey, new JfKeyRequestTask(useKey, keyPhoneMd5, callback));
    }

}
