/*
 * Holds a preload flag, a creative id and a list of destination URL strings. The data can be
 * encoded as a JCE struct under tags 0 to 2 or carried in an Android Parcel. The Parcel
 * constructor and writeToParcel must handle the three fields in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileExtraInfo extends JceStruct implements Parcelable
{

  public static final Creator<AdProfileExtraInfo> CREATOR = new Creator<AdProfileExtraInfo>()
  {
    @Override
    public AdProfileExtraInfo createFromParcel(Parcel source)
    {
      return new AdProfileExtraInfo(source);
    }

    @Override
    public AdProfileExtraInfo[] newArray(int size)
    {
      return new AdProfileExtraInfo[size];
    }
  };
  /**
   * Template list with one empty string, used only so the reader for tag 2 knows the elements are
   * strings; it is filled in the static block.
   */
  public static ArrayList<String> cache_destUrlList;
  private static final long serialVersionUID = 0L;

  public AdProfileExtraInfo()
  {
  }

  public boolean enablePreload = false;

  @Nullable
  public String creativeId = "";

  @Nullable
  public ArrayList<String> destUrlList = null;

  public AdProfileExtraInfo(boolean enablePreload, String creativeId, ArrayList<String> destUrlList)
  {
    this.enablePreload = enablePreload;
    this.creativeId = creativeId;
    this.destUrlList = destUrlList;
  }

  public AdProfileExtraInfo(Parcel parcel)
  {
    // The boolean travels as a byte, 1 or 0, and any non-zero byte reads back as true.
    this.enablePreload = parcel.readByte() != 0;
    this.creativeId = parcel.readString();
    // A null list written by writeStringList comes back as null here, so a missing destUrlList
    // survives a Parcel round trip.
    this.destUrlList = parcel.createStringArrayList();
  }

  @Override
  public void readFrom(JceInputStream _os)
  {
    this.enablePreload = _os.read(this.enablePreload, 0, false);
    this.creativeId = _os.readString(1, false);
    this.destUrlList = (ArrayList)_os.read(cache_destUrlList, 2, false);
  }

  @Override
  public void writeTo(JceOutputStream _os)
  {
    // The boolean is always written, while the two reference fields are skipped when null.
    _os.write(this.enablePreload, 0);
    if (null != this.creativeId)
    {
      _os.write(this.creativeId, 1);
    }
    if (null != this.destUrlList)
    {
      _os.write(this.destUrlList, 2);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // The write order (flag byte, creativeId, list) must match the read order in the Parcel
    // constructor.
    dest.writeByte((byte)(enablePreload ? 1 : 0));
    dest.writeString(this.creativeId);
    dest.writeStringList(this.destUrlList);
  }

  static
  {
    (cache_destUrlList = new ArrayList<>()).add("");
  }
}
