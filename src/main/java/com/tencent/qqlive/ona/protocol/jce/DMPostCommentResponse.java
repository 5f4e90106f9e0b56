/*
 * Decodes and encodes the reply to a comment post: an error code at tag 0 and the resulting
 * DMComment at tag 1. Both are required in readFrom and written unconditionally in writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMPostCommentResponse extends JceStruct
{
  /**
   * Type template for tag 1, created once in the static block and shared by every instance.
   */
  public static DMComment cache_stComment;
  public int errCode = 0;
  public DMComment stComment = null;

  static
  {
    cache_stComment = new DMComment();
  }

  public DMPostCommentResponse()
  {
  }

  public DMPostCommentResponse(int errCode, DMComment stComment)
  {
    this.errCode = errCode;
    this.stComment = stComment;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.stComment = ((DMComment)inputStream.read(cache_stComment, 1, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.stComment, 1);
  }
}
