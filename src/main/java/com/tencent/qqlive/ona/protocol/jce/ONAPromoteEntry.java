/*
 * Describes one promote entry for JCE transfer. readFrom decodes tags 0 to 8 in order into the
 * fields, and writeTo emits the same tags, so a field's tag must stay identical in both methods.
 * Only type (tag 0) and poster (tag 1) are read as required. The static cache_ objects are shared
 * by every instance and passed to the reader as type templates for the struct-valued fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAPromoteEntry extends JceStruct {
    public static Poster cache_poster = new Poster();
    public static Action cache_action = new Action();
    public static UIStyle cache_uiStyle = new UIStyle();
    public static GameDownloadItemData cache_appInfo = new GameDownloadItemData();
    public int type = 0;
    public Poster poster = null;
    public Action action = null;
    public UIStyle uiStyle = null;
    public int moreFlag = 0;
    public String subHead = "";
    public GameDownloadItemData appInfo = null;
    public boolean isCanPlaceHoler = false;
    public String titleColor = "";

    public ONAPromoteEntry() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The int and boolean reads are given the current field value along with the tag, while
        // readString takes only the tag and the required flag.
        this.type = jceInputStream.read(this.type, 0, true);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.uiStyle = (UIStyle) jceInputStream.read(cache_uiStyle, 3, false);
        this.moreFlag = jceInputStream.read(this.moreFlag, 4, false);
        this.subHead = jceInputStream.readString(5, false);
        this.appInfo = (GameDownloadItemData) jceInputStream.read(cache_appInfo, 6, false);
        this.isCanPlaceHoler = jceInputStream.read(this.isCanPlaceHoler, 7, false);
        this.titleColor = jceInputStream.readString(8, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.poster, 1);
        // Null optional structs and strings are skipped, so they are absent from the stream. The
        // primitives moreFlag and isCanPlaceHoler have no null state and are always written, even
        // at their 0 or false defaults.
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.uiStyle != null) {
            jceOutputStream.write(this.uiStyle, 3);
        }
        jceOutputStream.write(this.moreFlag, 4);
        if (this.subHead != null) {
            jceOutputStream.write(this.subHead, 5);
        }
        if (this.appInfo != null) {
            jceOutputStream.write(this.appInfo, 6);
        }
        jceOutputStream.write(this.isCanPlaceHoler, 7);
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 8);
        }
    }

    public ONAPromoteEntry(int type, Poster poster, Action action, UIStyle uiStyle, int moreFlag, String subHead, GameDownloadItemData appInfo, boolean isCanPlaceHoler, String titleColor) {
        this.type = type;
        this.poster = poster;
        this.action = action;
        this.uiStyle = uiStyle;
        this.moreFlag = moreFlag;
        this.subHead = subHead;
        this.appInfo = appInfo;
        this.isCanPlaceHoler = isCanPlaceHoler;
        this.titleColor = titleColor;
    }
}
