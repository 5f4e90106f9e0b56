/*
 * Binder contract for the so loader with three calls: start a single load, start a batch load, and
 * ask whether a library is downloaded. Stub is the receiving side: onTransact unpacks each
 * numbered transaction and calls the abstract method that a server such as DynamicSoAidlImpl
 * implements. Proxy is the sending side: it writes the interface token and the arguments into a
 * Parcel in the order onTransact reads them, sends it through OaidMonitor.binderTransact, and
 * reads back any exception and result. asInterface picks between the two, and an optional static
 * default implementation serves calls the remote side does not handle.
 */
package com.tencent.dynamicso.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.List;

public interface IDynamicSoAidl extends IInterface {
    /**
     * Results come back through callback rather than through a return value.
     */
    void loadSoDynamic(String resId, IPCCommonCallback callback) throws RemoteException;

    void batchLoadSoDynamic(List<String> soNames, IPCCommonCallback callback) throws RemoteException;

    /**
     * The only call here whose answer comes back in the reply parcel.
     */
    boolean hasSoDownloaded(String resId) throws RemoteException;

    abstract class Stub extends Binder implements IDynamicSoAidl {
        /**
         * Token written at the head of every request and checked by enforceInterface; both sides
         * must use the same string.
         */
        private static final String DESCRIPTOR = "com.tencent.dynamicso.ipc.IDynamicSoAidl";
        /**
         * Transaction numbers identify each call on the wire and must agree between Proxy and
         * onTransact.
         */
        public static final int TRANSACTION_batchLoadSoDynamic = 2;
        public static final int TRANSACTION_hasSoDownloaded = 3;
        public static final int TRANSACTION_loadSoDynamic = 1;

        public Stub() {
            this.attachInterface(this, "com.tencent.dynamicso.ipc.IDynamicSoAidl");
        }

        /**
         * In the server's own process queryLocalInterface finds the Stub, so calls go straight to
         * it without parceling; otherwise a Proxy wraps the remote binder.
         */
        public static IDynamicSoAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.tencent.dynamicso.ipc.IDynamicSoAidl");
                return iin != null && iin instanceof IDynamicSoAidl ? (IDynamicSoAidl) iin : new Stub.Proxy(obj);
            }
        }

        public static IDynamicSoAidl getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Set at most once: a later call, or a null impl, returns false and changes nothing.
         */
        public static boolean setDefaultImpl(IDynamicSoAidl impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_loadSoDynamic: {
                    // Throws SecurityException if the caller's token does not match, before any
                    // argument is read.
                    data.enforceInterface("com.tencent.dynamicso.ipc.IDynamicSoAidl");
                    String _arg0 = data.readString();
                    // The callback binder becomes a Proxy here unless it lives in this process.
                    IPCCommonCallback _arg1 = IPCCommonCallback.Stub.asInterface(data.readStrongBinder());
                    loadSoDynamic(_arg0, _arg1);
                    // Only the no-exception marker follows, because loadSoDynamic returns nothing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_batchLoadSoDynamic: {
                    data.enforceInterface("com.tencent.dynamicso.ipc.IDynamicSoAidl");
                    List<String> _arg0 = data.createStringArrayList();
                    IPCCommonCallback _arg1 = IPCCommonCallback.Stub.asInterface(data.readStrongBinder());
                    batchLoadSoDynamic(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasSoDownloaded: {
                    data.enforceInterface("com.tencent.dynamicso.ipc.IDynamicSoAidl");
                    String _arg0 = data.readString();
                    boolean _result = hasSoDownloaded(_arg0);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; Proxy reads any
                    // non-zero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Lets a peer ask which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.dynamicso.ipc.IDynamicSoAidl");
                    return true;
                default:
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IDynamicSoAidl {
            /**
             * Static, so it is shared by every Proxy of this interface.
             */
            public static IDynamicSoAidl sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.tencent.dynamicso.ipc.IDynamicSoAidl";
            }

            @Override
            public void loadSoDynamic(String resId, IPCCommonCallback callback) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // Writes the interface token that the receiver's enforceInterface checks.
                    OaidMonitor.writeParcelToken(_data, "com.tencent.dynamicso.ipc.IDynamicSoAidl");
                    _data.writeString(resId);
                    // A null callback is sent as a null binder and arrives as null in onTransact.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // If the transaction is not handled and a default implementation is set, the
                    // call goes to that instead; otherwise readException rethrows any exception
                    // the remote side recorded in the reply.
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_loadSoDynamic,
                                    _data, _reply, 0)
                            && IDynamicSoAidl.Stub.getDefaultImpl() != null) {
                        IDynamicSoAidl.Stub.getDefaultImpl().loadSoDynamic(resId, callback);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    // Both parcels are released in finally, so they are freed even when the call
                    // throws.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }

            }

            @Override
            public void batchLoadSoDynamic(List<String> soNames, IPCCommonCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    OaidMonitor.writeParcelToken(_data, "com.tencent.dynamicso.ipc.IDynamicSoAidl");
                    // The writes, list first and then the callback binder, mirror the reads in
                    // onTransact.
                    _data.writeStringList(soNames);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_batchLoadSoDynamic,
                                    _data, _reply, 0)
                            && IDynamicSoAidl.Stub.getDefaultImpl() != null) {
                        IDynamicSoAidl.Stub.getDefaultImpl().batchLoadSoDynamic(soNames, callback);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean hasSoDownloaded(String resId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    OaidMonitor.writeParcelToken(_data, "com.tencent.dynamicso.ipc.IDynamicSoAidl");
                    _data.writeString(resId);
                    if (!OaidMonitor.binderTransact(mRemote, Stub.TRANSACTION_hasSoDownloaded, _data,
                                    _reply, 0)
                            && IDynamicSoAidl.Stub.getDefaultImpl() != null) {
                        return IDynamicSoAidl.Stub.getDefaultImpl().hasSoDownloaded(resId);
                    } else {
                        _reply.readException();
                        // For example, a reply int of 1 yields true and 0 yields false.
                        _result = _reply.readInt() != 0;
                    }

                    return _result;
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }

    }

    /**
     * No-op implementation with no binder of its own: requests do nothing, hasSoDownloaded answers
     * false and asBinder returns null.
     */
    class Default implements IDynamicSoAidl {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void loadSoDynamic(String resId, IPCCommonCallback callback) throws RemoteException {
        }

        @Override
        public void batchLoadSoDynamic(List<String> soNames, IPCCommonCallback callback) throws RemoteException {
        }

        @Override
        public boolean hasSoDownloaded(String resId) throws RemoteException {
            return false;
        }
    }
}
