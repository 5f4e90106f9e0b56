package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: errCode 0, recordList 1. Every tag is optional on read; null objects are not written.
 */
public final class WatchRecordPostersV1Response extends JceStruct implements Cloneable {
    public int errCode = 0;
    public static ArrayList<WatchRecordUiData> cache_recordList = new ArrayList<>();
    public ArrayList<WatchRecordUiData> recordList = null;

    // One sample entry, so the stream knows the element type.
    static {
        cache_recordList.add(new WatchRecordUiData());
    }

    public WatchRecordPostersV1Response() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, false);
        this.recordList = (ArrayList) jceInputStream.read(cache_recordList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.recordList != null) {
            jceOutputStream.write(this.recordList, 1);
        }
    }
}
