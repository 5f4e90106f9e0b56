/*
 * Returns a page of like entries. The error code, next-page cursor and more-pages flag sit in
 * required tags 0 to 2, followed by an optional MCMessageItem list in tag 3. A static template
 * list guides the decoding of tag 3 for every instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MCGetLikeListV1Response extends JceStruct {
    /**
     * Holds exactly one element, added in the static block, which the JCE reader uses as the
     * template for the list's element type.
     */
    public static ArrayList<MCMessageItem> cache_likeList = new ArrayList<>();
    public int errCode = 0;
    public boolean hasNextPage = true;
    public ArrayList<MCMessageItem> likeList = null;
    public String pageContext = "";

    static {
        cache_likeList.add(new MCMessageItem());
    }

    public MCGetLikeListV1Response() {
    }

    public MCGetLikeListV1Response(int errCode, String pageContext, boolean hasNextPage, ArrayList<MCMessageItem> likeList) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.likeList = likeList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, true);
        // The cast is unchecked, and the element type is fixed only by the template's single item.
        this.likeList = (ArrayList) jceInputStream.read(cache_likeList, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.pageContext, 1);
        jceOutputStream.write(this.hasNextPage, 2);
        ArrayList<MCMessageItem> arrayList = this.likeList;
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 3);
        }
    }
}
