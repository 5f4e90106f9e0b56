/*
 * Encodes a long id, an int type and two strings as JCE tags 0 to 3, none of them required on
 * read. Both numbers are written every time, while the strings are left out when null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PriceCloudV2UserInfo extends JceStruct {
    public long vuserid = 0;
    public int user_type = 0;
    public String userid = "";
    public String appid = "";

    public PriceCloudV2UserInfo() {
    }

    public PriceCloudV2UserInfo(long vuserid, int user_type, String userid, String appid) {
        this.vuserid = vuserid;
        this.user_type = user_type;
        this.userid = userid;
        this.appid = appid;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each numeric read passes in the field's current value, which the field keeps if the tag
        // is absent; for a freshly built instance that value is 0.
        this.vuserid = jceInputStream.read(this.vuserid, 0, false);
        this.user_type = jceInputStream.read(this.user_type, 1, false);
        this.userid = jceInputStream.readString(2, false);
        this.appid = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vuserid, 0);
        jceOutputStream.write(this.user_type, 1);
        String userid = this.userid;
        if (userid != null) {
            jceOutputStream.write(userid, 2);
        }
        String appid = this.appid;
        if (appid != null) {
            jceOutputStream.write(appid, 3);
        }
    }
}
