/*
 * Builds lookup keys for watch records and creates WatchRecord objects backed by a WatchRecordV1
 * filled from player VideoInfo. The three factory methods fill the same fields; they differ only
 * in which VideoInfo value feeds videoTime and totalWatchTime and in whether the duration is also
 * passed to WatchRecord.
 */
package com.tencent.videolite.android.watchrecordimpl;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordV1;
import com.tencent.videolite.android.datamodel.model.WatchRecord;

public class WatchRecordUtils {
    /**
     * Arguments are lid, cid, vid, pid, in the order buildRecordKeyFromRecord passes them. A
     * non-empty pid wins outright. Otherwise nulls become empty strings, and cid, then lid, then
     * vid picks the prefix. Example: lid "L1", cid "", vid "V9", pid null gives "lid_L1". When all
     * four are empty the result is "vid_".
     */
    public static String buildRecordKey(String str, String str2, String str3, String str4) {
        if (TextUtils.isEmpty(str4)) {
            if (str == null) {
                str = "";
            }
            if (str2 == null) {
                str2 = "";
            }
            if (str3 == null) {
                str3 = "";
            }
            if (str2.length() > 0) {
                return "cid_" + str2;
            } else if (str.length() > 0) {
                return "lid_" + str;
            } else {
                return "vid_" + str3;
            }
        } else {
            // The pid key takes the form p=<pid>, without the underscore prefix the other keys
            // use.
            return String.format("p=%s", str4);
        }
    }

    public static String buildRecordKeyFromRecord(WatchRecordV1 watchRecordV1) {
        return buildRecordKey(
                watchRecordV1.lid, watchRecordV1.cid, watchRecordV1.vid, watchRecordV1.pid);
    }

    /**
     * Fields are copied only when non-empty, so missing ones keep WatchRecordV1's defaults; the
     * cover URL is stored in lid.
     */
    public static WatchRecord createRecord(VideoInfo videoInfo) {
        WatchRecordV1 watchRecordV1 = new WatchRecordV1();
        if (!AndroidUtils.isEmpty(videoInfo.getVid())) {
            watchRecordV1.vid = videoInfo.getVid();
        }
        if (!AndroidUtils.isEmpty(videoInfo.getCid())) {
            watchRecordV1.cid = videoInfo.getCid();
        }
        if (!AndroidUtils.isEmpty(videoInfo.getCoverUrl())) {
            watchRecordV1.lid = videoInfo.getCoverUrl();
        }
        // getDefinition takes priority and getCurDefinition is read only when it is null; if both
        // are null this throws NullPointerException.
        if (videoInfo.getDefinition() == null) {
            watchRecordV1.iHD = videoInfo.getCurDefinition().value();
        } else {
            watchRecordV1.iHD = videoInfo.getDefinition().value();
        }
        // The play position is divided by 1000 with integer truncation before the int cast, so
        // 95500 gives 95; the same value fills totalWatchTime.
        watchRecordV1.videoTime = (int) (videoInfo.getPlayPosition() / 1000);
        watchRecordV1.viewDate = System.currentTimeMillis();
        watchRecordV1.fromContext = StatsFacade.getRefPageId();
        // recordType 0 and playFrom 3 are fixed for every record built here, and the WatchRecord
        // flag is 0.
        watchRecordV1.recordType = 0;
        watchRecordV1.playFrom = 3;
        watchRecordV1.totalWatchTime = (int) (videoInfo.getPlayPosition() / 1000);
        return new WatchRecord(watchRecordV1, 0);
    }

    public static WatchRecord createRecordWithPosition(VideoInfo videoInfo) {
        WatchRecordV1 watchRecordV1 = new WatchRecordV1();
        if (!AndroidUtils.isEmpty(videoInfo.getVid())) {
            watchRecordV1.vid = videoInfo.getVid();
        }
        if (!AndroidUtils.isEmpty(videoInfo.getCid())) {
            watchRecordV1.cid = videoInfo.getCid();
        }
        if (!AndroidUtils.isEmpty(videoInfo.getCoverUrl())) {
            watchRecordV1.lid = videoInfo.getCoverUrl();
        }
        if (videoInfo.getDefinition() == null) {
            watchRecordV1.iHD = videoInfo.getCurDefinition().value();
        } else {
            watchRecordV1.iHD = videoInfo.getDefinition().value();
        }
        watchRecordV1.videoTime = (int) (videoInfo.getPlayPosition() / 1000);
        watchRecordV1.viewDate = System.currentTimeMillis();
        watchRecordV1.fromContext = StatsFacade.getRefPageId();
        watchRecordV1.recordType = 0;
        watchRecordV1.playFrom = 3;
        watchRecordV1.totalWatchTime = (int) (videoInfo.getPlayPosition() / 1000);
        // Fields match createRecord, but the duration is also handed to the WatchRecord
        // constructor.
        return new WatchRecord(watchRecordV1, 0, videoInfo.getDuration());
    }

    public static WatchRecord createRecordWithTime(VideoInfo videoInfo) {
        WatchRecordV1 watchRecordV1 = new WatchRecordV1();
        if (!AndroidUtils.isEmpty(videoInfo.getVid())) {
            watchRecordV1.vid = videoInfo.getVid();
        }
        if (!AndroidUtils.isEmpty(videoInfo.getCid())) {
            watchRecordV1.cid = videoInfo.getCid();
        }
        if (!AndroidUtils.isEmpty(videoInfo.getCoverUrl())) {
            watchRecordV1.lid = videoInfo.getCoverUrl();
        }
        if (videoInfo.getDefinition() == null) {
            watchRecordV1.iHD = videoInfo.getCurDefinition().value();
        } else {
            watchRecordV1.iHD = videoInfo.getDefinition().value();
        }
        // The duration rather than the play position feeds videoTime and totalWatchTime; for
        // example, a duration of 120000 gives 120 for both.
        watchRecordV1.videoTime = (int) (videoInfo.getDuration() / 1000);
        watchRecordV1.viewDate = System.currentTimeMillis();
        watchRecordV1.fromContext = StatsFacade.getRefPageId();
        watchRecordV1.recordType = 0;
        watchRecordV1.playFrom = 3;
        watchRecordV1.totalWatchTime = (int) (videoInfo.getDuration() / 1000);
        return new WatchRecord(watchRecordV1, 0, videoInfo.getDuration());
    }
}
