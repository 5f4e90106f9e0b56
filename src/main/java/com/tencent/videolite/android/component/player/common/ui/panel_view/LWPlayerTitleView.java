/*
 * Title bar container that inflates its layout into itself at construction. On wide screens, the
 * helper's padding is applied to the inner child with id m3.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.util.FullScreenLayoutHelper;

public class LWPlayerTitleView extends RelativeLayout {
   public LWPlayerTitleView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public LWPlayerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView(context);
   }

   private void initView(Context context) {
      LayoutInflater.from(context).inflate(R.layout.hi, this);
      // Checked once, at construction; later screen changes are not re-checked here.
      if (FullScreenLayoutHelper.isWideScreen()) {
         FullScreenLayoutHelper.applyPadding(this.findViewById(R.id.m3));
      }
   }
}
