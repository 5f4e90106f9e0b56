/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections;

import androidx.annotation.Nullable;
import com.facebook.litho.annotations.Event;

/** A section's data started, finished or failed loading. */
@Event
public class LoadingEvent {
  /** The loading state. */
  public enum LoadingState {
    INITIAL_LOAD,
    LOADING,
    SUCCEEDED,
    FAILED
  }

  public boolean isEmpty;
  public LoadingState loadingState;
  @Nullable public Throwable t;
}
