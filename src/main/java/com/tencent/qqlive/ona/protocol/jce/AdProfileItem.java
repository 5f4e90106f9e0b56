/*
 * Wraps an AdProfileInfo under tag 0 and a list of mapping strings under tag 1 in a JCE struct.
 * Both fields start as null and are written only once set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileItem extends JceStruct
{
  /**
   * Shared template that tells the reader for tag 0 to decode an AdProfileInfo.
   */
  public static AdProfileInfo cache_adProfileInfo = new AdProfileInfo();

  public static ArrayList<String> cache_mappingList = new ArrayList<>();

  private static final long serialVersionUID = 0L;

  public AdProfileItem()
  {
  }

  @Nullable
  public AdProfileInfo adProfileInfo = null;

  @Nullable
  public ArrayList<String> mappingList = null;

  public AdProfileItem(AdProfileInfo adProfileInfo, ArrayList<String> mappingList)
  {
    this.adProfileInfo = adProfileInfo;
    this.mappingList = mappingList;
  }

  @Override
  public void readFrom(JceInputStream _os)
  {
    // Decoding tag 0 uses the nested struct's own readFrom, so the nested tags 0 to 2 are read
    // inside it.
    this.adProfileInfo = (AdProfileInfo)_os.read(cache_adProfileInfo, 0, false);
    this.mappingList = (ArrayList)_os.read(cache_mappingList, 1, false);
  }

  @Override
  public void writeTo(JceOutputStream _os)
  {
    if (null != this.adProfileInfo) {
      _os.write(this.adProfileInfo, 0);
    }
    if (null != this.mappingList) {
      _os.write(this.mappingList, 1);
    }
  }

  /**
   * Adds the single string element that tells the reader for tag 1 the list holds strings. It runs
   * at class initialisation, before any readFrom.
   */
  static
  {
    cache_mappingList.add("");
  }
}
