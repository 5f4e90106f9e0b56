/*
 * Wraps an ApkRecord as a list model; createItem returns a MyDownloadApkItem that reads the
 * record's download params and state through this model.
 */
package com.tencent.videolite.android.business.personalcenter.simpledata;

import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

public class MyDownloadApkModel extends SimpleModel<ApkRecord> {

  public MyDownloadApkModel(ApkRecord data) {
    super(data);
  }

  @Override
  public SimpleItem createItem() {
    return new MyDownloadApkItem(this);
  }
}
