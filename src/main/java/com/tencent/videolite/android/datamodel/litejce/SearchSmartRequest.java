/*
 * Encodes a keyword lookup request as JCE, with keyWord under tag 0 and scene under optional tag
 * 1. readFrom decodes the same tags in the same order.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchSmartRequest extends JceStruct
{
  public String keyWord = "";
  public String scene = "";
  
  public SearchSmartRequest() {}
  
  public SearchSmartRequest(String keyWord, String scene)
  {
    this.keyWord = keyWord;
    this.scene = scene;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // keyWord is written without a null check, and tag 0 is required on read, so keyWord must be
    // non-null before writeTo.
    stream.write(this.keyWord, 0);
    String scene = this.scene;
    if (scene != null) {
      stream.write(scene, 1);
    }
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.keyWord = stream.readString(0, true);
    this.scene = stream.readString(1, false);
  }
}
