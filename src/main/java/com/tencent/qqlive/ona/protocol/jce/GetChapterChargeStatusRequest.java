/*
 * Names a chapter whose charge status is wanted, as a JCE struct in which targetId (tag 0) and
 * chapterId (tag 1) are both required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChapterChargeStatusRequest extends JceStruct
{
  public String chapterId = "";
  public String targetId = "";

  public GetChapterChargeStatusRequest()
  {
  }

  public GetChapterChargeStatusRequest(String targetId, String chapterId)
  {
    this.targetId = targetId;
    this.chapterId = chapterId;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.targetId = inputStream.readString(0, true);
    this.chapterId = inputStream.readString(1, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Both strings are written without a null check, so both must be set before writeTo.
    outputStream.write(this.targetId, 0);
    outputStream.write(this.chapterId, 1);
  }
}
