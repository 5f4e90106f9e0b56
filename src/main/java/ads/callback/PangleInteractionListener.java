package ads.callback;

import android.view.View;

import ads.pangle.PangleVideoAd2;

/**
 * Clicks and show of a feed ad registered through PangleVideoAd2.registerViewForInteraction.
 */
public interface PangleInteractionListener {
  void onAdClicked(View view, PangleVideoAd2 ad);

  void onAdCreativeClick(View view, PangleVideoAd2 ad);

  void onAdShow(PangleVideoAd2 ad);
}
