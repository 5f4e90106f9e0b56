/*
 * Decodes and encodes a page of TempletLine rows along with an error code, the next page context,
 * a has-next flag and a title. Only errorCode at tag 0 is required: readFrom reads the rest as
 * optional, and writeTo skips each reference field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserVideoAllDataResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errorCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public String title = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        // One sample element tells the stream the element type of the uiData list in tag 1.
        cache_uiData.add(new TempletLine());
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // The field's current value is passed in as the starting value, so a freshly built object
        // keeps true when tag 3 is absent.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.title = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // A primitive boolean cannot be null, so tag 3 is written on every call.
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.title != null) {
            jceOutputStream.write(this.title, 4);
        }
    }

    public UserVideoAllDataResponse() {
    }

    public UserVideoAllDataResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title) {
        this.errorCode = errorCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.title = title;
    }
}
