/*
 * Callback contract for changes to the stored APK task list: a record created, updated or removed.
 * The nested adapter does nothing in each callback, so callers override only what they need.
 */
package com.tencent.videolite.android.apkmanager;

import com.tencent.videolite.android.apkmanager.api.ApkRecord;

public interface ApkListener {
    void onTaskCreated(ApkRecord task);

    void onTaskUpdated(ApkRecord task);

    void onTaskRemoved(ApkRecord task);

    class ApkListenerAdapter implements ApkListener {

        @Override
        public void onTaskCreated(ApkRecord task) {

        }

        @Override
        public void onTaskUpdated(ApkRecord task) {

        }

        @Override
        public void onTaskRemoved(ApkRecord task) {

        }
    }
}
