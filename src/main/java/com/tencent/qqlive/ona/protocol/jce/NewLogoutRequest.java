/*
 * Carries a logout request: a required majorLoginType at tag 0, an optional STDevInfo at tag 1 and
 * an optional CurLoginToken list at tag 2. readFrom decodes the nested values against the static
 * cache_ samples. writeTo writes the same tags in the same order and leaves out the device info or
 * the list when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewLogoutRequest
  extends JceStruct
{
  public static STDevInfo cache_stDevInfo = new STDevInfo();
  /**
   * Shared type sample for tag 2; the static block adds one CurLoginToken to it so the list's
   * element type is known when decoding.
   */
  public static ArrayList<CurLoginToken> cache_vecLoginToken = new ArrayList();
  public int majorLoginType = 0;
  public STDevInfo stDevInfo = null;
  public ArrayList<CurLoginToken> vecLoginToken = null;
  
  static
  {
    // Sample element so the stream knows the list's element type when decoding
    CurLoginToken token = new CurLoginToken();
    cache_vecLoginToken.add(token);
  }
  
  public NewLogoutRequest() {}
  
  public NewLogoutRequest(int majorLoginType, STDevInfo stDevInfo, ArrayList<CurLoginToken> vecLoginToken)
  {
    this.majorLoginType = majorLoginType;
    this.stDevInfo = stDevInfo;
    this.vecLoginToken = vecLoginToken;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.majorLoginType = stream.read(this.majorLoginType, 0, true);
    this.stDevInfo = ((STDevInfo)stream.read(cache_stDevInfo, 1, false));
    this.vecLoginToken = ((ArrayList)stream.read(cache_vecLoginToken, 2, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.majorLoginType, 0);
    if (this.stDevInfo != null) {
      stream.write(this.stDevInfo, 1);
    }
    if (this.vecLoginToken != null) {
      stream.write(this.vecLoginToken, 2);
    }
  }
}
