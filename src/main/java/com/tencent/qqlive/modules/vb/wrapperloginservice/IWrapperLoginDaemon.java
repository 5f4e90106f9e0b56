/*
 * Defines a Binder interface for a login daemon and its cross-process plumbing: the stub receives
 * transactions and dispatches them to the abstract methods, and the proxy turns local calls into
 * transactions on a remote binder. Listeners travel as binders, so the daemon side can call back
 * into the registering process. execute carries an integer command and an optional Bundle each
 * way, so every operation shares one transaction code and is told apart by the command value.
 * Proxy and stub must write and read each argument in the same order under the same codes.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Bundle;
import android.os.IInterface;

public interface IWrapperLoginDaemon extends IInterface {
    void registerListener(com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginDaemonListener listener) throws android.os.RemoteException;

    void unregisterListener(com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginDaemonListener listener) throws android.os.RemoteException;

    Bundle execute(int command, Bundle in) throws android.os.RemoteException;

    abstract class WrapperLoginDaemonStub extends android.os.Binder implements IWrapperLoginDaemon {
        /**
         * Interface token written first in every call and checked by enforceInterface on the
         * receiving side; both ends must use the identical string.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon";

        public WrapperLoginDaemonStub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // returns it directly instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process,
         * and otherwise a proxy that forwards calls across processes.
         */
        public static IWrapperLoginDaemon asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IWrapperLoginDaemon))) {
                return ((IWrapperLoginDaemon) iin);
            }
            return new WrapperLoginDaemonProxy(obj);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers descriptor queries from the framework with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerListener:
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming binder is wrapped as a listener, a proxy when it comes from
                    // another process, so daemon callbacks reach the registering process.
                    registerListener(WrapperLoginDaemonListener.WrapperLoginDaemonListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterListener:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterListener(WrapperLoginDaemonListener.WrapperLoginDaemonListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_execute: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Bundle bundle0 = null;
                    // A leading int flags whether a Bundle follows; 0 means the caller passed
                    // null.
                    if (0 != data.readInt()) {
                        bundle0 = Bundle.CREATOR.createFromParcel(data);
                    }

                    Bundle result = execute(_arg0, bundle0);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value; the
                        // proxy reads the same 1/0 flag before unmarshalling it.
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Other codes fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class WrapperLoginDaemonProxy implements IWrapperLoginDaemon {
            private android.os.IBinder mRemote;

            WrapperLoginDaemonProxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerListener(com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginDaemonListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the stub's asInterface turns
                    // back into null.
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(WrapperLoginDaemonStub.TRANSACTION_registerListener, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply; the finally
                    // block recycles both parcels even when transact throws.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginDaemonListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    mRemote.transact(WrapperLoginDaemonStub.TRANSACTION_unregisterListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle execute(int command, Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the command, then a 1 with the Bundle or a 0 for null, in the exact
                    // order the stub reads them.
                    _data.writeInt(command);
                    if (null != bundle) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 makes this a blocking call that waits for the daemon's execute to
                    // produce its reply.
                    mRemote.transact(WrapperLoginDaemonStub.TRANSACTION_execute, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION; proxy and stub share these constants, so
         * renumbering one side alone would route calls to the wrong method.
         */
        static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_execute = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }
}
