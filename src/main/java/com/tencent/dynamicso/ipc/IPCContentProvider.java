/*
 * Publishes the dynamic-so server's binder through a content provider so that other code can fetch
 * it with one query. queryBinder builds the provider URI from the package name and queries it. It
 * then pulls the BinderParcelable out of the returned cursor's extras. query answers each request
 * with a fresh IPCBinderCursor holding the server's current binder. Insert, update, delete and
 * getType throw UnsupportedOperationException.
 */
package com.tencent.dynamicso.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.rdelivery.reshub.LogDebug;

public class IPCContentProvider extends ContentProvider {

    // Queries this app's IPC provider and returns the binder it exposes, or null on failure
    public static IBinder queryBinder(Context context) {
        IBinder iBinder = null;
        Cursor cursor = null;
        try {
            cursor = ContactsMonitor.query(context.getContentResolver(), Uri.parse("content://" + context.getPackageName() + ".dynamicso.ipc/binder"), null, null, new String[]{"service"}, null);
            Bundle extras = cursor.getExtras();
            // The bundle needs this class loader to unmarshal BinderParcelable, an app class, when
            // the bundle was filled in another process.
            extras.setClassLoader(IPCBinderCursor.BinderParcelable.class.getClassLoader());
            iBinder = ((IPCBinderCursor.BinderParcelable) extras.getParcelable("IPCBinderCursor")).binder;
        } catch (Exception e) {
            LogDebug.d("IPCContentProvider", "connectProvider ", e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogDebug.d("IPCContentProvider", "connectProvider ", e);
                }
            }
        }
        return iBinder;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        return false;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The arguments are ignored, and each query gets a new cursor wrapping whatever binder the
        // server exposes right now.
        return new IPCBinderCursor(new String[]{"service"}, (IBinder) DynamicSoServer.getServer().getDynamicSoAidl());
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
