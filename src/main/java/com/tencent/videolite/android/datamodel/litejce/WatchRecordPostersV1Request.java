package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: recordList 0. Every tag is optional on read; null objects are not written.
 */
public final class WatchRecordPostersV1Request extends JceStruct implements Cloneable {
    public static ArrayList<WatchRecordV1> cache_recordList = new ArrayList<>();
    public ArrayList<WatchRecordV1> recordList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_recordList.add(new WatchRecordV1());
    }

    public WatchRecordPostersV1Request() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.recordList = (ArrayList) jceInputStream.read(cache_recordList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.recordList != null) {
            jceOutputStream.write(this.recordList, 0);
        }
    }
}
