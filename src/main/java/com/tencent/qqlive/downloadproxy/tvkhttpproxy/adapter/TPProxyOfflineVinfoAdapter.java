/*
 * Answers the download proxy's offline video-info queries through the play manager from
 * TVKFactoryManager: status is the stored offline record info for a vid and format, and duration
 * is read only after isOfflineRecord confirms a record, otherwise 0.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.adapter;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPOfflineVinfoAdapter;

public class TPProxyOfflineVinfoAdapter implements ITPOfflineVinfoAdapter {

    @Override
    public String checkVideoStatus(String vid, String fileFormat) {
        return TVKFactoryManager.getPlayManager().getOfflineRecordVinfo(vid, fileFormat);
    }

    @Override
    public int getRecordDuration(String vid, String fileFormat) {
        int recordDuration = 0;
        if (TVKFactoryManager.getPlayManager().isOfflineRecord(vid, fileFormat)) {
            recordDuration = TVKFactoryManager.getPlayManager().getRecordDuration(vid, fileFormat);
        }
        return recordDuration;
    }
}
