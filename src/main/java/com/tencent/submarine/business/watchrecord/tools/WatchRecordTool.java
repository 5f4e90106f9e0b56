/*
 * Converts watch records between the protobuf WatchRecordV1, the module's VBWatchRecord and the
 * local WatchRecordCoreData, one by one or as lists. It also derives the key string that
 * identifies a record, and it copies files through a temporary file with retries. The list
 * converters for the protobuf and VB forms return null for null input and keep null elements. The
 * converters for the core data form return an empty list and skip invalid items.
 */
package com.tencent.submarine.business.watchrecord.tools;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.protocol.pb.WatchRecordUiData;
import com.tencent.qqlive.protocol.pb.WatchRecordV1;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.business.watchrecord.entity.WatchRecordCoreData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WatchRecordTool {

    /**
     * Passes the fields by position, so the argument order must stay in step with
     * VBWatchRecord.create's parameter list. PBParseUtils.read turns each boxed protobuf field
     * into a plain value.
     */
    public static VBWatchRecord convertToVBWatchRecord(WatchRecordV1 watchRecord) {
        if (watchRecord == null) {
            return null;
        }

        return VBWatchRecord.create(PBParseUtils.read(watchRecord.record_id),
                PBParseUtils.read(watchRecord.lid), PBParseUtils.read(watchRecord.cid),
                PBParseUtils.read(watchRecord.vid),
                PBParseUtils.read(watchRecord.video_time),
                PBParseUtils.read(watchRecord.view_date),
                PBParseUtils.read(watchRecord.pid), PBParseUtils.read(watchRecord.plid),
                PBParseUtils.read(watchRecord.from_context),
                PBParseUtils.read(watchRecord.record_type),
                PBParseUtils.read(watchRecord.HD),
                PBParseUtils.read(watchRecord.play_from),
                PBParseUtils.read(watchRecord.total_watch_time)
        );
    }

    /**
     * Keeps the list size and order; a null element becomes a null entry in the result.
     */
    public static List<VBWatchRecord> convertToVBWatchRecords(List<WatchRecordV1> watchRecords) {
        if (watchRecords == null) {
            return null;
        }
        ArrayList<VBWatchRecord> vbRecordList = new ArrayList<>();
        for (WatchRecordV1 watchRecord : watchRecords) {
            vbRecordList.add(convertToVBWatchRecord(watchRecord));
        }
        return vbRecordList;
    }

    /**
     * Delegates with the wrapped record, so a WatchRecordUiData whose record is null yields null.
     */
    public static VBWatchRecord convertToWatchRecord(WatchRecordUiData watchRecord) {
        return convertToVBWatchRecord(watchRecord.record);
    }

    /**
     * The arguments follow the WatchRecordV1 constructor's field order, which mirrors
     * convertToVBWatchRecord, so converting both ways keeps the same 13 fields.
     */
    public static WatchRecordV1 convertToWatchRecordV1(VBWatchRecord vbWatchRecord) {
        if (vbWatchRecord == null) {
            return null;
        }
        return new WatchRecordV1(
                PBParseUtils.read(vbWatchRecord.recordId),
                PBParseUtils.read(vbWatchRecord.lid),
                PBParseUtils.read(vbWatchRecord.cid),
                PBParseUtils.read(vbWatchRecord.vid),
                PBParseUtils.read(vbWatchRecord.videoTime),
                PBParseUtils.read(vbWatchRecord.viewDate),
                PBParseUtils.read(vbWatchRecord.pid),
                PBParseUtils.read(vbWatchRecord.plid),
                PBParseUtils.read(vbWatchRecord.fromContext),
                PBParseUtils.read(vbWatchRecord.recordType),
                PBParseUtils.read(vbWatchRecord.iHD),
                PBParseUtils.read(vbWatchRecord.playFrom),
                PBParseUtils.read(vbWatchRecord.totalWatchTime)
        );
    }

    /**
     * Keeps size and order; null elements map to null entries.
     */
    public static ArrayList<WatchRecordV1> convertToWatchRecordV1s( List<VBWatchRecord> vbWatchRecordList) {
        if (vbWatchRecordList == null) {
            return null;
        }

        ArrayList<WatchRecordV1> watchRecordV1List = new ArrayList<>();
        for (VBWatchRecord vbRecord : vbWatchRecordList) {
            watchRecordV1List.add(convertToWatchRecordV1(vbRecord));
        }
        return watchRecordV1List;
    }

    /**
     * Calls getKeyId on every element, so the list must not contain null records.
     */
    public static List<String> getRecordKeys(List<VBWatchRecord> vbWatchRecordList) {
        if (vbWatchRecordList == null) {
            return null;
        }

        List<String> keys = new ArrayList<>();
        for (VBWatchRecord vbRecord : vbWatchRecordList) {
            keys.add(vbRecord.getKeyId());
        }
        return keys;
    }

    public static List<String> getV1RecordKeys(List<WatchRecordV1> v1WatchRecordList) {
        if (v1WatchRecordList == null) {
            return null;
        }

        List<String> keys = new ArrayList<>();
        for (WatchRecordV1 v1Record : v1WatchRecordList) {
            keys.add(getWatchRecordKeyId(v1Record));
        }
        return keys;
    }

    /**
     * A non-empty pid wins and gives "p=<pid>". Otherwise the first non-empty value of cid, lid
     * and vid is used, and "" results when all three are empty. For example, lid "L1", cid null,
     * vid "V1" and pid "" give "L1", while pid "P9" gives "p=P9".
     */
    public static String getWatchRecordKeyId(String lid, String cid, String vid, String pid) {
        if (TextUtils.isEmpty(pid)) {
            if (lid == null) {
                lid = "";
            }

            if (cid == null) {
                cid = "";
            }

            if (vid == null) {
                vid = "";
            }

            if (cid.length() > 0) {
                return cid;
            } else if (lid.length() > 0) {
                return lid;
            } else {
                return vid;
            }
        }

        return String.format("p=%s", pid);
    }

    /**
     * The record must not be null, because its fields are read directly.
     */
    public static String getWatchRecordKeyId(@NonNull WatchRecordV1 watchRecord) {
        return getWatchRecordKeyId(watchRecord.lid, watchRecord.cid, watchRecord.vid, watchRecord.pid);
    }

    //带重试的复制：先复制到临时文件，再重命名为目标文件
    public static boolean intactCopy(File source, File target, int retryCount) {
        // The temporary file sits next to the target, with ".qtmp" added to the target's path, so
        // the rename stays in the same directory.
        File tmp = new File(target.getPath() + ".qtmp");
        boolean success = false;
        int loop = 0;
        // Runs at most retryCount times. A failed copy, a failed rename or a thrown exception each
        // use up one attempt. A retryCount of zero or less makes no attempt and returns false.
        while (!success && loop < retryCount) {
            loop++;

            try {
                if (FileUtil.copy(source, tmp)) {
                    success = tmp.renameTo(target);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return success;
    }
    /**
     * Returns an empty list, never null, for null or empty input, and skips null or invalid items.
     * Only cid, vid and viewDate are filled; videoTime is not carried over.
     */
    public static List<VBWatchRecord> convertToVBWatchRecord(List<WatchRecordCoreData> watchRecordCoreDatas) {

        List<VBWatchRecord> vbWatchRecords = new ArrayList<>();
        if (Utils.isEmpty(watchRecordCoreDatas)) {
            return vbWatchRecords;
        }

        VBWatchRecord vr = null;
        String cid = null;
        String vid = null;
        long timestamp = 0;
        String keyId = null;
        for (WatchRecordCoreData watchRecord : watchRecordCoreDatas) {
            if (watchRecord == null || !watchRecord.isValid()) {
                continue;
            }

            cid = watchRecord.getCid();
            vid = watchRecord.getVid();
            timestamp = watchRecord.getTimestamp();

            // isValid ensures that cid is non-empty, so with empty lid and pid the key, and
            // therefore recordId, is always the cid itself.
            keyId = getWatchRecordKeyId("", cid, vid, "");
            vr = VBWatchRecord.create();
            vr.recordId = keyId;
            vr.cid = cid;
            vr.vid = vid;
            vr.viewDate = timestamp;
            vbWatchRecords.add(vr);
        }

        return vbWatchRecords;
    }
    /**
     * Returns an empty list for null or empty input and drops entries that VBWatchRecord.isValid
     * rejects. viewDate becomes the timestamp and videoTime becomes the play progress.
     */
    public static List<WatchRecordCoreData> convertToWatchRecordCoreData(List<VBWatchRecord> vbWatchRecords) {
        List<WatchRecordCoreData> watchRecordCoreDatas = new ArrayList<>();
        if (Utils.isEmpty(vbWatchRecords)) {
            return watchRecordCoreDatas;
        }

        for (VBWatchRecord vbWatchRecord : vbWatchRecords) {
            if (vbWatchRecord == null || !vbWatchRecord.isValid()) {
                continue;
            }
            watchRecordCoreDatas.add(new WatchRecordCoreData(vbWatchRecord.cid, vbWatchRecord.vid, vbWatchRecord.viewDate,
                    vbWatchRecord.videoTime));
        }
        return watchRecordCoreDatas;
    }
}
