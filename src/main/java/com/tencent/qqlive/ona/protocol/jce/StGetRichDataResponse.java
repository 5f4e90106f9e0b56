/*
 * Decodes and encodes a response made of an error code, a key, a required list of StRichData, and
 * a set of optional config lists, objects, a string and a string map, under JCE tags 0 to 12.
 * readFrom hands each nested field a static cache_ prototype so the reader knows which type to
 * build for that tag. These prototypes are shared by every instance and are built once in the
 * static initializer. writeTo mirrors readFrom tag for tag, always writing tags 0 to 2 and
 * skipping any null optional field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StGetRichDataResponse extends JceStruct {
    /**
     * Every cache_ field is a decode template only. Each list holds one sample element and the map
     * holds one sample entry, which give the element, key and value types for the matching tag.
     */
    public static Map<String, String> cache_extraMap;
    public static ArrayList<DMColorConfig> cache_vecColorDMConfig;
    public static ArrayList<DMDisplayEgg> cache_vecDMDisplayEgg;
    public static ArrayList<DMEasterEgg> cache_vecDMEasterEgg;
    public static ArrayList<StarSupportConfig> cache_vecStarSupportConfig;
    public static ArrayList<StRichData> cache_vecStRichData = new ArrayList<>();
    public static RoleDMConfig cache_roleDMConfig;
    public static DMEmojiConfig cache_emojiConfig;
    public static Action cache_openVipAction;
    public static GlobalDMConfig cache_globalDMConfig;
    /**
     * Nested fields default to null, so an object built with the no-argument constructor writes
     * none of tags 3 to 8 or 10 to 12 until they are set.
     */
    public DMEmojiConfig emojiConfig = null;
    public int errCode = 0;
    public Map<String, String> extraMap = null;
    public GlobalDMConfig globalDMConfig = null;
    public Action openVipAction = null;
    public String openVipTips = "";
    public RoleDMConfig roleDMConfig = null;
    public String strDanMuKey = "";
    public ArrayList<DMColorConfig> vecColorDMConfig = null;
    public ArrayList<DMDisplayEgg> vecDMDisplayEgg = null;
    public ArrayList<DMEasterEgg> vecDMEasterEgg = null;
    public ArrayList<StarSupportConfig> vecStarSupportConfig = null;
    public ArrayList<StRichData> vecStRichData = null;

    static {
        // cache_vecStRichData is already constructed here, because its own initializer appears
        // earlier in the source and so runs before this block. The block only needs to add the
        // sample element.
        cache_vecStRichData.add(new StRichData());
        cache_vecColorDMConfig = new ArrayList<>();
        cache_vecColorDMConfig.add(new DMColorConfig());
        cache_vecDMEasterEgg = new ArrayList<>();
        cache_vecDMEasterEgg.add(new DMEasterEgg());
        cache_vecStarSupportConfig = new ArrayList<>();
        cache_vecStarSupportConfig.add(new StarSupportConfig());
        cache_roleDMConfig = new RoleDMConfig();
        cache_emojiConfig = new DMEmojiConfig();
        cache_openVipAction = new Action();
        cache_globalDMConfig = new GlobalDMConfig();
        cache_extraMap = new HashMap();
        // The single empty-string pair only marks tag 11 as a map from String to String.
        cache_extraMap.put("", "");
        cache_vecDMDisplayEgg = new ArrayList<>();
        cache_vecDMDisplayEgg.add(new DMDisplayEgg());
    }

    public StGetRichDataResponse() {
    }

    public StGetRichDataResponse(int errCode, String strDanMuKey, ArrayList<StRichData> vecStRichData, ArrayList<DMColorConfig> vecColorDMConfig, ArrayList<DMEasterEgg> vecDMEasterEgg, ArrayList<StarSupportConfig> vecStarSupportConfig, RoleDMConfig roleDMConfig, DMEmojiConfig emojiConfig, Action openVipAction, String openVipTips, GlobalDMConfig globalDMConfig, Map<String, String> extraMap, ArrayList<DMDisplayEgg> vecDMDisplayEgg) {
        this.errCode = errCode;
        this.strDanMuKey = strDanMuKey;
        this.vecStRichData = vecStRichData;
        this.vecColorDMConfig = vecColorDMConfig;
        this.vecDMEasterEgg = vecDMEasterEgg;
        this.vecStarSupportConfig = vecStarSupportConfig;
        this.roleDMConfig = roleDMConfig;
        this.emojiConfig = emojiConfig;
        this.openVipAction = openVipAction;
        this.openVipTips = openVipTips;
        this.globalDMConfig = globalDMConfig;
        this.extraMap = extraMap;
        this.vecDMDisplayEgg = vecDMDisplayEgg;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.strDanMuKey = jceInputStream.readString(1, true);
        // Tag 2 is the only required nested field. Tags 3 to 12 are optional, so a response
        // carrying just the error code, the key and the rich-data list still decodes.
        this.vecStRichData = (ArrayList) jceInputStream.read(cache_vecStRichData, 2, true);
        this.vecColorDMConfig = (ArrayList) jceInputStream.read(cache_vecColorDMConfig, 3, false);
        this.vecDMEasterEgg = (ArrayList) jceInputStream.read(cache_vecDMEasterEgg, 4, false);
        this.vecStarSupportConfig = (ArrayList) jceInputStream.read(cache_vecStarSupportConfig, 5, false);
        this.roleDMConfig = (RoleDMConfig) jceInputStream.read(cache_roleDMConfig, 6, false);
        this.emojiConfig = (DMEmojiConfig) jceInputStream.read(cache_emojiConfig, 7, false);
        this.openVipAction = (Action) jceInputStream.read(cache_openVipAction, 8, false);
        this.openVipTips = jceInputStream.readString(9, false);
        this.globalDMConfig = (GlobalDMConfig) jceInputStream.read(cache_globalDMConfig, 10, false);
        this.extraMap = (Map) jceInputStream.read(cache_extraMap, 11, false);
        this.vecDMDisplayEgg = (ArrayList) jceInputStream.read(cache_vecDMDisplayEgg, 12, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.strDanMuKey, 1);
        // Tags 0 to 2 are written with no null check, matching their required reads in readFrom.
        jceOutputStream.write(this.vecStRichData, 2);
        if (this.vecColorDMConfig != null) {
            jceOutputStream.write(this.vecColorDMConfig, 3);
        }
        if (this.vecDMEasterEgg != null) {
            jceOutputStream.write(this.vecDMEasterEgg, 4);
        }
        if (this.vecStarSupportConfig != null) {
            jceOutputStream.write(this.vecStarSupportConfig, 5);
        }
        if (this.roleDMConfig != null) {
            jceOutputStream.write(this.roleDMConfig, 6);
        }
        if (this.emojiConfig != null) {
            jceOutputStream.write(this.emojiConfig, 7);
        }
        if (this.openVipAction != null) {
            jceOutputStream.write(this.openVipAction, 8);
        }
        // Unlike the other fields from tag 3 on, openVipTips starts as an empty string rather than
        // null, so a freshly built object still writes tag 9.
        if (this.openVipTips != null) {
            jceOutputStream.write(this.openVipTips, 9);
        }
        if (this.globalDMConfig != null) {
            jceOutputStream.write(this.globalDMConfig, 10);
        }
        if (this.extraMap != null) {
            jceOutputStream.write(this.extraMap, 11);
        }
        if (this.vecDMDisplayEgg != null) {
            jceOutputStream.write(this.vecDMDisplayEgg, 12);
        }
    }
}
