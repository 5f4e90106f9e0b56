package com.tencent.submarine.basic.basicapi.thread;

/**
 * Marker type that tags the constructor used by the instance holder.
 */
public final class ThreadConstructorMarker {
}
