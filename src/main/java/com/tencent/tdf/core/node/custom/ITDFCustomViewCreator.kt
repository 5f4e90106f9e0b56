package com.tencent.tdf.core.node.custom

import android.content.Context
import android.view.View

import com.tencent.tdf.core.node.ITDFNativeRenderViewPool

/**
 * Android平台自定义组件View创建与回收
 */
interface ITDFCustomViewCreator {

  /**
   * 是否是容器节点。支持创建联动组件类的。
   * false:（默认）普通view节点
   * true：作为容器，将子容器节点的内容渲染到当前节点中
   */
  val isContainer: Boolean
    get() = false

  /**
   *  创建View
   * @param context 安卓上下文
   * @return View对象
   */
  fun createView(context: Context): View?

  /**
   * 挂载View
   * @param view
   */
  fun mountView(view: View)


  /**
   * 卸载View
   * @param view
   */
  fun unmountView(view: View)

  /**
   * 副线程获取WidthMeasureSpec,提前使用父线程的View的measureSpec。
   */
  val widthMeasureSpec: Int?

  /**
   * 副线程获取HeightMeasureSpec,提前使用父线程的View的measureSpec。
   */
  val heightMeasureSpec: Int?

  /**
   * 测量回调
   */
  fun setMeasureSpec(widthSpec: Int, heightSpec: Int)

  /**
   * 设置view的大小
   */
  fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int)

  /**
   * get NativeRenderViewPool
   */
  val nativeRenderViewPool: ITDFNativeRenderViewPool?
}
