/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** A component whose class was generated from a spec. */
public abstract class SpecGeneratedComponent extends Component {

  protected SpecGeneratedComponent(String simpleName) {
    super(simpleName);
  }
}
