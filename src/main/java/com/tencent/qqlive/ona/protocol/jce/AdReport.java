/*
 * Holds a report record as a JCE struct: readFrom fills the fields from a stream by tag and
 * writeTo emits them in the same ascending tag order. The two static list prototypes are shared by
 * all instances and serve only to tell the stream what to decode for tags 0 and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: apiReportUrl 0, headerInfo 1, reportTime 2, sdkReportUrl 3, url 4. Every tag is optional on read; null objects are not written.
 */
public final class AdReport extends JceStruct implements Cloneable {
    /**
     * Prototype passed to read for tag 0; its single String element lets the stream build a list
     * of strings. It is static and shared, so it must not hold real data.
     */
    public static ArrayList<String> cache_apiReportUrl = new ArrayList<>();
    public static ArrayList<String> cache_sdkReportUrl = new ArrayList<>();
    public ArrayList<String> apiReportUrl = null;
    public String headerInfo = "";
    public long reportTime = 0;
    public ArrayList<String> sdkReportUrl = null;
    public String url = "";

    // One sample entry each, so the stream knows the element types.
    static {
        cache_apiReportUrl.add("");
        cache_sdkReportUrl.add("");
    }

    public AdReport() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The raw cast holds because the prototype is an ArrayList of String.
        this.apiReportUrl = (ArrayList) jceInputStream.read(cache_apiReportUrl, 0, false);
        this.headerInfo = jceInputStream.readString(1, false);
        // Passing the current value as the default keeps 0 when tag 2 is absent.
        this.reportTime = jceInputStream.read(this.reportTime, 2, false);
        this.sdkReportUrl = (ArrayList) jceInputStream.read(cache_sdkReportUrl, 3, false);
        this.url = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.apiReportUrl != null) {
            jceOutputStream.write(this.apiReportUrl, 0);
        }
        if (this.headerInfo != null) {
            jceOutputStream.write(this.headerInfo, 1);
        }
        // The long is written even when 0, unlike the null-checked objects around it.
        jceOutputStream.write(this.reportTime, 2);
        if (this.sdkReportUrl != null) {
            jceOutputStream.write(this.sdkReportUrl, 3);
        }
        if (this.url != null) {
            jceOutputStream.write(this.url, 4);
        }
    }
}
