/*
 * Callback contract for play start, play and stop by key, and observer registration.
 */
package com.tencent.qqlive.attachable;

public interface AttachableEventListener {

    void onStart();

    void onPlay(String playKey);

    void addObserver(AttachableObserver observer);

    void onStop(String key);

}
