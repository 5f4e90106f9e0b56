/*
 * Shows the system prompt for one queued permission at a time, on behalf of PermissionManager. The
 * first permission and the orientation come from the starting intent. WRITE_SETTINGS opens the
 * system settings screen and is answered in onActivityResult. Any other permission goes through
 * requestPermissions and is answered in onRequestPermissionsResult, matched by request code. After
 * each result the outcome goes to the manager, and checkNextPermission either prompts for the next
 * pending entry or finishes.
 */
package com.tencent.qqlive.qadutils.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.MainThreadHandler;

public class QADPermissionActivity extends Activity {

    /**
     * Request code of the latest runtime prompt. Results that carry a different code are ignored.
     */
    private int requestCode = 1;
    /**
     * Time the latest prompt was issued, used to tell how fast a denial came back.
     */
    private long requestTime = 0;

    /**
     * Static, so it is shared across instances. The first code handed out is 2, and each prompt
     * gets a new one.
     */
    private static int requestCodeSeed = 1;

    private static int nextRequestCode() {
        return ++requestCodeSeed;
    }

    private Handler handler;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // If the platform rejects the requested orientation, the activity follows the one beneath
        // it instead, and the error is logged.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            super.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            QAdLog.error("QADPermissionActivity", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is nothing to ask below Android M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }

        Intent intent = getIntent();
        final String permission = intent.getStringExtra("permission");
        int orientation = intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Without a permission extra the activity closes without notifying anyone.
        if (TextUtils.isEmpty(permission)) {
            finish();
            return;
        }

        // Only the two landscape values are applied. Any other value, including the portrait
        // default, leaves the orientation unchanged.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(orientation);
        }

        // Created in onCreate, so it posts to this activity's main thread.
        handler = new Handler();
        requestPermission(permission);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(final String permission) {
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                // Code 10000 ties the settings screen to onActivityResult. If the screen cannot be
                // opened, the current canWrite state is reported and the queue moves on.
                startActivityForResult(intent, 10000);
            } catch (Exception e) {
                QAdLog.error("QADPermissionActivity", e);
                PermissionManager.getInstance().notifyResult(Manifest.permission.WRITE_SETTINGS, Settings.System.canWrite(this), false);
                checkNextPermission();
            }
        } else {
            // A fresh code for every prompt keeps a result from an earlier prompt from being
            // matched to this one.
            requestCode = nextRequestCode();
            requestPermissions(new String[]{permission}, requestCode);
            requestTime = System.currentTimeMillis();
            QAdLog.info("QADPermissionActivity", "requestPermissions permission:" + permission);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        if (requestCode == this.requestCode) {
            if (permissions != null && permissions.length > 0) {
                for (int i = 0, len = permissions.length; i < len; i++) {
                    final String permission = permissions[i];
                    boolean showRequestPermissionRationale = shouldShowRequestPermissionRationale(permission);
                    // 申请后很快返回拒绝且无需解释时，视为已被永久拒绝
                    if (System.currentTimeMillis() - requestTime < 800 &&
                            grantResults[i] == PackageManager.PERMISSION_DENIED &&
                            !showRequestPermissionRationale) {
                        MainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                PermissionManager.getInstance().notifyEverDenied(permission);
                            }
                        });
                    } else {
                        PermissionManager.getInstance().notifyResult(permission,
                                grantResults[i] == PackageManager.PERMISSION_GRANTED, !showRequestPermissionRationale);
                    }
                    QAdLog.info("QADPermissionActivity", "onRequestPermissionsResult permissions[i]:" + permission + " grantResults[i] " + grantResults[i] + "shouldShowRequestPermissionRationale:" + showRequestPermissionRationale);
                }

            }
            // Moving on to the next queued permission is posted, so it runs after this callback
            // returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkNextPermission();
                }
            });
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not used. The grant is read back from canWrite, and doNotAskAgain is
        // always false for this path.
        if (requestCode == 10000) {
            boolean can = Settings.System.canWrite(this);
            PermissionManager.getInstance().notifyResult(Manifest.permission.WRITE_SETTINGS, can, false);
            checkNextPermission();
        }
    }

    private void checkNextPermission() {
        // The finished permission's entry has already been removed by the manager, so the first
        // remaining entry is the next one to ask for. The activity finishes when none is left or
        // the entry has an empty permission.
        PermissionManager.PermissionRequest permissionRequest = PermissionManager.getInstance().getFirstRequest();
        if (permissionRequest != null && !TextUtils.isEmpty(permissionRequest.permission)) {
            requestPermission(permissionRequest.permission);
        } else {
            finish();
        }
    }
}
