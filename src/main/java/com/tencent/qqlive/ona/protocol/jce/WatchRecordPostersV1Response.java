/*
 * Reply to the posters request: a required errCode at tag 0 and an optional list of
 * WatchRecordUiData at tag 1, written only when non-null. Each entry pairs a WatchRecordV1 with
 * its Poster and display fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordPostersV1Response extends JceStruct {
    /**
     * Prototype list holding one blank WatchRecordUiData, passed to the reader to type tag 1.
     * readFrom passes this prototype for tag 1, not the field's current value.
     */
    public static ArrayList<WatchRecordUiData> cache_recordList;
    public int errCode = 0;
    public ArrayList<WatchRecordUiData> recordList = null;

    static {
        (cache_recordList = new ArrayList<WatchRecordUiData>()).add(new WatchRecordUiData());
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.errCode = toJceStruct.read(this.errCode, 0, true);
        this.recordList = (ArrayList<WatchRecordUiData>)toJceStruct.read(cache_recordList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.errCode, 0);
        if (this.recordList != null) {
            tarsOutputStream.write(this.recordList, 1);
        }

    }

    public WatchRecordPostersV1Response() {
    }

    public WatchRecordPostersV1Response(int errCode, ArrayList<WatchRecordUiData> recordList) {
        this.errCode = errCode;
        this.recordList = recordList;
    }
}
