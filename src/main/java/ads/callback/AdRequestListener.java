package ads.callback;

import java.util.List;

import ads.pangle.PangleVideoAd2;

/**
 * Result of AdRequestAdapter.requestAd: the loaded feed ads, or an error code and message.
 */
public interface AdRequestListener {
  void onAdLoad(List<PangleVideoAd2> list);

  void onError(int errorCode, String errorMsg);
}
