/*
 * Panel that, while locked, swallows touches and turns unhandled taps into a panel click. lock and
 * unlock flip the flag and swap the lock icon. The icon keeps its own listener, set through
 * setLockListener.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.EasyConstraintLayout;

public class LockPanelView extends EasyConstraintLayout {
   private boolean locked;
   private LockView lockView;
   /**
    * Stored instead of being passed to View, so the shown code invokes it only from the locked
    * branch of dispatchTouchEvent.
    */
   OnClickListener clickListener;

   public LockPanelView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public LockPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView(context);
   }

   private void initView(Context context) {
      LayoutInflater.from(context).inflate(R.layout.h_, this);
      this.lockView = findViewById(R.id.lj);
   }

   public void setLockListener(OnClickListener clickListener) {
      this.lockView.setOnClickListener(clickListener);
   }

   public void setOnClickListener(OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public boolean dispatchTouchEvent(MotionEvent event) {
      if (this.locked) {
         // Children still see events: a tap on the lock icon is handled by the icon, so only taps
         // elsewhere reach the panel listener, which fires on UP.
         if (!super.dispatchTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            if (this.clickListener != null) {
               this.clickListener.onClick(this);
            }
         }

         // Returning true while locked keeps the panel receiving the stream even when no child
         // handles it.
         return true;
      } else {
         return super.dispatchTouchEvent(event);
      }
   }

   public void lock() {
      this.locked = true;
      this.lockView.initTouchHelper();
   }

   public void unlock() {
      this.locked = false;
      this.lockView.showUnlockIcon();
   }

   public View getLockView() {
      return this.lockView;
   }
}
