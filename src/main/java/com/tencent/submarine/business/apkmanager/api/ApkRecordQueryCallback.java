package com.tencent.submarine.business.apkmanager.api;

import com.tencent.submarine.basic.download.v2.db.callback.DownloadDBAllCallback;

/** apk DB全量查询回调 */
public interface ApkRecordQueryCallback extends DownloadDBAllCallback<ApkRecord> {}
