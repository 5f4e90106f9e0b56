/*
 * Drives the PermissionManager singleton for the camera permission. answer() finds the proxy
 * activity that the manager started, checks what it asked for, and replies as the system would.
 * Callbacks are recorded as "permission:granted" strings. The tests check that a denied or granted
 * answer reaches the callback, that a permission already held is answered at once without a proxy
 * screen, and that no request stays pending afterwards.
 */
package com.tencent.videolite.android.business.framework.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * JUnit creates a new test instance for each test method, so the list starts empty in each
     * test.
     */
    private final List<String> results = new ArrayList<>();

    private PermissionManager.PermissionCallback recorder() {
        // Only the permission and the granted flag are recorded. The neverAsk value is dropped.
        return (permission, granted, neverAsk) -> results.add(permission + ":" + granted);
    }

    /** Starts the proxy screen that the manager asks for and answers its runtime request. */
    private PermissionRequestActivity answer(Application app, boolean grant) {
        // The manager's request must have started exactly this proxy activity. Otherwise the class
        // name check fails.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PermissionRequestActivity> controller =
                Robolectric.buildActivity(PermissionRequestActivity.class, started).setup();
        PermissionRequestActivity activity = controller.get();
        // The proxy activity must itself have requested the camera permission once set up.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (grant) {
            // The grant is set in the shadow before the result is delivered, so a later permission
            // check agrees with the result array.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Idling the main looper runs any callback or finish posted by the result handler before
        // the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void requestGoesThroughTheProxyScreenAndReportsTheGrant() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionManager.getInstance().requestPermission(app, Manifest.permission.CAMERA, recorder(), false);
        // Nothing is reported until the proxy screen answers.
        assertTrue(results.isEmpty());

        PermissionRequestActivity activity = answer(app, true);

        assertEquals(1, results.size());
        assertEquals(Manifest.permission.CAMERA + ":true", results.get(0));
        // Nothing else is pending, so the proxy screen closes.
        assertTrue(activity.isFinishing());
        assertNull(PermissionManager.getInstance().getNextPendingRequest());
    }

    @Test
    public void deniedRequestReportsFalseAndAGrantedOneAnswersAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionManager.getInstance().requestPermission(app, Manifest.permission.CAMERA, recorder(), false);
        answer(app, false);
        assertEquals(Manifest.permission.CAMERA + ":false", results.get(0));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Clearing the started activities makes the null check below see only what the second
        // request started.
        shadowOf(app).clearNextStartedActivities();
        PermissionManager.getInstance().requestPermission(app, Manifest.permission.CAMERA, recorder(), false);
        // Already granted: answered synchronously, no proxy screen.
        assertEquals(Manifest.permission.CAMERA + ":true", results.get(1));
        // A null result means no proxy screen was started for a permission already held.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(PermissionManager.getInstance().getNextPendingRequest());
    }
}
