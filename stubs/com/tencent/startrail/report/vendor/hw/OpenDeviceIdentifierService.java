// Small working replacement for the phone maker's open-device-identifier service interface (its
// AIDL is not in this build): a proxy that asks the bound service for the id and the ad-tracking
// limit.
package com.tencent.startrail.report.vendor.hw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Proxy calls the bound service: transaction FIRST_CALL_TRANSACTION returns the id string, and
 * the next code returns an int that reads as a limited ad-tracking flag when nonzero. Each call
 * rethrows any remote exception before reading the reply.
 */
public interface OpenDeviceIdentifierService extends IInterface {

    String getOpenId() throws RemoteException;

    boolean isLimitAdTracking() throws RemoteException;

    abstract class Stub {

        public static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
        public static final int code = IBinder.FIRST_CALL_TRANSACTION;

        public static class Proxy implements OpenDeviceIdentifierService {

            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOpenId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isLimitAdTracking() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code + 1, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
