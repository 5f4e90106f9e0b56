/*
 * Sends ContentResolver data operations through an unstable ContentProviderClient whenever
 * ProviderConfig.isUnstable() is true, so a provider failure comes back as a logged
 * RemoteException rather than an exception thrown at the caller. Each hook method copies one
 * ContentResolver signature. It checks the flag and, for several operations, a minimum SDK level,
 * then gets a client from the application context's resolver through one of the two
 * getUnstableContentProviderClient overloads. It runs the matching client call and closes or
 * releases the client in a finally block. If the flag is off, the SDK is too low or no client is
 * available, control goes to Origin.call() and its result is cast to the method's return type.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;
import com.tencent.roc.weaver.base.Origin;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * Every hook follows the same order: check the flag, acquire a client, call the client, then free
 * the client in finally. A RemoteException is logged and turned into -1 for counts and null for
 * object results, so callers never see it thrown.
 */
public class ContentResolverWeaver {

    /**
     * Tag passed to SGLogger.e with every caught RemoteException in this class.
     */
    private static final String TAG = "ContentResolverWeaver";

    /**
     * Shared body of both call hooks; it takes ownership of the given client and always frees it
     * before returning. ContentProviderClient.call(method, arg, extras) only exists from API 17,
     * hence the annotation. Callers must pass a non-null client, because the finally block
     * dereferences it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static final Bundle callInner(ContentProviderClient unstableContentProviderClient, String method, @Nullable String args,
                                         @Nullable Bundle extras) {
        try {
            // The value is computed before the finally block runs, so the provider call finishes
            // before the client is closed.
            return unstableContentProviderClient.call(method, args, extras);
        } catch (RemoteException e) {
            SGLogger.e(TAG, e);
            // A null Bundle here cannot be told apart from a provider that returned null on
            // purpose.
            return null;
        } finally {
            // close() exists only from API 24, where it replaces release(); older devices must use
            // release() to drop the provider reference.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                unstableContentProviderClient.close();
            } else {
                unstableContentProviderClient.release();
            }
        }
    }

    /**
     * Looks up the provider by full Uri through the global application context.
     * acquireUnstableContentProviderClient returns null when no provider matches, and every hook
     * treats that as a reason to fall back to Origin.call().
     */
    public static ContentProviderClient getUnstableContentProviderClient(Uri uri) {
        ContentResolver contentResolver = StabilityGuardGlobalConfig.getAppContext().getContentResolver();
        return contentResolver.acquireUnstableContentProviderClient(uri);
    }

    @HookCaller("bulkInsert")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final int bulkInsert(Uri url, ContentValues[] values) {
        if (ProviderConfig.isUnstable()) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(url);
            // Without a client the normal resolver path is used, so a missing provider behaves as
            // it would without this class.
            if (unstableContentProviderClient == null) {
                return (Integer) Origin.call();
            }
            try {
                // The count is returned only after the finally block has closed or released the
                // client.
                return unstableContentProviderClient.bulkInsert(url, values);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            // Reached only after a RemoteException. -1 is never a valid row count, so callers can
            // tell it apart from a real result of 0.
            return -1;
        } else {
            return (Integer) Origin.call();
        }
    }

