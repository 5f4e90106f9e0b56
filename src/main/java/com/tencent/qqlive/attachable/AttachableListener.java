/*
 * Player-typed callback contract for event handling, retention on detach, and recycling.
 */
package com.tencent.qqlive.attachable;

public interface AttachableListener<T> {
    boolean isRetainedOnDetach();

    boolean onEvent(T player, int event, Object args);

    void onRecycle();
}
