/*
 * Builds a landing URL that is either a configured primary URL carrying an encrypted phone number
 * or a configured fallback URL. It also refreshes a cached signature for a key through an IPC
 * request. Each URL builder uses its configured base only while the paired expiry, written
 * yyyy/MM/dd, lies in the future, and otherwise a built-in default. It then appends a src suffix
 * chosen by isFirstRun and a sdi_from channel taken from config or SdkEnv. reportIfDue uses
 * ReportCache timestamps to skip requests made within the configured interval.
 */
package talvarix.internal;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

import pelmelix.common.lib.TccCryptor;

public final class PhoneNumberUtil {

    /**
     * Reverses the encoding used for the xtel parameter in buildUrl: decode the text, then decrypt
     * with the same key bytes. Null when the text decodes to nothing.
     */
    public static String decryptString(String data) {
        byte[] raw = CryptoUtils.decodeBytes(data);
        return raw == null ? null : new String(TccCryptor.decrypt(raw, "XTEL_KEY_PLACEHOLDER".getBytes()));
    }

    /**
     * Delegates to getDefaultUrl when result is null, isJalmeRex is false, no phone is found, or
     * anything throws.
     */
    public static String buildUrl(OrderCheckResult2 result, boolean isFirstRun) {
        try {
            // The config channel is used first; the SdkEnv "kc_channel" value is used only when
            // that one is empty.
            String channel = ServiceLocator.get(ConfigService.class).getDefaultConfig().getString(ConfigKeys.keyChannel);
            if (TextUtils.isEmpty(channel)) {
                channel = SdkEnv.getConfigValue("kc_channel");
            }

            String baseUrl = ServiceLocator.get(ConfigService.class).getDefaultConfig().getStringWithDefault(ConfigKeys.keyPrimaryUrl, null);
            // An empty primary URL, or an expiry that is missing, unparsable or not after now,
            // selects the built-in default with logintype=1.
            if (TextUtils.isEmpty(baseUrl) || !isFutureDate(ServiceLocator.get(ConfigService.class).getDefaultConfig().getStringWithDefault(ConfigKeys.keyPrimaryUrlExpiry, null))) {
                baseUrl = "https://portal.example/activity/personal/index.html#/?logintype=1&j=1";
            }

            // For example, with isFirstRun false and the default base, the URL so far ends in
            // "logintype=1&j=1&src=76_1_u".
            String srcSuffix = isFirstRun ? "&src=76_1" : "&src=76_1_u";
            String url = baseUrl + srcSuffix;

            if (result != null && result.isJalmeRex) {
                String phone = null;
                try {
                    if (result.otherData != null) {
                        phone = new String(TccCryptor.decrypt(CryptoUtils.decodeBytesAlt(result.otherData), null));
                    }
                } catch (Throwable ignored) {}

                // A non-empty phoneNum overrides the number decrypted from otherData. A failed
                // decryption is swallowed and leaves phone null.
                if (!TextUtils.isEmpty(result.phoneNum)) {
                    phone = result.phoneNum;
                }

                if (!TextUtils.isEmpty(phone)) {
                    // the phone number is passed encrypted in the url
                    String encrypted = CryptoUtils.encodeToString(TccCryptor.encrypt(phone.getBytes(), "XTEL_KEY_PLACEHOLDER".getBytes()));
                    // The query order on this path is src, then xtel, then sdi_from when a channel
                    // exists.
                    url = url + "&xtel=" + encrypted;
                    if (!TextUtils.isEmpty(channel)) {
                        url = url + "&sdi_from=" + channel;
                    }
                    return url;
                }
            }

            return getDefaultUrl(isFirstRun);
        } catch (Throwable e) {
            Logger.logError("uctool", e);
            return getDefaultUrl(isFirstRun);
        }
    }

    /**
     * Uses the result cached by OrderEventPublisher, which may be null; buildUrl handles null.
     */
    public static String getUrl(boolean isFirstRun) {
        OrderEventPublisher.getInstance();
        OrderCheckResult2 result = OrderEventPublisher.getCachedResult();
        return buildUrl(result, isFirstRun);
    }

