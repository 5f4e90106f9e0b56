/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** Writes a text description of a {@link DebugComponent}. */
public final class DebugComponentDescriptionHelper {

  /** Adds more to the description of a component. */
  public interface ExtraDescription {
    void applyExtraDescription(DebugComponent debugComponent, StringBuilder sb);
  }

  private DebugComponentDescriptionHelper() {}
}
