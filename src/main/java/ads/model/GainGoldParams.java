/*
 * Carries the inputs of one gain-gold request: a penetrate info string, plus a scene type and a
 * report type from the protocol enums. The fields are plain and mutable, nothing checks them, and
 * any field left unset reads null.
 */
package ads.model;

import com.tencent.qqlive.protocol.pb.RewardAdReportType;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;

/**
 * Parameters of TencentRewardAdapter.gainGold(GainGoldParams, GainGoldCallback).
 */
public class GainGoldParams {
  private String penetrateInfo;
  private RewardAdSceneType sceneType;
  private RewardAdReportType reportType;

  public String getPenetrateInfo() {
    return penetrateInfo;
  }

  public void setPenetrateInfo(String penetrateInfo) {
    this.penetrateInfo = penetrateInfo;
  }

  public RewardAdSceneType getSceneType() {
    return sceneType;
  }

  public void setSceneType(RewardAdSceneType sceneType) {
    this.sceneType = sceneType;
  }

  public RewardAdReportType getReportType() {
    return reportType;
  }

  public void setReportType(RewardAdReportType reportType) {
    this.reportType = reportType;
  }
}
