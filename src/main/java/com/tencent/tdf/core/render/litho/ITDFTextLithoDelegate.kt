package com.tencent.tdf.core.render.litho

import com.tencent.tdf.css.ITDFHtmlTextStyleParser
import com.tencent.vectorlayout.vlcomponent.utils.PressableUrlSpan

/**
 * Span 可以由此处获取到，富文本 onClick 点击事件也由此处触发
 */
interface ITDFTextLithoDelegate: PressableUrlSpan.OnClickCallback{
  /**
   * 用于获取解析 HTML Tag 中标签属性的工具
   */
  fun getHtmlTextStyleParser(): ITDFHtmlTextStyleParser?

  /***
   * 保留下来的 urlSpan
   */
  fun getUrlSpan(): PressableUrlSpan?

  fun setUrlSpan(urlSpan: PressableUrlSpan?)
}
