package ads.callback;

import ads.pangle.PangleRewardAd2;

/**
 * Result of AdRequestAdapter.requestRewardAd: the loaded reward ad, or an error code and message.
 */
public interface PangleRewardAdLoadListener {
  void onAdLoad(PangleRewardAd2 pangleRewardAd);

  void onError(int errorCode, String errorMsg);
}
