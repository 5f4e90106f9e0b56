/*
 * Optional extras for a session: an Action at tag 0, a level at tag 1 and markUrl at tag 2, all
 * optional on read; ChatSessionInfo embeds it at tag 8.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatSessionExtraInfo extends JceStruct {
    public static Action cache_action = new Action();
    public Action action = null;
    public int level = 0;
    public String markUrl = "";

    public ChatSessionExtraInfo() {
    }

    public ChatSessionExtraInfo(Action action, int level, String markUrl) {
        this.action = action;
        this.level = level;
        this.markUrl = markUrl;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // cache_action is a shared template that tells the stream which struct type to build for
        // tag 0.
        this.action = (Action) jceInputStream.read(cache_action, 0, false);
        this.level = jceInputStream.read(this.level, 1, false);
        this.markUrl = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.action != null) {
            jceOutputStream.write(this.action, 0);
        }
        // level is always written, even when 0, unlike the null-guarded action and markUrl.
        jceOutputStream.write(this.level, 1);
        if (this.markUrl != null) {
            jceOutputStream.write(this.markUrl, 2);
        }
    }
}
