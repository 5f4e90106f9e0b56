/*
 * Checks the permission round trip. requestPermission starts QADPermissionActivity with the
 * permission in the "permission" extra. notifyResult then reports to the callback given for that
 * permission. The callback records each call as "permission:outcome", so one list shows which
 * method ran and with what result.
 */
package com.tencent.qqlive.qadutils.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Test
    public void requestStartsPermissionActivityAndDeliversResult() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> results = new ArrayList<>();
        // The application is used as the context, and Robolectric records the intent it starts on
        // the application's shadow.
        PermissionManager.getInstance().requestPermission(app, Manifest.permission.CAMERA,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onRequestPermissionResult(String permission, boolean success, boolean doNotAskAgain) {
                        results.add(permission + ":" + success);
                    }

                    @Override
                    public void onRequestPermissionEverDeny(String permission) {
                        results.add(permission + ":denied");
                    }
                });

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(QADPermissionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Manifest.permission.CAMERA, started.getStringExtra("permission"));

        // Reports CAMERA with true and false; the callback is expected to run once, through
        // onRequestPermissionResult, with success true.
        PermissionManager.getInstance().notifyResult(Manifest.permission.CAMERA, true, false);
        assertEquals(1, results.size());
        assertEquals(Manifest.permission.CAMERA + ":true", results.get(0));
    }
}
