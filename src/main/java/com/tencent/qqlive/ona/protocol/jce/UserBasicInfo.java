/*
 * Carries basic user profile strings and one boolean flag for JCE transport. Only the user id at
 * tag 0 is required on read. The sex, nick, head URL, city and country strings at tags 1 to 5 are
 * optional and omitted from the output when null. The flag at tag 6 is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserBasicInfo extends JceStruct {
    /**
     * Defaults to true. Because tag 6 is optional, readFrom passes this current value as the
     * fallback, so a message without tag 6 leaves it true.
     */
    public boolean bHas100 = true;
    public String strCity = "";
    public String strCountry = "";
    public String strHeadUrl = "";
    public String strNick = "";
    public String strSex = "";
    public String strUserId = "";

    public UserBasicInfo() {
    }

    /**
     * Constructor arguments follow tag order from 0 to 6, which differs from the alphabetical
     * order of the field declarations.
     */
    public UserBasicInfo(String strUserId, String strSex, String strNick, String strHeadUrl, String strCity, String strCountry, boolean bHas100) {
        this.strUserId = strUserId;
        this.strSex = strSex;
        this.strNick = strNick;
        this.strHeadUrl = strHeadUrl;
        this.strCity = strCity;
        this.strCountry = strCountry;
        this.bHas100 = bHas100;
    }

    public final void readFrom(JceInputStream stream) {
        this.strUserId = stream.readString(0, true);
        this.strSex = stream.readString(1, false);
        this.strNick = stream.readString(2, false);
        this.strHeadUrl = stream.readString(3, false);
        this.strCity = stream.readString(4, false);
        this.strCountry = stream.readString(5, false);
        this.bHas100 = stream.read(this.bHas100, 6, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.strUserId, 0);
        if (this.strSex != null) {
            stream.write(this.strSex, 1);
        }
        if (this.strNick != null) {
            stream.write(this.strNick, 2);
        }
        if (this.strHeadUrl != null) {
            stream.write(this.strHeadUrl, 3);
        }
        if (this.strCity != null) {
            stream.write(this.strCity, 4);
        }
        if (this.strCountry != null) {
            stream.write(this.strCountry, 5);
        }
        stream.write(this.bHas100, 6);
    }
}
