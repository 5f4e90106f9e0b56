/*
 * Reports support for an identity service and delivers two ids asynchronously through the callback
 * given to init. init stores the context and callback and writes static DeviceInfoReporter fields:
 * whether the helper supports this device, and that init has run. isSupported and the background
 * task read those fields and throw if init has not run. requestIds starts a thread that waits one
 * second, fetches "AUID" and "OUID" from OppoIdentityHelper and passes them with the support flag
 * to the callback. getOaid and getAaid return empty strings, so ids arrive only through the
 * callback.
 */
package com.tencent.startrail.report.vendor.oppo;

import android.content.Context;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.startrail.device.DeviceInfoReporter;
import com.tencent.startrail.report.base.IVendorCallback;
import com.tencent.startrail.report.base.VendorIdProvider;

public class OppoIdProvider implements VendorIdProvider {

    public Context context = null;
    public IVendorCallback callback = null;

    // Woven replacement for Thread.start that lets the thread hooker start it first
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void startThread(Thread thread) {
        // A false result from ThreadHooker means the thread still needs a direct start.
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    @Override
    public void init(Context context, IVendorCallback callback) {
        this.context = context;
        this.callback = callback;
        // Both flags are static and shared by every instance; initialized is set only after
        // sdkReady has been computed.
        DeviceInfoReporter.sdkReady = OppoIdentityHelper.INSTANCE.isSupported(DeviceInfoReporter.getAppContext(context));
        DeviceInfoReporter.initialized = true;
    }

    @Override
    public boolean isSupported() {
        if (!DeviceInfoReporter.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        } else {
            return DeviceInfoReporter.sdkReady;
        }
    }

    @Override
    public void release() {

    }

    @Override
    public boolean isSyncInit() {
        // False because ids come later through requestIds and the callback, not from the getters.
        return false;
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public String getAaid() {
        return "";
    }

    @Override
    public void requestIds() {
        startThread(new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait runs on the background thread, so requestIds returns at once; an
                    // interrupt here lands in the catch and reports failure.
                    Thread.sleep(1000);
                    IVendorCallback callback = OppoIdProvider.this.callback;
                    // With no callback stored, neither id is fetched.
                    if (callback != null) {
                        boolean initialized = DeviceInfoReporter.initialized;
                        if (!initialized) {
                            throw new RuntimeException("SDK Need Init First!");
                        }
                        boolean sdkReady = DeviceInfoReporter.sdkReady;
                        if (!initialized) {
                            throw new RuntimeException("SDK Need Init First!");
                        }
                        OppoIdentityHelper helper = OppoIdentityHelper.INSTANCE;
                        String auid = helper.getId(DeviceInfoReporter.getAppContext(context), "AUID");
                        if (!DeviceInfoReporter.initialized) {
                            throw new RuntimeException("SDK Need Init First!");
                        }
                        // Arguments evaluate left to right, so the OUID lookup runs after the AUID
                        // one; the callback receives the support flag and the two ids in that
                        // order.
                        callback.onResult(sdkReady, auid, helper.getId(DeviceInfoReporter.getAppContext(context), "OUID"));
                    }
                } catch (Exception e) {
                    IVendorCallback callback = OppoIdProvider.this.callback;
                    if (callback != null) {
                        // Any exception, from a missing init or from the helper, is reported as
                        // unsupported with null ids before its trace is printed.
                        callback.onResult(false, null, null);
                    }
                    e.printStackTrace();
                }
            }
        }));
    }
}
