/*
 * Generic key/value entry used as the extra lists of FileNode and FileListNode. All four fields
 * are optional: writeTo emits the key, value, id and value list at tags 0 to 3 only when each is
 * non-null, and readFrom reads each with the required flag off, so any subset may appear on the
 * wire.
 */
package com.tencent.videolite.android.datamodel.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class KVItem extends JceStruct {
    /**
     * Holds one empty string so the reader knows that tag 3 decodes as a list of strings. It is
     * filled once by the static block.
     */
    static ArrayList<String> cache_itemValues = new ArrayList<>();
    public String itemId = "";
    public String itemKey = "";
    public String itemValue = "";

    public ArrayList<String> itemValues = null;

    static {
        cache_itemValues.add("");
    }

    public KVItem() {
    }

    public KVItem(String itemKey, String itemValue, String itemId, ArrayList<String> itemValues) {
        this.itemKey = itemKey;
        this.itemValue = itemValue;
        this.itemId = itemId;
        this.itemValues = itemValues;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String itemKey = this.itemKey;
        if (itemKey != null) {
            jceOutputStream.write(itemKey, 0);
        }
        String itemValue = this.itemValue;
        if (itemValue != null) {
            jceOutputStream.write(itemValue, 1);
        }
        String itemId = this.itemId;
        if (itemId != null) {
            jceOutputStream.write(itemId, 2);
        }
        ArrayList<String> itemValues = this.itemValues;
        if (itemValues != null) {
            jceOutputStream.write(itemValues, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.itemKey = jceInputStream.readString(0, false);
        this.itemValue = jceInputStream.readString(1, false);
        this.itemId = jceInputStream.readString(2, false);
        this.itemValues = (ArrayList) jceInputStream.read(cache_itemValues, 3, false);
    }
}
