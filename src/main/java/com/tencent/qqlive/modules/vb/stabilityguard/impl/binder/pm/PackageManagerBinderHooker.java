/*
 * Builds cache keys for binder calls on the IPackageManager interface, registered with BcManager
 * by init, and only for getPackageInfo requests about the host app's own package. Any other method
 * or package gets null. getCacheKey reads the package name, flags and user id from the request
 * Parcel, then puts the Parcel's read position back where it started so the transaction payload is
 * left as it was found. Keys carry an expiredTime of -1, and equality and hashing use all three
 * fields.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.pm;

import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.AbsBcCacheKey;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.AbsBcProcessor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.BcManager;

/**
 * Description: 缓存PMS的 getPackageInfo 返回的数据
 */
public class PackageManagerBinderHooker extends AbsBcProcessor {

    private static final String TAG = "PackageManagerBinderHooker";

    private static final String INTERFACE = "android.content.pm.IPackageManager";

    private static final String METHOD_GET_PACKAGE_INFO = "getPackageInfo";

    public static void init() {
        BcManager.registerProcessor(INTERFACE, new PackageManagerBinderHooker());
    }

    @Override
    public AbsBcCacheKey getCacheKey(String interfaceToken, String method, Parcel data) {
        if (METHOD_GET_PACKAGE_INFO.equals(method)) {
            // The Parcel is the live transaction data, so each path that reads from it must
            // restore this position before returning.
            final int startPos = data.dataPosition();

            String packageName = data.readString(); // String packageName
            // For a request about another package, the read of the name is undone and null is
            // returned, so that call gets no key.
            if(!TextUtils.equals(packageName, StabilityGuardGlobalConfig.getAppContext().getPackageName())) {
                data.setDataPosition(startPos);
                return null;
            }
            // These reads assume the getPackageInfo argument order of name, then flags, then user
            // id.
            final int flag = data.readInt();   // int flags
            final int userId = data.readInt();  // int userId

            AbsBcCacheKey packageInfoRequest = new PackageInfoRequest(packageName, flag, userId);
            packageInfoRequest.expiredTime = -1;

            data.setDataPosition(startPos);
            return packageInfoRequest;
        }
        return null;
    }

    public static class PackageInfoRequest extends AbsBcCacheKey {

        public String pkgName;

        public int flag;

        public int userId;

        public PackageInfoRequest(String pkgName, int flag, int userId) {
            this.pkgName = pkgName;
            this.flag = flag;
            this.userId = userId;
        }

        @Override
        public boolean equals(Object obj) {
            // The check is on the exact class, so an instance of a subclass never equals a
            // PackageInfoRequest.
            if (obj.getClass() != PackageInfoRequest.class) {
                return false;
            }
            PackageInfoRequest request = (PackageInfoRequest) obj;
            return TextUtils.equals(request.pkgName, this.pkgName) && this.flag == request.flag
                    && this.userId == request.userId;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares. For example, a name hash h with
            // flag 0 and userId 0 gives ((h*31)+0)*31+0 = 961h.
            return ((pkgName.hashCode() * 31) + flag) * 31 + userId;
        }

    }

}
