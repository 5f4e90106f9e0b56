/*
 * Carries an errCode (required tag 0) and an optional nested ShareItem (tag 1) in JCE form.
 * writeTo skips a null shareItem.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareItemDetailResponse extends JceStruct
{
  /**
   * This class-wide ShareItem template is created in the static block and tells the decoder which
   * struct to build for tag 1.
   */
  static ShareItem cache_shareItem;
  public int errCode = 0;
  public ShareItem shareItem = null;
  
  public ShareItemDetailResponse() {}
  
  public ShareItemDetailResponse(int errCode, ShareItem shareItem)
  {
    this.errCode = errCode;
    this.shareItem = shareItem;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    ShareItem shareItem = this.shareItem;
    if (shareItem != null) {
      stream.write(shareItem, 1);
    }
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.shareItem = ((ShareItem)stream.read(cache_shareItem, 1, false));
  }
  
  static
  {
    cache_shareItem = new ShareItem();
  }
}
