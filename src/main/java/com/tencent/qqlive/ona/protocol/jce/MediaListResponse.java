/*
 * Holds one page of media items along with an error code, a UI type, a paging context, a
 * more-pages flag and a long data version, encoded as JCE tags 0 to 5. Tags 0 to 2 are read as
 * required and always written. Of the optional ones, only pageContext is null-checked, and the two
 * primitives are always written. The static list holds one MediaItem as the element template for
 * tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaListResponse extends JceStruct {
    public static ArrayList<MediaItem> cache_itemList = new ArrayList<>();
    public long dataVersion = 0;
    /**
     * Starts true, and an absent tag 4 falls back to the current value during readFrom.
     */
    public boolean hasNextPage = true;
    public ArrayList<MediaItem> itemList = null;
    public int uiType = 0;
    public int errCode = 0;
    public String pageContext = "";

    public MediaListResponse() {
    }

    public MediaListResponse(int errCode, int uiType, ArrayList<MediaItem> itemList, String pageContext,
            boolean hasNextPage, long dataVersion) {
        this.errCode = errCode;
        this.uiType = uiType;
        this.itemList = itemList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.dataVersion = dataVersion;
    }

    static {
        cache_itemList.add(new MediaItem());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiType = jceInputStream.read(this.uiType, 1, true);
        // The list is required here, unlike the optional lists in sibling response structs.
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 2, true);
        this.pageContext = jceInputStream.readString(3, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 4, false);
        this.dataVersion = jceInputStream.read(this.dataVersion, 5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.uiType, 1);
        // Written with no null check, matching its required status on read.
        jceOutputStream.write(this.itemList, 2);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 3);
        }
        // hasNextPage and dataVersion are primitives, so both are written every time, even though
        // they are optional on read.
        jceOutputStream.write(this.hasNextPage, 4);
        jceOutputStream.write(this.dataVersion, 5);
    }
}
