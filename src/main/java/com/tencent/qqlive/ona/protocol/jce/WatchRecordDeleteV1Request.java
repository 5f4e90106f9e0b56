/*
 * V1 delete request that identifies records by whole WatchRecordV1 structs rather than id strings,
 * and carries a dataVersion that is required at tag 0. recordList (tag 1) and isDeleteAll (tag 2)
 * are optional. isDeleteAll defaults to false here, the opposite of WatchRecordDeleteRequest, so
 * the two forms differ when the flag is never set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordDeleteV1Request extends JceStruct {
    /**
     * One-element prototype list whose blank WatchRecordV1 tells the reader what element type to
     * decode at tag 1.
     */
    public static ArrayList<WatchRecordV1> cache_recordList;
    public long dataVersion = 0L;
    public ArrayList<WatchRecordV1> recordList = null;
    public boolean isDeleteAll = false;

    static {
        (cache_recordList = new ArrayList<WatchRecordV1>()).add(new WatchRecordV1());
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.dataVersion = toJceStruct.read(this.dataVersion, 0, true);
        this.recordList = (ArrayList<WatchRecordV1>)toJceStruct.read(cache_recordList, 1, false);
        this.isDeleteAll = toJceStruct.read(this.isDeleteAll, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.dataVersion, 0);
        if (this.recordList != null) {
            tarsOutputStream.write(this.recordList, 1);
        }

        tarsOutputStream.write(this.isDeleteAll, 2);
    }

    public WatchRecordDeleteV1Request() {
    }

    public WatchRecordDeleteV1Request(long dataVersion, ArrayList<WatchRecordV1> recordList, boolean isDeleteAll) {
        this.dataVersion = dataVersion;
        this.recordList = recordList;
        this.isDeleteAll = isDeleteAll;
    }
}
