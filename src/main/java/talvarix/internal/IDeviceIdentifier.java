/*
 * Client side of a Binder interface that returns one identifier string through a single remote
 * call. asInterface returns the local implementation when the binder lives in this process.
 * Otherwise it wraps the binder in a proxy that marshals the call with Parcels, routing the parcel
 * writes, the transaction and the recycling through OaidMonitor.
 */
package talvarix.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IDeviceIdentifier extends IInterface {
    abstract class IDeviceIdentifierStub extends Binder implements IDeviceIdentifier {
        public static final class IDeviceIdentifierProxy implements IDeviceIdentifier {
            public IBinder remote;

            public IDeviceIdentifierProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getOaid() throws RemoteException {
                // Both parcels are recycled in the finally block, so they go back to the pool even
                // when the transaction or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    OaidMonitor.writeParcelToken(data, "com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Transaction code 1 with flag 0 is a synchronous call. readException rethrows
                    // any exception the remote side wrote ahead of the string result.
                    OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }

        public static IDeviceIdentifier asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                return (iInterface != null && iInterface instanceof IDeviceIdentifier) ? (IDeviceIdentifier)iInterface : new IDeviceIdentifierProxy(binder);
            }
        }
    }

    String getOaid() throws RemoteException;
}
