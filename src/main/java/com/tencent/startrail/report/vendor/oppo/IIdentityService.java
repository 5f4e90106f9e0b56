/*
 * Binder interface for an identity service: Stub extends Binder, and its nested Proxy2 keeps a
 * remote IBinder and returns it from asBinder, declaring no transaction methods.
 */
package com.tencent.startrail.report.vendor.oppo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IIdentityService extends IInterface {
    abstract class Stub extends Binder implements IIdentityService {
        public static final int transactionCode = 0;

        public static class Proxy2 implements IIdentityService {
            public IBinder remote;

            public Proxy2(IBinder remote2) {
                this.remote = remote2;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
