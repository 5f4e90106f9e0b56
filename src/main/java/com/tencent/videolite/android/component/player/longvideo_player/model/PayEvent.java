/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.tencent.videolite.android.component.player.longvideo_player.model;

public class PayEvent {
}
