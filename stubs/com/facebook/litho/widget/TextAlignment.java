/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

/** How text lines are aligned. */
public enum TextAlignment {
  TEXT_START,
  TEXT_END,
  LAYOUT_START,
  LAYOUT_END,
  LEFT,
  RIGHT,
  CENTER,
}
