/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** Told when the LithoView hosting a component's tree is mounted or cleared. */
public interface OnTreeHostingViewMountListener {
  void onLithoViewMounted(LithoView lithoView);

  void onLithoViewCleared();
}
