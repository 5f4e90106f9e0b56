/*
 * Content provider that serves as a synchronous entry point into the pay service. call() parses
 * the method string as a number. Type 1 goes to PayServiceImpl.callService, and its Bundle is
 * returned. Type 2 goes to dispatchMessage, with arg as the message id. Query, insert, update,
 * delete and getType do nothing. On creation, the provider posts a change notification on its own
 * uri, which is the uri that PayServiceClient observes.
 */
package com.tencent.qqlive.pay.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.qqlive.pay.log.PayLog;

public class PayProvider extends ContentProvider {

	private static Uri cachedUri;

	public static Uri getProviderUri(Context context) {
		if (cachedUri == null) {
			cachedUri = Uri.parse("content://" + context.getPackageName() + ".pay.provider/");
		}

		return cachedUri;
	}

	@Override
	public boolean onCreate() {
	    PayLog.info("PayProvider", "onCreate()");

		if (null != getContext()
				&& null != getContext().getApplicationContext()
				&& null != getContext().getApplicationContext().getContentResolver()) {
			getContext().getApplicationContext().getContentResolver().notifyChange(getProviderUri(getContext()), null);
		}

		return true;
	}

	@Override
	public void shutdown() {
		super.shutdown();
	    PayLog.info("PayProvider", "shutdown()");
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

	// 无法解析时返回-1
	private int parseCallType(String method) {
		// -1 matches no case in call(), so an unknown method leaves the result null.
		int callType = -1;
		try {
			callType = Integer.parseInt(method);
		} catch (Throwable e) {
		}
		return callType;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle result = null;
		switch (parseCallType(method)) {
		case 1: {
			result = PayServiceImpl.getInstance().callService(arg, extras);
			break;
		}
		case 2: {
			int msgId = Integer.parseInt(arg);
			PayServiceImpl.getInstance().dispatchMessage(msgId, extras);
			break;
		}
		}
		return result;
	}
}
