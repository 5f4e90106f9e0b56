package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: dataVersion 0, isDeleteAll 1, recordList 2. Every tag is optional on read; null objects are not written.
 */
public final class WatchRecordDeleteV1Request extends JceStruct implements Cloneable {
    public static ArrayList<String> cache_recordList = new ArrayList<>();
    public long dataVersion = 0;
    public boolean isDeleteAll = false;
    public ArrayList<String> recordList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_recordList.add("");
    }

    public WatchRecordDeleteV1Request() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataVersion = jceInputStream.read(this.dataVersion, 0, false);
        this.isDeleteAll = jceInputStream.read(this.isDeleteAll, 1, false);
        this.recordList = (ArrayList) jceInputStream.read(cache_recordList, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersion, 0);
        jceOutputStream.write(this.isDeleteAll, 1);
        if (this.recordList != null) {
            jceOutputStream.write(this.recordList, 2);
        }
    }
}
