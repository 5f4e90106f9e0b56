/*
 * Describes one property entry: an integer type, a name, a 64-bit count and two optional strings,
 * encoded under JCE tags 0 to 4 in that order. Tags 0 to 2 are required on read, so a message
 * missing any of them fails to decode, while tags 3 and 4 may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PropertyInfoItem extends JceStruct {
    public int iPropertyType = 0;
    public String strPropertyName = "";
    public long ldPropertyCount = 0;
    public String strPropertyActivity = "";
    public String strPropertyUrl = "";

    public PropertyInfoItem() {
    }

    public PropertyInfoItem(int iPropertyType, String strPropertyName, long ldPropertyCount, String strPropertyActivity, String strPropertyUrl) {
        this.iPropertyType = iPropertyType;
        this.strPropertyName = strPropertyName;
        this.ldPropertyCount = ldPropertyCount;
        this.strPropertyActivity = strPropertyActivity;
        this.strPropertyUrl = strPropertyUrl;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each numeric read passes the current field value as the default for an absent tag, but
        // these three tags are required, so an absent one fails decoding instead.
        this.iPropertyType = jceInputStream.read(this.iPropertyType, 0, true);
        this.strPropertyName = jceInputStream.readString(1, true);
        this.ldPropertyCount = jceInputStream.read(this.ldPropertyCount, 2, true);
        this.strPropertyActivity = jceInputStream.readString(3, false);
        this.strPropertyUrl = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Required tags 0 to 2 are written unconditionally so readFrom always finds them; the two
        // optional strings are written only when non-null.
        jceOutputStream.write(this.iPropertyType, 0);
        jceOutputStream.write(this.strPropertyName, 1);
        jceOutputStream.write(this.ldPropertyCount, 2);
        String strPropertyActivity = this.strPropertyActivity;
        if (strPropertyActivity != null) {
            jceOutputStream.write(strPropertyActivity, 3);
        }
        String strPropertyUrl = this.strPropertyUrl;
        if (strPropertyUrl != null) {
            jceOutputStream.write(strPropertyUrl, 4);
        }
    }
}
