/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import android.view.ViewGroup;

/** Binds the items of a list to the view that shows them. */
public interface Binder<V extends ViewGroup> {
  void mount(V view);

  void unmount(V view);

  void bind(V view);

  void unbind(V view);
}
