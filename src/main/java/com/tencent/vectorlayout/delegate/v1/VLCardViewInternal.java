/*
 * Shows a card's rendered output inside a VLCardView through a LithoView that fills it, binding
 * one card at a time and forwarding window attach and detach to the global event dispatcher.
 */
package com.tencent.vectorlayout.delegate.v1;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.litho.ComponentTree;
import com.facebook.litho.LithoView;
import com.tencent.vectorlayout.VLCard;
import com.tencent.vectorlayout.VLCardEventDispatcher;
import com.tencent.vectorlayout.VLCardView;
import com.tencent.vectorlayout.delegate.compat.VLCardViewCompat;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

public class VLCardViewInternal implements VLCardViewCompat {
  private static final String TAG = "VLCardView";

  private VLCardView mCardView;
  private final LithoView mLithoView;
  private volatile VLCard mCard;

  public VLCardViewInternal(Context context, VLCardView cardView) {
    mCardView = cardView;
    mLithoView = new LithoView(context);
    // -1 is MATCH_PARENT for both width and height.
    cardView.addView(mLithoView, new ViewGroup.LayoutParams(-1, -1));
  }

  @Override public void bindCard(@Nullable VLCard card) {
    bindCard(card, false, false);
  }

  @Override public @Nullable VLCard getCard() {
    return mCard;
  }

  @Override public void notifyVisibleBoundsChanged() {
    if (mCard != null) {
      mLithoView.notifyVisibleBoundsChanged();
    }
  }

  @Override public void onAttachedToWindow() {
    VLCardEventDispatcher.getInstance().onCardAttached(mCardView);
  }

  @Override public void onDetachedFromWindow() {
    VLCardEventDispatcher.getInstance().onCardDetached(mCardView);
  }

  /**
   * Drops trees whose token is not the bound card's UI token, such as an update that arrives after
   * the view was rebound to another card.
   */
  @Override
  public void onSurfaceUpdated(@Nullable Object token, @Nullable ComponentTree tree) {
    {
      final VLCard card = mCard;
      if (card == null || card.getUiToken() != token) {
        return;
      }
    }
    VLLogger.i(TAG, "onSurfaceUpdated setComponent");
    mLithoView.setComponentTree(tree);
  }

  @Override public void bindCard(@Nullable VLCard card, boolean async) {
    bindCard(card, true, async);
  }

  /**
   * Rebinding the same card does nothing. Otherwise the old tree is cleared first so the previous
   * card's content is not left on screen, the old card detaches and yields, then the new card
   * attaches and, when render is true, renders without forcing an update. Binding null leaves the
   * view empty.
   */
  private void bindCard(VLCard card, boolean render, boolean async) {
    final VLCard lastCard = mCard;
    if (lastCard == card) {
      return;
    }
    mLithoView.setComponentTree(null);
    if (lastCard != null) {
      lastCard.detachSurface(mCardView);
      lastCard.yield();
    }
    mCard = card;
    if (card == null) {
      return;
    }
    card.attachSurface(mCardView);
    if (render) {
      card.triggerRender(async, false);
    }
  }
}
