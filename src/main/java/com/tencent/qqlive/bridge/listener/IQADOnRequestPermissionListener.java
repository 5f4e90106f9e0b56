package com.tencent.qqlive.bridge.listener;

/**
 * Outcome of a permission request that the host app runs.
 */
public interface IQADOnRequestPermissionListener {
    void onPermissionResult(String[] permissions, boolean granted);
}
