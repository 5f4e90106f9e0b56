/*
 * Decodes and encodes a carrier order status reply as a JCE struct with thirteen fields on tags 0
 * to 12. Only errCode and state are required when reading. The other fields are optional and fall
 * back to their current values when absent. writeTo emits every tag and skips only userPhone when
 * it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierUserOrderResponse extends JceStruct
{
  public long cancelTime = 0L;
  public int carrier = 0;
  public int errCode = 0;
  public long endTime = 0L;
  public long flowByte = 0L;
  public int flowRunOut = 0;
  public long flowTime = 0L;
  public int hollywoodStatus = 0;
  public long orderTime = 0L;
  public long serviceTime = 0L;
  /**
   * state is required on tag 1, so a successful readFrom replaces this 3; the initial value is
   * seen only on objects that have not been decoded.
   */
  public int state = 3;
  /**
   * subType is optional, so a reply without tag 6 leaves -1 on a fresh object.
   */
  public int subType = -1;
  public String userPhone = "";

  public GetCarrierUserOrderResponse()
  {
  }

  /**
   * Parameters are in tag order 0 to 12, not in field declaration order.
   */
  public GetCarrierUserOrderResponse(int errCode, int state, long serviceTime, long orderTime, long cancelTime, long endTime, int subType, long flowTime, long flowByte, int carrier, int hollywoodStatus, String userPhone, int flowRunOut)
  {
    this.errCode = errCode;
    this.state = state;
    this.serviceTime = serviceTime;
    this.orderTime = orderTime;
    this.cancelTime = cancelTime;
    this.endTime = endTime;
    this.subType = subType;
    this.flowTime = flowTime;
    this.flowByte = flowByte;
    this.carrier = carrier;
    this.hollywoodStatus = hollywoodStatus;
    this.userPhone = userPhone;
    this.flowRunOut = flowRunOut;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.state = inputStream.read(this.state, 1, true);
    // Each optional read passes the field's current value as its fallback; reusing an instance
    // whose serviceTime is 500 to decode a reply without tag 2 leaves 500.
    this.serviceTime = inputStream.read(this.serviceTime, 2, false);
    this.orderTime = inputStream.read(this.orderTime, 3, false);
    this.cancelTime = inputStream.read(this.cancelTime, 4, false);
    this.endTime = inputStream.read(this.endTime, 5, false);
    this.subType = inputStream.read(this.subType, 6, false);
    this.flowTime = inputStream.read(this.flowTime, 7, false);
    this.flowByte = inputStream.read(this.flowByte, 8, false);
    this.carrier = inputStream.read(this.carrier, 9, false);
    this.hollywoodStatus = inputStream.read(this.hollywoodStatus, 10, false);
    this.userPhone = inputStream.readString(11, false);
    this.flowRunOut = inputStream.read(this.flowRunOut, 12, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.state, 1);
    outputStream.write(this.serviceTime, 2);
    outputStream.write(this.orderTime, 3);
    outputStream.write(this.cancelTime, 4);
    outputStream.write(this.endTime, 5);
    outputStream.write(this.subType, 6);
    outputStream.write(this.flowTime, 7);
    outputStream.write(this.flowByte, 8);
    outputStream.write(this.carrier, 9);
    outputStream.write(this.hollywoodStatus, 10);
    if (this.userPhone != null)
      outputStream.write(this.userPhone, 11);
    outputStream.write(this.flowRunOut, 12);
  }
}
