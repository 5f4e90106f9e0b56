/*
 * Maps an int, an icon URL, an optional Action and a tips string to JCE tags 0–3. Tags 0 and 1 are
 * required on read and written unconditionally, while tags 2 and 3 are optional and dropped when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DegreeLabel extends JceStruct {
    /**
     * Template instance handed to the stream to decode tag 2; it is shared by all DegreeLabel
     * objects.
     */
    public static Action cache_tapAction = new Action();
    public int degree = 0;
    public String degreeTips = "";
    public String iconUrl = "";
    public Action tapAction = null;

    public DegreeLabel() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.degree = jceInputStream.read(this.degree, 0, true);
        this.iconUrl = jceInputStream.readString(1, true);
        this.tapAction = (Action) jceInputStream.read(cache_tapAction, 2, false);
        this.degreeTips = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.degree, 0);
        // iconUrl has no null guard, matching its required status in readFrom, so it must be set
        // before writeTo is called.
        jceOutputStream.write(this.iconUrl, 1);
        Action action = this.tapAction;
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
        String degreeTips = this.degreeTips;
        if (degreeTips != null) {
            jceOutputStream.write(degreeTips, 3);
        }
    }

    public DegreeLabel(int degree, String iconUrl, Action tapAction, String degreeTips) {
        this.degree = degree;
        this.iconUrl = iconUrl;
        this.tapAction = tapAction;
        this.degreeTips = degreeTips;
    }
}
