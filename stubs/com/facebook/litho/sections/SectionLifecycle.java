/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections;

import com.facebook.litho.EventDispatcher;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;

/** What every section does: create its children and dispatch its events. */
public abstract class SectionLifecycle implements EventDispatcher, HasEventDispatcher {

  /** The handler of an event method of the section being built in the context. */
  public static <E> EventHandler<E> newEventHandler(
      Class<?> reference, String className, SectionContext c, int id, Object[] params) {
    Section scope = c == null ? null : c.getSectionScope();
    return new EventHandler<>(scope, id, params);
  }

  @Override
  public EventDispatcher getEventDispatcher() {
    return this;
  }

  @Override
  public Object dispatchOnEvent(EventHandler eventHandler, Object eventState) {
    return dispatchOnEventImpl(eventHandler, eventState);
  }

  protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    return null;
  }

  protected Children createChildren(SectionContext c) {
    return null;
  }
}
