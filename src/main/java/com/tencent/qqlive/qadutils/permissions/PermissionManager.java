/*
 * Tracks pending runtime-permission requests and hands them to QADPermissionActivity one at a
 * time. A missing permission is stored in a map under its name, with a list of callbacks. The
 * activity is started only when that map is empty, so later requests just queue. The activity
 * reports each outcome through notifyResult or notifyEverDenied, which remove the entry and call
 * its callbacks. It then asks getFirstRequest for the next entry and finishes once none remain.
 * Below Android M every permission counts as granted.
 */
package com.tencent.qqlive.qadutils.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.videolite.android.helper.AopHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionManager {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                // The second null check runs under the class lock, so two threads that both saw
                // null still construct only one manager.
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }

        return instance;
    }

    private PermissionManager() {
    }

    /**
     * Pending requests, keyed by permission name. An entry lives from addCallback until
     * notifyResult or notifyEverDenied removes it. Whether the map is empty decides if a new
     * request must start the activity.
     */
    private ConcurrentHashMap<String, PermissionRequest> requests =
            new ConcurrentHashMap<>();

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(Context context, String permission) {
        // Runtime permissions start at Android M, so on older releases every permission is
        // reported as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }

        // WRITE_SETTINGS is a special access that checkSelfPermission does not report, so it is
        // read from Settings.System.canWrite instead.
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(context);
        }
        try {
            // Any exception thrown by the check falls through to false.
            return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    public interface PermissionCallback {
        void onRequestPermissionResult(String permission, boolean success, boolean doNotAskAgain);

        void onRequestPermissionEverDeny(String permission);
    }

    /**
     * Uses portrait as the default orientation for the prompt.
     */
    public void requestPermission(final Context context, final String permission, final PermissionCallback callback) {
        requestPermission(context, permission, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, callback);
    }

    /**
     * A held permission calls back at once, on the caller's thread, with nothing queued. Otherwise
     * the activity is started only when no request is pending. For example, asking for CAMERA
     * while LOCATION is pending only queues CAMERA, and the activity reaches it later through
     * getFirstRequest.
     */
    public synchronized void requestPermission(final Context context, final String permission, int orientation, final PermissionCallback callback) {
        if (context == null || TextUtils.isEmpty(permission)) {
            return;
        }

        if (hasPermission(context, permission)) {
            if (callback != null) {
                callback.onRequestPermissionResult(permission, true, false);
            }
        } else {
            // 已经在查询了，当前的安排到队列后返回
            if (requests.size() == 0) {
                Intent intent = new Intent();
                intent.setClass(context, QADPermissionActivity.class);
                intent.putExtra("permission", permission);
                intent.putExtra("orientation", orientation);
                if (!(context instanceof Activity)) {
                    // A context that is not an Activity can only start an activity with
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                AopHelper.startActivityTracked(context, intent);
            }
            // The map entry is created even with a null callback, so the activity can still find
            // the permission and later calls see the map as non-empty.
            addCallback(permission, callback);
        }
    }

    /**
     * Requests for the same permission share one list. A callback added twice is called twice.
     */
    private void addCallback(String permission, PermissionCallback callback) {
        PermissionRequest request = this.requests.get(permission);
        if (request == null) {
            request = new PermissionRequest();
            request.permission = permission;
            request.callbacks = new ArrayList<>();
            if (callback != null) {
                request.callbacks.add(callback);
            }
            requests.put(permission, request);
        } else {
            if (callback != null) {
                request.callbacks.add(callback);
            }
        }
    }

    public void notifyResult(final String permission, boolean success, boolean doNotAskAgain) {
        // The entry is removed before the callbacks run, so a callback that requests the
        // permission again starts a fresh entry. A permission with no entry does nothing.
        PermissionRequest request = requests.remove(permission);
        if (request != null && request.callbacks != null) {
            int size = request.callbacks.size();
            for (int i = 0; i < size; i++) {
                PermissionCallback callback = request.callbacks.get(i);
                if (callback != null) {
                    callback.onRequestPermissionResult(permission, success, doNotAskAgain);
                }
            }
        }
    }

    public void notifyEverDenied(String permission) {
        // Works like notifyResult but calls onRequestPermissionEverDeny, and also removes the
        // entry first.
        PermissionRequest request = requests.remove(permission);
        if (request != null && request.callbacks != null) {
            int size = request.callbacks.size();
            for (int i = 0; i < size; i++) {
                PermissionCallback callback = request.callbacks.get(i);
                if (callback != null) {
                    callback.onRequestPermissionEverDeny(permission);
                }
            }
        }
    }

    static class PermissionRequest {
        String permission;
        ArrayList<PermissionCallback> callbacks;
    }

    /**
     * ConcurrentHashMap iteration does not follow insertion order, so the "first" entry need not
     * be the oldest. Returns null when nothing is pending.
     */
    public PermissionRequest getFirstRequest() {
        if (requests.size() > 0) {
            Iterator<Map.Entry<String, PermissionRequest>> iterator = requests.entrySet().iterator();
            if (iterator.hasNext()) {
                return iterator.next().getValue();
            }
        }
        return null;
    }
}
