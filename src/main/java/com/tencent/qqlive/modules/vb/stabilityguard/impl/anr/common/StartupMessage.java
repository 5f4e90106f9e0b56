package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.os.IBinder;
import android.os.Message;

/**
 * A message found in the main queue at startup, with the component token it carries (null when the
 * monitor does not need one). Two entries are equal when they carry the same token and message
 * what, so repeated messages for one component collapse in a set.
 */
public class StartupMessage {
    private final IBinder token;
    private final Message msg;

    public StartupMessage(Message msg) {
        this(null, msg);
    }

    public StartupMessage(IBinder token, Message msg) {
        this.token = token;
        this.msg = msg;
    }

    public IBinder getToken() {
        return token;
    }

    public Message getMsg() {
        return msg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartupMessage)) {
            return false;
        }
        StartupMessage other = (StartupMessage) o;
        if (token == null || other.token == null) {
            return msg == other.msg;
        }
        return token == other.token && msg.what == other.msg.what;
    }

    @Override
    public int hashCode() {
        return token == null ? System.identityHashCode(msg) : System.identityHashCode(token) * 31 + msg.what;
    }
}
