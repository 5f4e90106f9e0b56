package ads.provider;

import android.app.Activity;

import ads.listener.AdRequestCallback;
import ads.listener.AdShowCallback;
import ads.model.PangleRewardAd2;
import ads.model.PangleVideoAd2;

/**
 * Registered in AdProviderRegistry under getProviderName, like every AdProvider.
 */
public interface PangleRewardAdapter extends AdProvider {
  void showRewardVideoAd(Activity activity, PangleRewardAd2 rewardAd, AdRequestCallback requestCallback,
      AdShowCallback showCallback);

  void showSelfRenderActivity(Activity activity, PangleVideoAd2 videoAd, AdRequestCallback requestCallback,
      AdShowCallback showCallback);

  /**
   * Takes a video ad that getPangleVideoAd can later return.
   */
  void cachePangleVideoAd(PangleVideoAd2 videoAd);

  PangleVideoAd2 getPangleVideoAd();

  boolean isPangleInit();
}
