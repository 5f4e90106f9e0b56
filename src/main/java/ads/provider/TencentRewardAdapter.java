/*
 * Extends the provider contract with reward-ad operations built on the Tencent protocol types:
 * loading reward ads for a scene, claiming gold for a scene and ad id with a report type, and
 * cancelling, resuming or listening to a reward ad's download by ad id. Loading and gold claiming
 * each come in a form with separate arguments and a form taking one parameter object.
 */
package ads.provider;

import android.app.Activity;

import com.tencent.qqlive.protocol.pb.AdExtraInfo;
import com.tencent.qqlive.protocol.pb.RewardAdReportType;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;

import java.util.HashMap;

import ads.callback.GainGoldCallback;
import ads.callback.RewardAdCallback;
import ads.model.AdLoadParams;
import ads.model.GainGoldParams;

public interface TencentRewardAdapter extends AdProvider {
  void loadRewardAd(Activity activity, RewardAdSceneType sceneType, RewardAdCallback callback);

  /**
   * Adds an explicit ad id and free-form extra parameters to the scene-based load.
   */
  void loadRewardAd(Activity activity, RewardAdSceneType sceneType, String adId, HashMap<String, Object> extraParams,
      RewardAdCallback callback);

  void loadRewardAd(AdLoadParams params, RewardAdCallback callback);

  void gainGold(RewardAdSceneType sceneType, String adId, RewardAdReportType reportType, GainGoldCallback callback,
      AdExtraInfo extraInfo);

  void gainGold(GainGoldParams params, GainGoldCallback callback);

  void cancelDownloadRewardAd(String adId, boolean force);

  void resumeDownloadRewardAd(String adId, RewardAdSceneType sceneType);

  void registerDownloadListener(String adId, String extra);
}
