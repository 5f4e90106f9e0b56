package com.tencent.vectorlayout.core.page;

public interface IVLWindowManager {

  /**
   * Values used by getMode and setMode. The orientation setting is the requested one, and
   * getCurOrientation reports the actual orientation.
   */
  int MODE_NORMAL = 0;
  int MODE_IMMERSIVE = 1;
  int MODE_FULLSCREEN = 2;

  /**
   * 获取窗口模式：0-normal，1-immersive，2-fullscreen
   * @return mode
   */
  int getMode();

  /**
   * 设置窗口模式
   */
  void setMode(int mode);

  /**
   * 获取横竖屏配置
   * @return orientationSetting
   */
  String getOrientationSetting();

  /**
   * 设置横竖屏配置
   */
  void setOrientation(String orientationSetting);


  /**
   * 获取当前横竖屏
   * @return realOrientation
   */
  String getCurOrientation();

  /**
   * 获取屏幕宽度
   * @return screenWidth
   */
  float getScreenWidth();

  /**
   * 获取屏幕高度
   * @return screenHeight
   */
  float getScreenHeight();

}
