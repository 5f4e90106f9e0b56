package com.tencent.vectorlayout.scriptplugin;

import androidx.annotation.NonNull;

/**
 * ICommon api 定义
 */
public interface ICommon {
  /**
   * 单位转换
   * @param type 目标单位id
   * @return {@param valueString} converted to px
   */
  Float convertUnit(@NonNull String valueString, @NonNull String type);
}
