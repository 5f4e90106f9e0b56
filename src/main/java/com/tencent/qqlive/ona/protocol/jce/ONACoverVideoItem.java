/*
 * Pairs a required Poster with an optional Action and two optional reporting strings as a JCE
 * struct. readFrom decodes tags 0 to 3 using the static cache objects as type templates for the
 * nested structs, and writeTo encodes the same tags, skipping any optional field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACoverVideoItem extends JceStruct {
    /**
     * Templates built once in the static block and passed to stream.read only to tell it which
     * struct type to decode; results go into the instance fields.
     */
    public static Poster cache_poster;
    public static Action cache_action;
    public Action action;
    public String reportKey;
    public String reportParams;
    public Poster poster;

    static {
        cache_poster = new Poster();
        cache_action = new Action();
    }

    public ONACoverVideoItem() {
        poster = null;
        action = null;
        reportKey = "";
        reportParams = "";
    }

    public ONACoverVideoItem(Poster poster, Action action, String reportKey, String reportParams) {
        this.poster = null;
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.poster = poster;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream stream) {
        poster = (Poster)stream.read(cache_poster, 0, true);
        action = (Action)stream.read(cache_action, 1, false);
        reportKey = stream.readString(2, false);
        reportParams = stream.readString(3, false);
    }

    public void writeTo(JceOutputStream stream) {
        // poster has no null check because tag 0 is required on read; the no-argument constructor
        // leaves it null, so it must be set before writing.
        stream.write(poster, 0);
        Action currentAction = action;
        if (currentAction != null) {
            stream.write(currentAction, 1);
        }

        String text = reportKey;
        if (text != null) {
            stream.write(text, 2);
        }

        text = reportParams;
        if (text != null) {
            stream.write(text, 3);
        }

    }
}
