/*
 * Binder interface for one remote call, getOpenId, which sends three strings and gets one string
 * back. asInterface returns the in-process implementation when the binder holds one under the
 * descriptor, and otherwise wraps the binder in IOpenIdProxy. The proxy marshals the call into
 * parcels and does its parcel and transact steps through OaidMonitor wrapper methods.
 */
package talvarix.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IOpenIdService extends IInterface {
    String getOpenId(String packageName, String token, String accessToken) throws RemoteException;

    abstract class IOpenIdStub extends Binder {
        public static IOpenIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface is non-null only when the service object lives in this process,
            // so the call can skip parceling.
            IInterface queried = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queried != null && queried instanceof IOpenIdService) {
                return (IOpenIdService) queried;
            }
            return new IOpenIdProxy(binder);
        }

        public static final class IOpenIdProxy implements IOpenIdService {
            public IBinder remote;

            public IOpenIdProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public String getOpenId(String packageName, String token, String accessToken) throws RemoteException {
                // The token and the three strings must be written in the order the service reads
                // them. Transaction code 1 selects getOpenId on the far side, and flag 0 makes the
                // call wait for the reply.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(token);
                    data.writeString(accessToken);
                    OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    // readException rethrows any exception the service reported before the result
                    // string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // The finally block recycles both parcels whether the transaction returns or
                    // throws.
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
