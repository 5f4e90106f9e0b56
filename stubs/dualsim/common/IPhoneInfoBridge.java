// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface through which the SDK asks the host app for device facts. */
public interface IPhoneInfoBridge extends IInterface {
    Object getInfo(String dataType) throws RemoteException;

    void onCalledOnThread(int runType, String jsonParams) throws RemoteException;

    /** Local side; {@link #asInterface} wraps a remote binder in a proxy. */
    abstract class Stub extends Binder implements IPhoneInfoBridge {
        private static final String DESCRIPTOR = "dualsim.common.IPhoneInfoBridge";
        static final int TRANSACTION_GET_INFO = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_ON_CALLED = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPhoneInfoBridge asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPhoneInfoBridge) {
                return (IPhoneInfoBridge) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_GET_INFO) {
                data.enforceInterface(DESCRIPTOR);
                Object info = getInfo(data.readString());
                reply.writeNoException();
                reply.writeValue(info);
                return true;
            }
            if (code == TRANSACTION_ON_CALLED) {
                data.enforceInterface(DESCRIPTOR);
                onCalledOnThread(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IPhoneInfoBridge {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Object getInfo(String dataType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(dataType);
                    remote.transact(TRANSACTION_GET_INFO, data, reply, 0);
                    reply.readException();
                    return reply.readValue(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCalledOnThread(int runType, String jsonParams) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(runType);
                    data.writeString(jsonParams);
                    remote.transact(TRANSACTION_ON_CALLED, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
