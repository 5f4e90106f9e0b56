/*
 * Moves a list of TopicCoverPoster items, a uiType and two report strings through the JCE format.
 * Tags 0 and 1 are required on read, so input lacking either one fails, and writeTo emits both of
 * them unconditionally. The report strings at tags 2 and 3 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATopicCoverPosterList extends JceStruct
{
  public static ArrayList<TopicCoverPoster> cache_posterList;
  public ArrayList<TopicCoverPoster> posterList = null;
  public int uiType = 0;
  public String reportKey = "";
  public String reportParams = "";

  public ONATopicCoverPosterList()
  {
  }

  public ONATopicCoverPosterList(ArrayList<TopicCoverPoster> posterList, int uiType, String reportKey, String reportParams)
  {
    this.posterList = posterList;
    this.uiType = uiType;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream stream)
  {
    this.posterList = ((ArrayList)stream.read(cache_posterList, 0, true));
    // The initial 0 is only the passed fallback. Because the read is required, the value must
    // actually be present in the input.
    this.uiType = stream.read(this.uiType, 1, true);
    this.reportKey = stream.readString(2, false);
    this.reportParams = stream.readString(3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Precondition: posterList must be set before writing, since tag 0 is written with no null
    // check to match its required read.
    stream.write(this.posterList, 0);
    stream.write(this.uiType, 1);
    if (this.reportKey != null)
      stream.write(this.reportKey, 2);
    if (this.reportParams != null)
      stream.write(this.reportParams, 3);
  }

  static
  {
    cache_posterList = new ArrayList();
    cache_posterList.add(new TopicCoverPoster());
  }
}
