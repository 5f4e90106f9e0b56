/*
 * Wraps one optional Action under JCE tag 0. A null action is omitted on write, and readFrom
 * decodes tag 0 using the static cache_action instance as its type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QueryJumpPage extends JceStruct {
    public static Action cache_action = new Action();
    public Action action = null;

    public QueryJumpPage() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.action = (Action) jceInputStream.read((JceStruct) cache_action, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write((JceStruct) action, 0);
        }
    }

    public QueryJumpPage(Action action) {
        this.action = action;
    }
}
