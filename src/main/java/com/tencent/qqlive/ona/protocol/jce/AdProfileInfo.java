/*
 * Encodes an order id, a creative id and a list of destination URL strings as a JCE struct under
 * tags 0 to 2. Null fields are left out when writing, and the matching reads are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileInfo extends JceStruct
{
  /**
   * Shared template used only so the reader for tag 2 knows the list holds strings. The static
   * block gives it one empty-string element.
   */
  public static ArrayList<String> cache_destUrlList = new ArrayList<>();

  private static final long serialVersionUID = 0L;

  public AdProfileInfo()
  {
  }

  @Nullable
  public String orderId = "";

  @Nullable
  public String creativeId = "";

  @Nullable
  public ArrayList<String> destUrlList = null;

  public AdProfileInfo(String orderId, String creativeId, ArrayList<String> destUrlList)
  {
    this.orderId = orderId;
    this.creativeId = creativeId;
    this.destUrlList = destUrlList;
  }

  @Override
  public void readFrom(JceInputStream _os)
  {
    this.orderId = _os.readString(0, false);
    this.creativeId = _os.readString(1, false);
    // The cast is unchecked; the element type comes from the template's single string.
    this.destUrlList = (ArrayList)_os.read(cache_destUrlList, 2, false);
  }

  @Override
  public void writeTo(JceOutputStream _os)
  {
    // Skipping null fields leaves their tags absent, which readFrom accepts because each read
    // passes false for "required".
    if (null != this.orderId) {
      _os.write(this.orderId, 0);
    }
    if (null != this.creativeId) {
      _os.write(this.creativeId, 1);
    }
    if (null != this.destUrlList) {
      _os.write(this.destUrlList, 2);
    }
  }

  static
  {
    cache_destUrlList.add("");
  }
}
