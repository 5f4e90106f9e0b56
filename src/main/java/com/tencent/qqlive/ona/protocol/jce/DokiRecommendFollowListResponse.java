/*
 * Decodes and encodes a page of the recommend-follow list as a JCE struct: an error code, the
 * template rows to show, forward and backward paging contexts with their has-more flags, and an
 * index list under tags 0 to 6. The static block puts one element into each cache_ list so the
 * stream has a template for the element type when decoding tags 1 and 6. Both paging flags start
 * as true and the reads pass that value as the default for a missing tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiRecommendFollowListResponse extends JceStruct {
    /**
     * Shared by all instances; only its single element matters, as the type sample for decoding
     * the list at tag 1.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public static ArrayList<DokiRecommendFollowListIndexItem> cache_indexList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";
    public boolean hasNextPage = true;
    public String prePageContext = "";
    public boolean hasPrePage = true;
    public ArrayList<DokiRecommendFollowListIndexItem> indexList = null;

    static {
        cache_uiData.add(new TempletLine());
        cache_indexList.add(new DokiRecommendFollowListIndexItem());
    }

    public DokiRecommendFollowListResponse() {
    }

    public DokiRecommendFollowListResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String prePageContext, boolean hasPrePage, ArrayList<DokiRecommendFollowListIndexItem> indexList) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.prePageContext = prePageContext;
        this.hasPrePage = hasPrePage;
        this.indexList = indexList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // uiData is required here, and writeTo writes it without a null check, so the list must be
        // set before encoding even though the field starts null.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.prePageContext = jceInputStream.readString(4, false);
        this.hasPrePage = jceInputStream.read(this.hasPrePage, 5, false);
        this.indexList = (ArrayList) jceInputStream.read(cache_indexList, 6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.uiData, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // The booleans are written unconditionally, unlike the strings around them, so encoded
        // output always carries tags 3 and 5.
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.prePageContext != null) {
            jceOutputStream.write(this.prePageContext, 4);
        }
        jceOutputStream.write(this.hasPrePage, 5);
        if (this.indexList != null) {
            jceOutputStream.write(this.indexList, 6);
        }
    }
}
