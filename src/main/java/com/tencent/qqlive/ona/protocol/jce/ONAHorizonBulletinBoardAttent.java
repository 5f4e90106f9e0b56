/*
 * Combines a bulletin board entry and a follow item as two optional JCE struct tags, 0 and 1.
 * readFrom tolerates either tag being missing, and writeTo writes each one only when it is
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAHorizonBulletinBoardAttent extends JceStruct {
    /**
     * The static instances only tell the stream which struct types to decode for tags 1 and 0.
     */
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public static ONABulletinBoardV2 cache_bulletinBoardV2 = new ONABulletinBoardV2();

    public ONABulletinBoardV2 bulletinBoardV2 = null;

    public VideoAttentItem attentItem = null;

    public ONAHorizonBulletinBoardAttent() {
    }

    public ONAHorizonBulletinBoardAttent(ONABulletinBoardV2 bulletinBoardV2, VideoAttentItem attentItem) {
        this.bulletinBoardV2 = bulletinBoardV2;
        this.attentItem = attentItem;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Both reads pass false, so input lacking either tag still decodes without failing.
        this.bulletinBoardV2 = (ONABulletinBoardV2) jceInputStream.read(cache_bulletinBoardV2, 0, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Writing is guarded for both fields, so an instance with both fields null produces no
        // tags at all.
        if (this.bulletinBoardV2 != null) {
            jceOutputStream.write(this.bulletinBoardV2, 0);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 1);
        }
    }
}
