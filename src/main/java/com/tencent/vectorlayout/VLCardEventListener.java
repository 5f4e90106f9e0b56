/*
 * Callback contract for learning when a card view is attached to or removed from a window.
 */
package com.tencent.vectorlayout;

public interface VLCardEventListener {
    /**
     * Card被添加到Window
     */
    void onCardAttached(VLCardView cardView);

    /**
     * Card从Window中移除
     */
    void onCardDetached(VLCardView cardView);
}
