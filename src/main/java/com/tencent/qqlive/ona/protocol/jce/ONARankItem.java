/*
 * Wraps one RankItem under required tag 0 for JCE transfer. It decodes against the shared static
 * cache_item template and writes the field unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONARankItem extends JceStruct {
    public static RankItem cache_item = new RankItem();
    public RankItem item = null;

    public ONARankItem() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.item = (RankItem) jceInputStream.read(cache_item, 0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.item, 0);
    }

    public ONARankItem(RankItem item) {
        this.item = item;
    }
}
