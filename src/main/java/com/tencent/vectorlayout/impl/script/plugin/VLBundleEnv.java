/*
 * Reports the SDK version code and name from VLEnvironment, plus the fixed platform string
 * "android", to script plugins.
 */
package com.tencent.vectorlayout.impl.script.plugin;

import com.tencent.vectorlayout.scriptplugin.IBundleEnv;
import com.tencent.vectorlayout.vnutil.VLEnvironment;

public class VLBundleEnv implements IBundleEnv {
  @Override
  public int getSDKVersionCode() {
    return VLEnvironment.getSDKVersionCode();
  }

  @Override
  public String getSDKVersionName() {
    return VLEnvironment.getSDKVersionName();
  }

  @Override
  public String getPlatform() {
    return "android";
  }
}
