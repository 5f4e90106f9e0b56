// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.core.downloadproxy.api;

public interface ITPOfflineVinfoAdapter {
    String checkVideoStatus(String vid, String fileFormat);

    int getRecordDuration(String vid, String fileFormat);
}
