/*
 * Sub-interface of Layer that declares no members of its own.
 */
package com.tencent.videolite.android.component.player.hierarchy.meta;

public interface BaseLayer extends Layer {
}
