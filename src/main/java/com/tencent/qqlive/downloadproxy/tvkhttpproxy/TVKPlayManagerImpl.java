/*
 * Answers playback queries about offline downloads from the local offline database. Each query
 * builds a key from the video id and type id, looks it up through TVKDatabaseManager and turns the
 * hit into a result. Any Throwable during a lookup is printed and replaced by a neutral default
 * ("", 0 or false), so callers never see an exception. pushEvent and setUserData do nothing.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKOfflineVideoInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.util.Map;

public class TVKPlayManagerImpl implements ITVKPlayManager {

    private static final String TAG = "downloadProxy";
    private static final String FILE_NAME = "PlayManagerImp.java";

    @Override
    public String getCurrentVersion() {
        return TPDownloadProxyHelper.getNativeLibVersion();
    }

    @Override
    public String getOfflineRecordVinfo(String strVid, String strTypeId) {

        String simpleVinfo = "";
        try {
            // The vinfo key joins the two ids with a dot, e.g. vid "abc" and type "10" give
            // "abc.10"; record lookups below use makeRecordID instead.
            TVKOfflineVideoInfo offlineVideoInfo = TVKDatabaseManager.getInstace()
                    .queryVinfo(strVid + "." + strTypeId);
            if (offlineVideoInfo != null) {
                String vinfoxml = offlineVideoInfo.getVinfoXml();
                // Only the stored vinfo XML is passed on; genSimpleVinfo reduces it to the
                // returned string.
                simpleVinfo = TVKUtils.genSimpleVinfo(vinfoxml);
            }

            // Logged even when no row was found, in which case the value is empty.
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "simpleVinfo:" + simpleVinfo);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Reset in case genSimpleVinfo or the log call failed after simpleVinfo was already
            // assigned.
            simpleVinfo = "";
        }

        return simpleVinfo;
    }

    @Override
    public int getRecordDuration(String vid, String typeid) {

        int ret = 0;
        try {
            String strRecordId = TVKUtils.makeRecordID(vid, typeid);
            // An empty record id means no lookup is possible, so 0 is returned without touching
            // the database.
            if (TextUtils.isEmpty(strRecordId)) {
                return 0;
            }

            TVKRecordInfo recordInfo = new TVKRecordInfo();
            // queryRecord fills recordInfo in place and returns 0 on a hit; any other code leaves
            // the duration at 0.
            if (TVKDatabaseManager.getInstace().queryRecord(strRecordId, recordInfo) == 0) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "new offline download, query record: "
                        + strRecordId + " success, duration: " + recordInfo.getDuration());
                ret = recordInfo.getDuration();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return ret;
    }

    @Override
    public boolean isOfflineRecord(String vid, String typeid) {

        boolean ret = false;
        try {
            String strRecordId = TVKUtils.makeRecordID(vid, typeid);
            if (TextUtils.isEmpty(strRecordId)) {
                return false;
            }

            TVKRecordInfo recordInfo = new TVKRecordInfo();
            // Same lookup as getRecordDuration, but only the hit itself matters; the filled record
            // is discarded.
            if (TVKDatabaseManager.getInstace().queryRecord(strRecordId, recordInfo) == 0) {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG,
                        "new offline download, query record: " + strRecordId + " success!");
                ret = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return ret;
    }

    @Override
    public void pushEvent(int i) {

    }

    @Override
    public void setUserData(Map<String, Object> map) {

    }
}
