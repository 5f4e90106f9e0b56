/*
 * Describes one tab: a title, a data key, a selection flag and two report strings, encoded as JCE
 * tags 0 to 4. title and dataKey are required on read and always written. The other three fields
 * are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MediaTabInfo extends JceStruct {
    public byte isSelected = 0;
    public String title = "";
    public String dataKey = "";
    public String reportKey = "";
    public String reportParams = "";

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The tag, not the order of the field declarations, fixes the position: isSelected is
        // declared first but travels under tag 2.
        this.title = jceInputStream.readString(0, true);
        this.dataKey = jceInputStream.readString(1, true);
        // A missing tag 2 keeps the current isSelected value, which is 0 on a fresh object.
        this.isSelected = jceInputStream.read(this.isSelected, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // These two strings are written unconditionally, matching the required reads in readFrom.
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.dataKey, 1);
        jceOutputStream.write(this.isSelected, 2);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

    public MediaTabInfo(String title, String dataKey, byte isSelected, String reportKey, String reportParams) {
        this.title = title;
        this.dataKey = dataKey;
        this.isSelected = isSelected;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public MediaTabInfo() {
    }
}
