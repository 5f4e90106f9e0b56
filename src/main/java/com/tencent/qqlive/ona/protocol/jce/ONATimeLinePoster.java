/*
 * Pairs an int UI type with a Poster as a JCE struct. Both tags, 0 and 1, are required on read and
 * written unconditionally. The Poster is decoded against the static cache_poster template created
 * in the static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONATimeLinePoster extends JceStruct
{

    public ONATimeLinePoster()
    {
        uiType = 0;
        poster = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tag 0 is read before tag 1, matching the order in writeTo.
        uiType = jceinputstream.read(uiType, 0, true);
        poster = (Poster)jceinputstream.read(cache_poster, 1, true);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(uiType, 0);
        jceoutputstream.write(poster, 1);
    }

    public int uiType;
    public static Poster cache_poster;
    public Poster poster;

    static 
    {
        cache_poster = new Poster();
    }

    public ONATimeLinePoster(int uiType, Poster poster)
    {
        this.uiType = 0;
        this.poster = null;
        this.uiType = uiType;
        this.poster = poster;
    }
}
