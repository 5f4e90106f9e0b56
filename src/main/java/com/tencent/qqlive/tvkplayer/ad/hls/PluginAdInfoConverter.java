/*
 * Converts plugin ad info into a QAdHLSItem, turning start time and duration from seconds into
 * milliseconds and copying cid and vid; null input gives null.
 */
package com.tencent.qqlive.tvkplayer.ad.hls;

import com.tencent.qqlive.playerinterface.QAdHLSItem;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public class PluginAdInfoConverter {

    public static QAdHLSItem toHlsItem(TVKNetVideoInfo.PluginAdInfo info) {
        if (info == null) {
            return null;
        }

        QAdHLSItem item = new QAdHLSItem();
        // Seconds are multiplied by 1000 and truncated toward zero, so 1.2345 s becomes 1234 ms.
        item.setStartTime((long) (info.getStartTimeSec() * 1000.0));
        item.setDuration((long) (info.getDurationSec() * 1000.0));
        item.setCid(info.getCid());
        item.setVid(info.getVid());

        return item;
    }
}
