/*
 * Holds a required list of ActionBarInfo entries plus an optional action, two image URLs and
 * report strings as a JCE struct. readFrom and writeTo walk tags 0 to 5 in the same order with the
 * same numbers. Only tag 0, the list, is required, and each other field is written only when
 * non-null. The static list and action are templates that tell the reader which types to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAHotDiscuss extends JceStruct {
    public static ArrayList<ActionBarInfo> cache_list = new ArrayList<>();
    public static Action cache_action = new Action();
    public Action action;
    public String iconImgUrl;
    public ArrayList<ActionBarInfo> list;
    public String moreImgUrl;
    public String reportKey;
    public String reportParams;

    static {
        // A single ActionBarInfo in the template gives the reader the element type for tag 0.
        ActionBarInfo actionBarInfo = new ActionBarInfo();
        cache_list.add(actionBarInfo);
    }

    /**
     * list starts null even though tag 0 is required, so callers using this constructor should
     * fill it before writeTo. The four strings start empty and are therefore written.
     */
    public ONAHotDiscuss() {
        this.list = null;
        this.iconImgUrl = "";
        this.action = null;
        this.reportParams = "";
        this.reportKey = "";
        this.moreImgUrl = "";
    }

    public ONAHotDiscuss(ArrayList<ActionBarInfo> list, String iconImgUrl, Action action, String reportParams, String reportKey, String moreImgUrl) {
        this.list = list;
        this.iconImgUrl = iconImgUrl;
        this.action = action;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.moreImgUrl = moreImgUrl;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.list = (ArrayList) jceInputStream.read(cache_list, 0, true);
        this.iconImgUrl = jceInputStream.readString(1, false);
        // The action at tag 2 is optional and is decoded with cache_action as its type template; a
        // null action is later left out by writeTo.
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.moreImgUrl = jceInputStream.readString(5, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null guard because the list is the required field.
        jceOutputStream.write(this.list, 0);
        if (this.iconImgUrl != null) {
            jceOutputStream.write(this.iconImgUrl, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.moreImgUrl != null) {
            jceOutputStream.write(this.moreImgUrl, 5);
        }
    }
}
