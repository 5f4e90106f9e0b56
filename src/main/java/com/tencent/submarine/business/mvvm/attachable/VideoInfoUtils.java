/*
 * Builds the quick-play JSON string for a VideoInfo and stores it on that object. The watch record
 * looked up by the video's cid decides the history vid and start offset: with no record the
 * video's own vid is used with duration 0, otherwise the record's vid and its videoTime times 1000
 * are used and also written to the VideoInfo as its skip start. Platform, app version, a config
 * flag and a timestamp-based session id are added, and any exception is logged and swallowed.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.watchrecord.WatchRecordServer;
import com.tencent.submarine.configurator.ConfigHelper;

import org.json.JSONObject;

public class VideoInfoUtils {

    private static final String TAG = "VideoInfoUtils";

    public static void setQuickVideoInfo(@NonNull VideoInfo videoInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            IApp app = ProxyContainer.get(IApp.class);
            if (app != null) {
                // The bucket id key is present only when an IApp proxy is registered.
                jsonObject.put("plat_bucketid", String.valueOf(app.getBucketId()));
            }
            String vid = videoInfo.getVid();
            String cid = videoInfo.getCid();

            jsonObject.put("cid", cid);
            jsonObject.put("vid", "");

            // The record is looked up by cid alone, so the history vid can differ from the vid
            // being played.
            VBWatchRecord record = WatchRecordServer.getInstance().getWatchRecord(null, cid, null, null);
            if (record == null) {
                QQLiveLog.i(TAG, "watch record is null ");
                jsonObject.put("historyVid", vid);
                jsonObject.put("history_duration", 0);
                // Without a record the skip start is left as it was, only the history vid is set.
                videoInfo.setHistoryVid(vid);
            } else {
                QQLiveLog.i(TAG, "watch vid = " + record.vid);
                QQLiveLog.i(TAG, "watch video time = " + record.videoTime);
                videoInfo.setHistoryVid(record.vid);
                jsonObject.put("historyVid", record.vid);
                // A videoTime of 90 gives 90000 here and in the skip start set below.
                jsonObject.put("history_duration", record.videoTime * 1000);
                videoInfo.setVideoSkipStart(record.videoTime * 1000);
            }
            jsonObject.put("pt", DeviceUtil.getPlatform());
            jsonObject.put("app_ver", DeviceUtil.getVersionName());
            jsonObject.put("enable_skip_end", ConfigHelper.getInstance().getSettingsConfig().getSkipHeadBool());

            String seesionId = System.currentTimeMillis() + "";
            // The session id is the current millisecond count, followed by "_" and the Android id
            // when that id is non-empty.
            jsonObject.put("sessionId", !TextUtils.isEmpty(DeviceUtil.getAndroidId()) ? seesionId + "_" + DeviceUtil.getAndroidId() : seesionId);
            QQLiveLog.i(TAG, "quick json=" + jsonObject.toString());
            videoInfo.setQuickVideoJsonStr(jsonObject.toString());
        } catch (Exception exception) {
            // Setters already applied before the failure stay applied, but the quick JSON string
            // is not set.
            QQLiveLog.e(TAG, exception);
        }
    }
}
