/*
 * Client-side Binder wrapper. A call starts with createRequestParcel, which writes the descriptor
 * token, and the caller fills in the arguments. One of the three transact methods then sends the
 * parcel. Every one of them recycles the data parcel, so callers must not touch it afterwards.
 * transact reads the reply only for exceptions and discards it. transactForResult hands the reply
 * to the caller. transactOneway sends without a reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程服务代理基类
 */
public class RemoteServiceProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public final Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        // The token lets the receiving RemoteServiceStub pass its enforceInterface check before
        // dispatch.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, so remote
            // failures surface here as local exceptions.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    // 固定使用事务码 2，调用方负责回收返回的 reply
    public final Parcel transactForResult(int code, Parcel data) throws RemoteException {
        // On success the caller owns the reply. On a RuntimeException or RemoteException it is
        // recycled before the exception is rethrown.
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    // 固定使用事务码 1，单向调用
    public final void transactOneway(int code, Parcel data) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting, and no reply
            // parcel is needed.
            binder.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    public RemoteServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
