/*
 * Decodes and encodes a configuration response. It has a required errCode at tag 0, optional
 * version and jsonConfig strings at tags 1 and 2, a string-to-string map at tag 3, and a map from
 * strings to string lists at tag 4. The two static maps each hold one sample entry so the reader
 * can learn the key and value types, including the nested ArrayList<String> element type. Every
 * optional field is left out of the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VideoConfigResponse extends JceStruct {
    public static Map<String, String> cache_extralConfigs;
    public static Map<String, ArrayList<String>> cache_userPortraitInfo;
    public int errCode;
    public String version;
    public String jsonConfig;
    public Map<String, String> extralConfigs;
    public Map<String, ArrayList<String>> userPortraitInfo;

    public VideoConfigResponse() {
        this.errCode = 0;
        this.version = "";
        this.jsonConfig = "";
        this.extralConfigs = null;
        this.userPortraitInfo = null;
    }

    /**
     * Only tag 0 is required. The maps at tags 3 and 4 are decoded using the static maps as type
     * templates.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.version = jceInputStream.readString(1, false);
        this.jsonConfig = jceInputStream.readString(2, false);
        this.extralConfigs = (Map)jceInputStream.read(cache_extralConfigs, 3, false);
        this.userPortraitInfo = (Map)jceInputStream.read(cache_userPortraitInfo, 4, false);
    }

    /**
     * errCode is always written; version, jsonConfig and both maps are each skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.version != null) {
            jceOutputStream.write(this.version, 1);
        }

        if (this.jsonConfig != null) {
            jceOutputStream.write(this.jsonConfig, 2);
        }

        if (this.extralConfigs != null) {
            jceOutputStream.write(this.extralConfigs, 3);
        }

        if (this.userPortraitInfo != null) {
            jceOutputStream.write(this.userPortraitInfo, 4);
        }

    }

    public VideoConfigResponse(int errCode, String version, String jsonConfig, Map<String, String> extralConfigs, Map<String, ArrayList<String>> userPortraitInfo) {
        this.errCode = 0;
        this.version = "";
        this.jsonConfig = "";
        this.extralConfigs = null;
        this.userPortraitInfo = null;
        this.errCode = errCode;
        this.version = version;
        this.jsonConfig = jsonConfig;
        this.extralConfigs = extralConfigs;
        this.userPortraitInfo = userPortraitInfo;
    }

    static {
        // One entry per map is enough to supply the types; its content has no further use in this
        // class.
        cache_extralConfigs = new HashMap();
        cache_extralConfigs.put("", "");
        cache_userPortraitInfo = new HashMap();
        // The inner list needs its own String element so the reader can decode the list values at
        // tag 4.
        ArrayList list = new ArrayList();
        list.add("");
        cache_userPortraitInfo.put("", list);
    }
}
