/*
 * Describes a horizontal poster list with tabs as a JCE struct: a type and a size limit, a poster
 * title, a more action, report strings, a UI type, an operate flag, a Navigation, and a map from
 * String keys to lists of CoverItemData. All ten tags, 0 to 9, are optional on read. writeTo
 * always writes the byte and int fields and skips any object or string field that is null. The
 * static templates, including the nested map, are built once and shared by all instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONATabsHorizonPosterList extends JceStruct {
    /**
     * Template for tag 9. The reader takes both the key type and the element type of the value
     * lists from its one entry.
     */
    public static Map<String, ArrayList<CoverItemData>> cache_coverListMap;
    public static Action cache_moreAction;
    public static Navigation cache_navigation;
    public static ONAPosterTitle cache_title;
    public byte type = 0;
    public int maxOutShowsize = 0;
    public ONAPosterTitle title = null;
    public Action moreAction = null;
    public String reportParams = "";
    public String reportKey = "";
    public byte uiType = 0;
    public int operateFlag = 0;
    public Navigation navigation = null;
    public Map<String, ArrayList<CoverItemData>> coverListMap = null;

    public ONATabsHorizonPosterList() {
    }

    public ONATabsHorizonPosterList(byte type, int maxOutShowsize, ONAPosterTitle posterTitle, Action action, String reportParams, String reportKey, byte uiType, int operateFlag, Navigation navigation, Map<String, ArrayList<CoverItemData>> coverListMap) {
        this.type = type;
        this.maxOutShowsize = maxOutShowsize;
        this.title = posterTitle;
        this.moreAction = action;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.uiType = uiType;
        this.operateFlag = operateFlag;
        this.navigation = navigation;
        this.coverListMap = coverListMap;
    }

    static {
        cache_title = new ONAPosterTitle();
        cache_moreAction = new Action();
        cache_navigation = new Navigation();
        // The map template needs one entry, because that entry's key and value are what describe
        // the nested types to the reader.
        cache_coverListMap = new HashMap();
        ArrayList<CoverItemData> coverList = new ArrayList<>();
        coverList.add(new CoverItemData());
        // Only the entry's types matter to decoding; this class never reads the key itself.
        cache_coverListMap.put("", coverList);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
        this.maxOutShowsize = jceInputStream.read(this.maxOutShowsize, 1, false);
        this.title = (ONAPosterTitle) jceInputStream.read(cache_title, 2, false);
        this.moreAction = (Action) jceInputStream.read(cache_moreAction, 3, false);
        this.reportParams = jceInputStream.readString(4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.uiType = jceInputStream.read(this.uiType, 6, false);
        this.operateFlag = jceInputStream.read(this.operateFlag, 7, false);
        this.navigation = (Navigation) jceInputStream.read(cache_navigation, 8, false);
        // Decodes a map whose values are lists, so each key maps to its own ArrayList of
        // CoverItemData.
        this.coverListMap = (Map) jceInputStream.read(cache_coverListMap, 9, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.maxOutShowsize, 1);
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.moreAction != null) {
            jceOutputStream.write(this.moreAction, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        // uiType and operateFlag are primitives and are always written, so a reader sees tags 6
        // and 7 even when both are 0.
        jceOutputStream.write(this.uiType, 6);
        jceOutputStream.write(this.operateFlag, 7);
        if (this.navigation != null) {
            jceOutputStream.write(this.navigation, 8);
        }
        if (this.coverListMap != null) {
            jceOutputStream.write(this.coverListMap, 9);
        }
    }
}
