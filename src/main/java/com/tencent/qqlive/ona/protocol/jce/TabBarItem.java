/*
 * Stores one tab bar entry as a JCE struct of five optional string fields at tags 0 to 4. readFrom
 * accepts any of them being missing, and writeTo leaves out each one that is null, so both methods
 * agree on what counts as absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TabBarItem extends JceStruct
{
  public String normalIconURL = "";
  public String normalTextColor = "";
  public String selectedIconURL = "";
  public String selectedTextColor = "";
  public String text = "";

  public TabBarItem()
  {
  }

  /**
   * The parameters follow tag order from 0 to 4.
   */
  public TabBarItem(String text, String normalTextColor, String selectedTextColor, String normalIconURL, String selectedIconURL)
  {
    this.text = text;
    this.normalTextColor = normalTextColor;
    this.selectedTextColor = selectedTextColor;
    this.normalIconURL = normalIconURL;
    this.selectedIconURL = selectedIconURL;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Every read is optional, so a struct may arrive with only some of its five strings.
    this.text = stream.readString(0, false);
    this.normalTextColor = stream.readString(1, false);
    this.selectedTextColor = stream.readString(2, false);
    this.normalIconURL = stream.readString(3, false);
    this.selectedIconURL = stream.readString(4, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Only null fields are left out of the output. The empty-string defaults are still written.
    if (this.text != null)
      stream.write(this.text, 0);
    if (this.normalTextColor != null)
      stream.write(this.normalTextColor, 1);
    if (this.selectedTextColor != null)
      stream.write(this.selectedTextColor, 2);
    if (this.normalIconURL != null)
      stream.write(this.normalIconURL, 3);
    if (this.selectedIconURL != null)
      stream.write(this.selectedIconURL, 4);
  }
}
