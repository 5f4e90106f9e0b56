package com.tencent.vectorlayout.scriptplugin;

/**
 * Host environment info; the SDK version is offered as both a name and an integer code.
 */
public interface IBundleEnv {
  /**
   * @return 该容器对应的运行平台
   */
  String getPlatform();

  /**
   * @return 宿主SDK的版本号
   */
  String getSDKVersionName();

  /**
   * @return 宿主SDK的版本号(int 型)
   */
  int getSDKVersionCode();
}
