/*
 * Defines a Binder interface to a play manager in another process, plus the Stub (service side)
 * and Proxy (client side) that turn its six calls into Parcel transactions. A client gets an
 * instance from Stub.asInterface: within the same process it receives the Stub subclass itself,
 * otherwise a Proxy that writes the interface token and arguments, sends a transaction tagged with
 * a TRANSACTION_ code and reads the reply. On the service side onTransact checks the token, reads
 * the arguments in the same order, calls the abstract method and writes back any result.
 * setUserData and pushEvent are one-way with no reply; the other four block until the reply
 * arrives.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl;

import android.os.IBinder;
import android.os.IInterface;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.Map;

public interface ITVKPlayManagerAIDL extends IInterface {

    /**
     * The map goes through Parcel.writeMap, so its keys and values must be types a Parcel can
     * write; other types make the write throw on the caller's side.
     */
    void setUserData(Map userData) throws android.os.RemoteException;

    void pushEvent(int nEvent) throws android.os.RemoteException;

    String getCurrentVersion() throws android.os.RemoteException;

    boolean isOfflineRecord(String vid, String duration) throws android.os.RemoteException;

    int getRecordDuration(String vid, String duration) throws android.os.RemoteException;

    String getOfflineRecordVinfo(String vid, String duration) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL {
        /**
         * Serves both as the key for the local-interface lookup and as the token each transaction
         * starts with, so both processes must use the identical string.
         */
        private static final java.lang.String DESCRIPTOR = "com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL";

        /**
         * The proxy sends these codes and the stub's switch dispatches on them, so a code must
         * stay fixed on both sides; changing one makes calls land on the wrong method or fall
         * through to the default handler.
         */
        public static final int TRANSACTION_setUserData = 1;
        public static final int TRANSACTION_pushEvent = 2;
        public static final int TRANSACTION_getCurrentVersion = 3;
        public static final int TRANSACTION_isOfflineRecord = 4;
        public static final int TRANSACTION_getRecordDuration = 5;
        public static final int TRANSACTION_getOfflineRecordVinfo = 6;


        /** Construct the stub and attach it to the interface. */
        public Stub()
        {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on this binder
            // returns it, which is how asInterface skips the proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ITVKPlayManagerAIDL interface,
         * generating a proxy if needed.
         */
        public static com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL asInterface(android.os.IBinder obj)
        {
            // A null binder, for example from a service that has not connected, yields null rather
            // than a proxy.
            if ((obj == null)) {
                return null;
            }
            // Returns non-null only when the binder is a local object in this process.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL))) {
                return ((com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL) iin);
            }
            // Any other binder is remote, so every call goes through a Proxy that marshals it.
            return new com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code) {
                // Framework query for the interface name; answered with the descriptor and no
                // argument check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setUserData: {
                    // enforceInterface throws SecurityException when the caller's token does not
                    // match DESCRIPTOR, so mismatched clients never reach the implementation.
                    data.enforceInterface(DESCRIPTOR);
                    // Custom value types in the map are resolved with this class's loader.
                    Map map = data.readHashMap(this.getClass().getClassLoader());
                    this.setUserData(map);
                    // No reply is written because the proxy sends this call one-way with a null
                    // reply parcel.
                    return true;
                }
                case TRANSACTION_pushEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int nEvent = data.readInt();
                    this.pushEvent(nEvent);
                    return true;
                }
                case TRANSACTION_getCurrentVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getCurrentVersion();
                    // The no-exception header must come before the result, since the proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isOfflineRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    boolean _result = this.isOfflineRecord(_arg0, _arg1);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getRecordDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _result = this.getRecordDuration(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getOfflineRecordVinfo: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _result = this.getOfflineRecordVinfo(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL {
            /**
             * The remote binder every call is sent to; asBinder hands out this one, not the proxy.
             */
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder()
            {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override public void setUserData(Map userData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeMap(userData);
                    // With a null reply and FLAG_ONEWAY the call returns without waiting, so the
                    // caller learns of neither completion nor an exception thrown by the service.
                    OaidMonitor.binderTransact(mRemote,
                            TRANSACTION_setUserData,
                            _data,
                            null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled parcel is returned even when the
                    // transaction throws.
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override public void pushEvent(int nEvent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeInt(nEvent);
                    OaidMonitor.binderTransact(mRemote,
                            TRANSACTION_pushEvent,
                            _data,
                            null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override public java.lang.String getCurrentVersion() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result = null;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(mRemote,
                            TRANSACTION_getCurrentVersion,
                            _data,
                            _reply,
                            0);
                    // Rethrows an exception the service wrote in place of the no-exception header;
                    // it must run before the result is read, or the header would be read as the
                    // result.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override public boolean isOfflineRecord(String vid, String duration) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result = false;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // Write order, vid then duration, must match the stub, which reads the first
                    // string as vid and the second as duration.
                    _data.writeString(vid);
                    _data.writeString(duration);
                    OaidMonitor.binderTransact(mRemote,
                            TRANSACTION_isOfflineRecord,
                            _data,
                            _reply,
                            0);
                    _reply.readException();
                    int tmp  =  _reply.readInt();
                    // Any nonzero int, not only 1, counts as true.
                    _result = tmp != 0;

                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override public int getRecordDuration(String vid, String duration) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // Only an initial value: each normal return overwrites it with readInt, and an
                // exception leaves the method before it is returned.
                int _result = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(vid);
                    _data.writeString(duration);
                    OaidMonitor.binderTransact(mRemote,
                            TRANSACTION_getRecordDuration,
                            _data,
                            _reply,
                            0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override public java.lang.String getOfflineRecordVinfo(String vid, String duration) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result = null;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(vid);
                    _data.writeString(duration);
                    OaidMonitor.binderTransact(mRemote,
                            TRANSACTION_getOfflineRecordVinfo,
                            _data,
                            _reply,
                            0);
                    // A null string written by the service comes back as null here.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }
        }
    }
}
