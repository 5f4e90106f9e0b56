/*
 * Holds the inputs of one reward ad load: the activity, unlock and reward ad counts, the video,
 * the request id and the scene type. Values go in only through the nested Builder, which writes
 * straight into the one instance it owns, and come out through the getters. Ints that are never
 * set read 0, and objects read null.
 */
package ads.model;

import android.app.Activity;

import com.tencent.qqlive.protocol.pb.ADVideoInfo;

/**
 * Parameters of TencentRewardAdapter.loadRewardAd(AdLoadParams, RewardAdCallback), made with
 * {@link Builder}.
 */
public class AdLoadParams {
  private Activity activity;
  private int unlockedAdNum;
  private int rewardAdNum;
  private ADVideoInfo videoInfo;
  private String requestId;
  private int sceneType;
  private String transferData;
  private String dynamicAdRequestId;
  private int process;
  private int total;

  public Activity getActivity() {
    return activity;
  }

  public int getUnlockedAdNum() {
    return unlockedAdNum;
  }

  public int getRewardAdNum() {
    return rewardAdNum;
  }

  public ADVideoInfo getVideoInfo() {
    return videoInfo;
  }

  public String getRequestId() {
    return requestId;
  }

  public int getSceneType() {
    return sceneType;
  }

  public String getTransferData() {
    return transferData;
  }

  public String getDynamicAdRequestId() {
    return dynamicAdRequestId;
  }

  public int getProcess() {
    return process;
  }

  public int getTotal() {
    return total;
  }

  public static class Builder {
    /**
     * The builder makes one instance up front. Each setter writes into it and returns the builder,
     * so calls can be chained in any order, and a later call to the same setter overwrites the
     * earlier value.
     */
    private final AdLoadParams params = new AdLoadParams();

    public Builder activity(Activity activity) {
      params.activity = activity;
      return this;
    }

    public Builder unlockedAdNum(int unlockedAdNum) {
      params.unlockedAdNum = unlockedAdNum;
      return this;
    }

    public Builder rewardAdNum(int rewardAdNum) {
      params.rewardAdNum = rewardAdNum;
      return this;
    }

    public Builder videoInfo(ADVideoInfo videoInfo) {
      params.videoInfo = videoInfo;
      return this;
    }

    public Builder requestId(String requestId) {
      params.requestId = requestId;
      return this;
    }

    public Builder adSceneType(int sceneType) {
      params.sceneType = sceneType;
      return this;
    }

    /**
     * build returns that same instance rather than a copy. Builder calls made after build still
     * change the object already handed out, and a second build returns the very same object.
     */
    public AdLoadParams build() {
      return params;
    }
  }
}
