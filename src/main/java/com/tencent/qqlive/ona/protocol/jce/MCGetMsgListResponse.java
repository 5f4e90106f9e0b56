/*
 * Carries one page of messages, with the required error code, cursor and more-pages flag in tags 0
 * to 2 and an optional MCMessageItem list in tag 3. Its layout matches MCGetLikeListV1Response tag
 * for tag, and each class keeps its own static template list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MCGetMsgListResponse extends JceStruct {
    /**
     * One-element template list, filled in the static block, from which the reader learns the
     * list's element type. It is shared by all instances.
     */
    public static ArrayList<MCMessageItem> cache_msgItemList = new ArrayList<>();
    public int errCode = 0;
    public boolean hasNextPage = true;
    public ArrayList<MCMessageItem> msgItemList = null;
    public String pageContext = "";

    static {
        cache_msgItemList.add(new MCMessageItem());
    }

    public MCGetMsgListResponse() {
    }

    public MCGetMsgListResponse(int errCode, String pageContext, boolean hasNextPage, ArrayList<MCMessageItem> msgItemList) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.msgItemList = msgItemList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, true);
        this.msgItemList = (ArrayList) jceInputStream.read(cache_msgItemList, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.pageContext, 1);
        jceOutputStream.write(this.hasNextPage, 2);
        ArrayList<MCMessageItem> arrayList = this.msgItemList;
        // Tag 3 is only written for a non-null list, so encoded pages may omit it.
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 3);
        }
    }
}
