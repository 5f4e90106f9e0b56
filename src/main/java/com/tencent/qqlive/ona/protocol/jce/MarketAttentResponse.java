/*
 * Response that carries an integer error code and an optional list of key/state items, encoded as
 * JCE tags 0 and 1. The static list holds a single template item, which lets the reader decode tag
 * 1 as MarketAttentItem entries.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MarketAttentResponse extends JceStruct {
    public static ArrayList<MarketAttentItem> cache_attentItemList;
    public int errCode = 0;
    /**
     * Null until readFrom finds tag 1 or a caller sets it.
     */
    public ArrayList<MarketAttentItem> attentItemList = null;

    public MarketAttentResponse() {
    }

    public MarketAttentResponse(int errCode, ArrayList<MarketAttentItem> attentItemList) {
        this.errCode = errCode;
        this.attentItemList = attentItemList;
    }

    static {
        cache_attentItemList = new ArrayList<>();
        cache_attentItemList.add(new MarketAttentItem());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Tag 1 is optional, while errCode at tag 0 must be present.
        this.attentItemList = (ArrayList) jceInputStream.read(cache_attentItemList, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // The list is written only when set, so a response with no items carries just the error
        // code.
        ArrayList<MarketAttentItem> attentItemList = this.attentItemList;
        if (attentItemList != null) {
            jceOutputStream.write(attentItemList, 1);
        }
    }
}
