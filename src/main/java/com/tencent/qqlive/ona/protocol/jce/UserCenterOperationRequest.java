/*
 * Carries a device identifier, a carrier code and a request type as three optional JCE fields
 * under tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterOperationRequest extends JceStruct
{
  /**
   * Starts at -1, so an unset carrier is sent as -1 rather than 0. On read, an absent tag 1 leaves
   * the field's current value.
   */
  public int carrier = -1;
  public String imei = "";
  public int requestType = 0;
  
  public UserCenterOperationRequest() {}
  
  public UserCenterOperationRequest(String imei, int carrier, int requestType)
  {
    this.imei = imei;
    this.carrier = carrier;
    this.requestType = requestType;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.imei = stream.readString(0, false);
    this.carrier = stream.read(this.carrier, 1, false);
    this.requestType = stream.read(this.requestType, 2, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    // Only the string field is skipped when null. Both ints are always written.
    if (this.imei != null) {
      stream.write(this.imei, 0);
    }
    stream.write(this.carrier, 1);
    stream.write(this.requestType, 2);
  }
}
