/*
 * Pairs a string key with an ActionBarInfo value; both are required JCE fields, at tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KVActionBarItem extends JceStruct {
    /**
     * Template that tells the decoder to build an ActionBarInfo for tag 1.
     */
    public static ActionBarInfo cache_itemValue;
    public ActionBarInfo itemValue;
    public String itemKey;

    public KVActionBarItem() {
        this.itemKey = "";
        this.itemValue = null;
    }

    public KVActionBarItem(final String itemKey, final ActionBarInfo itemValue) {
        this.itemKey = "";
        this.itemValue = null;
        this.itemKey = itemKey;
        this.itemValue = itemValue;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.itemKey = jceInputStream.readString(0, true);
        // Required reads: input lacking either tag fails decoding instead of leaving a field null.
        this.itemValue = (ActionBarInfo)jceInputStream.read((JceStruct)KVActionBarItem.cache_itemValue, 1, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Both fields are written without null checks, so the key and value must be set. This
        // matters because the no-argument constructor leaves itemValue null.
        jceOutputStream.write(this.itemKey, 0);
        jceOutputStream.write((JceStruct)this.itemValue, 1);
    }

    static {
        KVActionBarItem.cache_itemValue = new ActionBarInfo();
    }
}
