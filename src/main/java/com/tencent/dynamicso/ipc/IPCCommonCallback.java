/*
 * Binder contract for the single callback that carries IPCResult events from the so loader server
 * back to its client. The Stub receives a callback transaction, rebuilds the IPCResult from the
 * parcel and calls the client's implementation. The Proxy, used by the sender, writes the token, a
 * presence flag and the result, then sends it. asInterface returns the local object when both ends
 * share a process, and a static default implementation can take calls the remote side does not
 * handle.
 */
package com.tencent.dynamicso.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IPCCommonCallback extends IInterface {

    /**
     * Called once per event; the client in this package reads result.code to tell progress from
     * completion.
     */
    void callback(IPCResult result) throws RemoteException;

    abstract class Stub extends Binder implements IPCCommonCallback {
        private static final String DESCRIPTOR = "com.tencent.dynamicso.ipc.IPCCommonCallback";
        /**
         * Must match between Proxy and onTransact.
         */
        public static final int TRANSACTION_callback = 1;

        public Stub() {
            this.attachInterface(this, "com.tencent.dynamicso.ipc.IPCCommonCallback");
        }

        public static IPCCommonCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.tencent.dynamicso.ipc.IPCCommonCallback");
                // Returns the local object if the binder is in this process, so callbacks run
                // directly on the calling thread; otherwise returns a Proxy.
                return iin != null && iin instanceof IPCCommonCallback ? (IPCCommonCallback) iin : new IPCCommonCallback.Stub.Proxy(obj);
            }
        }

        public static IPCCommonCallback getDefaultImpl() {
            return IPCCommonCallback.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null impl is kept; any later call returns false.
         */
        public static boolean setDefaultImpl(IPCCommonCallback impl) {
            if (IPCCommonCallback.Stub.Proxy.sDefaultImpl == null && impl != null) {
                IPCCommonCallback.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_callback:
                    data.enforceInterface("com.tencent.dynamicso.ipc.IPCCommonCallback");
                    IPCResult _arg0;
                    // A leading int says whether a result follows: 0 means null, and any other
                    // value means IPCResult.CREATOR reads the result.
                    if (0 != data.readInt()) {
                        _arg0 = IPCResult.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    // Over binder, this runs on a binder thread of the receiving process.
                    callback(_arg0);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.dynamicso.ipc.IPCCommonCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IPCCommonCallback {
            /**
             * Static, so one default serves every Proxy of this interface.
             */
            public static IPCCommonCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.tencent.dynamicso.ipc.IPCCommonCallback";
            }

            @Override
            public void callback(IPCResult result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    OaidMonitor.writeParcelToken(_data, "com.tencent.dynamicso.ipc.IPCCommonCallback");
                    // Writes flag 1 plus the result's own parcel form, or just 0 for null,
                    // matching the read in onTransact.
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Falls back to the default implementation only if the transaction was not
                    // handled and one is set; otherwise readException rethrows an error raised by
                    // the receiver.
                    if (!OaidMonitor.binderTransact(mRemote, IPCCommonCallback.Stub.TRANSACTION_callback, _data, _reply, 0)
                            && IPCCommonCallback.Stub.getDefaultImpl() != null) {
                        IPCCommonCallback.Stub.getDefaultImpl().callback(result);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    // Released in finally, so an exception while writing or sending does not leak
                    // the parcels.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

    /**
     * No-op callback with no binder; events sent to it are dropped.
     */
    class Default implements IPCCommonCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void callback(IPCResult result) throws RemoteException {
        }
    }
}
