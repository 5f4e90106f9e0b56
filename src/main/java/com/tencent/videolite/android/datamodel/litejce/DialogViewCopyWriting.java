/*
 * Holds a dialog title and body text and moves them as optional JCE string tags 0 and 1.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** 
 * 弹窗文案
 */
public final class DialogViewCopyWriting extends JceStruct {
    /** 
    * 标题
    */
    public String title = "";
    /** 
    * 文案
    */
    public String content = "";

    public DialogViewCopyWriting() {
    }

    public DialogViewCopyWriting(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * A null field is simply not written, and readFrom treats both tags as optional, so either may
     * be absent from the stream.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != title) {
            _os.write(title, 0);
        }
        if (null != content) {
            _os.write(content, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.content = _is.readString(1, false);
    }
}
