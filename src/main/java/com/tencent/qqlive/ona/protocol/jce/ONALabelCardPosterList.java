/*
 * Carries a required list of label card posters at tag 0 and optional report strings at tags 1 and
 * 2 over JCE. Decoding requires tag 0 and accepts missing strings. Encoding always writes the list
 * and writes each string only if it is not null, keeping the two methods symmetric.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONALabelCardPosterList extends JceStruct {
    /**
     * Sample list whose lone element names the element type to the list decoder; shared by all
     * instances.
     */
    public static ArrayList<LabelCardPoster> cache_posterList = new ArrayList<LabelCardPoster>();
    public ArrayList<LabelCardPoster> posterList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_posterList.add(new LabelCardPoster());
    }

    public ONALabelCardPosterList() {
    }

    public ONALabelCardPosterList(ArrayList<LabelCardPoster> posterList, String reportKey, String reportParams) {
        this.posterList = posterList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.posterList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
