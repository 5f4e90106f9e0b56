/*
 * Server-side Binder base. onTransact checks the interface token on ordinary codes and lets Binder
 * try codes above the user range. It then hands the call to dispatchTransaction, which subclasses
 * override to decode arguments and write replies.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程服务存根基类
 */
public class RemoteServiceStub extends Binder implements IInterface {

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    public RemoteServiceStub(String descriptor) {
        // attachInterface makes queryLocalInterface with this descriptor return this object, so
        // in-process callers get it directly.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 超过 LAST_CALL_TRANSACTION 的系统事务先交给 Binder 处理
        if (code > 16777215) {
            // System codes that Binder does not handle still fall through to dispatchTransaction
            // instead of returning false.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
