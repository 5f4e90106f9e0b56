/*
 * Carries a list of strings (cids), a paging context and an int from as three optional JCE fields
 * under tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserCenterRecommendRequest extends JceStruct
{
  public static ArrayList<String> cache_cids;
  public ArrayList<String> cids = null;
  public int from = 0;
  public String pageContext = "";
  
  /**
   * The template list holds one empty string so that tag 0 entries decode as strings. Only the
   * element type matters.
   */
  static
  {
    cache_cids = new ArrayList();
    cache_cids.add("");
  }
  
  public UserCenterRecommendRequest() {}
  
  public UserCenterRecommendRequest(ArrayList<String> cids, String pageContext, int from)
  {
    this.cids = cids;
    this.pageContext = pageContext;
    this.from = from;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.cids = ((ArrayList)stream.read(cache_cids, 0, false));
    this.pageContext = stream.readString(1, false);
    this.from = stream.read(this.from, 2, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    if (this.cids != null) {
      stream.write(this.cids, 0);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 1);
    }
    // from is an int and is written every time. The list and the context are skipped when null.
    stream.write(this.from, 2);
  }
}
