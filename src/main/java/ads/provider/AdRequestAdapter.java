/*
 * Extends the named provider contract with two requests: a general ad request given a context and
 * ad id, and a reward-ad load taking a request type.
 */
package ads.provider;

import android.content.Context;

import ads.callback.AdRequestListener;
import ads.callback.PangleRewardAdLoadListener;

public interface AdRequestAdapter extends AdProvider {
  void requestAd(Context context, String adId, AdRequestListener listener);

  void requestRewardAd(String adId, int requestType, PangleRewardAdLoadListener listener);
}
