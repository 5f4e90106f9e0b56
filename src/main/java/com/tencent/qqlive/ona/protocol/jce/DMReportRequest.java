/*
 * Encodes a report about a comment as JCE tags 0 through 4: two long ids, a description, a
 * sequence string and a type code. No tag is required on read. writeTo always writes the numbers
 * but skips a null description or seq.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMReportRequest extends JceStruct
{
  public long ddwCommentId = 0L;
  public long ddwTargetId = 0L;
  public String description = "";
  public String seq = "";
  public int type = 0;

  public DMReportRequest()
  {
  }

  public DMReportRequest(long ddwCommentId, long ddwTargetId, String description, String seq, int type)
  {
    this.ddwCommentId = ddwCommentId;
    this.ddwTargetId = ddwTargetId;
    this.description = description;
    this.seq = seq;
    this.type = type;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Each numeric read passes the current value as the default, so a missing tag leaves that
    // field as it was, 0L or 0 on a new object.
    this.ddwCommentId = inputStream.read(this.ddwCommentId, 0, false);
    this.ddwTargetId = inputStream.read(this.ddwTargetId, 1, false);
    this.description = inputStream.readString(2, false);
    this.seq = inputStream.readString(3, false);
    this.type = inputStream.read(this.type, 4, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.ddwCommentId, 0);
    outputStream.write(this.ddwTargetId, 1);
    if (this.description != null)
      outputStream.write(this.description, 2);
    if (this.seq != null)
      outputStream.write(this.seq, 3);
    outputStream.write(this.type, 4);
  }
}
