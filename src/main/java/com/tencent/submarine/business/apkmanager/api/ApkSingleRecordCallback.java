/*
 * Single-record database query callback specialised to ApkRecord.
 */
package com.tencent.submarine.business.apkmanager.api;

import com.tencent.submarine.basic.download.v2.db.callback.DownloadDBSingleCallback;

public interface ApkSingleRecordCallback extends DownloadDBSingleCallback<ApkRecord> {}
