/*
 * Carries a list of CoverItemData entries plus paging and display fields, converted to and from
 * the JCE tagged binary format. readFrom fills each field from its numbered tag, and writeTo emits
 * the same tags in ascending order, so the two methods must keep the same tag for each field. The
 * static cache objects are built once in the static block and serve as type prototypes for the
 * list read and the nested struct read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CoverDataList extends JceStruct {
    public static ArrayList<CoverItemData> cache_coverList;
    public static BatchData cache_batchData;

    public String pageContext = "";

    public BatchData batchData = null;

    public int uiType = 0;

    public String dataType = "";

    public int priority = 0;
    public ArrayList<CoverItemData> coverList = null;

    public boolean isAllData = true;

    static {
        cache_coverList = new ArrayList<>();
        // The single placeholder element tells the list read at tag 0 which element type to
        // decode.
        cache_coverList.add(new CoverItemData());
        cache_batchData = new BatchData();
    }

    public CoverDataList() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is the only required tag in this struct; tags 1 to 6 are optional.
        this.coverList = (ArrayList) jceInputStream.read(cache_coverList, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.uiType = jceInputStream.read(this.uiType, 2, false);
        this.isAllData = jceInputStream.read(this.isAllData, 3, false);
        this.dataType = jceInputStream.readString(4, false);
        this.batchData = (BatchData) jceInputStream.read(cache_batchData, 5, false);
        this.priority = jceInputStream.read(this.priority, 6, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.coverList, 0);
        // A null optional field is skipped, so its tag is absent from the output; coverList and
        // the primitives are written every time.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        jceOutputStream.write(this.uiType, 2);
        jceOutputStream.write(this.isAllData, 3);
        if (this.dataType != null) {
            jceOutputStream.write(this.dataType, 4);
        }
        if (this.batchData != null) {
            jceOutputStream.write(this.batchData, 5);
        }
        jceOutputStream.write(this.priority, 6);
    }

    public CoverDataList(ArrayList<CoverItemData> coverList, String pageContext, int uiType, boolean isAllData, String dataType, BatchData batchData, int priority) {
        this.coverList = coverList;
        this.pageContext = pageContext;
        this.uiType = uiType;
        this.isAllData = isAllData;
        this.dataType = dataType;
        this.batchData = batchData;
        this.priority = priority;
    }
}
