package com.tencent.qqlive.qaduikit.cycle.carouselcard;

/**
 * Settings of the stacked card carousel (TGCarouselCardLayoutManager).
 */
public class TGCarouselCardLayoutManagerParams {
    /** How many cards are stacked on screen at most (the front card included). */
    public int maxVisibleItemCount = 3;
    /** Part of a card width a drag has to pass before the carousel moves on to the next card. */
    public float scrollThreshold = 0.5f;
    /** Horizontal step between two stacked cards, in px. */
    public int horizontalOffsetPx = 0;
    /** Vertical step between two stacked cards, in px. */
    public int verticalOffsetPx = 0;
    /** Whether the carousel may be dragged back before its first card. */
    public boolean canScrollOverStartPosition = true;
}
