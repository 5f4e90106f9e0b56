/*
 * Defines a closed set of share channel identities as static instances, each tagged with a kind of
 * 0 or 1. There is no equals override, so channels compare by reference, and the named aliases are
 * the same instances as the numbered constants they point to. ShareDialog uses kind 0 to decide
 * whether share-result broadcasts need a receiver.
 */
package com.tencent.videolite.android.share.api;

public class ShareChannel {
  /**
   * Thirteen kind-0 constants; they share a kind value yet are distinct objects, so each still
   * identifies its own channel.
   */
  public static final ShareChannel CHANNEL_0_1 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_2 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_3 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_4 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_5 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_6 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_7 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_8 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_9 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_10 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_11 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_12 = new ShareChannel(0);
  public static final ShareChannel CHANNEL_0_13 = new ShareChannel(0);

  /**
   * Ten kind-1 constants, distinct objects like the kind-0 ones.
   */
  public static final ShareChannel CHANNEL_1_1 = new ShareChannel(1);
  public static final ShareChannel CHANNEL_1_2 = new ShareChannel(1);
  public static final ShareChannel CHANNEL_1_3 = new ShareChannel(1);
  public static final ShareChannel CHANNEL_1_4 = new ShareChannel(1);
  public static final ShareChannel CHANNEL_1_5 = new ShareChannel(1);
  public static final ShareChannel CHANNEL_1_6 = new ShareChannel(1);
  public static final ShareChannel CHANNEL_1_7 = new ShareChannel(1);
  public static final ShareChannel CHANNEL_1_8 = new ShareChannel(1);
  public static final ShareChannel CHANNEL_1_9 = new ShareChannel(1);
  public static final ShareChannel CHANNEL_1_10 = new ShareChannel(1);

  /** The share targets' own names for the channels above. */
  public static final ShareChannel WECHAT_FRIEND = CHANNEL_0_1;
  public static final ShareChannel WECHAT_TIMELINE = CHANNEL_0_2;
  public static final ShareChannel QQ_FRIEND = CHANNEL_0_3;
  public static final ShareChannel QZONE = CHANNEL_0_4;
  public static final ShareChannel COPY_LINK = CHANNEL_1_1;
  /** The kind-1 actions the dialogs offer beside the share targets: tip-off (the feed's), collect, uncollect. */
  public static final ShareChannel TIP_OFF = CHANNEL_1_6;
  public static final ShareChannel COLLECT = CHANNEL_1_4;
  public static final ShareChannel UNCOLLECT = CHANNEL_1_5;
  /** The share dialog's extra-action entries (ShareModelRegistry): collect, uncollect, tip-off. */
  public static final ShareChannel EXTRA_ACTION_PRIMARY = COLLECT;
  /**
   * These aliases are the same objects as their targets, so EXTRA_ACTION_SECONDARY == UNCOLLECT ==
   * CHANNEL_1_5 holds.
   */
  public static final ShareChannel EXTRA_ACTION_SECONDARY = UNCOLLECT;
  public static final ShareChannel EXTRA_ACTION_TERTIARY = TIP_OFF;

  private int kind;

  /**
   * The private constructor limits instances to the constants declared in this class.
   */
  private ShareChannel(int kind) {
    this.kind = kind;
  }

  /**
   * Returns 0 or 1, as only those values are passed to the constructor.
   */
  public int getKind() {
    return kind;
  }
}
