/*
 * Checks that PayServiceClient delivers a command sent before binding exactly once.
 * RecordingProvider stands in for the pay provider at authority "<package>.pay.provider" and
 * records each call. The shadow application answers bindService for PayService with a stub binder.
 * The test sends command 10 and idles the main looper so the binding connects and the queue is
 * flushed. It then disconnects and reconnects the same binding and expects no second call.
 */
package com.tencent.qqlive.pay.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayServiceClientTest {

    /** Plays the pay provider and records each command it is called with. */
    public static class RecordingProvider extends ContentProvider {
        /**
         * Static so the test can read calls made on the provider instance Robolectric creates. It
         * outlives each test, so the test clears it first.
         */
        static final List<String> calls = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only arg is recorded; after one command 10 the list must print as "[10]".
            calls.add(arg);
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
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
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A command sent before the service is bound runs once, and not again when the binding comes back. */
    @Test
    public void queuedCommandRunsOnceAcrossReconnects() {
        Application app = RuntimeEnvironment.getApplication();
        RecordingProvider.calls.clear();
        // Registers the recording provider under the authority the client is expected to call.
        Robolectric.buildContentProvider(RecordingProvider.class).create(app.getPackageName() + ".pay.provider");
        ComponentName name = new ComponentName(app, PayService.class);
        PayServiceApi.PayServiceStub binder = new PayServiceApi.PayServiceStub() {
            @Override
            public void registerCallback(PayServiceCallback cb) {
            }

            @Override
            public void unregisterCallback(PayServiceCallback cb) {
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        // Clears the singleton so that getInstance builds a new client tied to this test's
        // application and binding.
        ReflectionHelpers.setStaticField(PayServiceClient.class, "instance", null);

        PayServiceClient.getInstance(app).sendCommand(10, new Bundle());
        // Idling runs the posted service connection, which sends the queued command to the
        // provider.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[10]", RecordingProvider.calls.toString());

        // The service process dies and the binding connects again.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(name);
        // Reconnecting with the same binder must not replay a command that was already sent.
        connection.onServiceConnected(name, binder);
        assertEquals("[10]", RecordingProvider.calls.toString());
    }
}
