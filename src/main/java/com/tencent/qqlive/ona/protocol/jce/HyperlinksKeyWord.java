/*
 * Links a keyword to an action, and both are required JCE fields: readFrom fails unless tags 0 and
 * 1 are present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HyperlinksKeyWord extends JceStruct {
    public static Action cache_action;
    public String word = "";
    public Action action = null;

    static {
        cache_action = new Action();
    }

    public HyperlinksKeyWord() {
    }

    public HyperlinksKeyWord(String word, Action action) {
        this.word = word;
        this.action = action;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.word = jceInputStream.readString(0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both fields are written with no null check, so word and action are expected to be set
        // before encoding.
        jceOutputStream.write(this.word, 0);
        jceOutputStream.write(this.action, 1);
    }
}
