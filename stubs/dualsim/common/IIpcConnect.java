// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface of the SDK's service process: calls and callback registration. */
public interface IIpcConnect extends IInterface {
    int ipcCallAsync(int protocol, int serviceID, int cmd, Bundle data, IIpcCallback callback) throws RemoteException;

    int ipcCallSync(int protocol, int serviceID, int cmd, Bundle input, Bundle output) throws RemoteException;

    int registerCallback(int protocol, int serviceID, int regUniqueId, IIpcCallback callback) throws RemoteException;

    int unregisterCallback(int protocol, int serviceID, int regUniqueId, IIpcCallback callback) throws RemoteException;

    /** Local side; {@link #asInterface} wraps a remote binder in a proxy. */
    abstract class Stub extends Binder implements IIpcConnect {
        private static final String DESCRIPTOR = "dualsim.common.IIpcConnect";
        static final int TRANSACTION_CALL_ASYNC = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_CALL_SYNC = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_REGISTER = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_UNREGISTER = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIpcConnect asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIpcConnect) {
                return (IIpcConnect) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ClassLoader loader = getClass().getClassLoader();
            switch (code) {
                case TRANSACTION_CALL_ASYNC: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = ipcCallAsync(data.readInt(), data.readInt(), data.readInt(), data.readBundle(loader),
                            IIpcCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_CALL_SYNC: {
                    data.enforceInterface(DESCRIPTOR);
                    int protocol = data.readInt();
                    int serviceID = data.readInt();
                    int cmd = data.readInt();
                    Bundle input = data.readBundle(loader);
                    Bundle output = new Bundle();
                    int result = ipcCallSync(protocol, serviceID, cmd, input, output);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeBundle(output);
                    return true;
                }
                case TRANSACTION_REGISTER:
                case TRANSACTION_UNREGISTER: {
                    data.enforceInterface(DESCRIPTOR);
                    int protocol = data.readInt();
                    int serviceID = data.readInt();
                    int regUniqueId = data.readInt();
                    IIpcCallback callback = IIpcCallback.Stub.asInterface(data.readStrongBinder());
                    int result = code == TRANSACTION_REGISTER
                            ? registerCallback(protocol, serviceID, regUniqueId, callback)
                            : unregisterCallback(protocol, serviceID, regUniqueId, callback);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IIpcConnect {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private int call(int code, int protocol, int serviceID, int id, Bundle in, IIpcCallback callback,
                    Bundle out, boolean withBundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(protocol);
                    data.writeInt(serviceID);
                    data.writeInt(id);
                    if (withBundle) {
                        data.writeBundle(in);
                    }
                    if (code != TRANSACTION_CALL_SYNC) {
                        data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    if (code == TRANSACTION_CALL_SYNC && out != null) {
                        Bundle back = reply.readBundle(getClass().getClassLoader());
                        if (back != null) {
                            out.putAll(back);
                        }
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int ipcCallAsync(int protocol, int serviceID, int cmd, Bundle in, IIpcCallback callback) throws RemoteException {
                return call(TRANSACTION_CALL_ASYNC, protocol, serviceID, cmd, in, callback, null, true);
            }

            @Override
            public int ipcCallSync(int protocol, int serviceID, int cmd, Bundle input, Bundle output) throws RemoteException {
                return call(TRANSACTION_CALL_SYNC, protocol, serviceID, cmd, input, null, output, true);
            }

            @Override
            public int registerCallback(int protocol, int serviceID, int regUniqueId, IIpcCallback callback) throws RemoteException {
                return call(TRANSACTION_REGISTER, protocol, serviceID, regUniqueId, null, callback, null, false);
            }

            @Override
            public int unregisterCallback(int protocol, int serviceID, int regUniqueId, IIpcCallback callback) throws RemoteException {
                return call(TRANSACTION_UNREGISTER, protocol, serviceID, regUniqueId, null, callback, null, false);
            }
        }
    }
}
