/*
 * Hooks around player event dispatch; returning true before dispatch cancels it.
 */
package com.tencent.qqlive.modules.attachable.impl;

public interface OnDispatchEventListener {

    boolean onBeforeDispatchEvent(String playKey, int eventId, Object message);
    void onAfterDispatchEvent(String playKey, int eventId, Object message);

}
