/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** Owner of the {@link EventDispatcher} that an {@link EventHandler} calls. */
public interface HasEventDispatcher {
  EventDispatcher getEventDispatcher();
}
