/*
 * Queries a content provider at a fixed identity URI for a support flag, an OAID and an
 * app-specific AAID, each through a provider call method that returns a Bundle. init only stores
 * the context that the three query methods read, so it must be called before them. Each query
 * acquires a short-lived client, calls one method, frees the client, and treats a "code" entry of
 * 0 as success. Exceptions inside the query are printed and the method falls back to false or
 * null.
 */
package com.tencent.startrail.report.vendor.nubia;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ContentResolverWeaver;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ProviderConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.startrail.report.base.AppInfo;
import com.tencent.startrail.report.base.IVendorCallback;
import com.tencent.startrail.report.base.VendorIdProvider;
import com.tencent.startrail.report.base.VendorLog;

public class NubiaIdProvider implements VendorIdProvider {
    public Context context;

    // Woven replacement for ContentResolver.call: routes through an unstable provider client when enabled
    @HookCaller("call")
    @HookClass("android.content.ContentResolver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static Bundle callContentResolver(ContentResolver resolver,
            Uri uri, String method, String arg, Bundle extras) {
        // The unstable-client route applies only above API 17 and when ProviderConfig enables it;
        // otherwise the plain resolver call is made.
        if (Build.VERSION.SDK_INT > 17 && ProviderConfig.isUnstable()) {
            // A null URI, or no unstable client for the URI's authority, falls back to the plain
            // resolver call, so a missing client does not stop the call.
            if (uri == null) {
                return resolver.call(uri, method, arg, extras);
            }
            ContentProviderClient unstableClient = ContentResolverWeaver.getUnstableContentProviderClient(uri.getAuthority());
            if (unstableClient == null) {
                return resolver.call(uri, method, arg, extras);
            }
            return ContentResolverWeaver.callInner(unstableClient, method, arg, extras);
        }
        return resolver.call(uri, method, arg, extras);
    }

    @Override
    public void init(Context context, IVendorCallback callback) {
        // The stored context is read by isSupported, getOaid and getAaid; before init it is null,
        // so their resolver lookup throws and the catch returns false or null.
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        Context ctx = this.context;
        // Stays false unless the provider answers with code 0.
        boolean supported = false;
        Uri uri = NubiaConstants.identityUri;

        try {
            int deviceApi = Build.VERSION.SDK_INT;
            Bundle result;
            // From API 17 an unstable client is acquired directly; below that the call goes
            // through callContentResolver.
            if (deviceApi >= 17) {
                // If no provider is registered for the URI the client is null, the next call
                // throws, and the catch leaves the result unsupported.
                ContentProviderClient client = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
                try {
                    result = client.call("isSupport", null, null);
                } finally {
                    // close exists from API 24 and release before it; running in finally frees the
                    // client even when the call throws.
                    if (deviceApi >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                result = callContentResolver(ctx.getContentResolver(), uri, "isSupport", null, null);
            }

            // A missing code reads as -1 and counts as failure; a null Bundle throws here and is
            // caught.
            if (result.getInt("code", -1) == 0) {
                VendorLog.log("NubiaLog succeed");
                // With code 0 but no issupport entry, support defaults to true.
                supported = result.getBoolean("issupport", true);
            } else {
                VendorLog.log("NubiaLog failed:" + result.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return supported;
    }

    @Override
    public void release() {

    }

    @Override
    public void requestIds() {

    }

    @Override
    public boolean isSyncInit() {
        // True because every query finishes before returning; the callback passed to init is not
        // used.
        return true;
    }

    @Override
    public String getOaid() {
        Context ctx = this.context;
        // Stays null unless code is 0, and is also null when code is 0 but no id entry is present.
        String oaid = null;
        Uri uri = NubiaConstants.identityUri;

        try {
            int deviceApi = Build.VERSION.SDK_INT;
            Bundle result;
            if (deviceApi >= 17) {
                ContentProviderClient client = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
                try {
                    result = client.call("getOAID", null, null);
                } finally {
                    if (deviceApi >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                result = callContentResolver(ctx.getContentResolver(), uri, "getOAID", null, null);
            }

            StringBuilder message;
            // On failure, the provider's message text is logged and oaid stays null.
            if (result.getInt("code", -1) == 0) {
                oaid = result.getString("id");
                message = new StringBuilder();
                message.append("NubiaLog succeed:");
                message.append(oaid);
            } else {
                message = new StringBuilder();
                message.append("NubiaLog failed:");
                message.append(result.getString("message"));
            }

            VendorLog.log(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return oaid;
    }

    @Override
    public String getAaid() {
        Context ctx = this.context;
        // The app id is passed as the call's string argument for getAAID; it is read outside the
        // try block, so an exception from AppInfo reaches the caller.
        String appId = AppInfo.getAppId(ctx);
        String aaid = null;
        Uri uri = NubiaConstants.identityUri;

        try {
            int deviceApi = Build.VERSION.SDK_INT;
            Bundle result;
            if (deviceApi >= 17) {
                ContentProviderClient client = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
                try {
                    result = client.call("getAAID", appId, null);
                } finally {
                    if (deviceApi >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                result = callContentResolver(ctx.getContentResolver(), uri, "getAAID", appId, null);
            }

            StringBuilder message;
            // Same code rule as getOaid: on failure the message text is logged and aaid stays
            // null.
            if (result.getInt("code", -1) == 0) {
                aaid = result.getString("id");
                message = new StringBuilder();
                message.append("NubiaLog succeed:");
                message.append(aaid);
            } else {
                message = new StringBuilder();
                message.append("NubiaLog failed:");
                message.append(result.getString("message"));
            }

            VendorLog.log(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return aaid;
    }
}
