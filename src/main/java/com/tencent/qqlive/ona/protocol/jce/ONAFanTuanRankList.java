/*
 * Moves a list of FanTuanRankItem entries and two report strings through Jce. The list is required
 * at tag 0; reportKey and reportParams are optional at tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanTuanRankList extends JceStruct {

    public static ArrayList<FanTuanRankItem> cache_fanTuanRankList = new ArrayList();
    public ArrayList<FanTuanRankItem> fanTuanRankList = null;
    public String reportKey = "";
    public String reportParams = "";

    // Template element tells the Jce reader the list's element type
    static {
        cache_fanTuanRankList.add(new FanTuanRankItem());
    }

    public ONAFanTuanRankList() {
    }

    public ONAFanTuanRankList(ArrayList<FanTuanRankItem> fanTuanRankList, String reportKey, String reportParams) {
        this.fanTuanRankList = fanTuanRankList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Missing tag 0 makes decoding fail. The unchecked cast trusts the element type set by the
        // static template.
        this.fanTuanRankList = (ArrayList<FanTuanRankItem>)stream.read(cache_fanTuanRankList, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // The list is always written, because the reader requires it. The two report strings are
        // written only when non-null, so either may be absent on the next read.
        stream.write(this.fanTuanRankList, 0);
        if(this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }

        if(this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }

    }
}
