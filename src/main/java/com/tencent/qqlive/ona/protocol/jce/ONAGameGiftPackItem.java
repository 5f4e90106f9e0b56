/*
 * Pairs required gift-pack data at tag 0 with an optional action at tag 1 for JCE encoding.
 * readFrom fails on input without tag 0, and writeTo writes gameItem unguarded, so it must be
 * non-null before writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameGiftPackItem extends JceStruct {
    public static Action cache_action = new Action();
    public static GameGiftPackItemData cache_gameItem = new GameGiftPackItemData();

    public GameGiftPackItemData gameItem = null;

    public Action action = null;

    public ONAGameGiftPackItem() {
    }

    public ONAGameGiftPackItem(GameGiftPackItemData gameItem, Action action) {
        this.gameItem = gameItem;
        this.action = action;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The cache instance is only the decoding template; the result of the read is what is
        // assigned.
        this.gameItem = (GameGiftPackItemData) jceInputStream.read(cache_gameItem, 0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.gameItem, 0);
        // A null action omits tag 1, which readFrom accepts as optional.
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
    }
}
