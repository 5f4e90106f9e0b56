/*
 * Drives the PermissionManager singleton with two requests in a row, then feeds it the answers the
 * request screen would give. The second request is made while the first is still pending. The test
 * checks that the second request gets exactly one result, a denial, even though a grant for its
 * permission arrives later.
 */
package com.tencent.submarine.business.framework.permission;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * Builds a listener that records each result as permission:isGranted in the given list.
     * Ever-deny callbacks are ignored, so only onRequestPermissionResult calls are counted.
     */
    private static PermissionManager.OnRequestPermissionResultListener recorder(List<String> results) {
        return new PermissionManager.OnRequestPermissionResultListener() {
            @Override
            public void onRequestPermissionResult(String permission, boolean isGranted, boolean isFirstRequest) {
                results.add(permission + ":" + isGranted);
            }

            @Override
            public void onRequestPermissionEverDeny(String permission) {
            }
        };
    }

    /** A request made while another is pending is answered denied once, and not again later. */
    @Test
    public void requestWhileAnotherIsPendingIsAnsweredOnce() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionManager manager = PermissionManager.getInstance();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        manager.requestPermissions(app, new String[]{Manifest.permission.CAMERA}, recorder(first), false);
        manager.requestPermissions(app, new String[]{Manifest.permission.RECORD_AUDIO}, recorder(second), false);

        // the request screen answers what is pending, in turn
        manager.onRequestPermissionResult(Manifest.permission.CAMERA, true, false);
        // This grant for RECORD_AUDIO comes after the second request was already answered, so it
        // must not add a second entry to second.
        manager.onRequestPermissionResult(Manifest.permission.RECORD_AUDIO, true, false);

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        // The one answer the second request got must be the immediate denial, recorded as
        // RECORD_AUDIO:false, and not the later grant.
        assertEquals(Manifest.permission.RECORD_AUDIO + ":false", second.get(0));
    }
}
