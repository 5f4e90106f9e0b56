/*
 * Image view that shows either a lock or an unlock drawable, starting with the unlock one.
 * initTouchHelper selects the lock drawable and showUnlockIcon the other. The drawable is loaded
 * from resources on each call.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.EasyImageView;

public class LockView extends EasyImageView {
   private static final int lockIconRes;
   private static final int unlockIconRes;

   public LockView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public LockView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initIcon(context);
      // CENTER draws the icon at its own size, without scaling.
      this.setScaleType(ImageView.ScaleType.CENTER);
   }

   private void initIcon(Context context) {
      this.showUnlockIcon();
   }

   public void initTouchHelper() {
      this.setImageDrawable(this.getResources().getDrawable(lockIconRes));
   }

   public void showUnlockIcon() {
      this.setImageDrawable(this.getResources().getDrawable(unlockIconRes));
   }

   static {
      lockIconRes = R.drawable.j9;
      unlockIconRes = R.drawable.jj;
   }
}
