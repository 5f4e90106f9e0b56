/*
 * Pairs a required dataKey string at tag 0 with an optional Action at tag 1 as a JCE struct.
 * cache_action serves only as the type template that readFrom hands to the stream, and writeTo
 * omits tag 1 when action is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADetailsIntroduction extends JceStruct {
    public static Action cache_action;
    public Action action;
    public String dataKey;

    static {
        cache_action = new Action();
    }

    public ONADetailsIntroduction() {
        dataKey = "";
        action = null;
    }

    public ONADetailsIntroduction(String dataKey, Action action) {
        this.dataKey = "";
        this.action = null;
        this.dataKey = dataKey;
        this.action = action;
    }

    public void readFrom(JceInputStream stream) {
        dataKey = stream.readString(0, true);
        action = (Action)stream.read(cache_action, 1, false);
    }

    public void writeTo(JceOutputStream stream) {
        // No null check here, so dataKey must be set before writing.
        stream.write(dataKey, 0);
        Action currentAction = action;
        if (currentAction != null) {
            stream.write(currentAction, 1);
        }

    }
}
