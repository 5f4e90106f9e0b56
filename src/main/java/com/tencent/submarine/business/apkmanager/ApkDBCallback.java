/*
 * Listener notified when an apk record is added, deleted or updated in storage, with a no-op Empty
 * implementation to use as a default.
 */
package com.tencent.submarine.business.apkmanager;

import com.tencent.submarine.business.apkmanager.api.ApkRecord;

/** apk DB存储回调 */
public interface ApkDBCallback {

    void onAdd(ApkRecord apkRecord);

    void onDelete(ApkRecord apkRecord);

    void onUpdate(ApkRecord apkRecord);

    /**
     * ApkMgrModule holds this until a real callback is set.
     */
    class Empty implements ApkDBCallback {

        @Override
        public void onAdd(ApkRecord apkRecord) {}

        @Override
        public void onDelete(ApkRecord apkRecord) {}

        @Override
        public void onUpdate(ApkRecord apkRecord) {}
    }
}
