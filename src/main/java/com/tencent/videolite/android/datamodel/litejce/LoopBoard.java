/*
 * Wraps a single poster and serializes it as JCE tag 0, which is written with no null check and is
 * required on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LoopBoard extends JceStruct {

    static PosterInfo cache_poster = new PosterInfo();

    public PosterInfo poster = null;            /*封面*/

    public LoopBoard() {

    }

    public LoopBoard(PosterInfo poster) {
        this.poster = poster;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // There is no null check here, so poster must be set before writeTo is called.
        _os.write(this.poster, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.poster = (PosterInfo) _is.read(cache_poster, 0, true);
    }
}
