package com.tencent.submarine.basic.swipetoloadlayout;

/**
 * Header or footer of a {@link SwipeToLoadLayout}: told of each stage of a pull.
 */
public interface SwipeMoveListener {

    void onPrepare();

    void onMove(int yScrolled, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
