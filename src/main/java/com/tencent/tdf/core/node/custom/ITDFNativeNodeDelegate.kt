package com.tencent.tdf.core.node.custom

import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool
import com.tencent.vectorlayout.scripting.JavaCallback
import com.tencent.vectorlayout.scripting.ScriptValue

/**
 * Operations a custom component calls on its native node. TDFCustomContainer.attach casts the
 * delegate to TDFNativeNode, so container widgets need that implementation.
 */
interface ITDFNativeNodeDelegate {

  /**
   * 获取组件类型
   */
  val type: String

  /**
   * 触发事件
   * @param event 事件名
   * @param params 事件参数
   * @return false 表示事件未被处理
   */
  fun triggerEvent(event: String, params: ScriptValue?): Any?

  /**
   * 获取css属性值
   */
  fun getCssAttribute(name: String):Any?
  /**
   * 创建对象
   */
  fun newObject(): ScriptValue

  /**
   * 创建数组
   */
  fun newArray(): ScriptValue

  /**
   * 是否被释放
   */
  fun isReleased(): Boolean

  /**
   * 注册脚本API
   * @param name 方法名
   * @param callback 回调
   */
  fun registerScriptApi(name: String, callback: JavaCallback)

  /**
   * 获取属性值
   * @param propertyKey  属性key
   */
  fun getDelegateProperty(propertyKey: String): Any?

  /**
   * 设置属性值
   * @param name  属性key
   * @param value 属性值
   */
  fun setDelegateProperty(name: String, value: Any?)

  /**
   * 在dom线程中执行Runnable
   */
  fun runOnDomThread(task: Runnable);

  /**
   * Same signature as ITDFCustomViewCreator.setMeasuredDimension.
   */
  fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int)

  /**
   * get NativeRenderViewPool
   */
  val nativeRenderViewPool: ITDFNativeRenderViewPool?

  /**
   * get BusinessDelegate of Card
   */
  val cardBusinessDelegate: ITDFCardBusinessDelegate?
}
