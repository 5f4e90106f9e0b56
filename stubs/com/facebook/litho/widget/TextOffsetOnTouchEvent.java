/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import com.facebook.litho.annotations.Event;

/** A touch on text: the text and the character offset touched. */
@Event
public class TextOffsetOnTouchEvent {
  public CharSequence text;
  public int textOffset;
}
