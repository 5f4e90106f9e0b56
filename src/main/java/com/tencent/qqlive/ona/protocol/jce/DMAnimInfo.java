/*
 * Describes one animation config at JCE tags 0 to 4: an id, font and background colors, an int
 * type and a Lottie config string. All five tags are optional on read; writeTo skips each null
 * string and always writes type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMAnimInfo extends JceStruct {
    public static int cache_type;

    public String configId = "";

    public String fontColor = "";

    public String backgroundColor = "";

    public int type = 0;

    public String lottieConfig = "";

    public DMAnimInfo() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // No tag here is required, so decoding a stream that lacks any of these tags does not stop
        // on a missing required tag.
        this.configId = jceInputStream.readString(0, false);
        this.fontColor = jceInputStream.readString(1, false);
        this.backgroundColor = jceInputStream.readString(2, false);
        this.type = jceInputStream.read(this.type, 3, false);
        this.lottieConfig = jceInputStream.readString(4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.configId != null) {
            jceOutputStream.write(this.configId, 0);
        }
        if (this.fontColor != null) {
            jceOutputStream.write(this.fontColor, 1);
        }
        if (this.backgroundColor != null) {
            jceOutputStream.write(this.backgroundColor, 2);
        }
        jceOutputStream.write(this.type, 3);
        if (this.lottieConfig != null) {
            jceOutputStream.write(this.lottieConfig, 4);
        }
    }

    /**
     * Arguments are stored as given and follow tag order 0 to 4.
     */
    public DMAnimInfo(String configId, String fontColor, String backgroundColor, int type, String lottieConfig) {
        this.configId = configId;
        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        this.type = type;
        this.lottieConfig = lottieConfig;
    }
}
