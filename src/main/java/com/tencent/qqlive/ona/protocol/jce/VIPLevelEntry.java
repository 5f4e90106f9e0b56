/*
 * Holds a required list of ActionBarInfo entries at tag 0, plus an optional title and title color
 * at tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VIPLevelEntry extends JceStruct {
    public static ArrayList<ActionBarInfo> cache_levelEntrys = new ArrayList<>();
    public ArrayList<ActionBarInfo> levelEntrys = null;
    public String title = "";
    public String titleColor = "";

    static {
        // A single sample element tells the stream the element type for the tag 0 list.
        cache_levelEntrys.add(new ActionBarInfo());
    }

    public void readFrom(JceInputStream jceInputStream) {
        // A body without tag 0 fails to decode, while tags 1 and 2 may be missing.
        this.levelEntrys = (ArrayList) jceInputStream.read(cache_levelEntrys, 0, true);
        this.title = jceInputStream.readString(1, false);
        this.titleColor = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // levelEntrys is written on every call because readFrom requires tag 0; the two strings
        // are skipped when null.
        jceOutputStream.write(this.levelEntrys, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 2);
        }
    }

    public VIPLevelEntry() {
    }

    public VIPLevelEntry(ArrayList<ActionBarInfo> levelEntrys, String title, String titleColor) {
        this.levelEntrys = levelEntrys;
        this.title = title;
        this.titleColor = titleColor;
    }
}
