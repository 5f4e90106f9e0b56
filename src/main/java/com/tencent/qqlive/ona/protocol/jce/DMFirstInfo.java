/*
 * Holds a type code, two icon URLs, an activity type and URL, and a background color string for
 * JCE transfer. Only the type at tag 0 is required when reading. The other five tags are optional,
 * and writeTo omits any string that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMFirstInfo extends JceStruct {
    public String firstDMActivityUrl = "";
    public int firstDMType = 0;
    public int firstDMActivityType = 0;
    public String firstDMBackColor = "";
    public String firstDMLeftIconUrl = "";
    public String firstDMRightIconUrl = "";

    public DMFirstInfo() {
    }

    /**
     * Constructor parameters follow tag order 0 to 5, which differs from field declaration order,
     * so arguments must be given in tag order.
     */
    public DMFirstInfo(int firstDMType, String firstDMLeftIconUrl, String firstDMRightIconUrl, int firstDMActivityType, String firstDMActivityUrl, String firstDMBackColor) {
        this.firstDMType = firstDMType;
        this.firstDMLeftIconUrl = firstDMLeftIconUrl;
        this.firstDMRightIconUrl = firstDMRightIconUrl;
        this.firstDMActivityType = firstDMActivityType;
        this.firstDMActivityUrl = firstDMActivityUrl;
        this.firstDMBackColor = firstDMBackColor;
    }

    public void readFrom(JceInputStream stream) {
        this.firstDMType = stream.read(this.firstDMType, 0, true);
        this.firstDMLeftIconUrl = stream.readString(1, false);
        this.firstDMRightIconUrl = stream.readString(2, false);
        // Int tags fall back to the field's current value when absent, while string tags are read
        // without a fallback argument.
        this.firstDMActivityType = stream.read(this.firstDMActivityType, 3, false);
        this.firstDMActivityUrl = stream.readString(4, false);
        this.firstDMBackColor = stream.readString(5, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.firstDMType, 0);
        if (this.firstDMLeftIconUrl != null) {
            stream.write(this.firstDMLeftIconUrl, 1);
        }
        if (this.firstDMRightIconUrl != null) {
            stream.write(this.firstDMRightIconUrl, 2);
        }
        // Int fields are written unconditionally; only the four strings are guarded by null
        // checks.
        stream.write(this.firstDMActivityType, 3);
        if (this.firstDMActivityUrl != null) {
            stream.write(this.firstDMActivityUrl, 4);
        }
        if (this.firstDMBackColor != null) {
            stream.write(this.firstDMBackColor, 5);
        }
    }
}
