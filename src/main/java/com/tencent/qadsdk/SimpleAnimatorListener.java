package com.tencent.qadsdk;

/**
 * Animator listener whose callbacks do nothing unless overridden; the same listener as the focus
 * player's, under the name the feed views import.
 */
public class SimpleAnimatorListener extends com.tencent.qqlive.qadfocus.player.SimpleAnimatorListener {
}
