/*
 * Decodes and encodes a page of CoverItemData results together with a result code, a page context,
 * a next-page flag, a uiType int and an optional TextAction, on JCE tags 0–5. The static cache
 * fields act as type templates for the list tag and the struct tag. Only errCode is required on
 * read, and writeTo skips null references while always writing the primitives.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailCoverListResponse extends JceStruct {
    /**
     * One default CoverItemData is added in the static block so that tag 2 can be decoded with a
     * known element type.
     */
    public static ArrayList<CoverItemData> cache_coverList = new ArrayList<>();
    /**
     * Template handed to the stream for tag 5; readFrom assigns the returned value to pageDesc.
     */
    public static TextAction cache_pageDesc = new TextAction();
    public ArrayList<CoverItemData> coverList = null;
    public int errCode = 0;
    /**
     * Defaults to true, and readFrom passes in the current value, so a response lacking tag 3
     * decodes on a fresh object as having a next page.
     */
    public boolean hasNextPage = true;
    public TextAction pageDesc = null;
    public String pageContext = "";
    public int uiType = 0;

    static {
        cache_coverList.add(new CoverItemData());
    }

    public DetailCoverListResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.coverList = (ArrayList) jceInputStream.read(cache_coverList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.uiType = jceInputStream.read(this.uiType, 4, false);
        this.pageDesc = (TextAction) jceInputStream.read(cache_pageDesc, 5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
        ArrayList<CoverItemData> coverList = this.coverList;
        if (coverList != null) {
            jceOutputStream.write(coverList, 2);
        }
        // hasNextPage and uiType are primitives and are always written, so tags 3 and 4 appear
        // even when they hold default values.
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.uiType, 4);
        TextAction textAction = this.pageDesc;
        if (textAction != null) {
            jceOutputStream.write(textAction, 5);
        }
    }

    public DetailCoverListResponse(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage, int uiType, TextAction pageDesc) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.coverList = coverList;
        this.hasNextPage = hasNextPage;
        this.uiType = uiType;
        this.pageDesc = pageDesc;
    }
}
