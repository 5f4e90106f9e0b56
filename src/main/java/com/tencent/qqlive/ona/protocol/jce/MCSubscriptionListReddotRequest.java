/*
 * Sends a list of MCSubscriptionListReddotReqItem entries as optional tag 0, the only field of the
 * request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MCSubscriptionListReddotRequest extends JceStruct {
    /**
     * Template list whose one element, added in the static block, tells the reader the element
     * type for tag 0.
     */
    public static ArrayList<MCSubscriptionListReddotReqItem> cache_itemList = new ArrayList<>();
    public ArrayList<MCSubscriptionListReddotReqItem> itemList = null;

    static {
        cache_itemList.add(new MCSubscriptionListReddotReqItem());
    }

    public MCSubscriptionListReddotRequest() {
    }

    public MCSubscriptionListReddotRequest(ArrayList<MCSubscriptionListReddotReqItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.itemList = (ArrayList) inputStream.read(cache_itemList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // A null list is skipped, so the request is then encoded with no tags at all, which the
        // optional read on tag 0 accepts.
        ArrayList<MCSubscriptionListReddotReqItem> items = this.itemList;
        if (items != null) {
            outputStream.write(items, 0);
        }
    }
}
