/*
 * Holds the shared upgrade log tag and the stored last-seen version. The version's empty default
 * makes the first run count as a version change.
 */
package com.tencent.videolite.android.upgrade;

import com.tencent.videolite.android.kv.typed.KvStringValue;

public class UpgradeConstants {

    // 上次版本
    public static KvStringValue versionPref = new KvStringValue("upgrade_version", "");
    public static String tag = "Upgrade";
}
