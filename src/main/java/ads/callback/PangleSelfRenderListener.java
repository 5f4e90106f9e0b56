package ads.callback;

/**
 * Reward result of a self-rendered feed ad, stored on PangleVideoAd2.
 */
public interface PangleSelfRenderListener {
  void onRewardArrived(boolean isRewardValid);
}
