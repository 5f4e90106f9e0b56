/*
 * Routes content-provider queries through a stability switch. When ProviderConfig.isUnstable() is
 * true and the device runs API 26 or later, the query goes to a client from
 * ContentResolverWeaver.getUnstableContentProviderClient; otherwise it goes straight to the
 * ContentResolver. The public query method turns an androidx CancellationSignal into the platform
 * one on API 16+ and calls the seven-argument hooked overload. On older versions it checks for
 * cancellation itself and calls the six-argument overload. Every hooked path that gets a client
 * closes or releases it before returning.
 */
package androidx.core.content;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.OperationCanceledException;
import android.os.RemoteException;

import androidx.core.os.CancellationSignal;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ContentResolverWeaver;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ProviderConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public final class ContentResolverCompat {
    private ContentResolverCompat() {
    }

    /**
     * Hooked form of the five-argument ContentResolver.query, taking the resolver as its first
     * parameter; only the pre-API-16 branch of query reaches it here.
     */
    @HookCaller("query")
    @HookClass("android.content.ContentResolver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static Cursor INVOKEVIRTUAL_androidx_core_content_ContentResolverCompat_com_tencent_qqlive_modules_vb_stabilityguard_impl_provider_ContentResolverWeaver_query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursorQuery = null;
        if (!ProviderConfig.isUnstable()) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // Below API 26 the unstable-client path is skipped even when the switch is on, so the
        // ordinary resolver runs.
        if (Build.VERSION.SDK_INT < 26) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        ContentProviderClient unstableContentProviderClient = ContentResolverWeaver.getUnstableContentProviderClient(uri);
        if (unstableContentProviderClient != null) {
            // A remote failure yields null; the client is released on every path.
            try {
                try {
                    cursorQuery = unstableContentProviderClient.query(uri, projection, selection, selectionArgs, sortOrder);
                } catch (RemoteException e) {
                    SGLogger.e("ContentResolverWeaver", e);
                }
                return cursorQuery;
            } finally {
                // ContentProviderClient.close() exists only from API 24; earlier releases free the
                // client through release().
                if (Build.VERSION.SDK_INT >= 24) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
        }
        // Reached when the helper hands back no client, so the query falls back to the ordinary
        // resolver instead of failing.
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * A null androidx signal passes null to the platform query. A non-null one is unwrapped
     * through getCancellationSignalObject() and cast to the platform class. A platform
     * OperationCanceledException is rethrown as the androidx one, so callers catch a single type
     * on every API level; any other exception propagates unchanged.
     */
    public static Cursor query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        if (Build.VERSION.SDK_INT >= 16) {
            try {
                return INVOKEVIRTUAL_androidx_core_content_ContentResolverCompat_com_tencent_qqlive_modules_vb_stabilityguard_impl_provider_ContentResolverWeaver_query(contentResolver, uri, projection, selection, selectionArgs, sortOrder, cancellationSignal != null ? (android.os.CancellationSignal) cancellationSignal.getCancellationSignalObject() : null);
            } catch (Exception e) {
                if (e instanceof OperationCanceledException) {
                    throw new androidx.core.os.OperationCanceledException();
                }
                throw e;
            }
        }
        // The six-argument query takes no signal, so cancellation is checked only once, before the
        // query starts; cancelling during the query has no effect.
        if (cancellationSignal != null) {
            cancellationSignal.throwIfCanceled();
        }
        return INVOKEVIRTUAL_androidx_core_content_ContentResolverCompat_com_tencent_qqlive_modules_vb_stabilityguard_impl_provider_ContentResolverWeaver_query(contentResolver, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Same routing as the six-argument overload, but the platform signal is handed to whichever
     * path runs, the resolver or the unstable client; a RemoteException from the client still
     * yields null.
     */
    @HookCaller("query")
    @HookClass("android.content.ContentResolver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static Cursor INVOKEVIRTUAL_androidx_core_content_ContentResolverCompat_com_tencent_qqlive_modules_vb_stabilityguard_impl_provider_ContentResolverWeaver_query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, android.os.CancellationSignal cancellationSignal) {
        Cursor cursorQuery = null;
        if (!ProviderConfig.isUnstable()) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
        if (Build.VERSION.SDK_INT < 26) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
        ContentProviderClient unstableContentProviderClient = ContentResolverWeaver.getUnstableContentProviderClient(uri);
        if (unstableContentProviderClient != null) {
            try {
                try {
                    cursorQuery = unstableContentProviderClient.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
                } catch (RemoteException e) {
                    SGLogger.e("ContentResolverWeaver", e);
                }
                return cursorQuery;
            } finally {
                if (Build.VERSION.SDK_INT >= 24) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
        }
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }
}
