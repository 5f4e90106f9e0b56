/*
 * Describes one template item as a JCE struct: a String-to-String map, an int named duplicate, a
 * group id string, an opaque byte payload and an int item type, under tags 0 to 4 in that order.
 * readFrom and writeTo walk the same tags in the same order. The two ints are always written; the
 * map, string and bytes only when non-null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags: dataKeyMap 0, duplicate 1, groupId 2, itemInfo 3, itemType 4. Every tag is optional on read; null objects are not written.
 */
public final class TemplateItem extends JceStruct implements Cloneable {
    public static Map<String,String> cache_dataKeyMap = new HashMap<>();
    public static byte[] cache_itemInfo = new byte[1];
    public Map<String,String> dataKeyMap = null;
    public int duplicate = 0;
    public String groupId = "";
    /**
     * Starts null, so a fresh item writes no tag 3; the bytes are carried as they are and not
     * decoded here.
     */
    public byte[] itemInfo = null;
    public int itemType = 0;

    // One sample entry each, so the stream knows the element types.
    static {
        // The sample entry with empty key and value gives the stream the String-to-String types
        // for tag 0. The single byte in cache_itemInfo does the same for the byte array at tag 3.
        cache_dataKeyMap.put("", "");
        cache_itemInfo[0] = 0;
    }

    public TemplateItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKeyMap = (Map) jceInputStream.read(cache_dataKeyMap, 0, false);
        this.duplicate = jceInputStream.read(this.duplicate, 1, false);
        this.groupId = jceInputStream.readString(2, false);
        this.itemInfo = jceInputStream.read(cache_itemInfo, 3, false);
        this.itemType = jceInputStream.read(this.itemType, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dataKeyMap != null) {
            jceOutputStream.write(this.dataKeyMap, 0);
        }
        jceOutputStream.write(this.duplicate, 1);
        if (this.groupId != null) {
            jceOutputStream.write(this.groupId, 2);
        }
        if (this.itemInfo != null) {
            jceOutputStream.write(this.itemInfo, 3);
        }
        jceOutputStream.write(this.itemType, 4);
    }
}
