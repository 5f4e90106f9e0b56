/*
 * Holds a required list of images at tag 0 and optional report data at tag 1 for JCE transport.
 * readFrom rejects a stream without tag 0, while writeTo skips the report data when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAIntelligentImageList extends JceStruct {
    /**
     * Its single sample element tells the list decoder the entry type, and it is shared by every
     * instance.
     */
    public static ArrayList<IntelligentImage> cache_imageList = new ArrayList<IntelligentImage>();
    public static ElementReportData cache_elementReportData = new ElementReportData();
    public ArrayList<IntelligentImage> imageList = null;
    public ElementReportData elementReportData = null;

    static {
        cache_imageList.add(new IntelligentImage());
    }

    public ONAIntelligentImageList() {
    }

    public ONAIntelligentImageList(ArrayList<IntelligentImage> imageList, ElementReportData elementReportData) {
        this.imageList = imageList;
        this.elementReportData = elementReportData;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 0, true);
        this.elementReportData = (ElementReportData) jceInputStream.read(cache_elementReportData, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check, as the required field the reader expects.
        jceOutputStream.write(this.imageList, 0);
        if (this.elementReportData != null) {
            jceOutputStream.write(this.elementReportData, 1);
        }
    }
}
