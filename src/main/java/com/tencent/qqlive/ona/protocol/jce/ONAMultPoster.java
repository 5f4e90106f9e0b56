/*
 * Holds a row of posters with showNum, style and uiType, plus an optional ONAViewCSS and
 * ChannelInsertInfo, mapped to JCE tags 0 through 5. Only the poster list at tag 0 is required on
 * read. The three numbers are always written, and on read they keep their current values when
 * their tags are absent. The two structs are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAMultPoster extends JceStruct {
    /**
     * The list is created here and given one Poster in the static block. That element marks the
     * element type for list decoding.
     */
    public static ArrayList<Poster> cache_posterList = new ArrayList<>();
    public static ONAViewCSS cache_onaCSS;
    public static ChannelInsertInfo cache_channelInsertInfo;
    public ArrayList<Poster> posterList = null;
    public int showNum = 0;
    public int style = 0;
    public byte uiType = 0;
    public ONAViewCSS onaCSS = null;
    public ChannelInsertInfo channelInsertInfo = null;

    public ONAMultPoster() {
    }

    public ONAMultPoster(ArrayList<Poster> posterList, int showNum, int style, byte uiType, ONAViewCSS onaCSS, ChannelInsertInfo channelInsertInfo) {
        this.posterList = posterList;
        this.showNum = showNum;
        this.style = style;
        this.uiType = uiType;
        this.onaCSS = onaCSS;
        this.channelInsertInfo = channelInsertInfo;
    }

    static {
        cache_posterList.add(new Poster());
        cache_onaCSS = new ONAViewCSS();
        cache_channelInsertInfo = new ChannelInsertInfo();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a missing poster list makes the read fail rather than leaving
        // posterList null.
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 0, true);
        this.showNum = jceInputStream.read(this.showNum, 1, false);
        this.style = jceInputStream.read(this.style, 2, false);
        this.uiType = jceInputStream.read(this.uiType, 3, false);
        this.onaCSS = (ONAViewCSS) jceInputStream.read(cache_onaCSS, 4, false);
        this.channelInsertInfo = (ChannelInsertInfo) jceInputStream.read(cache_channelInsertInfo, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // posterList is written without a null check, so it must be set before encoding.
        jceOutputStream.write(this.posterList, 0);
        jceOutputStream.write(this.showNum, 1);
        jceOutputStream.write(this.style, 2);
        jceOutputStream.write(this.uiType, 3);
        if (this.onaCSS != null) {
            jceOutputStream.write(this.onaCSS, 4);
        }
        if (this.channelInsertInfo != null) {
            jceOutputStream.write(this.channelInsertInfo, 5);
        }
    }
}
