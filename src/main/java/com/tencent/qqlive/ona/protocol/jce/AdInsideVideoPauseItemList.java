/*
 * Wraps a list of AdInsideVideoPauseItem entries under tag 0 of the Jce wire format, and a null
 * list is left out of the output entirely.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideVideoPauseItemList extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Jce reads a list's element type from an element of the prototype list, so this static list
     * holds one default AdInsideVideoPauseItem to serve as that template.
     */
    public static ArrayList<AdInsideVideoPauseItem> cache_itemList;

    @Nullable
    public ArrayList<AdInsideVideoPauseItem> itemList;

    static {
        cache_itemList = new ArrayList<>();
        cache_itemList.add(new AdInsideVideoPauseItem());
    }

    public AdInsideVideoPauseItemList() {
        this.itemList = null;
    }

    public AdInsideVideoPauseItemList(ArrayList<AdInsideVideoPauseItem> itemList) {
        this.itemList = itemList;
    }

    public void readFrom(JceInputStream stream) {
        // The raw ArrayList cast follows the prototype list, whose single entry makes the stream
        // decode each element as an AdInsideVideoPauseItem.
        this.itemList = (ArrayList) stream.read(cache_itemList, 0, false);
    }

    public void writeTo(JceOutputStream stream) {
        if (this.itemList != null) {
            stream.write(this.itemList, 0);
        }
    }
}
