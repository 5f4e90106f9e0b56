/*
 * Extends the provider contract with Pangle reward-ad display: showing a reward video or a
 * self-render activity on an activity, with separate callbacks for the request and the showing,
 * plus a cache-then-get pair for a video ad and a check of whether Pangle is initialized.
 */
package ads.provider;

import android.app.Activity;

import ads.callback.AdRequestCallback;
import ads.callback.AdShowCallback;
import ads.pangle.PangleRewardAd2;
import ads.pangle.PangleVideoAd2;

public interface PangleRewardAdapter extends AdProvider {
  void showRewardVideoAd(Activity activity, PangleRewardAd2 rewardAd, AdRequestCallback requestCallback,
      AdShowCallback showCallback);

  void showSelfRenderActivity(Activity activity, PangleVideoAd2 videoAd, AdRequestCallback requestCallback,
      AdShowCallback showCallback);

  void cachePangleVideoAd(PangleVideoAd2 videoAd);

  PangleVideoAd2 getPangleVideoAd();

  boolean isPangleInit();
}
