/*
 * A JCE struct for a button with a title, an image URL and a data key. title and imgUrl use the
 * required tags 0 and 1. dataKey at tag 2 is optional and is skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAActiveButton extends JceStruct {
    public String dataKey = "";
    public String imgUrl = "";
    public String title = "";

    public ONAActiveButton() {
    }

    /**
     * The parameter order title, imgUrl, dataKey differs from the field declaration order; the
     * tags 0 to 2 follow the parameter order.
     */
    public ONAActiveButton(String title, String imgUrl, String dataKey) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.dataKey = dataKey;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.title = stream.readString(0, true);
        this.imgUrl = stream.readString(1, true);
        this.dataKey = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.title, 0);
        stream.write(this.imgUrl, 1);
        if (this.dataKey != null) {
            stream.write(this.dataKey, 2);
        }
    }
}
