package com.tencent.qqlive.module.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.cybergarage.upnp.std.av.server.object.item.UriItem;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class DlnaUtil {

    /**
     * Percent-encodes the characters that a URI may not hold (spaces, quotes, brackets, non-ASCII),
     * which strict renderers refuse; every other character stays as it is.
     */
    static String adaptPlayUrl(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url.length());
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                sb.append((char) c);
            } else {
                sb.append('%').append(String.format("%02X", c));
            }
        }
        return sb.toString();
    }

    /**
     * A video item for the url, titled with the container's name. Renderers fetch the url
     * themselves, so request headers can't be handed on and are not used.
     */
    static UriItem createItem(String url, Map<String, String> headers, MediaContainer container) {
        UriItem item = new UriItem();
        item.initDefaults();
        item.initAttributes();
        item.setUri(url);
        if (container != null && container.getName() != null) {
            item.setTitle(container.getName());
        }
        return item;
    }

    static void showToast(final Context context, final int resId, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resId, duration).show();
            }
        });
    }

    static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Seconds of a UPnP time "H+:MM:SS[.F]", or -1 when it is not one (e.g. "NOT_IMPLEMENTED").
     */
    static int parseTime(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            int seconds = (int) Double.parseDouble(parts[2]);
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + seconds;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
