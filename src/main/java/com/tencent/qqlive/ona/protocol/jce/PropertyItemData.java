/*
 * Carries one property entry (type, name, 64-bit count and two optional strings) under JCE tags 0
 * to 4, with the same field types, tag numbers and required/optional split as PropertyInfoItem, so
 * bytes encoded by one decode into the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PropertyItemData extends JceStruct {
    public int propertyType = 0;
    public String propertyName = "";
    public long propertyCount = 0;
    public String propertyActivity = "";
    public String propertyUrl = "";

    public PropertyItemData() {
    }

    public PropertyItemData(int propertyType, String propertyName, long propertyCount, String propertyActivity, String propertyUrl) {
        this.propertyType = propertyType;
        this.propertyName = propertyName;
        this.propertyCount = propertyCount;
        this.propertyActivity = propertyActivity;
        this.propertyUrl = propertyUrl;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 2 are required, so a payload missing any of them fails to decode rather than
        // keeping the field defaults.
        this.propertyType = jceInputStream.read(this.propertyType, 0, true);
        this.propertyName = jceInputStream.readString(1, true);
        this.propertyCount = jceInputStream.read(this.propertyCount, 2, true);
        this.propertyActivity = jceInputStream.readString(3, false);
        this.propertyUrl = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.propertyType, 0);
        jceOutputStream.write(this.propertyName, 1);
        jceOutputStream.write(this.propertyCount, 2);
        // Null optional strings are skipped, so the reading side sees tags 3 and 4 as absent.
        String propertyActivity = this.propertyActivity;
        if (propertyActivity != null) {
            jceOutputStream.write(propertyActivity, 3);
        }
        String propertyUrl = this.propertyUrl;
        if (propertyUrl != null) {
            jceOutputStream.write(propertyUrl, 4);
        }
    }
}
