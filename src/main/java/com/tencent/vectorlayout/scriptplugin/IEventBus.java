package com.tencent.vectorlayout.scriptplugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.scripting.ScriptValue;

/**
 * IEventBus api 定义
 */
public interface IEventBus {

  /**
   * 注册事件监听
   * @param eventName 事件名
   * @param callback 监听回调
   * @return 注册结果
   */
  @Nullable
  String on(@NonNull String eventName, @Nullable ScriptValue callback);

  /**
   * 发送事件
   * @param eventName 事件名
   * @param arg 发送参数
   */
  void emit(@NonNull String eventName, @Nullable ScriptValue arg);

  /**
   * 移除事件监听
   * @param id 注册事件监听返回的 id
   */
  void off(@NonNull String id);
}