    public static void reportIfDue(final String cacheKey, final Runnable callback) {
        // Keys that are empty or shorter than 11 characters skip the request. callback must be
        // non-null, because this path and the other early paths call it without a check.
        if (TextUtils.isEmpty(cacheKey) || cacheKey.length() < 11) {
            callback.run();
            return;
        }

        // Defaults to 3600 when unset. For example, with 3600 a key last saved 1,000,000 ms ago is
        // inside 3,600,000 ms, so the callback runs without a request.
        long interval = ServiceLocator.get(ConfigService.class).getDefaultConfig().getLong(ConfigKeys.keyCacheInterval, 3600L);
        long now = System.currentTimeMillis();

        ReportCache.Holder.getInstance();
        long lastTime = ReportCache.getLastTime(cacheKey);
        // interval is configured in seconds
        if (now - lastTime < interval * 1000) {
            callback.run();
            return;
        }

        PhoneNumStruct request = new PhoneNumStruct();
        request.phoneNum = cacheKey;
        try {
            ResultStruct response = new ResultStruct();
            // A successful ResultStruct reply stores sign, timeStamp and the current time for the
            // key, so calls within the interval are skipped afterwards. The callback runs after
            // every response, whether it succeeded or not.
            ServiceLocator.get(IpcChannel.class).sendMessage(1157, request, response, 0, new ResponseCallback() {
                @Override
                public void onResponse(int result, int errorCode, int flags, JceStruct2 reply) {
                    if (errorCode == 0 && reply != null && reply instanceof ResultStruct) {
                        ResultStruct parsed = (ResultStruct) reply;
                        ReportCache.Holder.getInstance();
                        ReportCache.saveSign(cacheKey, parsed.sign);
                        ReportCache.Holder.getInstance();
                        ReportCache.saveTimeStamp(cacheKey, parsed.timeStamp);
                        ReportCache.Holder.getInstance();
                        ReportCache.saveLastTime(cacheKey, System.currentTimeMillis());
                    }
                    if (callback != null) {
                        callback.run();
                    }
                }
            });
        } catch (Throwable e) {
            // A failure to send still runs the callback, so it runs on every path.
            callback.run();
        }
    }

    /**
     * Picks its base like buildUrl but from keyUrl and keyUrlExpiry, with a logintype=2 default,
     * and adds sdi_from whenever a channel exists. If adding the parameters throws, the base as
     * built so far is returned.
     */
    public static String getDefaultUrl(boolean isFirstRun) {
        String baseUrl = ServiceLocator.get(ConfigService.class).getDefaultConfig().getStringWithDefault(ConfigKeys.keyUrl, null);
        if (TextUtils.isEmpty(baseUrl) || !isFutureDate(ServiceLocator.get(ConfigService.class).getDefaultConfig().getStringWithDefault(ConfigKeys.keyUrlExpiry, null))) {
            baseUrl = "https://portal.example/activity/personal/index.html#/?logintype=2&j=1";
        }
        try {
            String srcSuffix = isFirstRun ? "&src=76_1" : "&src=76_1_u";
            baseUrl = baseUrl + srcSuffix;
            String channel = ServiceLocator.get(ConfigService.class).getDefaultConfig().getString(ConfigKeys.keyChannel);
            if (TextUtils.isEmpty(channel)) {
                channel = SdkEnv.getConfigValue("kc_channel");
            }
            if (!TextUtils.isEmpty(channel)) {
                baseUrl = baseUrl + "&sdi_from=" + channel;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return baseUrl;
    }

    /**
     * True only when dateStr parses as yyyy/MM/dd, read as midnight in the default time zone, and
     * that moment is strictly after now. Empty or unparsable input gives false, and
     * DateFormat.parse reads from the start and ignores trailing text.
     */
    public static boolean isFutureDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            long targetTime = sdf.parse(dateStr.trim()).getTime();
            return targetTime > System.currentTimeMillis();
        } catch (Throwable e) {
            Logger.noop();
            return false;
        }
    }
}
