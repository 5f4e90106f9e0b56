/*
 * Binder interface for a login daemon. Callers register or unregister an ILoginDaemonListener and
 * run numbered commands through invoke, sending one Bundle and getting one back. Stub is the
 * receiving side: onTransact decodes each transaction code and calls the matching abstract method.
 * Proxy is the calling side: it encodes each call into a Parcel and sends it through the remote
 * binder, with the token write, the transact and the parcel recycling done through OaidMonitor
 * helpers. Both ends must agree on DESCRIPTOR, the transaction numbers and the order of fields,
 * because the parcel carries no field names.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface ILoginDaemon extends IInterface {

    void registerListener(ILoginDaemonListener listener) throws RemoteException;
    void unregisterListener(ILoginDaemonListener listener) throws RemoteException;
    Bundle invoke(int id, Bundle inBundle) throws RemoteException;

    /**
     * Subclasses implement the three interface methods. onTransact calls them on the binder thread
     * that received the transaction.
     */
    abstract class Stub extends Binder implements ILoginDaemon {

        private static final String DESCRIPTOR = "com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon";

        /**
         * These numbers must match on both sides. They start at 1, which is the value of
         * IBinder.FIRST_CALL_TRANSACTION.
         */
        public static final int TRANSACTION_registerListener = 1;
        public static final int TRANSACTION_unregisterListener = 2;
        public static final int TRANSACTION_invoke = 3;


        public Stub() {
            // Attaching the interface lets queryLocalInterface return this object, so callers in
            // the same process use it directly, with no parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ILoginDaemon interface,
         * generating a proxy if needed.
         */
        public static ILoginDaemon asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // The instanceof check ensures a local object is returned only when it really
            // implements ILoginDaemon; otherwise the binder is wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILoginDaemon))) {
                return ((ILoginDaemon) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the system's descriptor query with the interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerListener: {
                    // Checks the token that the Proxy wrote first; Parcel.enforceInterface throws
                    // SecurityException on a mismatch.
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a binder and is turned back into an interface object
                    // before it is handed to the implementation.
                    ILoginDaemonListener listener = ILoginDaemonListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ILoginDaemonListener listener = ILoginDaemonListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_invoke: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    Bundle inBundle = null;
                    // A leading int tells whether a Bundle follows: 0 means null, and anything
                    // else means the Bundle comes next. This mirrors how Proxy.invoke writes it.
                    if (data.readInt() != 0) {
                        inBundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle outBundle = invoke(id, inBundle);
                    // The no-exception header must come before the result, because the Proxy reads
                    // it with readException before reading the flag and the Bundle.
                    reply.writeNoException();
                    if (outBundle != null) {
                        reply.writeInt(1);
                        // Flags the Bundle as a return value, using the same present-flag layout
                        // as the request.
                        outBundle.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Each call passes flags 0, so it is a blocking two-way transaction that waits for the
         * Stub's reply.
         */
        public static class Proxy implements ILoginDaemon {

            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, whereas Stub returns itself.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerListener(ILoginDaemonListener listener) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // the transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder(((listener != null)) ? listener.asBinder() : null);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_registerListener, data, reply, 0);
                    // Rethrows here any exception the receiving side wrote into the reply header.
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void unregisterListener(ILoginDaemonListener listener) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeStrongBinder(((listener != null)) ? listener.asBinder() : null);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_unregisterListener, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public Bundle invoke(int id, Bundle inBundle) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                Bundle outBundle;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // The write order (token, id, flag, Bundle) must match the order in which
                    // Stub's TRANSACTION_invoke case reads.
                    data.writeInt(id);
                    if ((inBundle != null)) {
                        data.writeInt(1);
                        inBundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_invoke, data, reply, 0);
                    reply.readException();
                    // Reads the presence flag that Stub wrote after the no-exception header.
                    if ((0 != reply.readInt())) {
                        outBundle = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        outBundle = null;
                    }
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                // outBundle is set on both branches; if the call throws, the method exits before
                // reaching this return.
                return outBundle;
            }
        }
    }
}
