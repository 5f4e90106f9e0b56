/*
 * Declares an empty class with only the implicit default constructor.
 */
package com.tencent.videolite.android.component.player.longvideo_player.model.state;

public class EmptyModel {
}
