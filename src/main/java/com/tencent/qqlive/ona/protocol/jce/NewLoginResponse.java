/*
 * Carries a login reply across a JCE stream, with errCode at tag 0 and innerToken at tag 1 both
 * required, followed by optional wxUserTokenInfo, qqUserTokenInfo, strErrMsg, hwEncryptInfo,
 * bNewUser and nextLoginType at tags 2 to 7. Nested token structs are decoded against static
 * cache_ samples. writeTo follows readFrom's tag order and skips null references, except
 * innerToken.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewLoginResponse
  extends JceStruct
{
  /**
   * Static decoding samples shared by all instances; cache_wxUserTokenInfo alone is created in the
   * static block rather than inline.
   */
  public static STInnerToken cache_innerToken = new STInnerToken();
  public static HWUserTokenInfo cache_hwEncryptInfo = new HWUserTokenInfo();
  public static QQUserTokenInfo cache_qqUserTokenInfo = new QQUserTokenInfo();
  public static WXUserTokenInfo cache_wxUserTokenInfo;
  public boolean bNewUser = false;
  public int errCode = 0;
  public QQUserTokenInfo qqUserTokenInfo = null;
  public HWUserTokenInfo hwEncryptInfo = null;
  public String nextLoginType = "";
  public STInnerToken innerToken = null;
  public String strErrMsg = "";
  public WXUserTokenInfo wxUserTokenInfo = null;
  
  static
  {
    cache_wxUserTokenInfo = new WXUserTokenInfo();
  }
  
  public NewLoginResponse() {}
  
  public NewLoginResponse(int errCode, STInnerToken innerToken, WXUserTokenInfo wxUserTokenInfo, QQUserTokenInfo qqUserTokenInfo, String strErrMsg, HWUserTokenInfo hwEncryptInfo, boolean bNewUser, String nextLoginType)
  {
    this.errCode = errCode;
    this.innerToken = innerToken;
    this.wxUserTokenInfo = wxUserTokenInfo;
    this.qqUserTokenInfo = qqUserTokenInfo;
    this.strErrMsg = strErrMsg;
    this.hwEncryptInfo = hwEncryptInfo;
    this.bNewUser = bNewUser;
    this.nextLoginType = nextLoginType;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    // Marked required, unlike every other struct field here, so decoding relies on the sender
    // always including tag 1.
    this.innerToken = ((STInnerToken)stream.read(cache_innerToken, 1, true));
    this.wxUserTokenInfo = ((WXUserTokenInfo)stream.read(cache_wxUserTokenInfo, 2, false));
    this.qqUserTokenInfo = ((QQUserTokenInfo)stream.read(cache_qqUserTokenInfo, 3, false));
    this.strErrMsg = stream.readString(4, false);
    this.hwEncryptInfo = ((HWUserTokenInfo)stream.read(cache_hwEncryptInfo, 5, false));
    // bNewUser passes its current value as the fallback, so a reply without tag 6 leaves it false.
    this.bNewUser = stream.read(this.bNewUser, 6, false);
    this.nextLoginType = stream.readString(7, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // Written without a null check because readFrom requires tag 1, so innerToken must be set
    // before writeTo is called.
    stream.write(this.innerToken, 1);
    if (this.wxUserTokenInfo != null) {
      stream.write(this.wxUserTokenInfo, 2);
    }
    if (this.qqUserTokenInfo != null) {
      stream.write(this.qqUserTokenInfo, 3);
    }
    if (this.strErrMsg != null) {
      stream.write(this.strErrMsg, 4);
    }
    if (this.hwEncryptInfo != null) {
      stream.write(this.hwEncryptInfo, 5);
    }
    stream.write(this.bNewUser, 6);
    if (this.nextLoginType != null) {
      stream.write(this.nextLoginType, 7);
    }
  }
}
