/*
 * One page of the V1 watch-record list. errCode and dataVersion (tags 0 and 1) are required on
 * read. The optional tags carry the paging state (pageContext, hasNextPage), the records at tag 4,
 * an isUpdateAll flag, lastClearAllTimeInterval at tag 6 and a deleteList of WatchRecordV1 at tag
 * 7. Unlike the older response, hasNextPage defaults to false, so a reply without tag 3 decoded
 * into a fresh instance reads as the last page.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordListV1Response extends JceStruct {
    /**
     * Both cache lists hold one blank WatchRecordV1 so the reader can decode tags 4 and 7 as lists
     * of that type. They are shared prototypes, not data.
     */
    public static ArrayList<WatchRecordV1> cache_recordList;
    public static ArrayList<WatchRecordV1> cache_deleteList;
    public int errCode = 0;
    public long dataVersion = 0L;
    public String pageContext = "";
    public boolean hasNextPage = false;
    public ArrayList<WatchRecordV1> recordList = null;
    public boolean isUpdateAll = false;
    public long lastClearAllTimeInterval = 0L;
    public ArrayList<WatchRecordV1> deleteList = null;

    static {
        (cache_recordList = new ArrayList<WatchRecordV1>()).add(new WatchRecordV1());
        (cache_deleteList = new ArrayList<WatchRecordV1>()).add(new WatchRecordV1());
    }

    @Override
    public void readFrom(JceInputStream toJceStruct) {
        this.errCode = toJceStruct.read(this.errCode, 0, true);
        this.dataVersion = toJceStruct.read(this.dataVersion, 1, true);
        this.pageContext = toJceStruct.readString(2, false);
        // Absent optional primitive tags keep the current value that is passed in. Calling
        // readFrom twice on one instance can therefore carry hasNextPage, isUpdateAll or
        // lastClearAllTimeInterval over from the first decode.
        this.hasNextPage = toJceStruct.read(this.hasNextPage, 3, false);
        this.recordList = (ArrayList<WatchRecordV1>)toJceStruct.read(cache_recordList, 4, false);
        this.isUpdateAll = toJceStruct.read(this.isUpdateAll, 5, false);
        this.lastClearAllTimeInterval = toJceStruct.read(this.lastClearAllTimeInterval, 6, false);
        this.deleteList = (ArrayList<WatchRecordV1>)toJceStruct.read(cache_deleteList, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream tarsOutputStream) {
        tarsOutputStream.write(this.errCode, 0);
        tarsOutputStream.write(this.dataVersion, 1);
        if (this.pageContext != null) {
            tarsOutputStream.write(this.pageContext, 2);
        }

        tarsOutputStream.write(this.hasNextPage, 3);
        if (this.recordList != null) {
            tarsOutputStream.write(this.recordList, 4);
        }

        tarsOutputStream.write(this.isUpdateAll, 5);
        tarsOutputStream.write(this.lastClearAllTimeInterval, 6);
        if (this.deleteList != null) {
            tarsOutputStream.write(this.deleteList, 7);
        }

    }

    public WatchRecordListV1Response() {
    }

    public WatchRecordListV1Response(int errCode, long dataVersion, String pageContext, boolean hasNextPage, ArrayList<WatchRecordV1> recordList, boolean isUpdateAll, long lastClearAllTimeInterval, ArrayList<WatchRecordV1> deleteList) {
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.recordList = recordList;
        this.isUpdateAll = isUpdateAll;
        this.lastClearAllTimeInterval = lastClearAllTimeInterval;
        this.deleteList = deleteList;
    }
}
