/*
 * Builds a Litho Transition under the given key from a VLTransitionDesc, returning null for a null
 * description.
 */
package com.tencent.vectorlayout.vlcomponent.common;

import com.facebook.litho.Transition;

public class VLTransitionFactory {
  public static Transition createLithoTransition(String key, VLTransitionDesc desc) {
    if (desc == null) {
      return null;
    }
    Transition ret = Transition.create(key).animate(desc.properties).animator(desc.animator);
    // Only a positive delay wraps the transition, and the long delay is cast to int.
    if (desc.delay > 0) {
      return Transition.delay((int)desc.delay, ret);
    } else {
      return ret;
    }
  }
}
