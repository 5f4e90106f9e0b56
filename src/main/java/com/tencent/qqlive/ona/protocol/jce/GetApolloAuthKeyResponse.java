/*
 * Response in which all eleven fields, tags 0 through 10, are required. They are an error code and
 * message, six long values named for main and slave servers, an int expireIn, an authKey string
 * and an authKeyData byte array. readFrom reads them in ascending tag order and fails if any tag
 * is missing; writeTo emits every field without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetApolloAuthKeyResponse extends JceStruct
{
  /**
   * One-byte prototype array that steers the decoder to the byte-array read for tag 10. The static
   * block sets its only element.
   */
  public static byte[] cache_authKeyData = new byte[1];
  public String authKey = "";
  public byte[] authKeyData = null;
  public int errCode = 0;
  public String errMsg = "";
  public int expireIn = 0;
  public long mainSvrId = 0L;
  public long mainSvrUrl1 = 0L;
  public long mainSvrUrl2 = 0L;
  public long slaveSvrId = 0L;
  public long slaveSvrUrl1 = 0L;
  public long slaveSvrUrl2 = 0L;
  
  static
  {
    cache_authKeyData[0] = ((byte)0);
  }
  
  public GetApolloAuthKeyResponse() {}
  
  public GetApolloAuthKeyResponse(int errCode, String errMsg, long mainSvrId, long mainSvrUrl1, long mainSvrUrl2, long slaveSvrId, long slaveSvrUrl1, long slaveSvrUrl2, int expireIn, String authKey, byte[] authKeyData)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.mainSvrId = mainSvrId;
    this.mainSvrUrl1 = mainSvrUrl1;
    this.mainSvrUrl2 = mainSvrUrl2;
    this.slaveSvrId = slaveSvrId;
    this.slaveSvrUrl1 = slaveSvrUrl1;
    this.slaveSvrUrl2 = slaveSvrUrl2;
    this.expireIn = expireIn;
    this.authKey = authKey;
    this.authKeyData = authKeyData;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    // Each read passes the current field value as its default. That default is never used here,
    // because required=true turns a missing tag into a decoding failure.
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.errMsg = inputStream.readString(1, true);
    this.mainSvrId = inputStream.read(this.mainSvrId, 2, true);
    this.mainSvrUrl1 = inputStream.read(this.mainSvrUrl1, 3, true);
    this.mainSvrUrl2 = inputStream.read(this.mainSvrUrl2, 4, true);
    this.slaveSvrId = inputStream.read(this.slaveSvrId, 5, true);
    this.slaveSvrUrl1 = inputStream.read(this.slaveSvrUrl1, 6, true);
    this.slaveSvrUrl2 = inputStream.read(this.slaveSvrUrl2, 7, true);
    this.expireIn = inputStream.read(this.expireIn, 8, true);
    this.authKey = inputStream.readString(9, true);
    // The cache array only selects the byte-array overload; the returned bytes come from the
    // stream.
    this.authKeyData = inputStream.read(cache_authKeyData, 10, true);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    // Writes follow the same ascending tag order that readFrom reads in.
    outputStream.write(this.errCode, 0);
    outputStream.write(this.errMsg, 1);
    outputStream.write(this.mainSvrId, 2);
    outputStream.write(this.mainSvrUrl1, 3);
    outputStream.write(this.mainSvrUrl2, 4);
    outputStream.write(this.slaveSvrId, 5);
    outputStream.write(this.slaveSvrUrl1, 6);
    outputStream.write(this.slaveSvrUrl2, 7);
    outputStream.write(this.expireIn, 8);
    outputStream.write(this.authKey, 9);
    outputStream.write(this.authKeyData, 10);
  }
}
