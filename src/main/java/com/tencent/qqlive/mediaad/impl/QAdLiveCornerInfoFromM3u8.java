package com.tencent.qqlive.mediaad.impl;

import android.text.TextUtils;

import java.util.Locale;

/**
 * A live corner ad event carried in a private tag of the live stream's M3U8 playlist. The tag's
 * value is an HLS attribute list ({@code NAME=VALUE,NAME="quoted, value"}), optionally after the
 * tag name and a colon; the names are read without regard to case, '-' or '_'
 * (SEQID / seq-id / seqId, EVENTID, EVENTMSG, ENCRYPT).
 */
public class QAdLiveCornerInfoFromM3u8 {
    public String seqId;
    public String eventId;
    public String eventMsg;
    public String encrypt;

    /**
     * The event in the tag, or null when the tag is empty or names no event id.
     */
    public static QAdLiveCornerInfoFromM3u8 parseLiveIvbInfo(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        String attributes = tag.trim();
        int colon = attributes.indexOf(':');
        if (attributes.startsWith("#") && colon > 0) {
            attributes = attributes.substring(colon + 1);
        }
        QAdLiveCornerInfoFromM3u8 info = new QAdLiveCornerInfoFromM3u8();
        int i = 0;
        int length = attributes.length();
        while (i < length) {
            int equals = attributes.indexOf('=', i);
            if (equals < 0) {
                break;
            }
            String name = attributes.substring(i, equals).trim();
            int start = equals + 1;
            String value;
            if (start < length && attributes.charAt(start) == '"') {
                int end = attributes.indexOf('"', start + 1);
                if (end < 0) {
                    end = length;
                }
                value = attributes.substring(start + 1, end);
                int comma = attributes.indexOf(',', end);
                i = comma < 0 ? length : comma + 1;
            } else {
                int comma = attributes.indexOf(',', start);
                int end = comma < 0 ? length : comma;
                value = attributes.substring(start, end).trim();
                i = end + 1;
            }
            info.set(name, value);
        }
        return TextUtils.isEmpty(info.eventId) ? null : info;
    }

    private void set(String name, String value) {
        switch (name.replace("-", "").replace("_", "").toLowerCase(Locale.ROOT)) {
            case "seqid":
                seqId = value;
                break;
            case "eventid":
                eventId = value;
                break;
            case "eventmsg":
                eventMsg = value;
                break;
            case "encrypt":
                encrypt = value;
                break;
            default:
                break;
        }
    }
}
