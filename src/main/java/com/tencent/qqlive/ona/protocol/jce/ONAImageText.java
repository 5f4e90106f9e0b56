/*
 * Pairs a required Poster with an optional jump bar, action, report strings, UI type and title as
 * a JCE struct over tags 0 to 6. readFrom and writeTo use the same numbers. The poster at tag 0
 * must decode and is written unguarded, uiType is always written, and the other fields are skipped
 * when null. Static caches give the reader templates for the three nested struct types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAImageText extends JceStruct {
    public static Poster cache_poster = new Poster();
    public static ActionBarInfo cache_jumpInfo = new ActionBarInfo();
    public static Action cache_action = new Action();
    public Action action;
    public ActionBarInfo jumpInfo;
    public String reportKey;
    public String reportParams;
    public String title;
    public int uiType;
    public Poster poster;

    /**
     * The no-arg constructor leaves poster null, so assign it before writeTo; uiType starts at 0.
     */
    public ONAImageText() {
        this.poster = null;
        this.jumpInfo = null;
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.uiType = 0;
        this.title = "";
    }

    public ONAImageText(Poster poster, ActionBarInfo jumpInfo, Action action, String reportKey, String reportParams, int uiType, String title) {
        this.poster = poster;
        this.jumpInfo = jumpInfo;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.uiType = uiType;
        this.title = title;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Read as required, so input without tag 0 fails to decode.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.jumpInfo = (ActionBarInfo) jceInputStream.read(cache_jumpInfo, 1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
        // An absent tag 5 keeps the current uiType, which is 0 for a freshly constructed object.
        this.uiType = jceInputStream.read(this.uiType, 5, false);
        this.title = jceInputStream.readString(6, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        if (this.jumpInfo != null) {
            jceOutputStream.write(this.jumpInfo, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        // uiType sits between the optional strings to keep the ascending tag order that readFrom
        // uses.
        jceOutputStream.write(this.uiType, 5);
        if (this.title != null) {
            jceOutputStream.write(this.title, 6);
        }
    }
}
