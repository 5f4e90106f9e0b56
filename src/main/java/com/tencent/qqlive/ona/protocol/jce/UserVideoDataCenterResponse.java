/*
 * Has the same page layout as the all-data response, with one more optional string, pubDataKey, at
 * tag 5. errorCode at tag 0 is the only required field. readFrom reads tags 1 to 5 as optional,
 * and writeTo omits any null reference among them, so each tag number must stay matched between
 * the two methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserVideoDataCenterResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errorCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public String pubDataKey = "";
    public String title = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        // A sample element so the stream knows to decode tag 1 as a list of TempletLine.
        cache_uiData.add(new TempletLine());
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // hasNextPage keeps its prior value when tag 3 is absent, which is true for a newly built
        // object.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.title = jceInputStream.readString(4, false);
        this.pubDataKey = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // errorCode and hasNextPage are primitives, so they are written without a null check.
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.title != null) {
            jceOutputStream.write(this.title, 4);
        }
        if (this.pubDataKey != null) {
            jceOutputStream.write(this.pubDataKey, 5);
        }
    }

    public UserVideoDataCenterResponse() {
    }

    public UserVideoDataCenterResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title, String pubDataKey) {
        this.errorCode = errorCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.title = title;
        this.pubDataKey = pubDataKey;
    }
}
