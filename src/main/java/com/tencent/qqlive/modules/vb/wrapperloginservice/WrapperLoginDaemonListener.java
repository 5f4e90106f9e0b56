/*
 * Defines a one-way Binder callback for pushing events to a registered client: an event code plus
 * an optional Bundle. The proxy sends each event with FLAG_ONEWAY, so the sender does not wait for
 * the client to handle it and receives no reply or exception. The stub on the receiving side
 * unpacks the code and Bundle and calls onEvent.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Bundle;
import android.os.IInterface;

public interface WrapperLoginDaemonListener extends IInterface {
    void onEvent(int code, Bundle in) throws android.os.RemoteException;

    abstract class WrapperLoginDaemonListenerStub extends android.os.Binder implements com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginDaemonListener {

        /**
         * Same lookup as the daemon stub: the local object in-process, a proxy otherwise, and null
         * for a null binder.
         */
        public static com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginDaemonListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof WrapperLoginDaemonListener))) {
                return ((WrapperLoginDaemonListener) iin);
            }
            return new WrapperLoginDaemonListenerProxy(obj);
        }

        private static class WrapperLoginDaemonListenerProxy implements com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginDaemonListener {
            private android.os.IBinder mRemote;

            WrapperLoginDaemonListenerProxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onEvent(int code, Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    // The same 1/0 presence flag before the Bundle as in execute, matching the
                    // stub's read below.
                    if (null != bundle) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // A one-way transact takes no reply Parcel and returns without waiting, so
                    // remote failures are not reported to the sender.
                    mRemote.transact(WrapperLoginDaemonListenerStub.TRANSACTION_onEvent, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Must match on both ends; it is written as the token and checked by enforceInterface.
         */
        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemonListener";

        /**
         * The only transaction code besides the framework's own.
         */
        static final int TRANSACTION_onEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public WrapperLoginDaemonListenerStub() {
            this.attachInterface(this, DESCRIPTOR);
        }


        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Bundle in;
                    if (0 != data.readInt()) {
                        in = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        in = null;
                    }
                    // No reply is written because the call is one-way and the proxy passes no
                    // reply Parcel.
                    onEvent(_arg0, in);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
