/*
 * Carries one page of TextAction items plus paging state, converted to and from JCE tagged form
 * over tags 0 to 3. errCode is required on read, and the item list is decoded through the
 * one-element cache_itemList template. pageContext and hasNextPage let a caller request the next
 * page.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubQASmartBoxResponse extends JceStruct {
    /**
     * A class-wide template whose single sample element, added in the static block, fixes the
     * element type used to decode tag 1.
     */
    public static ArrayList<TextAction> cache_itemList = new ArrayList<>();
    public int errCode;
    public boolean hasNextPage;
    public ArrayList<TextAction> itemList;
    public String pageContext;

    /**
     * hasNextPage starts false here. Read with a fallback, a fresh instance that receives a reply
     * without tag 3 therefore reports no next page.
     */
    public PubQASmartBoxResponse() {
        this.errCode = 0;
        this.itemList = null;
        this.pageContext = "";
        this.hasNextPage = false;
    }

    static {
        cache_itemList.add(new TextAction());
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // The current field value is the fallback, so an absent tag 3 keeps the previous value
        // instead of resetting it.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.itemList != null) {
            jceOutputStream.write(this.itemList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // A boolean has no null state, so tag 3 is written on every call, even when false.
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public PubQASmartBoxResponse(int errCode, ArrayList<TextAction> itemList, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.itemList = itemList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
