/*
 * Source-only integer constants for an ad view's attach-to-window and detach-from-window event
 * types.
 */
package com.tencent.qqlive.immersivead.node;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImmersiveEventConfig{

  @Retention(RetentionPolicy.SOURCE)
  public @interface EventType{
    int AD_VIEW_ATTACHED_TO_WINDOW = 1;
    int AD_VIEW_DETACHED_FROM_WINDOW = 2;
  }
}
