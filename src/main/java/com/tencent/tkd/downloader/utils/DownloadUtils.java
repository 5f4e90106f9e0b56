package com.tencent.tkd.downloader.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Url, file name and number helpers of the downloader.
 */
public final class DownloadUtils {
    private DownloadUtils() {
    }

    public static boolean isHttpUrl(String url) {
        return url != null && url.regionMatches(true, 0, "http://", 0, 7);
    }

    public static boolean isHttpsUrl(String url) {
        return url != null && url.regionMatches(true, 0, "https://", 0, 8);
    }

    /** The number in a header value, or -1 when there is none. */
    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /** Replaces the characters that a file name may not hold with '_'. */
    public static String sanitizeFileName(String fileName) {
        return fileName.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_");
    }

    /** A short stable key for a url: the hex MD5 of its bytes. */
    public static String toKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
