package ads.callback;

import ads.pangle.PangleVideoAd2;

/**
 * Video playback events of a feed ad, set through PangleVideoAd2.setVideoAdListener.
 */
public interface PangleVideoListener {
  void onVideoLoad(PangleVideoAd2 ad);

  void onVideoError(int errorCode, int extraCode);

  void onVideoAdStartPlay(PangleVideoAd2 ad);

  void onVideoAdPaused(PangleVideoAd2 ad);

  void onVideoAdContinuePlay(PangleVideoAd2 ad);

  void onProgressUpdate(long current, long duration);

  void onVideoAdComplete(PangleVideoAd2 ad);
}
