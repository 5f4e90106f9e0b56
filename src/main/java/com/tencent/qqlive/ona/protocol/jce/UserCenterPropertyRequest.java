/*
 * Wraps one required string, the user id, at JCE tag 0 for a property request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterPropertyRequest extends JceStruct
{
  public String userId = "";
  
  public UserCenterPropertyRequest() {}
  
  public UserCenterPropertyRequest(String userId)
  {
    this.userId = userId;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.userId = stream.readString(0, true);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    // Written with no null check to match the required read, so userId must be non-null before
    // writeTo runs.
    stream.write(this.userId, 0);
  }
}
