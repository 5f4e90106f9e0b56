/*
 * A gift-pack entry that pairs a required Poster at tag 0 and a required int state at tag 1 with
 * an optional Action at tag 2. The Poster and Action are decoded using static prototype instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameGiftPackItemData extends JceStruct {
    public Poster poster = null;
    public int state = 0;
    public Action action = null;

    public GameGiftPackItemData() {
    }

    public GameGiftPackItemData(Poster poster, int state, Action action) {
        this.poster = poster;
        this.state = state;
        this.action = action;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        // state is required as well, so a missing tag 1 fails the decode rather than leaving the
        // field at 0.
        this.state = jceInputStream.read(this.state, 1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
    }

    public static Poster cache_poster = new Poster();
    public static Action cache_action = new Action();

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.state, 1);
        // Only action is optional; a null action omits tag 2.
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
    }
}
