/*
 * Label view with a title text and an icon. setTitle makes both this view and its text visible.
 * The color and background setters take resource ids.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.util.AppGlobals;

public class PayMarkButton extends FrameLayout{
   private TextView titleView;
   private LiteImageView iconView;
   /**
    * Computed once, at class load, from the application context: 16 dp in pixels.
    */
   private static final int marginPx = (int) ViewUtils.dp2px(AppGlobals.getAppContext(), 16.0F);

   public PayMarkButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);
   }

   private void initView(Context context) {
      View view = LayoutInflater.from(context).inflate(R.layout.ho, this);
      titleView = view.findViewById(R.id.nz);
      iconView = view.findViewById(R.id.ny);
   }

   private void ensureVisible() {
      if (getVisibility() != VISIBLE) {
         setVisibility(VISIBLE);
      }
   }

   public void setTitle(String title) {
      // A null title leaves the text and visibility unchanged; an empty string still shows the
      // view.
      if (title == null) {
         return;
      }
      ensureVisible();
      titleView.setVisibility(VISIBLE);
      titleView.setText(title);
   }

   public void setColor(int color) {
      // Expects a color resource id, not a color value.
      titleView.setTextColor(getResources().getColor(color));
   }

   public void setCorner(String vipTopIconUrl) {
   }

   public void setTitleBg(int type) {
      // Expects a drawable or color resource id.
      titleView.setBackgroundResource(type);
   }

   public int getTextMeasureHeight() {
      // Zero until the title has been measured.
      return titleView.getMeasuredHeight();
   }
}
