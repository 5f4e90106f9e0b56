/*
 * Holds a banner display time and an optional reward guide struct, and moves them through JCE
 * encoding at tags 0 and 1 in the same order for reading and writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPangolinBannerInfo extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public static AdRewardGuideInfo cache_rewardGuideInfo = new AdRewardGuideInfo();
  public long bannerShowTime;

  @Nullable
  public AdRewardGuideInfo rewardGuideInfo;

  public AdPangolinBannerInfo()
  {
    this.bannerShowTime = 0L;
    this.rewardGuideInfo = null;
  }

  public AdPangolinBannerInfo(long bannerShowTime, AdRewardGuideInfo rewardGuideInfo)
  {
    this.bannerShowTime = 0L;
    this.rewardGuideInfo = null;
    this.bannerShowTime = bannerShowTime;
    this.rewardGuideInfo = rewardGuideInfo;
  }

  public void readFrom(JceInputStream stream)
  {
    // The current bannerShowTime is the fallback if tag 0 is missing, which is 0 on a new object.
    this.bannerShowTime = stream.read(this.bannerShowTime, 0, false);
    this.rewardGuideInfo = ((AdRewardGuideInfo)stream.read(cache_rewardGuideInfo, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // The time is always written, even when 0, while a null reward guide leaves tag 1 out of the
    // stream.
    stream.write(this.bannerShowTime, 0);
    if (this.rewardGuideInfo != null)
      stream.write(this.rewardGuideInfo, 1);
  }
}
