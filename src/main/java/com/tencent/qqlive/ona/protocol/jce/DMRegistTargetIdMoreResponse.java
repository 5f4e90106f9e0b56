/*
 * Decodes the reply to DMRegistTargetIdMoreRequest as JCE tags 0 through 6. It holds a required
 * error code, an optional map from string keys to DMRegistResultInfo, and several numeric
 * settings. writeTo mirrors readFrom tag for tag and omits only the map when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DMRegistTargetIdMoreResponse extends JceStruct
{
  /**
   * Template map with one empty-key entry, set up in the static block. It tells the stream to
   * decode tag 1 as string keys mapping to DMRegistResultInfo values.
   */
  public static Map<String, DMRegistResultInfo> cache_stMap;
  public int dwAlpha = 0;
  public int dwFontSize = 0;
  public int dwPresentArea = 0;
  public int dwSpeed = 0;
  public int errCode = 0;
  public Map<String, DMRegistResultInfo> stMap = null;
  /**
   * Declared short, so both readFrom and writeTo select the short overloads of the stream methods;
   * the constructor takes a short to match.
   */
  public short wUserStaus = 0;

  static
  {
    cache_stMap = new HashMap();
    cache_stMap.put("", new DMRegistResultInfo());
  }

  public DMRegistTargetIdMoreResponse()
  {
  }

  public DMRegistTargetIdMoreResponse(int errCode, Map<String, DMRegistResultInfo> stMap, short wUserStaus, int dwPresentArea, int dwFontSize, int dwSpeed, int dwAlpha)
  {
    this.errCode = errCode;
    this.stMap = stMap;
    this.wUserStaus = wUserStaus;
    this.dwPresentArea = dwPresentArea;
    this.dwFontSize = dwFontSize;
    this.dwSpeed = dwSpeed;
    this.dwAlpha = dwAlpha;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    // Only tag 0 is required. The numeric fields below pass their current values as defaults, so
    // missing tags leave them at 0 on a fresh object.
    this.stMap = ((Map)inputStream.read(cache_stMap, 1, false));
    this.wUserStaus = inputStream.read(this.wUserStaus, 2, false);
    this.dwPresentArea = inputStream.read(this.dwPresentArea, 3, false);
    this.dwFontSize = inputStream.read(this.dwFontSize, 4, false);
    this.dwSpeed = inputStream.read(this.dwSpeed, 5, false);
    this.dwAlpha = inputStream.read(this.dwAlpha, 6, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    if (this.stMap != null)
      outputStream.write(this.stMap, 1);
    outputStream.write(this.wUserStaus, 2);
    outputStream.write(this.dwPresentArea, 3);
    outputStream.write(this.dwFontSize, 4);
    outputStream.write(this.dwSpeed, 5);
    outputStream.write(this.dwAlpha, 6);
  }
}
