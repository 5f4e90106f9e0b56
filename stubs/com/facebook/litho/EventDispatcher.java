/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** Runs the event method an {@link EventHandler} names. */
public interface EventDispatcher {
  Object dispatchOnEvent(EventHandler eventHandler, Object eventState);
}
