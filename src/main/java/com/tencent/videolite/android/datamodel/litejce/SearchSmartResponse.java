/*
 * Carries an error code (required tag 0), an optional message (tag 1) and an optional list of
 * TemplateItem (tag 2) in JCE form. writeTo skips null optional fields. readFrom uses the static
 * cache_data list as the element-type template for tag 2.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchSmartResponse extends JceStruct
{
  /**
   * This list template is shared by all instances. The static block adds one TemplateItem so the
   * decoder knows the element type.
   */
  static ArrayList<TemplateItem> cache_data = new ArrayList();
  public int errCode = 0;
  public String errMsg = "";
  public ArrayList<TemplateItem> data = null;
  
  public SearchSmartResponse() {}
  
  public SearchSmartResponse(int errCode, String errMsg, ArrayList<TemplateItem> data)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.data = data;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    String errMsg = this.errMsg;
    if (errMsg != null) {
      stream.write(errMsg, 1);
    }
    ArrayList data = this.data;
    if (data != null) {
      stream.write(data, 2);
    }
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // A missing tag 0 fails the decode. Tags 1 and 2 may be absent.
    this.errCode = stream.read(this.errCode, 0, true);
    this.errMsg = stream.readString(1, false);
    this.data = ((ArrayList)stream.read(cache_data, 2, false));
  }
  
  static
  {
    cache_data.add(new TemplateItem());
  }
}
