/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections.widget;

import android.content.Context;
import com.facebook.litho.widget.GridLayoutInfo;

/** Makes the layout info of a grid list (the fork's form, with the tiled render range flag). */
public interface GridLayoutInfoFactory {
  GridLayoutInfo createGridLayoutInfo(
      Context context, int spanCount, int orientation, boolean reverseLayout, boolean useTiledRenderRange);
}
