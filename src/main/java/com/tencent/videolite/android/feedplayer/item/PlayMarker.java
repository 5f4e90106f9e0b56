/*
 * Empty marker type, accepted by PlayerController as a play listener.
 */
package com.tencent.videolite.android.feedplayer.item;

public interface PlayMarker {
}
