/*
 * Holds a list of FanTuanLatestRankItem entries and two report strings as JCE tags 0 to 2. The
 * list is required when reading and is written without a null check. The strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiEntryList extends JceStruct {
    /**
     * Its one element tells the decoder to build FanTuanLatestRankItem elements. It is shared
     * static state, not data.
     */
    public static ArrayList<FanTuanLatestRankItem> cache_entryList = new ArrayList<>();
    public ArrayList<FanTuanLatestRankItem> entryList;
    public String reportKey;
    public String reportParams;

    public ONADokiEntryList() {
        this.entryList = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    static {
        cache_entryList.add(new FanTuanLatestRankItem());
    }

    public ONADokiEntryList(ArrayList<FanTuanLatestRankItem> entryList, String reportKey, String reportParams) {
        this.entryList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.entryList = entryList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.entryList = (ArrayList) jceInputStream.read(cache_entryList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // entryList has no null guard, matching the required read of tag 0, so it must be set
        // before encoding.
        jceOutputStream.write(this.entryList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
