/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

/** Where text sits vertically in its box. */
public enum VerticalGravity {
  TOP,
  CENTER,
  BOTTOM,
}
