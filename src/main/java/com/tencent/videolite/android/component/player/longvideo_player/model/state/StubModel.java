/*
 * Empty class with no fields or methods, only the default constructor.
 */
package com.tencent.videolite.android.component.player.longvideo_player.model.state;

public class StubModel {
}
