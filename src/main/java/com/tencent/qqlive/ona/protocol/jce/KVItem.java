/*
 * Holds a key-value entry with an optional id and an optional list of extra string values, encoded
 * as JCE tags 0 to 3. The key and the single value are required on both read and write. The id and
 * the list are optional and are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class KVItem extends JceStruct {
    /**
     * One-element list built in the static block; its empty-string element tells the decoder that
     * tag 3 is a list of strings.
     */
    public static ArrayList<String> cache_itemValues;
    public ArrayList<String> itemValues;
    public String itemKey;
    public String itemValue;
    public String itemId;

    public KVItem() {
        this.itemKey = "";
        this.itemValue = "";
        this.itemId = "";
        this.itemValues = null;
    }

    public KVItem(final String itemKey, final String itemValue, final String itemId, final ArrayList<String> itemValues) {
        this.itemKey = "";
        this.itemValue = "";
        this.itemId = "";
        this.itemValues = null;
        this.itemKey = itemKey;
        this.itemValue = itemValue;
        this.itemId = itemId;
        this.itemValues = itemValues;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.itemKey = jceInputStream.readString(0, true);
        this.itemValue = jceInputStream.readString(1, true);
        this.itemId = jceInputStream.readString(2, false);
        // An absent tag 3 leaves itemValues null, the same as the constructor default.
        this.itemValues = (ArrayList<String>)jceInputStream.read(KVItem.cache_itemValues, 3, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // itemKey and itemValue must be non-null here because they are written unconditionally.
        jceOutputStream.write(this.itemKey, 0);
        jceOutputStream.write(this.itemValue, 1);
        if (this.itemId != null) {
            jceOutputStream.write(this.itemId, 2);
        }
        if (this.itemValues != null) {
            jceOutputStream.write(this.itemValues, 3);
        }
    }

    static {
        (KVItem.cache_itemValues = new ArrayList<String>()).add(new String());
    }
}
