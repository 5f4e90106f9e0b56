/*
 * Requests the details of a comment as a JCE struct: commentKey and originCommentId are required
 * on tags 0 and 1, while pageContext, filterKey and pageFlag are optional on tags 2 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCommentDetailsRequest extends JceStruct
{
  public String commentKey = "";
  public String filterKey = "";
  public int pageFlag = 0;
  public String pageContext = "";
  public String originCommentId = "";

  public GetCommentDetailsRequest()
  {
  }

  /**
   * Parameters follow tag order, not field declaration order, which puts originCommentId second.
   */
  public GetCommentDetailsRequest(String commentKey, String originCommentId, String pageContext, String filterKey, int pageFlag)
  {
    this.commentKey = commentKey;
    this.originCommentId = originCommentId;
    this.pageContext = pageContext;
    this.filterKey = filterKey;
    this.pageFlag = pageFlag;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.commentKey = inputStream.readString(0, true);
    this.originCommentId = inputStream.readString(1, true);
    this.pageContext = inputStream.readString(2, false);
    this.filterKey = inputStream.readString(3, false);
    // When tag 4 is absent, pageFlag keeps its current value, which is 0 on a fresh object.
    this.pageFlag = inputStream.read(this.pageFlag, 4, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.commentKey, 0);
    outputStream.write(this.originCommentId, 1);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 2);
    if (this.filterKey != null)
      outputStream.write(this.filterKey, 3);
    // pageFlag is an int, so it is written even at its default of 0.
    outputStream.write(this.pageFlag, 4);
  }
}
