/*
 * Decodes and encodes the reply to a watch-record upload as a JCE struct: an error code at
 * required tag 0, a data version at required tag 1, and an optional list of WatchRecordV1 at tag
 * 2. readFrom and writeTo use the same tag numbers, so they must change together.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordUploadV1Response extends JceStruct {
    /**
     * Shared prototype list whose single element tells the JCE reader what type to build for each
     * item of tag 2. The static block fills it.
     */
    public static ArrayList<WatchRecordV1> cache_recordList = new ArrayList<>();
    public int errCode;
    public long dataVersion;
    public ArrayList<WatchRecordV1> recordList;

    public WatchRecordUploadV1Response() {
        this.errCode = 0;
        this.dataVersion = 0L;
        this.recordList = null;
    }

    public final void readFrom(JceInputStream inputStream) {
        this.errCode = inputStream.read(this.errCode, 0, true);
        this.dataVersion = inputStream.read(this.dataVersion, 1, true);
        this.recordList = (ArrayList<WatchRecordV1>) inputStream.read(cache_recordList, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.dataVersion, 1);
        if (this.recordList != null) {
            jceOutputStream.write(this.recordList, 2);
        }
    }

    public WatchRecordUploadV1Response(int errCode, long dataVersion, ArrayList<WatchRecordV1> recordList) {
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.recordList = recordList;
    }
    static {
        cache_recordList.add(new WatchRecordV1());
    }

}
