/*
 * Shows a brightness level from 0 to 1 as the progress of a Lottie animation, with a caption.
 * setDeltaDegree adds drag steps to a running level seeded from the animation's current progress.
 * setCurrentDegree shows an absolute level and ends the running level, so the next drag reseeds.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.utils.DisplayUtils;
import com.tencent.videolite.android.R;

public class AdjustBrightnessView extends FrameLayout {
   private LottieAnimationView lottieView;
   private TextView tipText;
   /**
    * -1 means no drag is in progress; otherwise it holds the running level.
    */
   private float degree = -1F;

   public AdjustBrightnessView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context);
   }

   private void initView(Context context) {
      View view = LayoutInflater.from(context).inflate(R.layout.gq, this);
      // Fixed 136 dp square.
      this.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dp2px(136.0F), DisplayUtils.dp2px(136.0F)));
      view.setBackgroundColor(this.getContext().getResources().getColor(R.color.ao));
      this.lottieView = view.findViewById(R.id.ca);
      this.tipText = view.findViewById(R.id.c_);
   }

   public void setDeltaDegree(float degree) {
      if (this.degree <= -1F) {
         // The first step of a drag starts from the shown progress: at 0.5, steps +0.3 and +0.4
         // give 0.8, then 1.0 after 1.2 is clamped.
         this.degree = this.lottieView.getProgress();
      }

      this.degree += degree;
      if (this.degree > 1F) {
         this.degree = 1F;
      }

      if (this.degree < 0F) {
         this.degree = 0F;
      }

      this.applyProgress(this.degree);
   }

   public void setCurrentDegree(float degree) {
      if (degree > 1F) {
         degree = 1F;
      }

      if (degree < 0F) {
         degree = 0F;
      }

      this.applyProgress(degree);
      this.degree = -1F;
   }

   private void applyProgress(float progress) {
      this.lottieView.setProgress(progress);
      if (progress <= 0.25F) {
         // The caption switches at 0.25 inclusive.
         this.tipText.setText("适合夜间观看");
      } else {
         this.tipText.setText("亮度");
      }

   }
}
