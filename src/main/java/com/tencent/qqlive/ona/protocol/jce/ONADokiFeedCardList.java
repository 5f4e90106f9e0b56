/*
 * Wraps a list of ONADokiFeedCard entries and two report strings as optional JCE tags 0 to 2.
 * writeTo skips null fields, and readFrom builds list elements from the static template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiFeedCardList extends JceStruct {
    /**
     * Its one ONADokiFeedCard element, added by the static block when the class loads, is the type
     * template for tag 0.
     */
    public static ArrayList<ONADokiFeedCard> cache_cardList = new ArrayList<>();
    public ArrayList<ONADokiFeedCard> cardList;
    public String reportKey;
    public String reportParams;

    public ONADokiFeedCardList() {
        this.cardList = null;
        this.reportParams = "";
        this.reportKey = "";
    }

    static {
        cache_cardList.add(new ONADokiFeedCard());
    }

    /**
     * reportParams comes before reportKey here, matching tags 1 and 2, unlike the sibling list
     * structs where reportKey has the lower tag.
     */
    public ONADokiFeedCardList(ArrayList<ONADokiFeedCard> cardList, String reportParams, String reportKey) {
        this.cardList = null;
        this.reportParams = "";
        this.reportKey = "";
        this.cardList = cardList;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.cardList = (ArrayList) jceInputStream.read(cache_cardList, 0, false);
        this.reportParams = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cardList != null) {
            jceOutputStream.write(this.cardList, 0);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
    }
}
