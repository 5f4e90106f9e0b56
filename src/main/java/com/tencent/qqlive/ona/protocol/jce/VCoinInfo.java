/*
 * Bundles a title, an icon URL, an Action and a map of sign-in texts as four optional JCE tags, 0
 * to 3. writeTo omits each field that is null, and readFrom accepts any of them being absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VCoinInfo extends JceStruct {
    /**
     * Static prototypes shared by all instances. readFrom uses them only to learn the struct and
     * map types for tags 2 and 3.
     */
    public static Action cache_action = new Action();
    public static Map<String, String> cache_signInTextMap = new HashMap<>();
    public Action action = null;
    public String iconUrl = "";
    public Map<String, String> signInTextMap = null;
    public String title = "";

    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.iconUrl = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.signInTextMap = (Map) jceInputStream.read(cache_signInTextMap, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.signInTextMap != null) {
            jceOutputStream.write(this.signInTextMap, 3);
        }
    }

    static {
        // Puts one String entry in the map prototype so its key and value types are known when tag
        // 3 is decoded. This block runs at class initialization, before any readFrom call.
        cache_signInTextMap.put("", "");
    }

    public VCoinInfo() {
    }

    public VCoinInfo(String title, String iconUrl, Action action, Map<String, String> signInTextMap) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.action = action;
        this.signInTextMap = signInTextMap;
    }
}
