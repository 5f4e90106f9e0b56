/*
 * Holds the current video view and forwards play, pause, stop, replay and seek commands and time
 * queries to it. Every method does nothing, or returns 0 or false, while no view is set;
 * setVideoView(null) returns it to that state.
 */
package com.tencent.vectorlayout.vlcomponent.video;

class VideoEventsController {

  /**
   * Set only through setVideoView and read by every command through getCurrentMountView.
   */
  private VLVideoView mVideoView;

  public int getCurrentTime() {
    VLVideoView mountItem = getCurrentMountView();
    return mountItem != null ? mountItem.getCurrentTime() : 0;
  }

  public int getDuration() {
    VLVideoView mountItem = getCurrentMountView();
    return mountItem != null ? mountItem.getDuration() : 0;
  }

  public boolean isPlaying() {
    VLVideoView vlVideoView = getCurrentMountView();
    return vlVideoView != null && vlVideoView.isPlaying();
  }

  public void setVideoView(VLVideoView view) {
    mVideoView = view;
  }

  public void togglePause() {
    VLVideoView mountItem = getCurrentMountView();
    if (mountItem != null) {
      mountItem.togglePause();
    }
  }

  public void togglePlay() {
    VLVideoView mountItem = getCurrentMountView();
    if (mountItem != null) {
      mountItem.togglePlay();
    }
  }

  public void toggleProgressChange(int time) {
    VLVideoView vlVideoView = getCurrentMountView();
		if (vlVideoView != null) {
			vlVideoView.toggleProgressChange(time);
		}
  }

  public void toggleReplay() {
    VLVideoView vlVideoView = getCurrentMountView();
    if (vlVideoView != null) {
      vlVideoView.toggleReplay();
    }
  }

  public void toggleStop() {
    VLVideoView vlVideoView = getCurrentMountView();
    if (vlVideoView != null) {
      vlVideoView.toggleStop();
    }
  }

  /**
   * Each caller reads the view once into a local before its null check.
   */
  private VLVideoView getCurrentMountView() {
    return mVideoView;
  }
}
