/*
 * Moves a login request through a JCE stream: an optional CurLoginToken list at tag 0, the int
 * from at tag 1, an STDevInfo at tag 2 and the long dwAppType at tag 3, none of them required on
 * read. writeTo follows readFrom's tag order and leaves out the list and the device info when they
 * are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewLoginRequest
  extends JceStruct
{
  /**
   * Type sample for decoding tag 0; its one element is added in the static block and never belongs
   * to a real message.
   */
  public static ArrayList<CurLoginToken> cache_curLoginTokenList = new ArrayList();
  public static STDevInfo cache_stDevInfo;
  public long dwAppType = 0L;
  public int from = 0;
  public ArrayList<CurLoginToken> curLoginTokenList = null;
  public STDevInfo stDevInfo = null;
  
  static
  {
    // Sample element so the stream knows the list's element type when decoding
    CurLoginToken token = new CurLoginToken();
    cache_curLoginTokenList.add(token);
    cache_stDevInfo = new STDevInfo();
  }
  
  public NewLoginRequest() {}
  
  public NewLoginRequest(ArrayList<CurLoginToken> curLoginTokenList, int from, STDevInfo stDevInfo, long dwAppType)
  {
    this.curLoginTokenList = curLoginTokenList;
    this.from = from;
    this.stDevInfo = stDevInfo;
    this.dwAppType = dwAppType;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.curLoginTokenList = ((ArrayList)stream.read(cache_curLoginTokenList, 0, false));
    this.from = stream.read(this.from, 1, false);
    // Decoded against the static cache_stDevInfo sample, which the static block creates before any
    // instance exists.
    this.stDevInfo = ((STDevInfo)stream.read(cache_stDevInfo, 2, false));
    this.dwAppType = stream.read(this.dwAppType, 3, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    if (this.curLoginTokenList != null) {
      stream.write(this.curLoginTokenList, 0);
    }
    stream.write(this.from, 1);
    if (this.stDevInfo != null) {
      stream.write(this.stDevInfo, 2);
    }
    stream.write(this.dwAppType, 3);
  }
}
