/*
 * Returns a page of timeline feeds as a JCE struct: an error code, template rows, a next-page
 * context with its has-more flag, a refresh context and a publish data key under tags 0 to 5. Only
 * the error code is required; readFrom decodes the rest when present and writeTo skips null
 * fields. The static block adds one TempletLine to cache_uiData as the element template for
 * decoding tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiTimelineFeedsResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errorCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";
    public boolean hasNextPage = true;
    public String refreshContext = "";
    public String publishDataKey = "";

    static {
        cache_uiData.add(new TempletLine());
    }

    public DokiTimelineFeedsResponse() {
    }

    public DokiTimelineFeedsResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String refreshContext, String publishDataKey) {
        this.errorCode = errorCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.refreshContext = refreshContext;
        this.publishDataKey = publishDataKey;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // hasNextPage starts as true and its current value is passed as the read default, so
        // decoding a reply without tag 3 into a new object leaves it true.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.refreshContext = jceInputStream.readString(4, false);
        this.publishDataKey = jceInputStream.readString(5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // The flag is written unconditionally, so encoded output carries tag 3 even when the value
        // is still the default.
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.refreshContext != null) {
            jceOutputStream.write(this.refreshContext, 4);
        }
        if (this.publishDataKey != null) {
            jceOutputStream.write(this.publishDataKey, 5);
        }
    }
}
