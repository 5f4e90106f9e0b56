/*
 * Holds a list of TempletLine rows with an errCode, a pageContext string and a next-page flag,
 * read from and written to the tagged JceStruct stream under tags 0 to 3. Only errCode at tag 0 is
 * required. The static cache_uiData list, seeded with one TempletLine, is the element template
 * readFrom passes for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanOperationPageResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public String pageContext = "";
    public boolean isHaveNextPage = true;
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;

    static {
        cache_uiData.add(new TempletLine());
    }

    public FanTuanOperationPageResponse() {
    }

    public FanTuanOperationPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }


    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // The field's current value is the default: on a fresh instance, a stream without tag 3
        // leaves isHaveNextPage true, not false.
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
    }


    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList<TempletLine> lines = this.uiData;
        if (lines != null) {
            jceOutputStream.write(lines, 1);
        }
        String context = this.pageContext;
        if (context != null) {
            jceOutputStream.write(context, 2);
        }
        // The flag is a primitive, so it is always written, unlike uiData and pageContext, which
        // are skipped when null.
        jceOutputStream.write(this.isHaveNextPage, 3);
    }
}
