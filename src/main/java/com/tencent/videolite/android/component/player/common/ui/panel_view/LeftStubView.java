/*
 * Empty view whose only behavior is a one-time margin adjustment: on its first global layout, it
 * asks FullScreenLayoutHelper to apply margins when the screen is wide.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.videolite.android.component.player.util.FullScreenLayoutHelper;

public class LeftStubView extends View {
   public LeftStubView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public LeftStubView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.registerLayoutListener();
   }

   private void registerLayoutListener() {
      this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         public void onGlobalLayout() {
            if (FullScreenLayoutHelper.isWideScreen()) {
               FullScreenLayoutHelper.applyMargins(LeftStubView.this);
            }

            // Removed whether or not margins were applied, so the check runs once per view; later
            // layouts do not repeat it.
            LeftStubView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         }
      });
   }
}
