/*
 * A sport schedule card with a top icon and title, a button icon and title, two text lines and an
 * action, encoded as JCE tags 0 to 6. The six strings are required on read and written
 * unconditionally, while the action is optional and skipped when null. The action's decoding
 * template is created on the first readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASportSchedule extends JceStruct {
    /**
     * Starts null and is assigned only inside readFrom, so it stays null until the first decode of
     * any instance; being static, it is then shared by all instances.
     */
    public static Action cache_action;
    public String topIcon = "";
    public String topTitle = "";
    public String btnIcon = "";
    public String btnTitle = "";
    public String firstLine = "";
    public String secondLine = "";
    public Action action = null;

    public ONASportSchedule() {
    }

    public ONASportSchedule(String topIcon, String topTitle, String btnIcon, String btnTitle, String firstLine, String secondLine, Action action) {
        this.topIcon = topIcon;
        this.topTitle = topTitle;
        this.btnIcon = btnIcon;
        this.btnTitle = btnTitle;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.action = action;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Required strings: a message missing any of tags 0 to 5 is rejected, and the action is
        // then never read.
        this.topIcon = jceInputStream.readString(0, true);
        this.topTitle = jceInputStream.readString(1, true);
        this.btnIcon = jceInputStream.readString(2, true);
        this.btnTitle = jceInputStream.readString(3, true);
        this.firstLine = jceInputStream.readString(4, true);
        this.secondLine = jceInputStream.readString(5, true);
        // The template struct is created lazily on first read
        if (cache_action == null) {
            cache_action = new Action();
        }
        // Relies on the null check just above, since the stream needs a non-null template to know
        // which struct type to build for tag 6.
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null guards, matching the required reads, so all six strings must be non-null before
        // writeTo.
        jceOutputStream.write(this.topIcon, 0);
        jceOutputStream.write(this.topTitle, 1);
        jceOutputStream.write(this.btnIcon, 2);
        jceOutputStream.write(this.btnTitle, 3);
        jceOutputStream.write(this.firstLine, 4);
        jceOutputStream.write(this.secondLine, 5);
        // The action alone is optional and is omitted when null.
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
    }
}
