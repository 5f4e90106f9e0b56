/*
 * Holds the settings of a comment-writing entry, encoded as JCE tags 0 to 7. These are a required
 * comment key and write flag, an optional tip, filter key, title and Action, and a hide byte and
 * UI-type int. The optional strings and the Action are skipped when null, while the primitives are
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACommentWrite extends JceStruct {
    public static Action cache_action = new Action();
    public Action action = null;
    public String commentKey = "";
    public String commentTip = "";
    public String filterKey = "";
    public byte hide = 0;
    /**
     * Starts true, so a fresh instance allows writing until the constructor or a decoded stream
     * sets it otherwise.
     */
    public boolean isCanWrite = true;
    public String title = "";
    public int uiType = 0;

    public ONACommentWrite() {
    }

    public ONACommentWrite(String commentKey, boolean isCanWrite, String commentTip, String filterKey, String title, Action action, byte hide, int uiType) {
        this.commentKey = commentKey;
        this.isCanWrite = isCanWrite;
        this.commentTip = commentTip;
        this.filterKey = filterKey;
        this.title = title;
        this.action = action;
        this.hide = hide;
        this.uiType = uiType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.commentKey = jceInputStream.readString(0, true);
        // The current value is passed as the typed argument for the boolean read. Tag 1 is
        // required, unlike the primitives at tags 6 and 7.
        this.isCanWrite = jceInputStream.read(this.isCanWrite, 1, true);
        this.commentTip = jceInputStream.readString(2, false);
        this.filterKey = jceInputStream.readString(3, false);
        this.title = jceInputStream.readString(4, false);
        this.action = (Action) jceInputStream.read(cache_action, 5, false);
        // hide and uiType are read as optional, with the current field values, 0 on a fresh
        // instance, passed in as their defaults.
        this.hide = jceInputStream.read(this.hide, 6, false);
        this.uiType = jceInputStream.read(this.uiType, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commentKey, 0);
        jceOutputStream.write(this.isCanWrite, 1);
        String commentTip = this.commentTip;
        if (commentTip != null) {
            jceOutputStream.write(commentTip, 2);
        }
        String filterKey = this.filterKey;
        if (filterKey != null) {
            jceOutputStream.write(filterKey, 3);
        }
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 4);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 5);
        }
        // Primitives cannot be null, so hide and uiType are written every time even though
        // readFrom treats them as optional.
        jceOutputStream.write(this.hide, 6);
        jceOutputStream.write(this.uiType, 7);
    }
}
