/*
 * Holds one video item and maps it onto JCE tags 0 to 10: poster URL, title, verification info,
 * share item, action, report strings and several identifier strings. Every tag is optional.
 * readFrom accepts input missing any of them, and writeTo writes only the non-null fields. A
 * record whose fields are all null therefore writes no fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVNUserUploadVideoItem extends JceStruct
{
  public static VerifyInfo cache_verifyInfo;
  public static ShareItem cache_shareItem;
  public static Action cache_action;
  /**
   * String fields start as "", so a freshly built instance writes every string tag. After
   * readFrom, a missing tag can leave a field null, and it is then skipped.
   */
  public String posterUrl = "";
  public String title = "";
  public VerifyInfo verifyInfo = null;
  public ShareItem shareItem = null;
  public Action action = null;
  public String reportKey = "";
  public String reportParams = "";
  public String reportEventId = "";
  public String dataKey = "";
  public String feedId = "";
  public String seq = "";

  public ONAVNUserUploadVideoItem()
  {
  }

  public ONAVNUserUploadVideoItem(String posterUrl, String title, VerifyInfo verifyInfo, ShareItem shareItem, Action action, String reportKey, String reportParams, String reportEventId, String dataKey, String feedId, String seq)
  {
    this.posterUrl = posterUrl;
    this.title = title;
    this.verifyInfo = verifyInfo;
    this.shareItem = shareItem;
    this.action = action;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.reportEventId = reportEventId;
    this.dataKey = dataKey;
    this.feedId = feedId;
    this.seq = seq;
  }

  public void readFrom(JceInputStream stream)
  {
    // Tags are read in ascending order, 0 to 10, mirroring the write order in writeTo.
    this.posterUrl = stream.readString(0, false);
    this.title = stream.readString(1, false);
    this.verifyInfo = ((VerifyInfo)stream.read(cache_verifyInfo, 2, false));
    this.shareItem = ((ShareItem)stream.read(cache_shareItem, 3, false));
    this.action = ((Action)stream.read(cache_action, 4, false));
    this.reportKey = stream.readString(5, false);
    this.reportParams = stream.readString(6, false);
    this.reportEventId = stream.readString(7, false);
    this.dataKey = stream.readString(8, false);
    this.feedId = stream.readString(9, false);
    this.seq = stream.readString(10, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.posterUrl != null)
      stream.write(this.posterUrl, 0);
    if (this.title != null)
      stream.write(this.title, 1);
    if (this.verifyInfo != null)
      stream.write(this.verifyInfo, 2);
    if (this.shareItem != null)
      stream.write(this.shareItem, 3);
    if (this.action != null)
      stream.write(this.action, 4);
    if (this.reportKey != null)
      stream.write(this.reportKey, 5);
    if (this.reportParams != null)
      stream.write(this.reportParams, 6);
    if (this.reportEventId != null)
      stream.write(this.reportEventId, 7);
    if (this.dataKey != null)
      stream.write(this.dataKey, 8);
    if (this.feedId != null)
      stream.write(this.feedId, 9);
    if (this.seq != null)
      stream.write(this.seq, 10);
  }

  /**
   * Templates for the three struct-typed tags 2, 3 and 4, shared by every instance.
   */
  static
  {
    cache_verifyInfo = new VerifyInfo();
    cache_shareItem = new ShareItem();
    cache_action = new Action();
  }
}
