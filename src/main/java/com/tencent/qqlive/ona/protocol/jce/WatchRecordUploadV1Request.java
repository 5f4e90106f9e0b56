/*
 * V1 upload request carrying WatchRecordV1 entries at tag 0 and a dataVersion at tag 1. Both are
 * required on read and both are written unconditionally. The V1 delete and list requests also
 * carry a dataVersion, which the older upload request lacks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordUploadV1Request extends JceStruct {
    /**
     * Single-element prototype list that types tag 0 for the reader; it holds no upload data.
     */
    public static ArrayList<WatchRecordV1> cache_uploadList;
    public ArrayList<WatchRecordV1> uploadList = null;
    public long dataVersion = 0L;

    static {
        (cache_uploadList = new ArrayList<WatchRecordV1>()).add(new WatchRecordV1());
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.uploadList = (ArrayList<WatchRecordV1>)toJceStruct.read(cache_uploadList, 0, true);
        this.dataVersion = toJceStruct.read(this.dataVersion, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.uploadList, 0);
        tarsOutputStream.write(this.dataVersion, 1);
    }

    public WatchRecordUploadV1Request() {
    }

    public WatchRecordUploadV1Request(ArrayList<WatchRecordV1> uploadList, long dataVersion) {
        this.uploadList = uploadList;
        this.dataVersion = dataVersion;
    }
}
