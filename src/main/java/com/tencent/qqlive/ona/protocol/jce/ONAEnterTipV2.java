/*
 * Wraps a required list of EnterTipItem at JCE tag 0 and an optional tipKey string at tag 1,
 * reading and writing them in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAEnterTipV2 extends JceStruct {
    public ArrayList<EnterTipItem> itemList = null;
    public String tipKey = "";

    public ONAEnterTipV2() {
    }

    public ONAEnterTipV2(ArrayList<EnterTipItem> itemList, String tipKey) {
        this.itemList = itemList;
        this.tipKey = tipKey;
    }

    public void readFrom(JceInputStream _is)
    {
        this.itemList = (ArrayList) _is.read(cache_itemList, 0, true);
        this.tipKey = _is.readString(1, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.itemList, 0);
        // A null tipKey is left out of the stream rather than written.
        if (this.tipKey != null)
            _os.write(this.tipKey, 1);
    }

    public static ArrayList<EnterTipItem> cache_itemList;
    static {
        // A one-element list whose EnterTipItem entry gives the reader the element type for tag 0.
        cache_itemList = new ArrayList<EnterTipItem>();
        EnterTipItem enterTipItem = new EnterTipItem();
        cache_itemList.add(enterTipItem);
    }
}
