/*
 * Request that carries a list of key/state items and a one-byte option. Both are required JCE
 * tags, written unconditionally in tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MarketAttentRequest extends JceStruct {
    /**
     * Static template holding one empty MarketAttentItem. It tells the reader the element type of
     * tag 0 and is shared by all instances.
     */
    public static ArrayList<MarketAttentItem> cache_attentKeyList;
    public ArrayList<MarketAttentItem> attentKeyList = null;
    public byte option = 0;

    public MarketAttentRequest() {
    }

    public MarketAttentRequest(ArrayList<MarketAttentItem> attentKeyList, byte option) {
        this.attentKeyList = attentKeyList;
        this.option = option;
    }

    static {
        cache_attentKeyList = new ArrayList<>();
        cache_attentKeyList.add(new MarketAttentItem());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.attentKeyList = (ArrayList) jceInputStream.read(cache_attentKeyList, 0, true);
        // Both tags are read as required, list first and option second, the same order writeTo
        // uses.
        this.option = jceInputStream.read(this.option, 1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.attentKeyList, 0);
        jceOutputStream.write(this.option, 1);
    }
}
