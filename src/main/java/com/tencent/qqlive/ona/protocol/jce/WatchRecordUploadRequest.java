/*
 * Upload request whose only field, a list of WatchRecord at tag 0, is required on read. writeTo
 * also writes it with no null check, unlike the optional lists elsewhere in this package.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordUploadRequest extends JceStruct {
    /**
     * One-element prototype list that tells the reader to decode tag 0 as WatchRecord entries.
     */
    public static ArrayList<WatchRecord> cache_uploadList;
    public ArrayList<WatchRecord> uploadList = null;

    static {
        (cache_uploadList = new ArrayList<WatchRecord>()).add(new WatchRecord());
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.uploadList = (ArrayList<WatchRecord>)toJceStruct.read(cache_uploadList, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.uploadList, 0);
    }

    public WatchRecordUploadRequest() {
    }

    public WatchRecordUploadRequest(ArrayList<WatchRecord> uploadList) {
        this.uploadList = uploadList;
    }
}
