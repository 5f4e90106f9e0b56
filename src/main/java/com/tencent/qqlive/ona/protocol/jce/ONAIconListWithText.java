/*
 * Holds a line of text, a list of icon strings, an optional action and three report strings as a
 * JCE struct. Every tag, 0 to 5, is optional on read and skipped on write when null, so no field
 * has to be set before writeTo. The caches are built in a static block and act as type templates
 * for the list and the action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAIconListWithText extends JceStruct {
    public static ArrayList<String> cache_iconList;
    public static Action cache_action;

    static {
        cache_iconList = new ArrayList<String>();
        // A single string entry marks tag 1 as a list of strings for the reader.
        cache_iconList.add("");
        cache_action = new Action();
    }

    public Action action;
    public ArrayList<String> iconList;
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    public String text;

    /**
     * The text and report strings start empty and so are written; iconList and action start null
     * and are left out.
     */
    public ONAIconListWithText() {
        this.text = "";
        this.iconList = null;
        this.action = null;
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    public ONAIconListWithText(String text, ArrayList<String> iconList, Action action, String reportEventId, String reportKey, String reportParams) {
        this.text = text;
        this.iconList = iconList;
        this.action = action;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(0, false);
        // Unchecked cast of the decoded list, whose element type comes from cache_iconList.
        this.iconList = (ArrayList) jceInputStream.read(cache_iconList, 1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportEventId = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Even the text at tag 0 is optional here, so it is guarded like the rest.
        if (this.text != null) {
            jceOutputStream.write(this.text, 0);
        }
        if (this.iconList != null) {
            jceOutputStream.write(this.iconList, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
    }
}
