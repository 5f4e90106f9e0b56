/*
 * Holds one intercepted binder transaction so it can be replayed through the native bridge.
 * Callers can swap its data and reply parcels and inspect the reply's exception header without
 * disturbing the read position.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

import android.os.Parcel;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;

public class BcCaller {

    private static final String TAG = "BcCaller";

    private Object binderProxy;
    private int code;
    private int flags;
    private Parcel data;
    private Parcel reply;

    public BcCaller(Object binderProxy, int code, Parcel data, Parcel reply, int flags) {
        this.binderProxy = binderProxy;
        this.code = code;
        this.data = data;
        this.reply = reply;
        this.flags = flags;
    }

    public void callOrigin() {
        // onBcCall reads the interface header from position 0 before the transaction is sent, so
        // the position is moved back past the written data first.
        data.setDataPosition(data.dataSize());
        StabilityGuardJniBridge.realDoBinderTransact(binderProxy, code, data, reply, flags);
    }

    public Parcel getData() {
        return data;
    }

    public Parcel getReply() {
        return reply;
    }

    /**
     * Reads the exception header from the start of a non-empty reply and restores the previous
     * position afterwards, so the check can be repeated. A null or empty reply counts as no
     * exception.
     */
    public boolean hasException() {
        if (reply == null || reply.dataSize() == 0) {
            return false;
        }
        int pos = reply.dataPosition();
        boolean ex = false;
        try {
            reply.setDataPosition(0);
            reply.readException();
        } catch (Throwable e) {
            ex = true;
        } finally {
            reply.setDataPosition(pos);
        }
        return ex;
    }

    public void readException() {
        if (reply != null) {
            reply.readException();
        }
    }

    public void resetReply() {
        if (reply != null) {
            reply.setDataPosition(0);
        }
    }

    public void setData(Parcel data) {
        this.data = data;
    }

    public void setReply(Parcel reply) {
        this.reply = reply;
    }

    public void skipExceptionBytes() {
        if (reply != null) {
            try {
                reply.readException();
            } catch (Throwable e) {
                SGLogger.e(TAG, e, "Skip exception: " + e.getMessage());
            }
        }
    }
}
