/*
 * Wraps a required list of ActionBarInfo buttons at JCE tag 0 and two optional strings at tags 1
 * and 2, decoded and encoded in that tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAButtonGroup extends JceStruct {
    public String reportKey = "";
    public String reportParams = "";
    public static ArrayList<ActionBarInfo> cache_buttons = new ArrayList<>();
    public ArrayList<ActionBarInfo> buttons = null;

    public ONAButtonGroup() {
    }

    public ONAButtonGroup(ArrayList<ActionBarInfo> buttons, String reportKey, String reportParams) {
        this.buttons = buttons;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // A stream without tag 0 fails the read. The list's element type comes from the one
        // ActionBarInfo seeded in cache_buttons.
        this.buttons = (ArrayList) stream.read(cache_buttons, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Written with no null check, matching the required read, so buttons must be set before
        // encoding.
        stream.write(this.buttons, 0);
        String reportKey = this.reportKey;
        if (reportKey != null) {
            stream.write(reportKey, 1);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            stream.write(reportParams, 2);
        }
    }

    static {
        cache_buttons.add(new ActionBarInfo());
    }
}
