/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import com.facebook.yoga.YogaDirection;

/** The position, size and padding a component was laid out with. */
public interface ComponentLayout {
  int getX();

  int getY();

  int getWidth();

  int getHeight();

  int getPaddingTop();

  int getPaddingRight();

  int getPaddingBottom();

  int getPaddingLeft();

  boolean isPaddingSet();

  YogaDirection getResolvedLayoutDirection();
}
