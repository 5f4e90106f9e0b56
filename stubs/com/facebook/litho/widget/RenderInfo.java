/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import androidx.annotation.Nullable;
import com.facebook.litho.Component;

/** One item of a list: its component and how many spans it takes. */
public interface RenderInfo {
  boolean isSticky();

  int getSpanSize();

  boolean isFullSpan();

  @Nullable
  Component getComponent();

  @Nullable
  Object getCustomAttribute(String key);
}
