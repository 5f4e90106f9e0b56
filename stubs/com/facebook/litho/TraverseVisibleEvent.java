/* Small working replacement for the Litho fork's TraverseVisibleEvent (absent from Litho 0.41.2). */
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
