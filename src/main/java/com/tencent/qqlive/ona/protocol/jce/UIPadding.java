/*
 * Holds four integer paddings coded as optional JCE tags 0 through 3. A field absent from the
 * stream keeps its prior value, which is zero after the no-arg constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UIPadding extends JceStruct {
   public int bottomPadding;
   public int leftPadding;
   public int rightPadding;
   public int topPadding;

   public UIPadding() {
      this.leftPadding = 0;
      this.topPadding = 0;
      this.bottomPadding = 0;
      this.rightPadding = 0;
   }

   /**
    * Parameters follow the tag order of left, top, bottom and right, not a clockwise order, so
    * passing right before bottom swaps those two values.
    */
   public UIPadding(int leftPadding, int topPadding, int bottomPadding, int rightPadding) {
      this.leftPadding = 0;
      this.topPadding = 0;
      this.bottomPadding = 0;
      this.rightPadding = 0;
      this.leftPadding = leftPadding;
      this.topPadding = topPadding;
      this.bottomPadding = bottomPadding;
      this.rightPadding = rightPadding;
   }

   public void readFrom(JceInputStream stream) {
      // The current field is passed as the fallback. For example, a stream lacking tag 1 leaves
      // topPadding at 0 after the no-arg constructor.
      this.leftPadding = stream.read(this.leftPadding, 0, false);
      this.topPadding = stream.read(this.topPadding, 1, false);
      this.bottomPadding = stream.read(this.bottomPadding, 2, false);
      this.rightPadding = stream.read(this.rightPadding, 3, false);
   }

   public void writeTo(JceOutputStream stream) {
      // Each padding is written on every call, even when zero, so every output carries all four
      // tags.
      stream.write(this.leftPadding, 0);
      stream.write(this.topPadding, 1);
      stream.write(this.bottomPadding, 2);
      stream.write(this.rightPadding, 3);
   }
}
