/*
 * Request body for deleting watch records: a list of record ids at tag 0 and a delete-all flag at
 * tag 1, both optional on read. recordIdList is written only when non-null. isDeleteAll starts as
 * true, so an instance built with the empty constructor sends true unless the flag is changed.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordDeleteRequest extends JceStruct {
    /**
     * Holds one empty string only so the reader can infer the list's element type; it is a type
     * prototype, not request data.
     */
    public static ArrayList<String> cache_recordIdList;
    public ArrayList<String> recordIdList = null;
    public boolean isDeleteAll = true;

    static {
        (cache_recordIdList = new ArrayList<String>()).add("");
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.recordIdList = (ArrayList<String>)toJceStruct.read(cache_recordIdList, 0, false);
        this.isDeleteAll = toJceStruct.read(this.isDeleteAll, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        if (this.recordIdList != null) {
            tarsOutputStream.write(this.recordIdList, 0);
        }

        tarsOutputStream.write(this.isDeleteAll, 1);
    }

    public WatchRecordDeleteRequest() {
    }

    public WatchRecordDeleteRequest(ArrayList<String> recordIdList, boolean isDeleteAll) {
        this.recordIdList = recordIdList;
        this.isDeleteAll = isDeleteAll;
    }
}
