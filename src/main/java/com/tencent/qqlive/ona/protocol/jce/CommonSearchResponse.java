/*
 * Decodes and encodes one page of search results under tags 0 to 4: an error code, a list of
 * TempletLine rows, a page context, a has-next-page flag and report parameters. Only errCode is
 * required. The list and the two strings are written only when non-null, while the boolean is
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonSearchResponse extends JceStruct {
    /**
     * Static prototype list shared by every instance. The decoder takes the element type for tag 1
     * from its first entry, which the static block adds.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";
    /**
     * Defaults to true, and readFrom passes the current value as the fallback. A fresh instance
     * that receives no tag 3 therefore still reports another page.
     */
    public boolean hasNextPage = true;
    public String reportParams = "";

    public CommonSearchResponse() {
    }

    public CommonSearchResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String reportParams) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        pageContext = jceInputStream.readString(2, false);
        hasNextPage = jceInputStream.read(hasNextPage, 3, false);
        reportParams = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        ArrayList<TempletLine> uiData = this.uiData;
        if (uiData != null) {
            jceOutputStream.write(uiData, 1);
        }
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 2);
        }
        jceOutputStream.write(hasNextPage, 3);
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 4);
        }
    }

    static {
        // This element supplies the TempletLine type that decoding tag 1 takes from the prototype
        // list.
        cache_uiData.add(new TempletLine());
    }
}
