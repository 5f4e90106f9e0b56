/*
 * Describes one downloadable-game entry: a required Poster at tag 0 and AppInfo at tag 1, plus
 * optional Action, sourceId, actionType, GameBookInfo and SimplePoster fields at tags 2 to 6.
 * Nested structs are decoded through static cache_ prototypes that give the reader each target
 * type, and writeTo mirrors readFrom tag by tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameDownloadItemData extends JceStruct {
    public Poster poster = null;
    public AppInfo apkInfo = null;
    public Action action = null;
    public int sourceId = 0;
    public int actionType = 0;
    public GameBookInfo bookInfo = null;
    public SimplePoster bigImg = null;

    public GameDownloadItemData() {
    }

    public GameDownloadItemData(Poster poster, AppInfo apkInfo, Action action, int sourceId, int actionType, GameBookInfo bookInfo, SimplePoster bigImg) {
        this.poster = poster;
        this.apkInfo = apkInfo;
        this.action = action;
        this.sourceId = sourceId;
        this.actionType = actionType;
        this.bookInfo = bookInfo;
        this.bigImg = bigImg;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read as required, so a stream missing either one fails to decode.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.apkInfo = (AppInfo) jceInputStream.read(cache_apkInfo, 1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        // The int fields use their current values as defaults, so absent tags 3 or 4 leave them at
        // 0 on a fresh object.
        this.sourceId = jceInputStream.read(this.sourceId, 3, false);
        this.actionType = jceInputStream.read(this.actionType, 4, false);
        this.bookInfo = (GameBookInfo) jceInputStream.read(cache_bookInfo, 5, false);
        this.bigImg = (SimplePoster) jceInputStream.read(cache_bigImg, 6, false);
    }

    /**
     * These static instances are shared by every object and serve only as type templates for the
     * struct reads in readFrom.
     */
    public static Poster cache_poster = new Poster();
    public static AppInfo cache_apkInfo = new AppInfo();
    public static Action cache_action = new Action();
    public static GameBookInfo cache_bookInfo = new GameBookInfo();
    public static SimplePoster cache_bigImg = new SimplePoster();

    public void writeTo(JceOutputStream jceOutputStream) {
        // poster and apkInfo are written without null checks, matching their required reads; the
        // optional structs below are skipped when null.
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.apkInfo, 1);
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        // The int fields at tags 3 and 4 are always written, even when they are 0.
        jceOutputStream.write(this.sourceId, 3);
        jceOutputStream.write(this.actionType, 4);
        if (this.bookInfo != null) {
            jceOutputStream.write(this.bookInfo, 5);
        }
        if (this.bigImg != null) {
            jceOutputStream.write(this.bigImg, 6);
        }
    }
}
