/*
 * Carries one search result entry as a JCE struct, with a required poster at tag 0 and an integer
 * layout type at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchListItem extends JceStruct
{
  public static Poster cache_poster = new Poster();
  public int uiType;
  public Poster poster;
  
  public SearchListItem()
  {
    this.poster = null;
    this.uiType = 0;
  }
  
  public SearchListItem(Poster poster, int uiType)
  {
    this.poster = poster;
    this.uiType = uiType;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // Tag 0 is required, so a stream without a poster makes the read throw; cache_poster only
    // tells the stream which struct type to decode.
    this.poster = ((Poster)input.read(cache_poster, 0, true));
    // If tag 1 is absent, the current uiType is passed back unchanged, so a new object keeps 0.
    this.uiType = input.read(this.uiType, 1, false);
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.write(this.poster, 0);
    output.write(this.uiType, 1);
  }
}
