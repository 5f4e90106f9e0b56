/*
 * Carries ranking badge data for a poster: a rank title, a rank list name, background values for
 * each, a click action and report key and parameters, at JCE tags 0 to 6. The first two tags are
 * required both when reading and writing. The other five are optional and are left out when null.
 * Tag numbers are the wire contract, so readFrom and writeTo must stay in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchPosterRankInfo extends JceStruct
{
  /**
   * Type template for the action at tag 4, shared by all instances.
   */
  public static Action cache_action = new Action();
  public Action action;
  public String rankListName;
  public String rankListNameBackground;
  public String rankTitle;
  public String rankTitleBackground;
  public String reportKey;
  public String reportParams;
  
  public SearchPosterRankInfo()
  {
    this.rankTitle = "";
    this.rankListName = "";
    this.rankTitleBackground = "";
    this.rankListNameBackground = "";
    this.action = null;
    this.reportKey = "";
    this.reportParams = "";
  }
  
  public SearchPosterRankInfo(String rankTitle, String rankListName, String rankTitleBackground, String rankListNameBackground, Action action, String reportKey, String reportParams)
  {
    this.rankTitle = rankTitle;
    this.rankListName = rankListName;
    this.rankTitleBackground = rankTitleBackground;
    this.rankListNameBackground = rankListNameBackground;
    this.action = action;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // Tags 0 and 1 are both required, so the read throws if either is missing from the stream.
    this.rankTitle = input.readString(0, true);
    this.rankListName = input.readString(1, true);
    this.rankTitleBackground = input.readString(2, false);
    this.rankListNameBackground = input.readString(3, false);
    this.action = ((Action)input.read(cache_action, 4, false));
    this.reportKey = input.readString(5, false);
    this.reportParams = input.readString(6, false);
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // Both required strings are written without null checks so that the output always carries tags
    // 0 and 1.
    output.write(this.rankTitle, 0);
    output.write(this.rankListName, 1);
    // Optional background, action and report fields are written only when present.
    if (this.rankTitleBackground != null) {
      output.write(this.rankTitleBackground, 2);
    }
    if (this.rankListNameBackground != null) {
      output.write(this.rankListNameBackground, 3);
    }
    if (this.action != null) {
      output.write(this.action, 4);
    }
    if (this.reportKey != null) {
      output.write(this.reportKey, 5);
    }
    if (this.reportParams != null) {
      output.write(this.reportParams, 6);
    }
  }
}
