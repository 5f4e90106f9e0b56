package ads.callback;

import android.os.Bundle;

/**
 * Interaction events of a shown reward ad, passed to PangleRewardAdapter.showRewardVideoAd.
 */
public interface AdRequestCallback {
  void onAdShow();

  void onAdVideoBarClick();

  void onAdClose();

  void onVideoComplete();

  void onVideoError();

  void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

  void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

  void onSkippedVideo();
}
