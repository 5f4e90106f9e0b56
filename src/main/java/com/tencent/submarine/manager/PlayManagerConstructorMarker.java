package com.tencent.submarine.manager;

/**
 * marker type that selects the public constructor of PlayContentStatusChangeManager
 */
public final class PlayManagerConstructorMarker {
}
