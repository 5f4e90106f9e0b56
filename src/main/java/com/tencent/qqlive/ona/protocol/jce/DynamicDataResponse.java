/*
 * Holds a paged response made of an error code, a list of TempletLine rows, a page context string
 * and a more-pages flag, and converts it to and from the JCE tagged binary format. readFrom and
 * writeTo use the same tags 0 to 3 in the same ascending order, so a change to one must be
 * mirrored in the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DynamicDataResponse extends JceStruct {
    // Template telling JceInputStream the element type of the list
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public String pageContext;
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public boolean isHaveNextPage = true;

    public DynamicDataResponse() {
        this.pageContext = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so decoding fails if it is absent. The numeric and boolean reads pass
        // the current field as their fallback, so a missing tag 3 leaves isHaveNextPage at its
        // true default.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Null fields are left out of the encoding entirely rather than written as empty values.
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.isHaveNextPage, 3);
    }

    public DynamicDataResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage) {
        this.pageContext = "";
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }

    static {
        cache_uiData.add(new TempletLine());
    }
}
