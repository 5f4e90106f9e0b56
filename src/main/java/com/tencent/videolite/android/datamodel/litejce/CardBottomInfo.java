/*
 * Pairs a PosterInfo at tag 0 with a ButtonInfo at tag 1. The poster is always written and
 * required on read. The button info is written only when non-null and read as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CardBottomInfo extends JceStruct {

    public PosterInfo poster = null;
    public ButtonInfo mainInfo = null;

    public CardBottomInfo() {

    }

    public CardBottomInfo(PosterInfo poster, ButtonInfo mainInfo) {
        this.poster = poster;
        this.mainInfo = mainInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(poster, 0);
        if (null != mainInfo) {
            jceOutputStream.write(mainInfo, 1);
        }

    }

    /**
     * Static samples that tell the stream to decode tag 0 as a PosterInfo and tag 1 as a
     * ButtonInfo.
     */
    static PosterInfo cachePoster = new PosterInfo();
    static ButtonInfo cacheMainInfo = new ButtonInfo();

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        poster = (PosterInfo) jceInputStream.read(cachePoster, 0, true);
        mainInfo = (ButtonInfo) jceInputStream.read(cacheMainInfo, 1, false);
    }
}
