/*
 * Holds a list of Poster entries, optional text lines, a title with an ActionBarInfo action and
 * two report strings, encoded under JCE tags 0 to 6. uiType and posterList are required: readFrom
 * throws when either is missing, and writeTo sends them without null checks. The other fields are
 * optional and are skipped on write when null. Reads follow ascending tag order, the same order
 * writeTo emits.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPosterList extends JceStruct {
    public static ArrayList<Poster> cache_posterList = new ArrayList<>();
    /**
     * Assigned in the static block, which runs after the declaration initializers, so both
     * templates are ready before any read.
     */
    public static ArrayList<String> cache_lines;
    public static ActionBarInfo cache_titleAction;
    public String listTitle = "";
    public ArrayList<String> lines = null;
    public ArrayList<Poster> posterList = null;
    public String reportKey = "";
    public String reportParams = "";
    public ActionBarInfo titleAction = null;
    public int uiType = 0;

    public ONAPosterList() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required flag is true, so a stream missing tag 0 fails here before any other field is
        // read.
        this.uiType = jceInputStream.read(this.uiType, 0, true);
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 1, true);
        this.lines = (ArrayList) jceInputStream.read(cache_lines, 2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.listTitle = jceInputStream.readString(4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.titleAction = (ActionBarInfo) jceInputStream.read(cache_titleAction, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiType, 0);
        // posterList has no null check, so it must be set before writing.
        jceOutputStream.write(this.posterList, 1);
        if (this.lines != null) {
            jceOutputStream.write(this.lines, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        if (this.listTitle != null) {
            jceOutputStream.write(this.listTitle, 4);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.titleAction != null) {
            jceOutputStream.write(this.titleAction, 6);
        }
    }

    static {
        Poster poster = new Poster();
        cache_posterList.add(poster);
        // A single empty string is only the element sample that lets the reader decode tag 2
        // entries as strings.
        cache_lines = new ArrayList<>();
        cache_lines.add("");
        cache_titleAction = new ActionBarInfo();
    }

    /**
     * Parameter order follows the tags 0 to 6, not the field declaration order.
     */
    public ONAPosterList(int uiType, ArrayList<Poster> posterList, ArrayList<String> lines, String reportParams, String listTitle, String reportKey, ActionBarInfo titleAction) {
        this.uiType = uiType;
        this.posterList = posterList;
        this.lines = lines;
        this.reportParams = reportParams;
        this.listTitle = listTitle;
        this.reportKey = reportKey;
        this.titleAction = titleAction;
    }
}
