/*
 * Pairs a tag id with a name for JCE encoding. The id at tag 0 is required on read, and the name
 * at tag 1 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadVideoTagInfo extends JceStruct {
    public String id = "";
    public String name = "";

    public UploadVideoTagInfo() {
    }

    public UploadVideoTagInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final void readFrom(JceInputStream stream) {
        this.id = stream.readString(0, true);
        this.name = stream.readString(1, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.id, 0);
        // A null name is left out of the output, which the optional read of tag 1 tolerates.
        if (this.name != null) {
            stream.write(this.name, 1);
        }
    }
}
