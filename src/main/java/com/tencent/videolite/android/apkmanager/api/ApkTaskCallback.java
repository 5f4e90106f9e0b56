/*
 * Record callback narrowed to ApkRecord and passed to observeRecord.
 */
package com.tencent.videolite.android.apkmanager.api;

import com.tencent.videolite.android.download.v2.callback.RecordCallback;

public interface ApkTaskCallback extends RecordCallback<ApkRecord> {
}
