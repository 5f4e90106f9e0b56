/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** A component of a mounted tree, as a debugger sees it. */
public final class DebugComponent {
  private final Component mComponent;

  DebugComponent(Component component) {
    mComponent = component;
  }

  public Component getComponent() {
    return mComponent;
  }
}
