/*
 * Decodes and encodes a response made of an error code, a list of DynamicItemInfo, a map from
 * string keys to DynamicItemInfo, and a context string, as JCE tags 0 to 3. The static templates
 * cache_itemList and cache_replaceItemList tell readFrom which element types to build. writeTo
 * skips any null field, so that field is absent from the encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DynamicItemResponse extends JceStruct {
    // Templates telling JceInputStream the element types of the list and map
    public static ArrayList<DynamicItemInfo> cache_itemList = new ArrayList<>();
    /**
     * Given one placeholder entry in the static block; only its key and value types matter to the
     * decoder.
     */
    public static Map<String, DynamicItemInfo> cache_replaceItemList;
    public String context = "";
    public int errCode = 0;
    public ArrayList<DynamicItemInfo> itemList = null;
    public Map<String, DynamicItemInfo> replaceItemList = null;

    public DynamicItemResponse() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // errCode is the only required tag; the list, map and context may each be missing from the
        // stream.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, false);
        this.replaceItemList = (Map) jceInputStream.read(cache_replaceItemList, 2, false);
        this.context = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.itemList != null) {
            jceOutputStream.write(this.itemList, 1);
        }
        if (this.replaceItemList != null) {
            jceOutputStream.write(this.replaceItemList, 2);
        }
        if (this.context != null) {
            jceOutputStream.write(this.context, 3);
        }
    }

    public DynamicItemResponse(int errCode, ArrayList<DynamicItemInfo> itemList, Map<String, DynamicItemInfo> replaceItemList, String context) {
        // These resets are overwritten at once, so every field ends equal to its argument.
        this.errCode = 0;
        this.itemList = null;
        this.replaceItemList = null;
        this.errCode = errCode;
        this.itemList = itemList;
        this.replaceItemList = replaceItemList;
        this.context = context;
    }

    static {
        cache_itemList.add(new DynamicItemInfo());
        cache_replaceItemList = new HashMap<>();
        cache_replaceItemList.put("", new DynamicItemInfo());
    }
}
