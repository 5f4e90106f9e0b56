package com.tencent.videolite.android.component.player.meta;

/**
 * Lifecycle state of the host (the fragment or activity the player is bound to), as HostLifecycleManager
 * sees it: resumed or paused.
 */
public enum PlayerHostLifeCycleState {
    RESUMED,
    PAUSED
}
