/*
 * Returns the template lines for a sub floating ONA page, plus an error code, the next paging
 * cursor and a more-pages flag. errCode and uiData are the required tags 0 and 1; the cursor and
 * flag are the optional tags 2 and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SubFloatingONAPageResponse extends JceStruct {
    /**
     * Template list whose TempletLine tells the decoder which element type tag 1 holds.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList();
    public int errCode = 0;
    public boolean isHaveNextPage = true;
    public String pageContext = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        cache_uiData.add(new TempletLine());
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        // isHaveNextPage defaults to true, so on a fresh instance a response without tag 3 reports
        // another page.
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.uiData, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.isHaveNextPage, 3);
    }

    public SubFloatingONAPageResponse() {
    }

    public SubFloatingONAPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }
}
