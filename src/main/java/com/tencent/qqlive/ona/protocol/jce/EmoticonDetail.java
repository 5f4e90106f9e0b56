/*
 * Holds an emoticon display flag and a data key string as two optional JCE fields at tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonDetail extends JceStruct {
    public int showEmoticon = 0;
    public String emoticonDataKey = "";

    public EmoticonDetail() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        // Both tags are optional; for showEmoticon the current value, 0 on a new object, is the
        // fallback when tag 0 is absent.
        this.showEmoticon = jceInputStream.read(this.showEmoticon, 0, false);
        this.emoticonDataKey = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        // The int is always written; the string only when it is non-null.
        jceOutputStream.write(this.showEmoticon, 0);
        if (this.emoticonDataKey != null) {
            jceOutputStream.write(this.emoticonDataKey, 1);
        }
    }

    public EmoticonDetail(int showEmoticon, String emoticonDataKey) {
        this.showEmoticon = 0;
        this.emoticonDataKey = "";
        this.showEmoticon = showEmoticon;
        this.emoticonDataKey = emoticonDataKey;
    }
}
