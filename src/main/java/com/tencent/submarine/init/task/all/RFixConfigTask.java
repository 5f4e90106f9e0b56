/*
 * Initializes RFix in every process on a worker thread at AttachBase, then tags it with device
 * identity taken from stored values.
 */
package com.tencent.submarine.init.task.all;

import android.text.TextUtils;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.rfix.entry.DefaultRFixApplicationLike;
import com.tencent.rfix.lib.RFix;
import com.tencent.rfix.lib.RFixInitializer;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.business.config.main.BusinessConfigKV;

/**
 * RFix 初始化
 */
public class RFixConfigTask extends InitTask {
  private static final String RFIX_APP_ID = "YOUR_RFIX_APP_ID";
  private static final String RFIX_APP_KEY = "YOUR_RFIX_APP_KEY";

  public RFixConfigTask() {
    super(
        LoadType.AttachBase,
        ThreadStrategy.SubThread, ProcessStrategy.ALL
    );
  }

  /**
   * initialize runs before the setters, which all go through RFix.getInstance().
   */
  @Override
  public boolean execute() {
    // 初始化
    RFixInitializer.initialize(DefaultRFixApplicationLike.createApplicationLike(BasicApplication.getAppContext()), RFIX_APP_ID, RFIX_APP_KEY);
    // 设置userId/deviceId
    String qimei36 = BusinessConfigKV.KV_QIMEI36.get();
    // When the stored QIMEI36 is null or empty, none of the four setters run, including model and
    // manufacturer, which do not depend on it. When it is present, QIMEI36 is used as both device
    // id and user id.
    if (!TextUtils.isEmpty(qimei36)) {
      // 设置设备id
      RFix.getInstance().setDeviceId(qimei36);
      // 设置用户id
      RFix.getInstance().setUserId(qimei36);
      // 设置机型
      RFix.getInstance().setDeviceModel(DeviceUtil.getModel());
      // 设置厂商
      RFix.getInstance().setDeviceManufacturer(DeviceUtil.getManufacturer());
    }
    // Returns true whether or not identity was set.
    return true;
  }

}
