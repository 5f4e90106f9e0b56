/*
 * Extends LayerLifecycle and adds nothing, so it carries only those calls.
 */
package com.tencent.videolite.android.component.player.hierarchy.meta;

public interface LayerCallbacks extends LayerLifecycle {

}
