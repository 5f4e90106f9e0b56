/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.animation;

import android.view.View;

/** A property of mounted content that a transition animates. */
public interface AnimatedProperty {
  String getName();

  float get(Object mountContent);

  void set(Object mountContent, float value);
}
