/*
 * Holds one optional String placeholder as a JCE struct: writeTo emits tag 0 only when the field
 * is non-null, and readFrom reads tag 0 as optional, so a stream without it decodes without error.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoConfigRequest extends JceStruct {
    public String placeholder = "";

    public VideoConfigRequest() {
    }

    public VideoConfigRequest(String placeholder) {
        this.placeholder = placeholder;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String placeholder = this.placeholder;
        if (placeholder != null) {
            jceOutputStream.write(placeholder, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.placeholder = jceInputStream.readString(0, false);
    }
}
