/*
 * Response with a required error code at JCE tag 0 and an optional list of MarketAttentItem
 * entries at tag 1. The static cache list holds one element that serves only as the decoding
 * template for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QueryUserMarketAttentResponse extends JceStruct {
    public static ArrayList<MarketAttentItem> cache_attentItemList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<MarketAttentItem> attentItemList = null;

    static {
        // The one MarketAttentItem here tells the decoder what element type to build for tag 1.
        cache_attentItemList.add(new MarketAttentItem());
    }

    public QueryUserMarketAttentResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.attentItemList = (ArrayList) jceInputStream.read(cache_attentItemList, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // The list is written only when non-null, so a response with a null list carries tag 0
        // alone.
        ArrayList<MarketAttentItem> attentItemList = this.attentItemList;
        if (attentItemList != null) {
            jceOutputStream.write(attentItemList, 1);
        }
    }

    public QueryUserMarketAttentResponse(int errCode, ArrayList<MarketAttentItem> attentItemList) {
        this.errCode = errCode;
        this.attentItemList = attentItemList;
    }
}
