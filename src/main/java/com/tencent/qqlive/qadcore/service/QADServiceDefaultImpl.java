/*
 * Abstract base for QADServiceHandler that fills in the two permission methods by delegating to
 * the PermissionManager singleton; subclasses must still supply the rest of the interface.
 */
package com.tencent.qqlive.qadcore.service;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqlive.qadutils.permissions.PermissionManager;

/**
 * 默认实现
 */
public abstract class QADServiceDefaultImpl implements QADServiceHandler {
    @Override
    public boolean checkPermission(Context context, String permission) {
        return PermissionManager.getInstance().hasPermission(context, permission);
    }

    @Override
    public void requestPermission(Activity activity, String permission, OnRequestPermissionListener listener) {
        // Adapts PermissionManager's callback to the caller's listener, forwarding the permission,
        // the allow flag and the force-ask flag unchanged.
        PermissionManager.getInstance().requestPermission(activity, permission, new PermissionManager.PermissionCallback() {
            @Override
            public void onRequestPermissionResult(String s, boolean b, boolean b1) {
                // A null listener is accepted: the request still runs and its result is dropped.
                if(listener != null){
                    listener.onRequestPermissionResult(s, b, b1);
                }
            }

            @Override
            public void onRequestPermissionEverDeny(String s) {
                if(listener != null){
                    listener.onRequestPermissionEverDeny(s);
                }
            }
        });
    }
}
