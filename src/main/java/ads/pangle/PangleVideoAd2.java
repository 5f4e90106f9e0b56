/*
 * Describes a loaded feed ad the way the rest of the app uses it. It exposes creative data such as
 * title, subtitle, icon, image URLs, image and interaction modes, logo, view and video duration.
 * It also lets callers register views for clicks with a PangleInteractionListener and set a
 * PangleVideoListener for playback. Win and loss report the ad's auction outcome against its
 * price.
 */
package ads.pangle;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ads.callback.PangleInteractionListener;
import ads.callback.PangleSelfRenderListener;
import ads.callback.PangleVideoListener;

/**
 * A loaded feed (self-render) ad, as handed to AdRequestListener.onAdLoad.
 */
public interface PangleVideoAd2 {
  String getIconImgUrl();

  List<String> getImageUrls();

  String getSubTitle();

  int getImageMode();

  int getInteractionType();

  String getTitle();

  /**
   * The SDK's own feed ad object.
   */
  Object getTTFeedAd();

  void requestPermission(Context context);

  double getPrice();

  Bitmap getAdLogo();

  View getAdView();

  void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
      PangleInteractionListener listener);

  double getVideoDuration();

  void setVideoAdListener(PangleVideoListener listener);

  void win(Double auctionBidToWin);

  void loss(Double auctionPrice, String lossReason, String winBidder);

  void destroy();

  /**
   * The self-render listener is stored on the ad and read back with the getter. Code that holds
   * only the ad can then reach the place its reward result goes.
   */
  void setPangleSelfRenderListener(PangleSelfRenderListener listener);

  PangleSelfRenderListener getPangleSelfRenderListener();
}
