/*
 * Holds three strings, value, sName and lName, at JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Definition extends JceStruct
{
  public String lName = "";
  public String sName = "";
  public String value = "";

  public Definition()
  {
  }

  public Definition(String value, String sName, String lName)
  {
    this.value = value;
    this.sName = sName;
    this.lName = lName;
  }

  /**
   * All three tags are required, so a message missing any of them fails to decode. writeTo
   * likewise writes all three without the null checks used elsewhere in these structs.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.value = inputStream.readString(0, true);
    this.sName = inputStream.readString(1, true);
    this.lName = inputStream.readString(2, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.value, 0);
    outputStream.write(this.sName, 1);
    outputStream.write(this.lName, 2);
  }
}
