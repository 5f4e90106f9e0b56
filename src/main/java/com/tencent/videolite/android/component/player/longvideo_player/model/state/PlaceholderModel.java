/*
 * Defines a class with no members beyond the implicit default constructor.
 */
package com.tencent.videolite.android.component.player.longvideo_player.model.state;

public class PlaceholderModel {
}
