/*
 * Activity with no content of its own, started by PermissionManager to ask for queued permissions
 * one at a time. It reads a permission and an orientation from its intent and asks for that
 * permission, either through the runtime dialog or, for WRITE_SETTINGS, through the system
 * settings screen with request code 10000. Each answer goes back through
 * PermissionManager.onPermissionResult, which removes the entry from the queue. Then
 * requestNextPermission takes whatever entry is left, and the activity finishes once the queue is
 * empty.
 */
package com.tencent.videolite.android.business.framework.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.kv.KvStore;

/**
 * 请求权限的proxy activity，用于管理requestCode和回调
 */
public class PermissionRequestActivity extends Activity {

    /**
     * Static, so request codes keep counting up across instances; because nextRequestCode
     * pre-increments, the first code it hands out is 2.
     */
    private static int requestCodeCounter = 1;
    /**
     * Code of the runtime request still waiting for an answer; results that carry any other code
     * are ignored.
     */
    private int        requestCode        = 1;
    private Handler    handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no runtime permissions needed, the activity finishes at once without reporting any
        // result.
        if (!ContextUtils.isPermissionRequired()) {
            finish();
            return;
        }


        Intent intent = getIntent();
        String permission = intent.getStringExtra("permission");
        int requestedOrientation = intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (TextUtils.isEmpty(permission)) {
            finish();
            return;
        }

        // 锁定横屏，防止打开Activity引起界面的切换
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Only the two landscape values are applied; any other value leaves the activity's
            // default orientation.
            setRequestedOrientation(requestedOrientation);
        }

        // Created during onCreate on the main thread, so posted tasks run there too.
        handler = new Handler();

        requestPermission(permission);
    }

    private void requestPermission(String permission) {
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            //修改系统设置权限比较特殊，需要跳转到系统设置页手动申请
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 10000);
            } catch (Exception e) {
                LogUtil.debug("PermissionRequestActivity", e);
                // If the settings screen cannot be opened, the current canWrite state is reported
                // and the activity goes on to the next queued permission.
                PermissionManager.getInstance().onPermissionResult(Manifest.permission.WRITE_SETTINGS, Settings.System.canWrite(this), false);
                requestNextPermission();
            }

        } else {
            //已申请过的权限先重置申请标记再申请
            if (PermissionManager.getInstance().isPermissionRequested(permission)) {
                // Both branches ask for the permission in the same way; the only difference is
                // that the stored request flag is reset first.
                resetPermissionRequest(permission);
                this.requestCode = nextRequestCode();
                requestPermissions(new String[]{permission}, this.requestCode);
            } else {
                this.requestCode = nextRequestCode();
                requestPermissions(new String[]{permission}, this.requestCode);
            }
        }
    }

    private void resetPermissionRequest(String permission) {
        // The two external-storage permissions share one reset, so asking for either one clears
        // both flags.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            KvStore.putBool(PermissionManager.getInstance().buildRequestKey(Manifest.permission.READ_EXTERNAL_STORAGE), false);
            KvStore.putBool(PermissionManager.getInstance().buildRequestKey(Manifest.permission.WRITE_EXTERNAL_STORAGE), false);
        } else {
            KvStore.putBool(PermissionManager.getInstance().buildRequestKey(permission), false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers that carry an older request code are dropped.
        if (requestCode == this.requestCode) {
            if (permissions != null && permissions.length > 0) {
                int count = permissions.length;
                for (int i = 0; i < count; ++i) {
                    // forbidAsk is true when the system would not show a rationale; for example,
                    // after the user chooses "don't ask again",
                    // shouldShowRequestPermissionRationale returns false, so forbidAsk becomes
                    // true.
                    PermissionManager.getInstance().onPermissionResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED, !shouldShowRequestPermissionRationale(permissions[i]));
                }
            }
            // Posted, so the next request starts only after this result callback has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestNextPermission();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10000 is used only for the WRITE_SETTINGS settings screen; any other result is
        // ignored.
        if (requestCode == 10000) {
            // Activity 返回后，再持续申请权限
            PermissionManager.getInstance().onPermissionResult(Manifest.permission.WRITE_SETTINGS, Settings.System.canWrite(this), false);
            requestNextPermission();
        }
    }

    /**
     * Relies on onPermissionResult having already removed the permission just answered; otherwise
     * the same entry would come back again.
     */
    private void requestNextPermission() {
        PermissionManager.PendingRequest pendingRequest = PermissionManager.getInstance().getNextPendingRequest();
        if (pendingRequest != null && !TextUtils.isEmpty(pendingRequest.permission)) {
            requestPermission(pendingRequest.permission);
        } else {
            finish();
        }
    }

    private static int nextRequestCode() {
        // Pre-increment, so each call returns a code that has not been handed out before.
        return ++requestCodeCounter;
    }
}
