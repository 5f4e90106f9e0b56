package com.tencent.videolite.android.apkmanager.api;

import com.tencent.videolite.android.download.v2.callback.RecordsCallback;

/**
 * Records callback narrowed to ApkRecord and passed to addTaskListener.
 */
public interface ApkTaskListener extends RecordsCallback<ApkRecord> {
}
