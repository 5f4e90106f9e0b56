/*
 * Shows a volume level from 0 to 1 as the progress of a Lottie animation, with a caption.
 * setDeltaDegree adds drag steps to a running level seeded from the animation's current progress.
 * setCurrentDegree logs and shows an absolute level, then resets the running level so the next
 * drag reseeds.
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
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.utils.DisplayUtils;
import com.tencent.videolite.android.R;

public class AdjustVolumeView extends FrameLayout {
   private LottieAnimationView lottieView;
   private TextView tipText;
   /**
    * -1 marks no drag in progress.
    */
   private float degree = -1F;

   public AdjustVolumeView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context);
   }

   private void initView(Context context) {
      View view = LayoutInflater.from(context).inflate(R.layout.hz, this);
      this.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dp2px(136.0F), DisplayUtils.dp2px(136.0F)));
      view.setBackgroundColor(this.getContext().getResources().getColor(R.color.ao));
      this.lottieView = view.findViewById(R.id.xr);
      this.tipText = view.findViewById(R.id.xq);
   }

   public void setDeltaDegree(float degree) {
      if (this.degree <= -1F) {
         // Seeded once per drag: at 0.2, steps -0.15 and -0.1 give 0.05, then 0 after -0.05 is
         // clamped, which shows the mute caption.
         this.degree = this.lottieView.getProgress();
      }

      this.degree += degree;
      if (this.degree > 1F) {
         this.degree = 1F;
      }

      if (this.degree < 0F) {
         this.degree = 0F;
      }

      this.applyVolume(this.degree);
   }

   public void setCurrentDegree(float degree) {
      // Logged at error level on every call.
      Log.e("setCurrentDegree", "initVolumeDegree = " + degree);
      this.applyVolume(degree);
      this.degree = -1F;
   }

   private void applyVolume(float degree) {
      // Clamping is done here, so absolute values from setCurrentDegree are bounded too; 1.3 shows
      // as 1.
      if (degree > 1F) {
         degree = 1F;
      }

      if (degree < 0F) {
         degree = 0F;
      }

      this.lottieView.setProgress(degree);
      // Only exactly 0 counts as muted; any positive level shows the volume caption.
      if (degree <= 0F) {
         this.tipText.setText("静音");
      } else {
         this.tipText.setText("音量");
      }

   }
}
