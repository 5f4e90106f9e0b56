/*
 * Carries a required list of CommonActorRankItem entries and an optional report key and parameters
 * as JCE tags 0 to 2. writeTo emits the tags in the same order readFrom expects them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACommonActorRankList extends JceStruct {
    public static ArrayList<CommonActorRankItem> cache_itemList = new ArrayList<>();
    public ArrayList<CommonActorRankItem> itemList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        // The lone CommonActorRankItem tells the JCE reader what type each itemList element
        // decodes to.
        cache_itemList.add(new CommonActorRankItem());
    }

    public ONACommonActorRankList() {
    }

    public ONACommonActorRankList(ArrayList<CommonActorRankItem> itemList, String reportKey, String reportParams) {
        this.itemList = itemList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally because tag 0 is required; the report strings after it are
        // dropped when null.
        jceOutputStream.write(this.itemList, 0);
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 1);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 2);
        }
    }
}
