/*
 * Binder interface that delivers one-way onEvent(type, bundle) calls between processes. A receiver
 * subclasses Stub, whose onTransact decodes transaction 1 and calls onEvent. A sender gets an
 * ILoginDaemonCallback from asInterface, which returns the local object when the binder lives in
 * the same process and otherwise wraps it in a proxy that encodes the call. Both sides must use
 * the same layout: interface token, type, a 1/0 flag for whether a bundle follows, then the
 * bundle.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILoginDaemonCallback extends IInterface {
    void onEvent(int type, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements ILoginDaemonCallback {
        public static ILoginDaemonCallback asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // attachInterface in the constructor is what lets queryLocalInterface find a
            // same-process Stub here, so the call skips marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof ILoginDaemonCallback))) {
                return ((ILoginDaemonCallback) iin);
            }
            return new LoginDaemonListenerProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vb.loginservice.ILoginDaemonListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    // Throws SecurityException if the interface token in the parcel differs from
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();

                    android.os.Bundle _arg1;
                    if (0!=data.readInt()) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    this.onEvent(_arg0, _arg1);
                    // Nothing is written to reply, matching the proxy's FLAG_ONEWAY call with a
                    // null reply.
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class LoginDaemonListenerProxy implements ILoginDaemonCallback {
            private IBinder remote;

            LoginDaemonListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEvent(int type, android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);

                    if (bundle!=null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // FLAG_ONEWAY makes transact return without waiting for the receiver, so no
                    // reply parcel is passed.
                    remote.transact(1, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
