/*
 * Wraps a required ONABulletinBoardV2 under tag 0 together with an int item type under optional
 * tag 1, and converts both to and from JCE form using a shared static template for the nested
 * struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAShortVideoItem extends JceStruct {
    public static ONABulletinBoardV2 cache_basicVideo;
    public ONABulletinBoardV2 basicVideo;
    public int itemType;

    static {

        // 初始化
        cache_basicVideo = new ONABulletinBoardV2();
    }



    public ONAShortVideoItem() {
        this.basicVideo = null;
        this.itemType = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.basicVideo = (ONABulletinBoardV2) jceInputStream.read(this.cache_basicVideo, 0, true);
        // If tag 1 is absent, itemType keeps its current value, which is 0 after the default
        // constructor.
        this.itemType = jceInputStream.read(this.itemType, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.basicVideo, 0);
        // The int is always written. basicVideo above has no null check, so it must be assigned
        // before writing.
        jceOutputStream.write(this.itemType, 1);
    }

    public ONAShortVideoItem(ONABulletinBoardV2 basicVideo, int itemType) {
        this.basicVideo = basicVideo;
        this.itemType = itemType;
    }
}
