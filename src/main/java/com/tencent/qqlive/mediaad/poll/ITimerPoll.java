package com.tencent.qqlive.mediaad.poll;

/**
 * A listener of the ad poll timer, called on each tick.
 */
public interface ITimerPoll {

    void onTimeTick();
}
