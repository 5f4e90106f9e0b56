/*
 * Carries one DecorPoster in JCE tag 0. writeTo emits it with no null check and readFrom treats it
 * as required, so a poster must be set before encoding.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVideoCardInfo extends com.qq.taf.jce.JceStruct  {
    /**
     * Type template for decoding tag 0, shared by all instances.
     */
    static DecorPoster cache_poster = new DecorPoster();

    public DecorPoster poster = null;

    public ONAVideoCardInfo() {
    }

    public ONAVideoCardInfo(DecorPoster decorPoster) {
        this.poster = decorPoster;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.poster, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (DecorPoster)jceInputStream.read(cache_poster, 0, true);
    }
}
