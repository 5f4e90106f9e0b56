/*
 * Response payload for the follow-list query, carried as JCE tags 0 to 3: an error code, a list of
 * DokiInfo entries, a paging token and a more-pages flag. readFrom and writeTo use the same tag
 * numbers. The static cache list exists only to give the decoder an element template for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QueryDokiFollowListResponse extends JceStruct {
    public static ArrayList<DokiInfo> cache_dataList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<DokiInfo> dataList = null;
    public String pageContext = "";
    public boolean isHasNextPage = true;

    static {
        // The one DokiInfo placed here is the template the stream uses when decoding each element
        // of tag 1.
        cache_dataList.add(new DokiInfo());
    }

    public QueryDokiFollowListResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.dataList = (ArrayList) jceInputStream.read(cache_dataList, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        // isHasNextPage starts as true and is read with that default, so a decoded response
        // without tag 3 reports another page.
        this.isHasNextPage = jceInputStream.read(this.isHasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.dataList, 1);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 2);
        }
        jceOutputStream.write(this.isHasNextPage, 3);
    }

    public QueryDokiFollowListResponse(int errCode, ArrayList<DokiInfo> dataList, String pageContext, boolean isHasNextPage) {
        this.errCode = errCode;
        this.dataList = dataList;
        this.pageContext = pageContext;
        this.isHasNextPage = isHasNextPage;
    }
}
