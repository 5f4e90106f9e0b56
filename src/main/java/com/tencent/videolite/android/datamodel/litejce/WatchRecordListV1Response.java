/*
 * One page of watch records as a JCE struct, under tags 0 to 6. It holds a long data version, two
 * lists of WatchRecordV1 (deleteList and recordList), the booleans hasNextPage and isUpdateAll, a
 * long lastClearAllTimeInterval and a pageContext string. readFrom and writeTo walk the tags in
 * the same ascending order. Primitive fields are always written; the lists and the string only
 * when non-null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: dataVersion 0, deleteList 1, hasNextPage 2, isUpdateAll 3, lastClearAllTimeInterval 4, pageContext 5, recordList 6. Every tag is optional on read; null objects are not written.
 */
public final class WatchRecordListV1Response extends JceStruct implements Cloneable {
    /**
     * Separate caches serve tags 1 and 6; both are typed WatchRecordV1 and shared by every
     * response.
     */
    public static ArrayList<WatchRecordV1> cache_deleteList = new ArrayList<>();
    public static ArrayList<WatchRecordV1> cache_recordList = new ArrayList<>();
    public long dataVersion = 0;
    /**
     * Starts null, so writeTo skips tag 1 until a list is set; an empty list is still written.
     */
    public ArrayList<WatchRecordV1> deleteList = null;
    public boolean hasNextPage = false;
    public boolean isUpdateAll = false;
    public long lastClearAllTimeInterval = 0;
    public String pageContext = "";
    public ArrayList<WatchRecordV1> recordList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_deleteList.add(new WatchRecordV1());
        cache_recordList.add(new WatchRecordV1());
    }

    public WatchRecordListV1Response() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataVersion = jceInputStream.read(this.dataVersion, 0, false);
        this.deleteList = (ArrayList) jceInputStream.read(cache_deleteList, 1, false);
        // A missing tag 2 or 3 keeps the current value, which is false on a fresh response.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, false);
        this.isUpdateAll = jceInputStream.read(this.isUpdateAll, 3, false);
        this.lastClearAllTimeInterval = jceInputStream.read(this.lastClearAllTimeInterval, 4, false);
        this.pageContext = jceInputStream.readString(5, false);
        this.recordList = (ArrayList) jceInputStream.read(cache_recordList, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // dataVersion, the two flags and lastClearAllTimeInterval have no null check, so tags 0,
        // 2, 3 and 4 are always present in the output.
        jceOutputStream.write(this.dataVersion, 0);
        if (this.deleteList != null) {
            jceOutputStream.write(this.deleteList, 1);
        }
        jceOutputStream.write(this.hasNextPage, 2);
        jceOutputStream.write(this.isUpdateAll, 3);
        jceOutputStream.write(this.lastClearAllTimeInterval, 4);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 5);
        }
        if (this.recordList != null) {
            jceOutputStream.write(this.recordList, 6);
        }
    }
}
