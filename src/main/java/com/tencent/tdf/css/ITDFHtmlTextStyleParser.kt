/*
 * Converts a color string into an Int color value.
 */
package com.tencent.tdf.css

public interface ITDFHtmlTextStyleParser {
  /**
   * 颜色单位的转换
   */
  fun parseColor(color: String): Int
}
