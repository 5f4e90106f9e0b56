/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import android.view.View;

/** Applies extra attributes to the view that hosts a component once it is mounted. */
public interface IViewExtraAttributeSetter {
  void applyAttribute(View view);
}
