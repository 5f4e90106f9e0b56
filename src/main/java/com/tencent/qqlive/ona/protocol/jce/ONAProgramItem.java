/*
 * Holds a poster and an optional action, exchanged over JCE with poster at required tag 0 and
 * action at optional tag 1; the static cache_ instances are shared templates that tell the reader
 * which struct to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAProgramItem extends JceStruct {
    public static Poster cache_poster = new Poster();
    public static Action cache_action = new Action();
    public Poster poster = null;
    public Action action = null;

    public ONAProgramItem() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        // Only the optional tag is null-checked, so a null action is simply absent from the
        // stream.
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
    }

    public ONAProgramItem(Poster poster, Action action) {
        this.poster = poster;
        this.action = action;
    }
}
