/*
 * Carries the reply to a weekly list request as a JCE struct. It holds a required dataKey at tag
 * 0, errCode at tag 1, a list of AttentPoster items at tag 2 and two optional report strings at
 * tags 3 and 4. The static cache_posterList is shared by every instance and serves readFrom only
 * as the type sample for decoding tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TVShowWeeklyListResponse extends JceStruct
{
  /**
   * The static block gives this one empty AttentPoster, which tells the list reader what element
   * type to build.
   */
  public static ArrayList<AttentPoster> cache_posterList = new ArrayList();
  public String dataKey = "";
  public int errCode = 0;
  /**
   * Null until it is set or decoded. writeTo omits tag 2 while it stays null.
   */
  public ArrayList<AttentPoster> posterList = null;
  public String reportKey = "";
  public String reportParams = "";

  public TVShowWeeklyListResponse()
  {
  }

  /**
   * The parameter order, with reportParams before reportKey, matches tags 3 and 4.
   */
  public TVShowWeeklyListResponse(String dataKey, int errCode, ArrayList<AttentPoster> posterList, String reportParams, String reportKey)
  {
    this.dataKey = dataKey;
    this.errCode = errCode;
    this.posterList = posterList;
    this.reportParams = reportParams;
    this.reportKey = reportKey;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, true);
    this.errCode = stream.read(this.errCode, 1, false);
    // The cast is needed because the generic read returns Object. cache_posterList supplies the
    // element type.
    this.posterList = ((ArrayList)stream.read(cache_posterList, 2, false));
    this.reportParams = stream.readString(3, false);
    this.reportKey = stream.readString(4, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataKey, 0);
    // errCode is a primitive, so tag 1 is always written, even when it is 0.
    stream.write(this.errCode, 1);
    if (this.posterList != null)
      stream.write(this.posterList, 2);
    if (this.reportParams != null)
      stream.write(this.reportParams, 3);
    if (this.reportKey != null)
      stream.write(this.reportKey, 4);
  }

  static
  {
    cache_posterList.add(new AttentPoster());
  }
}
