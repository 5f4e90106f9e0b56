/*
 * Pairs required game download data at tag 0 with an optional action at tag 1 for JCE encoding.
 * readFrom fails on input without tag 0, and writeTo writes gameItem without a null check, so it
 * must be set first.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameDownloadItem extends JceStruct {
    public static Action cache_action = new Action();
    public static GameDownloadItemData cache_gameItem = new GameDownloadItemData();

    public GameDownloadItemData gameItem = null;

    public Action action = null;

    public ONAGameDownloadItem() {
    }

    public ONAGameDownloadItem(GameDownloadItemData gameItem, Action action) {
        this.gameItem = gameItem;
        this.action = action;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The static template only names the type to decode; the struct the stream returns is what
        // gets stored.
        this.gameItem = (GameDownloadItemData) jceInputStream.read(cache_gameItem, 0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.gameItem, 0);
        // The action is optional, so a null value leaves tag 1 out.
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
    }
}
