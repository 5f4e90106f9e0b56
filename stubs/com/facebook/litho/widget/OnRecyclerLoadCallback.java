/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

/** Callbacks a pull-to-refresh list hands its header/footer changes through. */
public interface OnRecyclerLoadCallback {

  /** The visible height of the pulled header or footer changed. */
  interface OnChangeViewHeightListener {
    void changeFootViewHeight(int height);

    void changeHeadViewHeight(int height);
  }

  /** The header started refreshing or the footer started loading. */
  interface OnLoadListener {
    void onFooterRefreshing();

    void onHeaderRefreshing();
  }

  /** The drag state of the footer (load) or header (pull) changed. */
  interface OnDragStateChangeListener {
    void onLoadStateChange(int state);

    void onPullStateChange(int state);
  }
}
