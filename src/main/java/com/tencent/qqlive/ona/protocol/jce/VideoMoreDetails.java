/*
 * Bundles four optional string-keyed maps as a JCE struct: ColumnItemData at tag 0, CoverItemData
 * at tag 1, ExpansionData at tag 2 and VRSSItem at tag 3. Each map has a static cache_ template
 * holding one entry, which readFrom hands to the JCE reader so it knows the key and value types to
 * decode. writeTo writes only the maps that are non-null, so an instance made with the no-argument
 * constructor serializes to no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VideoMoreDetails extends JceStruct {
    public static Map<String, ColumnItemData> cache_lidNodeMap = new HashMap();
    public static Map<String, CoverItemData> cache_cidNodeMap = new HashMap();
    public static Map<String, ExpansionData> cache_expansionMap = new HashMap();
    public static Map<String, VRSSItem> cache_vrssItemMap = new HashMap();
    public Map<String, CoverItemData> cidNodeMap;
    public Map<String, ExpansionData> expansionMap;
    public Map<String, ColumnItemData> lidNodeMap;
    public Map<String, VRSSItem> vrssItemMap;

    static {
        // The empty key serves only to give each template a String key to go with its sample
        // value.
        cache_lidNodeMap.put("", new ColumnItemData());
        cache_cidNodeMap.put("", new CoverItemData());
        cache_expansionMap.put("", new ExpansionData());
        cache_vrssItemMap.put("", new VRSSItem());
    }

    public VideoMoreDetails() {
        this.lidNodeMap = null;
        this.cidNodeMap = null;
        this.expansionMap = null;
        this.vrssItemMap = null;
    }

    public VideoMoreDetails(Map<String, ColumnItemData> lidNodeMap, Map<String, CoverItemData> cidNodeMap, Map<String, ExpansionData> expansionMap, Map<String, VRSSItem> vrssItemMap) {
        this.lidNodeMap = null;
        this.cidNodeMap = null;
        this.expansionMap = null;
        this.vrssItemMap = null;
        this.lidNodeMap = lidNodeMap;
        this.cidNodeMap = cidNodeMap;
        this.expansionMap = expansionMap;
        this.vrssItemMap = vrssItemMap;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // All four tags are optional, so the stream may hold any subset of the maps without a
        // decode failure.
        this.lidNodeMap = (Map) jceInputStream.read(cache_lidNodeMap, 0, false);
        this.cidNodeMap = (Map) jceInputStream.read(cache_cidNodeMap, 1, false);
        this.expansionMap = (Map) jceInputStream.read(cache_expansionMap, 2, false);
        this.vrssItemMap = (Map) jceInputStream.read(cache_vrssItemMap, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.lidNodeMap != null) {
            jceOutputStream.write(this.lidNodeMap, 0);
        }
        if (this.cidNodeMap != null) {
            jceOutputStream.write(this.cidNodeMap, 1);
        }
        if (this.expansionMap != null) {
            jceOutputStream.write(this.expansionMap, 2);
        }
        if (this.vrssItemMap != null) {
            jceOutputStream.write(this.vrssItemMap, 3);
        }
    }
}
