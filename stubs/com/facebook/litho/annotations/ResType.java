/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.annotations;

/** The kind of resource a prop can be set from. */
public enum ResType {
  NONE,
  INT,
  DIMEN_SIZE,
  DIMEN_TEXT,
}
