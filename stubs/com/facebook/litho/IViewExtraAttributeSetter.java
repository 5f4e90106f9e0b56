/* Small working replacement for the Litho fork's IViewExtraAttributeSetter (absent from Litho 0.41.2). */
package com.facebook.litho;

import android.view.View;

/** Applies extra attributes to the view that hosts a component once it is mounted. */
public interface IViewExtraAttributeSetter {
  void applyAttribute(View view);
}
