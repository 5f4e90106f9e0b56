/*
 * Builds watch record keys from vids: "abc" becomes "vid_abc", while a null or empty vid gives an
 * empty key that all such records share.
 */
package com.tencent.videolite.android.offlinevideo.player.watchrecord;

import com.tencent.videolite.android.datamodel.litejce.WatchRecordV1;

public class WatchRecordKeys {
    public static String buildKey(String vid) {
        if (vid == null) {
            vid = "";
        }
        StringBuilder builder = new StringBuilder();
        if (vid.length() > 0) {
            builder.append("vid").append("_").append(vid);
        }
        return builder.toString();
    }

    public static String buildKeyFromV1(WatchRecordV1 record) {
        return buildKey(record.vid);
    }
}
