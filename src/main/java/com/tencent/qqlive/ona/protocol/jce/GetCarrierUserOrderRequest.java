/*
 * Encodes a request for a user's carrier order as a JCE struct: the int carrier is required on tag
 * 0, and the two strings on tags 1 and 2 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierUserOrderRequest extends JceStruct
{
  public int carrier = 0;
  public String imsi = "";
  public String userPseudoCode = "";

  public GetCarrierUserOrderRequest()
  {
  }

  /**
   * Parameters follow tag order (userPseudoCode on tag 1, then imsi on tag 2), not the order in
   * which the fields are declared.
   */
  public GetCarrierUserOrderRequest(int carrier, String userPseudoCode, String imsi)
  {
    this.carrier = carrier;
    this.userPseudoCode = userPseudoCode;
    this.imsi = imsi;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.carrier = inputStream.read(this.carrier, 0, true);
    this.userPseudoCode = inputStream.readString(1, false);
    this.imsi = inputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.carrier, 0);
    if (this.userPseudoCode != null)
      outputStream.write(this.userPseudoCode, 1);
    // Each optional string is null-checked on its own, so either one can be omitted alone.
    if (this.imsi != null)
      outputStream.write(this.imsi, 2);
  }
}
