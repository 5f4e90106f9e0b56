/*
 * Base Binder stub for a remote callback that exposes only getCallbackName. Subclasses implement
 * that method, and onTransact serves it to remote callers by transaction code.
 */
package com.tencent.qqlive.module.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service回调接口
 */
public interface IServiceCallback extends IInterface {
    String getCallbackName();

    /**
     * 本地Binder实现，调起Client实现的回调
     */
    public static abstract class ServiceCallbackStub extends Binder implements IServiceCallback {

        public ServiceCallbackStub() {
            this.attachInterface(this, "com.tencent.qqlive.module.push.IServiceCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.qqlive.module.push.IServiceCallback");
                    return true;
                // Checks the caller's interface token, then replies with the no-exception marker
                // followed by the name string.
                case 1: {
                    data.enforceInterface("com.tencent.qqlive.module.push.IServiceCallback");
                    String _result = this.getCallbackName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
