/*
 * Describes an alert with a message, two titled buttons each with an optional Action, and an
 * optional image URL, encoded at tags 0 to 5. The strings at tags 0 to 2 are required and written
 * without null checks. The later three fields are optional, and writeTo skips each one that is
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AlertInfo extends JceStruct {
    public String message = "";
    public String leftTitle = "";
    public String rightTitle = "";
    public Action leftAction = null;
    public Action rightAction = null;
    public String imageUrl = "";

    public AlertInfo() {
    }

    public AlertInfo(String message, String leftTitle, String rightTitle, Action leftAction, Action rightAction, String imageUrl) {
        this.message = message;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.imageUrl = imageUrl;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.message = jceInputStream.readString(0, true);
        this.leftTitle = jceInputStream.readString(1, true);
        this.rightTitle = jceInputStream.readString(2, true);
        // cache_leftAction and cache_rightAction only tell the reader which struct type to decode
        // for tags 3 and 4.
        this.leftAction = (Action) jceInputStream.read(cache_leftAction, 3, false);
        this.rightAction = (Action) jceInputStream.read(cache_rightAction, 4, false);
        this.imageUrl = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // These three writes have no null guard, unlike tags 3 to 5, which mirrors the required
        // reads of tags 0 to 2 in readFrom.
        jceOutputStream.write(this.message, 0);
        jceOutputStream.write(this.leftTitle, 1);
        jceOutputStream.write(this.rightTitle, 2);
        if (null != this.leftAction) {
            jceOutputStream.write(this.leftAction, 3);
        }
        if (null != this.rightAction) {
            jceOutputStream.write(this.rightAction, 4);
        }
        if (null != this.imageUrl) {
            jceOutputStream.write(this.imageUrl, 5);
        }
    }

    /**
     * Static prototypes shared by every instance, used by readFrom only as type samples for the
     * two Action tags.
     */
    public static Action cache_leftAction = new Action();
    public static Action cache_rightAction = new Action();
}
