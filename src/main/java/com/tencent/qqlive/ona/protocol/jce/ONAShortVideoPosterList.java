/*
 * Carries a paged list of template lines with a next-page flag, a data key, a page context and
 * report strings, and converts it to and from JCE tagged binary form. readFrom decodes tags 0 to 5
 * and writeTo emits the same tags, so these numbers must match the peer's schema. Only the list at
 * tag 0 is required on read; the others are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAShortVideoPosterList extends JceStruct {
    /**
     * Shared prototype list holding one blank TempletLine, which tells the stream which element
     * type to decode for tag 0.
     */
    public static ArrayList<TempletLine> cache_dataList = new ArrayList<>();
    public ArrayList<TempletLine> dataList = null;
    /**
     * Starts true, and readFrom passes the current value as the fallback, so a message without tag
     * 1 keeps whatever the field already held.
     */
    public boolean isHaveNextPage = true;
    public String dataKey = "";
    public String pageContext = "";
    public String reportKey = "";
    public String reportParams = "";

    static {
        TempletLine templetLine = new TempletLine();
        cache_dataList.add(templetLine);
    }

    public ONAShortVideoPosterList() {
    }

    public ONAShortVideoPosterList(ArrayList<TempletLine> dataList, boolean isHaveNextPage, String dataKey, String pageContext, String reportKey, String reportParams) {
        this.dataList = dataList;
        this.isHaveNextPage = isHaveNextPage;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.dataList = (ArrayList) jceInputStream.read(cache_dataList, 0, true);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 1, false);
        this.dataKey = jceInputStream.readString(2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // The list and the flag are written without null checks, matching the required read of tag
        // 0.
        jceOutputStream.write(this.dataList, 0);
        jceOutputStream.write(this.isHaveNextPage, 1);
        // Null strings are skipped rather than written, so a receiver sees that tag as absent.
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
    }
}
