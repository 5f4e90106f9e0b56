/*
 * A three-field JCE struct for an install reminder. writeTo puts both ints under tags 0 and 1 on
 * every call, even when they are zero, and puts the title under tag 2 only when it is non-null.
 * readFrom reads the same tags in ascending order, and none of them is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: remindInstallType 0, remindTime 1, remindTitle 2. Every tag is optional on read; null objects are not written.
 */
public final class RemindInstallItem extends JceStruct implements Cloneable {
    public int remindInstallType = 0;
    public int remindTime = 0;
    public String remindTitle = "";

    public RemindInstallItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each int read passes the field's current value as its fallback, so a missing tag leaves
        // the field as it was, which is 0 on a fresh object.
        this.remindInstallType = jceInputStream.read(this.remindInstallType, 0, false);
        this.remindTime = jceInputStream.read(this.remindTime, 1, false);
        this.remindTitle = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.remindInstallType, 0);
        jceOutputStream.write(this.remindTime, 1);
        if (this.remindTitle != null) {
            jceOutputStream.write(this.remindTitle, 2);
        }
    }
}
