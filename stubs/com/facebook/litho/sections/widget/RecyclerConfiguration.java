/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections.widget;

import android.content.Context;
import com.facebook.litho.widget.LayoutInfo;

/** How a list lays out its items. */
public interface RecyclerConfiguration {
  int getOrientation();

  boolean getReverseLayout();

  RecyclerBinderConfiguration getRecyclerBinderConfiguration();

  LayoutInfo getLayoutInfo(Context context);
}
