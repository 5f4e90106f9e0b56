/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections.widget;

import android.content.Context;
import com.facebook.litho.widget.LinearLayoutInfo;

/** Makes the layout info of a linear list (the fork's form, with the tiled render range flag). */
public interface LinearLayoutInfoFactory {
  LinearLayoutInfo createLinearLayoutInfo(
      Context context, int orientation, boolean reverseLayout, boolean useTiledRenderRange);
}
