/*
 * Describes a load-more entry: an int uiType, a title, an int actionType, an Action, and routing
 * and reporting strings plus an int loadSource, encoded as JCE tags 0 to 9. Only uiType is
 * required. The constructor lists its arguments in tag order, which differs from the field
 * declaration order. Ints are always written, while the title, the action and the strings are
 * dropped from the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALoadMoreAction extends JceStruct {
    /**
     * Type template handed to the decoder for tag 3 and shared by all decodes; each read yields
     * its own Action instance.
     */
    public static Action cache_action = new Action();
    public int actionType = 0;
    public Action action = null;
    public String type = "";
    public String dataKey = "";
    public String reportParams = "";
    public String reportKey = "";
    public String routeKey = "";
    public int loadSource = 0;
    public int uiType = 0;
    public String title = "";

    public ONALoadMoreAction() {
    }

    public ONALoadMoreAction(int uiType, String title, int actionType, Action action, String type, String dataKey, String reportParams, String reportKey, String routeKey, int loadSource) {
        this.uiType = uiType;
        this.title = title;
        this.actionType = actionType;
        this.action = action;
        this.type = type;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.routeKey = routeKey;
        this.loadSource = loadSource;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The only required tag; a stream without it fails to decode.
        this.uiType = jceInputStream.read(this.uiType, 0, true);
        this.title = jceInputStream.readString(1, false);
        // The current actionType is the default, so an absent tag 2 leaves 0 on a fresh object but
        // keeps an earlier value if the object is reused for another read.
        this.actionType = jceInputStream.read(this.actionType, 2, false);
        this.action = (Action) jceInputStream.read((JceStruct) cache_action, 3, false);
        this.type = jceInputStream.readString(4, false);
        this.dataKey = jceInputStream.readString(5, false);
        this.reportParams = jceInputStream.readString(6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.routeKey = jceInputStream.readString(8, false);
        // loadSource follows the same default rule, and it is the last tag read, so it must stay
        // last in writeTo too.
        this.loadSource = jceInputStream.read(this.loadSource, 9, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiType, 0);
        // Only the title, the action and the strings are null-checked; tags 0, 2 and 9 are
        // primitives and always appear in the output.
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        jceOutputStream.write(this.actionType, 2);
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 3);
        }
        if (this.type != null) {
            jceOutputStream.write(this.type, 4);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.routeKey != null) {
            jceOutputStream.write(this.routeKey, 8);
        }
        jceOutputStream.write(this.loadSource, 9);
    }
}
