/*
 * Serializes a topic card made of an optional common card, an optional video card and two report
 * strings, using JCE tags 0 to 3 in the same order in readFrom and writeTo. Every tag is optional,
 * so any field can be null after a read, and null fields are left out on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONATopicCard extends JceStruct
{
  /**
   * Shared templates that tell stream.read which struct type to decode for tags 0 and 1.
   */
  public static CommonTopicCard cache_commonCard;
  public static VideoTopicCard cache_videoCard;
  public CommonTopicCard commonCard = null;
  public VideoTopicCard videoCard = null;
  public String reportKey = "";
  public String reportParams = "";

  public ONATopicCard()
  {
  }

  public ONATopicCard(CommonTopicCard commonCard, VideoTopicCard videoCard, String reportKey, String reportParams)
  {
    this.commonCard = commonCard;
    this.videoCard = videoCard;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream stream)
  {
    this.commonCard = ((CommonTopicCard)stream.read(cache_commonCard, 0, false));
    this.videoCard = ((VideoTopicCard)stream.read(cache_videoCard, 1, false));
    this.reportKey = stream.readString(2, false);
    this.reportParams = stream.readString(3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.commonCard != null)
      stream.write(this.commonCard, 0);
    if (this.videoCard != null)
      stream.write(this.videoCard, 1);
    // The "" defaults are written as they are, but a null set by readFrom or by the constructor is
    // skipped.
    if (this.reportKey != null)
      stream.write(this.reportKey, 2);
    if (this.reportParams != null)
      stream.write(this.reportParams, 3);
  }

  static
  {
    cache_commonCard = new CommonTopicCard();
    cache_videoCard = new VideoTopicCard();
  }
}
