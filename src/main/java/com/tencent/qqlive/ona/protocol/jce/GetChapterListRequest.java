/*
 * Requests a chapter list as a JCE struct in which targetId on tag 0 is required and chapterId on
 * tag 1 is optional, unlike the charge-status request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChapterListRequest extends JceStruct
{
  public String chapterId = "";
  public String targetId = "";

  public GetChapterListRequest()
  {
  }

  public GetChapterListRequest(String targetId, String chapterId)
  {
    this.targetId = targetId;
    this.chapterId = chapterId;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.targetId = inputStream.readString(0, true);
    this.chapterId = inputStream.readString(1, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.targetId, 0);
    // A null chapterId leaves tag 1 out, while targetId has no such guard.
    if (this.chapterId != null)
      outputStream.write(this.chapterId, 1);
  }
}
