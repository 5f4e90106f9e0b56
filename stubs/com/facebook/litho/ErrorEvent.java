/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import com.facebook.litho.annotations.Event;

/** An exception thrown while a component was built, with the context it was built in. */
@Event
public class ErrorEvent {
  public Exception exception;
  public ComponentContext componentContext;
  public ComponentTree componentTree;
}
