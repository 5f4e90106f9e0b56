/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** A measured width and height. */
public class Size {
  public int width;
  public int height;

  public Size() {}

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public String toString() {
    return "Size{" + width + "x" + height + "}";
  }
}
