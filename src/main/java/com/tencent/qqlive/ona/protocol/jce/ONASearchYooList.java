/*
 * Carries a required list of YooGameCard under tag 0 plus optional report key and parameter
 * strings under tags 1 and 2. readFrom and writeTo walk these tags in the same ascending order. A
 * shared static one-element list serves only as the element template for decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchYooList extends JceStruct {
    public static ArrayList<YooGameCard> cache_cardList;
    public ArrayList<YooGameCard> cardList;
    public String reportKey;
    public String reportParams;

    static {

        // The placeholder card lets the reader learn the element type of tag 0's list.
        cache_cardList = new ArrayList<YooGameCard>();
        YooGameCard card = new YooGameCard();
        cache_cardList.add(card);
    }



    public ONASearchYooList() {
        this.cardList = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        // If a tag is absent, readString leaves the string null. That replaces the "" set by the
        // default constructor.
        this.cardList = (ArrayList) jceInputStream.read(this.cache_cardList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    /**
     * cardList is always written, so it must be non-null. The report strings are written only when
     * non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cardList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    public ONASearchYooList(ArrayList<YooGameCard> cardList, String reportKey, String reportParams) {
        this.cardList = cardList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
