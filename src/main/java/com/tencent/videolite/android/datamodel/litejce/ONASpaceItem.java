/*
 * Describes a spacer by height and background colour string, written as JCE tags 1 and 2. No tag 0
 * is used, and both fields are optional on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASpaceItem extends JceStruct {

    public int height = 0;
    public String bgColor = "";

    public ONASpaceItem() {
    }

    public ONASpaceItem(int height, String bgColor) {
        this.height = height;
        this.bgColor = bgColor;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.height, 1);
        String bgColor = this.bgColor;
        if (bgColor != null) {
            stream.write(bgColor, 2);
        }
    }

    public void readFrom(JceInputStream stream) {
        // An absent tag 1 keeps the current height, which is 0 on a new object.
        this.height = stream.read(this.height, 1, false);
        this.bgColor = stream.readString(2, false);
    }
}
