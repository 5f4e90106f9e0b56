// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.os.Build;

import java.security.MessageDigest;

public class FlowIdGenerator {
    /** A new random flow id. */
    public static String generate() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    public static String convert(String value) {
        return value;
    }

    /** The md5 hex of the url, so one url always gets the same file id. */
    public static String generateFileId(String url) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    /** Whether this device's model is in the comma-separated list. */
    public static boolean isInBlacklist(String list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (String model : list.split(",")) {
            if (model.trim().equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the url is fetched over the network (http or https). */
    public static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
