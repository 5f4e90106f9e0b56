/*
 * Describes one dynamic item and encodes it as a JCE struct with tags 0 to 11. Its fields cover a
 * title, icons, an Action, red-dot id, version and status, tips, a display location and a text
 * map. readFrom decodes the fields in the same ascending tag order that writeTo emits them. Nested
 * values are rebuilt from the static template objects. DynamicItemResponse decodes lists and maps
 * of this type, so tag numbers here must stay in step with every encoder and decoder of that
 * response.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DynamicItemInfo extends JceStruct {
    // Templates telling JceInputStream the types of the struct and map fields
    public static Action cache_action = new Action();
    /**
     * Filled once in the static block with a single entry whose only job is to show the decoder
     * the String key and String value types.
     */
    public static Map<String, String> cache_signInTextMap;
    public Action action;
    public String iconUrl;
    public String itemId;
    public int showLocation;
    public Map<String, String> signInTextMap;
    public String tipsText;
    public String tipsIcon;
    public String title;

    /**
     * Strings start empty and redHotStatus starts true. action and signInTextMap start null, which
     * writeTo then leaves out of the encoding.
     */
    public DynamicItemInfo() {
        this.title = "";
        this.iconUrl = "";
        this.action = null;
        this.redHotId = "";
        this.redHotVersion = 0;
        this.redHotStatus = true;
        this.itemId = "";
        this.tipsText = "";
        this.tipsIcon = "";
        this.selectedIconUrl = "";
        this.showLocation = 0;
        this.signInTextMap = null;
    }

    public String selectedIconUrl;
    public boolean redHotStatus;
    public String redHotId;
    public long redHotVersion;

    public final void readFrom(JceInputStream jceInputStream) {
        // Only title (tag 0) is required, and a stream without it makes decoding fail. A missing
        // optional numeric or boolean tag keeps the value passed in; for example, redHotStatus
        // stays true on a fresh instance.
        this.title = jceInputStream.readString(0, true);
        this.iconUrl = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.redHotId = jceInputStream.readString(3, false);
        this.redHotVersion = jceInputStream.read(this.redHotVersion, 4, false);
        this.redHotStatus = jceInputStream.read(this.redHotStatus, 5, false);
        this.itemId = jceInputStream.readString(6, false);
        this.tipsText = jceInputStream.readString(7, false);
        this.tipsIcon = jceInputStream.readString(8, false);
        this.selectedIconUrl = jceInputStream.readString(9, false);
        this.showLocation = jceInputStream.read(this.showLocation, 10, false);
        this.signInTextMap = (Map) jceInputStream.read(cache_signInTextMap, 11, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // title is the only string written without a null check, matching its required tag on
        // read.
        jceOutputStream.write(this.title, 0);
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.redHotId != null) {
            jceOutputStream.write(this.redHotId, 3);
        }
        jceOutputStream.write(this.redHotVersion, 4);
        jceOutputStream.write(this.redHotStatus, 5);
        if (this.itemId != null) {
            jceOutputStream.write(this.itemId, 6);
        }
        if (this.tipsText != null) {
            jceOutputStream.write(this.tipsText, 7);
        }
        if (this.tipsIcon != null) {
            jceOutputStream.write(this.tipsIcon, 8);
        }
        if (this.selectedIconUrl != null) {
            jceOutputStream.write(this.selectedIconUrl, 9);
        }
        jceOutputStream.write(this.showLocation, 10);
        if (this.signInTextMap != null) {
            jceOutputStream.write(this.signInTextMap, 11);
        }
    }

    /**
     * The default assignments at the top are overwritten by the arguments, so every field ends up
     * equal to its argument, null included.
     */
    public DynamicItemInfo(String title, String iconUrl, Action action, String redHotId, long redHotVersion, boolean redHotStatus, String itemId, String tipsText, String tipsIcon, String selectedIconUrl, int showLocation, Map<String, String> signInTextMap) {
        this.title = "";
        this.iconUrl = "";
        this.action = null;
        this.redHotId = "";
        this.redHotVersion = 0;
        this.redHotStatus = true;
        this.itemId = "";
        this.tipsText = "";
        this.tipsIcon = "";
        this.signInTextMap = null;
        this.title = title;
        this.iconUrl = iconUrl;
        this.action = action;
        this.redHotId = redHotId;
        this.redHotVersion = redHotVersion;
        this.redHotStatus = redHotStatus;
        this.itemId = itemId;
        this.tipsText = tipsText;
        this.tipsIcon = tipsIcon;
        this.selectedIconUrl = selectedIconUrl;
        this.showLocation = showLocation;
        this.signInTextMap = signInTextMap;
    }

    static {
        // Built in the static block so the template map holds its entry before any readFrom call
        // uses it.
        cache_signInTextMap = new HashMap<>();
        cache_signInTextMap.put("", "");
    }
}
