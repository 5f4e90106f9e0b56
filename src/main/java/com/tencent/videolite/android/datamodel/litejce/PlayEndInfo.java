/*
 * Pairs a PosterInfo at JCE tag 0 with a ButtonInfo at tag 1. Both are written without null checks
 * and read as required, so both must be set before encoding.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayEndInfo extends com.qq.taf.jce.JceStruct  {

    /**
     * Templates telling the decoder which struct type to build for tags 0 and 1.
     */
    static PosterInfo cache_poster = new PosterInfo();
    static ButtonInfo cache_btn = new ButtonInfo();

    public PosterInfo poster = null;
    public ButtonInfo btn = null;

    public PlayEndInfo() {
    }

    public PlayEndInfo(PosterInfo posterInfo, ButtonInfo buttonInfo) {
        this.poster = posterInfo;
        this.btn = buttonInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.poster, 0);
        jceOutputStream.write((JceStruct) this.btn, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (PosterInfo)jceInputStream.read(cache_poster, 0, true);
        this.btn = (ButtonInfo)jceInputStream.read(cache_btn, 1, true);
    }
}
