/*
 * Decides whether a MAC string looks like a real hardware address. It matches the string against a
 * fixed pattern and rejects known non-addresses.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 隐私字段的校验工具。
 */
public class QAdUtil {
    /**
     * Needs exactly six colon-separated hex pairs in either case, so hyphen-separated or bare hex
     * strings do not match.
     */
    private static final Pattern MAC_PATTERN = Pattern.compile("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$");
    /**
     * 系统拒绝提供真实 MAC 时返回的占位地址。
     */
    private static final String PLACEHOLDER_MAC = "02:00:00:00:00:00";

    /**
     * 形如 aa:bb:cc:dd:ee:ff、且不是全零或系统占位地址的 MAC 才有效。
     */
    public static boolean isValidMac(String mac) {
        // A null or empty input is rejected before the pattern runs.
        if (TextUtils.isEmpty(mac) || !MAC_PATTERN.matcher(mac).matches()) {
            return false;
        }
        return !PLACEHOLDER_MAC.equals(mac) && !"00:00:00:00:00:00".equals(mac);
    }
}
