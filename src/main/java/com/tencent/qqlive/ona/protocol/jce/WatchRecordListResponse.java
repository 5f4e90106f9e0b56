/*
 * One page of the older watch-record list: errCode at tag 0 (required), then pageContext and
 * hasNextPage (tags 1 and 2), the WatchRecord entries (tag 3) and dataVersion (tag 4), all
 * optional. pageContext and dataVersion have the same names and types as the two fields of
 * WatchRecordListRequest. hasNextPage defaults to true, so a reply decoded into a fresh instance
 * without tag 2 reads as having more pages.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordListResponse extends JceStruct {
    /**
     * Prototype list holding one blank WatchRecord, used only to tell the reader the element type
     * at tag 3. It is filled in by the static block at the end of the class.
     */
    public static ArrayList<WatchRecord> cache_recordList;
    public int errCode = 0;
    public String pageContext = "";
    public boolean hasNextPage = true;
    public ArrayList<WatchRecord> recordList = null;
    public long dataVersion = 0L;

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.errCode = toJceStruct.read(this.errCode, 0, true);
        this.pageContext = toJceStruct.readString(1, false);
        this.hasNextPage = toJceStruct.read(this.hasNextPage, 2, false);
        this.recordList = (ArrayList<WatchRecord>)toJceStruct.read(cache_recordList, 3, false);
        this.dataVersion = toJceStruct.read(this.dataVersion, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            tarsOutputStream.write(this.pageContext, 1);
        }

        tarsOutputStream.write(this.hasNextPage, 2);
        if (this.recordList != null) {
            tarsOutputStream.write(this.recordList, 3);
        }

        tarsOutputStream.write(this.dataVersion, 4);
    }

    public WatchRecordListResponse() {
    }

    public WatchRecordListResponse(int errCode, String pageContext, boolean hasNextPage, ArrayList<WatchRecord> recordList, long dataVersion) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.recordList = recordList;
        this.dataVersion = dataVersion;
    }

    static {
        (cache_recordList = new ArrayList<WatchRecord>()).add(new WatchRecord());
    }
}
