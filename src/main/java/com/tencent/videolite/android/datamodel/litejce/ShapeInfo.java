/*
 * Encodes an int type (tag 0, always written and required on read) and a color string (tag 1,
 * optional and skipped when null) as a JCE struct.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShapeInfo extends JceStruct
{
  public int type = 0;
  public String color = "";
  
  public ShapeInfo() {}
  
  public ShapeInfo(int type, String color)
  {
    this.type = type;
    this.color = color;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.type, 0);
    String color = this.color;
    if (color != null) {
      stream.write(color, 1);
    }
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Decoding fails if tag 0 is absent.
    this.type = stream.read(this.type, 0, true);
    this.color = stream.readString(1, false);
  }
}
