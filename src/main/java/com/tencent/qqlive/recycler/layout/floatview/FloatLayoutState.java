package com.tencent.qqlive.recycler.layout.floatview;

/**
 * DEFAULT before the float item has moved, BOTTOM while it is pinned at the top edge, COINCIDENCE
 * while it moves with the list at its own position.
 */
public enum FloatLayoutState {
    DEFAULT,
    BOTTOM,
    COINCIDENCE
}
