/*
 * Groups a DialogViewCopyWriting and a PlayerPayViewCopyWriting with an int sceneType under tags
 * 0, 1 and 2. readFrom decodes each nested struct using a shared static template of its type.
 * writeTo emits a nested struct only when it is non-null and always emits sceneType.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: payDlgCopyWriting 0, playerPayCopyWriting 1, sceneType 2. Every tag is optional on read; null objects are not written.
 */
public final class VipPayCopyWriting extends JceStruct implements Cloneable {
    public static DialogViewCopyWriting cache_payDlgCopyWriting = new DialogViewCopyWriting();
    public static PlayerPayViewCopyWriting cache_playerPayCopyWriting = new PlayerPayViewCopyWriting();
    public DialogViewCopyWriting payDlgCopyWriting = null;
    public PlayerPayViewCopyWriting playerPayCopyWriting = null;
    public int sceneType = 0;

    public VipPayCopyWriting() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The casts are needed because the stream's struct read returns JceStruct; the template's
        // class decides which struct is decoded.
        this.payDlgCopyWriting = (DialogViewCopyWriting) jceInputStream.read(cache_payDlgCopyWriting, 0, false);
        this.playerPayCopyWriting = (PlayerPayViewCopyWriting) jceInputStream.read(cache_playerPayCopyWriting, 1, false);
        this.sceneType = jceInputStream.read(this.sceneType, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.payDlgCopyWriting != null) {
            jceOutputStream.write(this.payDlgCopyWriting, 0);
        }
        if (this.playerPayCopyWriting != null) {
            jceOutputStream.write(this.playerPayCopyWriting, 1);
        }
        // sceneType goes last as the highest tag, so writes keep the same order as reads.
        jceOutputStream.write(this.sceneType, 2);
    }
}
