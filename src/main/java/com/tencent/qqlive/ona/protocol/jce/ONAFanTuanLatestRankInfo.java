/*
 * Carries a list of FanTuanLatestRankItem entries plus a report key and report params through Jce
 * serialization. The list sits at required tag 0 and the two strings at optional tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanTuanLatestRankInfo extends JceStruct {

    public static ArrayList<FanTuanLatestRankItem> cache_posterList = new ArrayList();
    public ArrayList<FanTuanLatestRankItem> posterList = null;
    public String reportKey = "";
    public String reportParams = "";

    // Template element tells the Jce reader the list's element type
    static {
        cache_posterList.add(new FanTuanLatestRankItem());
    }

    public ONAFanTuanLatestRankInfo() {
    }

    public ONAFanTuanLatestRankInfo(ArrayList<FanTuanLatestRankItem> posterList, String reportKey, String reportParams) {
        this.posterList = posterList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // A stream without tag 0 fails to decode. The cast is unchecked and relies on the element
        // type of the static template.
        this.posterList = (ArrayList<FanTuanLatestRankItem>)stream.read(cache_posterList, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // The list is written without a null check, matching its required read. reportKey and
        // reportParams are left out of the output when null.
        stream.write(this.posterList, 0);
        if(this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }

        if(this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }

    }
}
