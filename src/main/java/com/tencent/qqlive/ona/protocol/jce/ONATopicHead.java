/*
 * Carries a required TopicHead plus two optional report strings through JCE. readFrom demands tag
 * 0 and writeTo always writes it, while tags 1 and 2 are read if present and written only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONATopicHead extends JceStruct
{
  public static TopicHead cache_topicInfo;
  public TopicHead topicInfo = null;
  public String reportParams = "";
  public String reportKey = "";

  public ONATopicHead()
  {
  }

  public ONATopicHead(TopicHead topicInfo, String reportParams, String reportKey)
  {
    this.topicInfo = topicInfo;
    this.reportParams = reportParams;
    this.reportKey = reportKey;
  }

  public void readFrom(JceInputStream stream)
  {
    this.topicInfo = ((TopicHead)stream.read(cache_topicInfo, 0, true));
    this.reportParams = stream.readString(1, false);
    this.reportKey = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Precondition: topicInfo must be non-null here, because it is written without a check.
    stream.write(this.topicInfo, 0);
    if (this.reportParams != null)
      stream.write(this.reportParams, 1);
    if (this.reportKey != null)
      stream.write(this.reportKey, 2);
  }

  static
  {
    // Template for decoding tag 0, shared by all instances.
    cache_topicInfo = new TopicHead();
  }
}
