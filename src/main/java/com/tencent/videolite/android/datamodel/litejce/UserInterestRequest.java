/*
 * Wraps one String scene as a JCE struct, written under tag 0 and read back as required, so
 * decoding throws when tag 0 is absent rather than keeping the default.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserInterestRequest extends JceStruct {
    public String scene = "";

    public UserInterestRequest() {
    }

    public UserInterestRequest(String scene) {
        this.scene = scene;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.scene, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.scene = jceInputStream.readString(0, true);
    }
}
