/*
 * ContentProvider whose only working entry point is call(). There the method string is parsed as a
 * numeric code and dispatched to the shared e instance, while the CRUD methods are inert stubs. On
 * creation it logs and fires a change notification on its own URI, which a() builds once from the
 * package name.
 */
package com.tencent.videolite.android.pay.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.videolite.android.pay.h;

/**
 * 支付类型的ContentProvider
 */
public class PayProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        h.a("PayProvider", "onCreate()");
        getContext().getApplicationContext().getContentResolver().notifyChange(a(getContext()), null);
        return true;
    }

    @Override
    public void shutdown() {
        super.shutdown();
        h.a("PayProvider", "shutdown()");

    }

    private static Uri providerUri;

    /**
     * 获取PayProvider的uri
     */
    public static Uri a(Context context) {
        if (providerUri == null) {
            providerUri = Uri.parse("content://" + context.getPackageName() + ".pay.provider/");
        }
        return providerUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    // 解析失败时返回-1
    private int parseCode(String str) {
        int result = -1;
        try {
            result = Integer.parseInt(str);
        } catch (Throwable ignore) {
        }
        return result;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = null;
        // Code 1 returns e's result bundle, and code 2 passes extras on for a request id and
        // returns null. An unparsable method (-1) or any other code returns null.
        switch (parseCode(method)) {
            case 1:
                bundle = e.a().a(arg, extras);
                break;

            case 2:
                // Unlike method, arg is parsed without a catch, so a non-numeric arg throws
                // NumberFormatException out of call.
                int requestId = Integer.parseInt(arg);
                e.a().a(requestId, extras);
                break;
        }
        return bundle;
    }
}
