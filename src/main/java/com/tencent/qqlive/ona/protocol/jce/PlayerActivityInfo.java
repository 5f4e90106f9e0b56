/*
 * Holds an image URL, an activity URL and an Action, and reads or writes them as JCE tags 0, 1 and
 * 2, all optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayerActivityInfo extends JceStruct {
    /**
     * Set in the static block at the end and passed to the stream as the type template for tag 2.
     */
    public static Action cache_action;
    public String imageUrl;
    public String activityUrl;
    public Action action;

    public PlayerActivityInfo() {
        this.imageUrl = "";
        this.activityUrl = "";
        this.action = null;
    }

    /**
     * Assigns the defaults first and then overwrites them with the arguments, so null arguments
     * end up null.
     */
    public PlayerActivityInfo(String imageUrl, String activityUrl, Action action) {
        this.imageUrl = "";
        this.activityUrl = "";
        this.action = null;
        this.imageUrl = imageUrl;
        this.activityUrl = activityUrl;
        this.action = action;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.imageUrl = jceInputStream.readString(0, false);
        this.activityUrl = jceInputStream.readString(1, false);
        // The cast to JceStruct selects the struct overload of read, with cache_action as the type
        // template.
        this.action = (Action) jceInputStream.read((JceStruct) cache_action, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 0);
        }
        if (this.activityUrl != null) {
            jceOutputStream.write(this.activityUrl, 1);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 2);
        }
    }

    static {
        cache_action = new Action();
    }
}
