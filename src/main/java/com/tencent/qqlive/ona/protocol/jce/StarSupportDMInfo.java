/*
 * Holds two required id strings and three optional text fields under tags 0 to 4, read and written
 * in the same order. The field named as JSON is handled here only as a plain string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarSupportDMInfo extends JceStruct {
    public String starSupportHeaderText = "";
    public String strColorInfoJson = "";
    public String strTitle = "";
    public String supportConfigId = "";
    public String supportStarId = "";

    public StarSupportDMInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // These two reads are marked required, so decoding fails if an entry lacks tag 0 or 1.
        // Each element of a StarSupportConfig list goes through this path.
        this.supportConfigId = jceInputStream.readString(0, true);
        this.supportStarId = jceInputStream.readString(1, true);
        this.strTitle = jceInputStream.readString(2, false);
        this.starSupportHeaderText = jceInputStream.readString(3, false);
        this.strColorInfoJson = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.supportConfigId, 0);
        jceOutputStream.write(this.supportStarId, 1);
        if (this.strTitle != null) {
            jceOutputStream.write(this.strTitle, 2);
        }
        if (this.starSupportHeaderText != null) {
            jceOutputStream.write(this.starSupportHeaderText, 3);
        }
        // strColorInfoJson is written as raw text, and this class does not parse it.
        if (this.strColorInfoJson != null) {
            jceOutputStream.write(this.strColorInfoJson, 4);
        }
    }

    public StarSupportDMInfo(String supportConfigId, String supportStarId, String strTitle, String starSupportHeaderText, String strColorInfoJson) {
        this.supportConfigId = supportConfigId;
        this.supportStarId = supportStarId;
        this.strTitle = strTitle;
        this.starSupportHeaderText = starSupportHeaderText;
        this.strColorInfoJson = strColorInfoJson;
    }
}
