/*
 * Pairs a key string with a one-byte state code and encodes both as required JCE tags 0 and 1, in
 * the same order for reading and writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MarketAttentItem extends JceStruct {
    public String attentKey = "";
    /**
     * Stored as a byte, so the state code lies in the range -128 to 127.
     */
    public byte attentState = 0;

    public MarketAttentItem() {
    }

    public MarketAttentItem(String attentKey, byte attentState) {
        this.attentKey = attentKey;
        this.attentState = attentState;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.attentKey = jceInputStream.readString(0, true);
        this.attentState = jceInputStream.read(this.attentState, 1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.attentKey, 0);
        jceOutputStream.write(this.attentState, 1);
    }
}
