/*
 * Two choices of view class for the player's rendering layer: SurfaceView or TextureView.
 */
package com.tencent.submarine.android.component.player.api.meta;

public enum PlayerLayerType {
    SURFACE_VIEW, // SurfaceView
    TEXTURE_VIEW, // TextureView
}
