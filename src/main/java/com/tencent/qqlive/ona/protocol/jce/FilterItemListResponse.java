/*
 * Returns one page of FilterItemDetail entries with an errCode, a pageContext string, a
 * hasNextPage flag and a dataVersion number. errCode and itemList are required on read and always
 * written. pageContext is written only when non-null, while the boolean and long at tags 3 and 4
 * are always written. Both methods walk tags 0 to 4 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FilterItemListResponse extends JceStruct {
    public long dataVersion;
    public int errCode;
    public boolean hasNextPage;
    public String pageContext;
    public static ArrayList<FilterItemDetail> cache_itemList = new ArrayList<>();
    /**
     * Null until assigned, yet tag 1 is written without a check, so it must be set before writeTo.
     */
    public ArrayList<FilterItemDetail> itemList = null;

    // Prototype element that tells the stream which element type to decode.
    static {
        cache_itemList.add(new FilterItemDetail());
    }

    public FilterItemListResponse() {
        this.errCode = 0;
        this.pageContext = "";
        // hasNextPage starts true and dataVersion starts at 0; readFrom passes these values to the
        // stream as the fallbacks for tags 3 and 4.
        this.hasNextPage = true;
        this.dataVersion = 0L;
    }

    public FilterItemListResponse(int errCode, ArrayList<FilterItemDetail> itemList, String pageContext, boolean hasNextPage, long dataVersion) {
        this.errCode = 0;
        this.pageContext = "";
        this.hasNextPage = true;
        this.dataVersion = 0L;
        this.errCode = errCode;
        this.itemList = itemList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.dataVersion = dataVersion;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.dataVersion = jceInputStream.read(this.dataVersion, 4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.itemList, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.dataVersion, 4);
    }
}
