/*
 * Request carrying only an optional list of WatchRecordV1 at tag 0. When recordList is null,
 * writeTo writes no field at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordPostersV1Request extends JceStruct {
    /**
     * Single-element prototype that gives the reader the element type for tag 0.
     */
    public static ArrayList<WatchRecordV1> cache_recordList;
    public ArrayList<WatchRecordV1> recordList = null;

    static {
        (cache_recordList = new ArrayList<WatchRecordV1>()).add(new WatchRecordV1());
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.recordList = (ArrayList<WatchRecordV1>)toJceStruct.read(cache_recordList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        if (this.recordList != null) {
            tarsOutputStream.write(this.recordList, 0);
        }

    }

    public WatchRecordPostersV1Request() {
    }

    public WatchRecordPostersV1Request(ArrayList<WatchRecordV1> recordList) {
        this.recordList = recordList;
    }
}
