/*
 * Carries one optional page-context string at tag 0 of a JCE request. readFrom and writeTo must
 * use the same tag number.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameSubscibeRequest extends JceStruct
{
  public String pageContext = "";
  
  public GameSubscibeRequest() {}
  
  public GameSubscibeRequest(String pageContext)
  {
    this.pageContext = pageContext;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    // The read is optional, so a message without tag 0 still decodes without error.
    this.pageContext = inputStream.readString(0, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.pageContext != null) {
      outputStream.write(this.pageContext, 0);
    }
  }
}
