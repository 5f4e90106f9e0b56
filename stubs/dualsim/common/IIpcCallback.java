// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder callback from the SDK's service process to a client. */
public interface IIpcCallback extends IInterface {
    void callback(int module, int requestId, Bundle params, Bundle response) throws RemoteException;

    /** Local side; {@link #asInterface} wraps a remote binder in a proxy. */
    abstract class Stub extends Binder implements IIpcCallback {
        private static final String DESCRIPTOR = "dualsim.common.IIpcCallback";
        static final int TRANSACTION_CALLBACK = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIpcCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIpcCallback) {
                return (IIpcCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_CALLBACK) {
                data.enforceInterface(DESCRIPTOR);
                int module = data.readInt();
                int requestId = data.readInt();
                Bundle params = data.readBundle(getClass().getClassLoader());
                Bundle response = data.readBundle(getClass().getClassLoader());
                callback(module, requestId, params, response);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IIpcCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void callback(int module, int requestId, Bundle params, Bundle response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(module);
                    data.writeInt(requestId);
                    data.writeBundle(params);
                    data.writeBundle(response);
                    remote.transact(TRANSACTION_CALLBACK, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
