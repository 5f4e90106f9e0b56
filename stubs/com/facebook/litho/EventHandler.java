/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import androidx.annotation.Nullable;
import java.util.Arrays;

/** An event method of a component (its id) with the params stored when the handler was made. */
public class EventHandler<E> {

  public final int id;
  @Nullable public HasEventDispatcher mHasEventDispatcher;
  @Nullable public final Object[] params;

  public EventHandler(@Nullable HasEventDispatcher hasEventDispatcher, int id) {
    this(hasEventDispatcher, id, null);
  }

  public EventHandler(@Nullable HasEventDispatcher hasEventDispatcher, int id, @Nullable Object[] params) {
    this.mHasEventDispatcher = hasEventDispatcher;
    this.id = id;
    this.params = params;
  }

  /** Calls the event method with the event; returns what it returns (null without a dispatcher). */
  @Nullable
  public Object dispatchEvent(E event) {
    if (mHasEventDispatcher == null) {
      return null;
    }
    return mHasEventDispatcher.getEventDispatcher().dispatchOnEvent(this, event);
  }

  public boolean isEquivalentTo(@Nullable EventHandler<?> other) {
    if (this == other) {
      return true;
    }
    if (other == null || id != other.id) {
      return false;
    }
    return Arrays.equals(params, other.params);
  }
}
