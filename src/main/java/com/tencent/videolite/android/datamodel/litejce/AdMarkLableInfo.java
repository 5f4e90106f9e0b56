/*
 * JCE-serializable ad corner mark with a required byte position at tag 0 and an optional image url
 * at tag 1, which writeTo skips when null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * @描述: 广告角标信息
 */
public final class AdMarkLableInfo extends JceStruct {

    public byte position = 0;  //角标位置
    public String imageUrl = "";

    public AdMarkLableInfo() {
    }

    public AdMarkLableInfo(byte position, String imageUrl) {
        this.position = position;
        this.imageUrl = imageUrl;
    }

    @Override public void writeTo(JceOutputStream os) {
        os.write(this.position, 0);
        if (null != this.imageUrl) {
            os.write(this.imageUrl, 1);
        }
    }

    @Override public void readFrom(JceInputStream is) {
        // Decoding fails when tag 0 is absent, since it is read as required.
        this.position = is.read(this.position, 0, true);
        this.imageUrl = is.readString(1, false);
    }
}
