/*
 * Reply to an upload: a required errCode at tag 0 and an optional list of WatchRecord at tag 1,
 * written only when non-null. It uses the same older WatchRecord type as WatchRecordUploadRequest,
 * so records sent and returned share one layout.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordUploadResponse extends JceStruct {
    /**
     * Prototype list used only to type tag 1 for the reader.
     */
    public static ArrayList<WatchRecord> cache_recordList;
    public int errCode = 0;
    public ArrayList<WatchRecord> recordList = null;

    static {
        (cache_recordList = new ArrayList<WatchRecord>()).add(new WatchRecord());
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.errCode = toJceStruct.read(this.errCode, 0, true);
        this.recordList = (ArrayList<WatchRecord>)toJceStruct.read(cache_recordList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.errCode, 0);
        if (this.recordList != null) {
            tarsOutputStream.write(this.recordList, 1);
        }

    }

    public WatchRecordUploadResponse() {
    }

    public WatchRecordUploadResponse(int errCode, ArrayList<WatchRecord> recordList) {
        this.errCode = errCode;
        this.recordList = recordList;
    }
}
