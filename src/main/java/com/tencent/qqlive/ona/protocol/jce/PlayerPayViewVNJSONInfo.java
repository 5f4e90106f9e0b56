package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds three JSON text strings as JCE tags 0 to 2, all optional on read and written only when
 * non-null.
 */
public final class PlayerPayViewVNJSONInfo extends JceStruct {
    /**
     * The JSON is kept as an opaque string; nothing here parses or checks it.
     */
    public String vnPageRightTopButtonVNJson = "";    // 0 直播间右上角按钮VN json
    public String vnPagePlayerViewVNJson = "";    // 1 直播间Player View VN json
    public String vnPageFloatPayBarVNJson = "";    // 2 直播间浮动付费条 VN json

    public PlayerPayViewVNJSONInfo() {
    }

    public PlayerPayViewVNJSONInfo(String vnPageRightTopButtonVNJson, String vnPagePlayerViewVNJson,
        String vnPageFloatPayBarVNJson) {
        this.vnPageRightTopButtonVNJson = vnPageRightTopButtonVNJson;

        this.vnPagePlayerViewVNJson = vnPagePlayerViewVNJson;

        this.vnPageFloatPayBarVNJson = vnPageFloatPayBarVNJson;
    }

    /**
     * With no required tag, a message that has none of these fields still decodes without error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.vnPageRightTopButtonVNJson = jceInputStream.readString(0, false);

        this.vnPagePlayerViewVNJson = jceInputStream.readString(1, false);

        this.vnPageFloatPayBarVNJson = jceInputStream.readString(2, false);
    }

    /**
     * A null field is left out, so a reader of this output sees that tag as absent and uses its
     * own default.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.vnPageRightTopButtonVNJson) {
            jceOutputStream.write(this.vnPageRightTopButtonVNJson, 0);
        }
        if (null != this.vnPagePlayerViewVNJson) {
            jceOutputStream.write(this.vnPagePlayerViewVNJson, 1);
        }
        if (null != this.vnPageFloatPayBarVNJson) {
            jceOutputStream.write(this.vnPageFloatPayBarVNJson, 2);
        }
    }
}