    /**
     * Mirrors ContentResolver.call(Uri, ...). It resolves the client by the Uri's authority and
     * delegates to callInner, which frees the client.
     */
    @HookCaller("call")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final @Nullable Bundle call(Uri uri, String method, @Nullable String arg,
                                       @Nullable Bundle extras) {
        // The check is strictly greater than JELLY_BEAN_MR1. On API 17 itself the call goes to
        // Origin.call() even though callInner is annotated for API 17.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && ProviderConfig.isUnstable()) {
            // The check runs before uri.getAuthority(), so a null Uri reaches the original path
            // instead of throwing a NullPointerException here.
            if(uri == null) {
                return (Bundle) Origin.call();
            }
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(uri.getAuthority());
            if (unstableContentProviderClient == null) {
            return (Bundle) Origin.call();
            }
            return callInner(unstableContentProviderClient, method, arg, extras);
        } else {
            return (Bundle) Origin.call();
        }
    }

    /**
     * Mirrors ContentResolver.delete with a where clause. It has no SDK gate and follows the same
     * acquire, call, free and fallback order as bulkInsert.
     */
    @HookCaller("delete")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final int delete(Uri url, String where,
                            String[] selectionArgs) {
        if (ProviderConfig.isUnstable()) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(url);
            if (unstableContentProviderClient == null) {
                return (Integer) Origin.call();
            }
            try {
                return unstableContentProviderClient.delete(url, where, selectionArgs);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            // Only a RemoteException reaches this line; -1 marks a failed delete.
            return -1;
        } else {
            return (Integer) Origin.call();
        }
    }

    /**
     * Mirrors the insert overload that takes an extras Bundle. The flag is checked first, so a
     * disabled flag never causes an SDK check or a client lookup.
     */
    @HookCaller("insert")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final @Nullable Uri insert(Uri url, ContentValues values, Bundle extras) {
        if(!ProviderConfig.isUnstable()) {
            return (Uri) Origin.call();
        }
        // ContentProviderClient.insert(Uri, ContentValues, Bundle) exists only from API 30. Below
        // that level the call goes to the original path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(url);
            if (unstableContentProviderClient == null) {
                return (Uri) Origin.call();
            }
            try {
                return unstableContentProviderClient.insert(url, values, extras);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            // Only reached after a RemoteException; null is the failure value for Uri results.
            return null;
        } else {
            return (Uri) Origin.call();
        }
    }

    /**
     * Mirrors the five-argument query. The flag is checked first, then SDK level O is required
     * before the unstable client is used.
     */
    @HookCaller("query")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final @Nullable Cursor query(Uri url, @Nullable String[] projection,
                                        @Nullable String selection, @Nullable String[] selectionArgs,
                                        @Nullable String sortOrder) {
        if (!ProviderConfig.isUnstable()) {
            return (Cursor) Origin.call();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(url);
            if (unstableContentProviderClient == null) {
                return (Cursor) Origin.call();
            }
            try {
                // The Cursor is returned directly from the client query, and the client is closed
                // or released by the finally block before the method returns.
                return unstableContentProviderClient.query(url, projection, selection, selectionArgs, sortOrder);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            return null;
        } else {
            return (Cursor) Origin.call();
        }
    }

    /**
     * Mirrors update with a where clause. Like bulkInsert and delete, it has no SDK gate and
     * returns -1 after a RemoteException.
     */
    @HookCaller("update")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final int update(Uri uri, ContentValues values, @Nullable String where,
                            @Nullable String[] selectionArgs) {
        if(ProviderConfig.isUnstable()) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(uri);
            if (unstableContentProviderClient == null) {
                return (Integer) Origin.call();
            }
            try {
                return unstableContentProviderClient.update(uri, values, where, selectionArgs);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            return -1;
        } else {
            return (Integer) Origin.call();
        }
    }

    /**
     * The overload for callers that hold only an authority name. It is used by both call hooks
     * and, like the Uri overload, returns null when no provider is registered.
     */
    public static ContentProviderClient getUnstableContentProviderClient(String authority) {
        ContentResolver contentResolver = StabilityGuardGlobalConfig.getAppContext().getContentResolver();
        return contentResolver.acquireUnstableContentProviderClient(authority);
    }

    /**
     * Mirrors ContentResolver.call with an authority string. It has the same strict API 17 gate as
     * the Uri variant but needs no null check, because the string is passed straight to
     * acquisition.
     */
    @HookCaller("call")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final @Nullable Bundle call(String authority, String method, @Nullable String arg,
                                 @Nullable Bundle extras) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && ProviderConfig.isUnstable()) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(authority);
            if (unstableContentProviderClient == null) {
                return (Bundle) Origin.call();
            }
            return callInner(unstableContentProviderClient, method, arg, extras);
        } else {
            return (Bundle) Origin.call();
        }
    }

    /**
     * Mirrors delete with a query-arguments Bundle. The flag is checked first, then the SDK level.
     */
    @HookCaller("delete")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final int delete(Uri uri, @Nullable Bundle queryArgs) {
        if(!ProviderConfig.isUnstable()) {
            return (Integer) Origin.call();
        }
        // ContentProviderClient.delete(Uri, Bundle) exists only from API 30, so older devices use
        // the original path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(uri);
            if (unstableContentProviderClient == null) {
                return (Integer) Origin.call();
            }
            try {
                return unstableContentProviderClient.delete(uri, queryArgs);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            return -1;
        } else {
            return (Integer) Origin.call();
        }
    }

    /**
     * Mirrors update with a query-arguments Bundle. Here values may be null and is passed to the
     * client unchanged.
     */
    @HookCaller("update")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final int update(Uri uri, @Nullable ContentValues values,
                            @Nullable Bundle queryArgs) {
        if(!ProviderConfig.isUnstable()) {
            return (Integer) Origin.call();
        }
        // ContentProviderClient.update(Uri, ContentValues, Bundle) exists only from API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(uri);
            if (unstableContentProviderClient == null) {
                return (Integer) Origin.call();
            }
            try {
                return unstableContentProviderClient.update(uri, values, queryArgs);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            return -1;
        } else {
            return (Integer) Origin.call();
        }
    }

    /**
     * Mirrors the two-argument insert. It has no SDK gate, and a RemoteException gives null
     * instead of the inserted Uri.
     */
    @HookCaller("insert")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final @Nullable Uri insert(Uri url, ContentValues values) {
        if (ProviderConfig.isUnstable()) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(url);
            if (unstableContentProviderClient == null) {
                return (Uri) Origin.call();
            }
            try {
                return unstableContentProviderClient.insert(url, values);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            return null;
        } else {
            return (Uri) Origin.call();
        }
    }

    /**
     * Mirrors query with a CancellationSignal. The signal is passed to the client, so cancelling
     * it applies to the unstable call.
     */
    @HookCaller("query")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final @Nullable Cursor query(Uri uri, @Nullable String[] projection,
                                        @Nullable String selection, @Nullable String[] selectionArgs,
                                        @Nullable String sortOrder,
                                        @Nullable CancellationSignal cancellationSignal) {
        if (!ProviderConfig.isUnstable()) {
            return (Cursor) Origin.call();
        }
        // The same gate as the five-argument query: below API 26 the original path is taken even
        // when the flag is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(uri);
            if (unstableContentProviderClient == null) {
                return (Cursor) Origin.call();
            }
            try {
                return unstableContentProviderClient.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            return null;
        } else {
            return (Cursor) Origin.call();
        }
    }

    /**
     * Mirrors the Bundle-based query that takes projection, queryArgs and a signal.
     */
    @HookCaller("query")
    @HookClass(value = "android.content.ContentResolver")
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public final @Nullable Cursor query(Uri uri, @Nullable String[] projection,
                                        @Nullable Bundle queryArgs,
                                        @Nullable CancellationSignal cancellationSignal) {
        if (!ProviderConfig.isUnstable()) {
            return (Cursor) Origin.call();
        }
        // ContentProviderClient.query(Uri, String[], Bundle, CancellationSignal) exists from API
        // 26, which matches this O gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContentProviderClient unstableContentProviderClient = getUnstableContentProviderClient(uri);
            if (unstableContentProviderClient == null) {
                return (Cursor) Origin.call();
            }
            try {
                return unstableContentProviderClient.query(uri, projection, queryArgs, cancellationSignal);
            } catch (RemoteException e) {
                SGLogger.e(TAG, e);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unstableContentProviderClient.close();
                } else {
                    unstableContentProviderClient.release();
                }
            }
            return null;
        } else {
            return (Cursor) Origin.call();
        }
    }
}
