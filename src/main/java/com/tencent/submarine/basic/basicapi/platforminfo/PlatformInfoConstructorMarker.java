package com.tencent.submarine.basic.basicapi.platforminfo;

/**
 * Marker type that tags the constructor used by the singleton.
 */
public final class PlatformInfoConstructorMarker {
}
