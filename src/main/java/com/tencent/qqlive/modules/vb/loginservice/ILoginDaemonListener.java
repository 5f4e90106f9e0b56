/*
 * Defines a one-method Binder interface that delivers a typed message with an optional Bundle
 * across processes, in the usual AIDL shape. Stub is the receiving side: onTransact unpacks the
 * parcel and calls the implementer's onServiceMessage. asInterface picks the calling side,
 * returning the local object when the binder lives in this process and a Proxy otherwise. Proxy
 * writes the parcel layout that Stub reads: descriptor token, int type, presence flag, then the
 * Bundle.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface ILoginDaemonListener extends IInterface {
    void onServiceMessage(int type, Bundle params) throws RemoteException;

    public static abstract class Stub extends Binder implements ILoginDaemonListener {
        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vb.loginservice.ILoginDaemonListener";
        public static final int TRANSACTION_onServiceMessage = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILoginDaemonListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface returns the object given to attachInterface only when obj
                // belongs to this process, so same-process calls skip parceling.
                IInterface iUnknown = obj.queryLocalInterface(DESCRIPTOR);
                if (iUnknown != null && iUnknown instanceof ILoginDaemonListener) {
                    return (ILoginDaemonListener) iUnknown;
                } else {
                    return new Proxy(obj);
                }
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onServiceMessage:
                    // Rejects parcels whose leading token is not DESCRIPTOR, and the proxy writes
                    // that token first.
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    Bundle params = null;
                    // Reads the presence flag the proxy wrote: 0 means params was null, and any
                    // other value means a Bundle follows.
                    if (data.readInt() != 0) {
                        params = Bundle.CREATOR.createFromParcel(data);
                    }

                    // Nothing is written to reply, which matches a proxy that passes no reply
                    // parcel.
                    onServiceMessage(type, params);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ILoginDaemonListener {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onServiceMessage(int type, Bundle params) throws RemoteException {
                Parcel dataIn = Parcel.obtain();

                try {
                    OaidMonitor.writeParcelToken(dataIn, DESCRIPTOR);
                    dataIn.writeInt(type);
                    if (params != null) {
                        dataIn.writeInt(1);
                        params.writeToParcel(dataIn, 0);
                    } else {
                        dataIn.writeInt(0);
                    }

                    // Flag 1 is the value of IBinder.FLAG_ONEWAY and the reply parcel is null, so
                    // nothing is read back.
                    OaidMonitor.binderTransact(this.mRemote, TRANSACTION_onServiceMessage, dataIn, null, 1);
                } finally {
                    // Recycling sits in finally so the parcel goes back to the pool even when the
                    // transaction throws.
                    OaidMonitor.parcelRecycle(dataIn);
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
