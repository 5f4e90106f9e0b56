package ads.pangle;

/**
 * A loaded reward ad, as handed to PangleRewardAdLoadListener.onAdLoad.
 */
public interface PangleRewardAd2 {
  /**
   * The SDK's own reward video ad object.
   */
  Object getTTRewardVideoAd();

  double getPrice();

  void win(Double auctionBidToWin);

  void loss(Double auctionPrice, String lossReason, String winBidder);
}
