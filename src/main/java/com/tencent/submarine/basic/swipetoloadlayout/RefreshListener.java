package com.tencent.submarine.basic.swipetoloadlayout;

/**
 * Refresh header of a {@link SwipeToLoadLayout}: called when the refresh starts.
 */
public interface RefreshListener {

    boolean onRefresh();
}
