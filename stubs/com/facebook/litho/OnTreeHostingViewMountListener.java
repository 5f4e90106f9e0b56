/* Small working replacement for the Litho fork's OnTreeHostingViewMountListener (absent from Litho 0.41.2). */
package com.facebook.litho;

/** Told when the LithoView hosting a component's tree is mounted or cleared. */
public interface OnTreeHostingViewMountListener {
  void onLithoViewMounted(LithoView lithoView);

  void onLithoViewCleared();
}
