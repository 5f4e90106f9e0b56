/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import com.facebook.litho.annotations.Event;

/**
 * Event dispatched to a component's traverse-visible handler; {@link #toggleVisible} tells
 * whether the component became visible (true) or left the visible area (false).
 */
@Event
public class TraverseVisibleEvent {
  public boolean toggleVisible;
}
