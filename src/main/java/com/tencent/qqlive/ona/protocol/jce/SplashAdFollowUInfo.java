/*
 * Holds an icon URL, a picture URL and an integer iconTimeLife, and converts them to and from a
 * JCE struct with tags 0 to 2 and an Android Parcel. The JCE methods and the Parcel methods each
 * keep the order iconUrl, picUrl, iconTimeLife, which their readers depend on.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdFollowUInfo
  extends JceStruct
  implements Parcelable
{
  public static final Parcelable.Creator<SplashAdFollowUInfo> CREATOR = new Parcelable.Creator<SplashAdFollowUInfo>()
  {
    @Override
    public SplashAdFollowUInfo createFromParcel(Parcel parcel)
    {
      return new SplashAdFollowUInfo(parcel);
    }
    
    @Override
    public SplashAdFollowUInfo[] newArray(int size)
    {
      return new SplashAdFollowUInfo[size];
    }
  };
  private static final long serialVersionUID = 0L;
  public int iconTimeLife = 0;
  @Nullable
  public String iconUrl = "";
  @Nullable
  public String picUrl = "";
  
  public SplashAdFollowUInfo() {}
  
  public SplashAdFollowUInfo(String iconUrl, String picUrl, int iconTimeLife)
  {
    this.iconUrl = iconUrl;
    this.picUrl = picUrl;
    this.iconTimeLife = iconTimeLife;
  }
  
  /**
   * Reads in the same order writeToParcel writes; a null string written there comes back as null.
   */
  public SplashAdFollowUInfo(Parcel parcel)
  {
    this.iconUrl = parcel.readString();
    this.picUrl = parcel.readString();
    this.iconTimeLife = parcel.readInt();
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.iconUrl = stream.readString(0, false);
    this.picUrl = stream.readString(1, false);
    // An absent tag 2 returns the current iconTimeLife, which is 0 on a fresh object.
    this.iconTimeLife = stream.read(this.iconTimeLife, 2, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // A null URL writes no tag, so a reader finds tag 0 or 1 absent.
    if (this.iconUrl != null) {
      stream.write(this.iconUrl, 0);
    }
    if (this.picUrl != null) {
      stream.write(this.picUrl, 1);
    }
    stream.write(this.iconTimeLife, 2);
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.iconUrl);
    parcel.writeString(this.picUrl);
    parcel.writeInt(this.iconTimeLife);
  }
}
