/*
 * Decodes the red-dot answer: a required error code on tag 0 and an optional list of
 * MCSubscriptionListReddotRspItem on tag 1. Each entry in that list must itself carry an id.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MCSubscriptionListReddotResponse extends JceStruct {
    /**
     * One-element template list. The element only tells the reader what type to decode for each
     * entry of tag 1.
     */
    public static ArrayList<MCSubscriptionListReddotRspItem> cache_itemList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<MCSubscriptionListReddotRspItem> itemList = null;

    static {
        cache_itemList.add(new MCSubscriptionListReddotRspItem());
    }

    public MCSubscriptionListReddotResponse() {
    }

    public MCSubscriptionListReddotResponse(int errCode, ArrayList<MCSubscriptionListReddotRspItem> itemList) {
        this.errCode = errCode;
        this.itemList = itemList;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.errCode = inputStream.read(this.errCode, 0, true);
        this.itemList = (ArrayList) inputStream.read(cache_itemList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.errCode, 0);
        // The list is skipped when null, while the error code is always written.
        ArrayList<MCSubscriptionListReddotRspItem> items = this.itemList;
        if (items != null) {
            outputStream.write(items, 1);
        }
    }
}
