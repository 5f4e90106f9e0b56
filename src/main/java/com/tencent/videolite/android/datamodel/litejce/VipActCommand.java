/*
 * Holds an int command, its text, an optional Action and two report strings, mapped to JCE tags 0
 * to 4. command and text are required. The Action and the report strings are optional and are
 * skipped on write when null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipActCommand extends JceStruct {

    /**
     * Static prototype shared by every instance, used by readFrom only to fix the type decoded at
     * tag 2.
     */
    static Action cache_action = new Action();
    public int command = 0;
    public String text = "";
    public Action action = null;
    public String reportKey = "";
    public String reportParams = "";

    public VipActCommand() {
    }

    public VipActCommand(int command, String text, Action action, String reportKey, String reportParams) {
        this.command = command;
        this.text = text;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.command, 0);
        // text is written unconditionally, matching its required read at tag 1.
        _os.write(this.text, 1);
        if (null != this.action) {
            _os.write(this.action, 2);
        }
        if (null != this.reportKey) {
            _os.write(this.reportKey, 3);
        }
        if (null != this.reportParams) {
            _os.write(this.reportParams, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.command = _is.read(this.command, 0, true);
        this.text = _is.readString(1, true);
        this.action = (Action) _is.read(cache_action, 2, false);
        this.reportKey = _is.readString(3, false);
        this.reportParams = _is.readString(4, false);
    }
}
