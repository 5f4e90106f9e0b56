/*
 * Shows a 48dp clickable icon inside a host ViewGroup while a cast is active; tapping it reopens
 * the casting page. attach stores the container and subscribes to play-state events. A state of 1
 * adds the icon after a 500 ms delay on the main thread, and a state of 10 removes it. detach
 * unsubscribes and must pair with attach.
 */
package com.tencent.videolite.android.dlna;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.datamodel.model.DlnaVideoInfo;

public class DlnaOverlayView {
  private ImageView icon;

  private ViewGroup container;

  /**
   * Must be called before any play event arrives, since showOverlay and the removal path both use
   * container.
   */
  public void attach(ViewGroup view) {
    container = view;
    ServiceRegistry.get(DlnaController.class).addPlayListener(playStateListener);
  }

  private void showOverlay() {
    // The null check keeps repeated state-1 events from adding a second icon.
    if (icon == null) {
      icon = new ImageView(container.getContext());
      icon.setImageResource(R.drawable.gh);
      ViewGroup.LayoutParams params =
          new ViewGroup.LayoutParams(DensityUtils.dp2px(48.0F), DensityUtils.dp2px(48.0F));
      container.addView(icon, params);
      icon.setOnClickListener(clickListener);
    }
  }

  public void detach() {
    // Only unsubscribes; an icon that is already showing stays in the container.
    ServiceRegistry.get(DlnaController.class).removePlayListener(playStateListener);
  }

  private DlnaController.DlnaPlayListener playStateListener =
      new DlnaController.DlnaPlayListener() {
        @Override
        public void onPlayState(DlnaVideoInfo video, int state, DlnaController.DlnaRecord record) {
          if (state == 1) {
            // The add is posted to the main thread after 500 ms, so several quick state-1 events
            // collapse into a single icon because of the null guard.
            MainThreadHandler.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    showOverlay();
                  }
                },
                500L);
          } else if (state == 10) {
            container.removeView(icon);
            // Clearing the reference lets a later state-1 event create a fresh icon.
            icon = null;
          }
        }
      };

  private View.OnClickListener clickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ServiceRegistry.get(DlnaController.class).startProjectActivity(v.getContext());
          EventCollector.getInstance().onViewClicked(v);
        }
      };
}
