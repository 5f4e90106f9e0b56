/*
 * Holds an icon URL, a tip text, an integer jump type and a float delay, and serializes them both
 * as a JCE struct with tags 0 to 3 and as an Android Parcel. Both paths use the order iconUrl,
 * jumpTips, jumpType, autoJumpDelayTime, so each reader stays in step with its writer.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdEggLightInteractionItem
  extends JceStruct
  implements Parcelable
{
  public static final Parcelable.Creator<SplashAdEggLightInteractionItem> CREATOR = new Parcelable.Creator<SplashAdEggLightInteractionItem>()
  {
    @Override
    public SplashAdEggLightInteractionItem createFromParcel(Parcel parcel)
    {
      return new SplashAdEggLightInteractionItem(parcel);
    }
    
    @Override
    public SplashAdEggLightInteractionItem[] newArray(int size)
    {
      return new SplashAdEggLightInteractionItem[size];
    }
  };
  public static int cache_jumpType;
  private static final long serialVersionUID = 0L;
  /**
   * Starts at 3.0, and readFrom passes the current value as the default for tag 3, so a stream
   * without tag 3 leaves a fresh object at 3.0 rather than 0.
   */
  public float autoJumpDelayTime = 3.0F;
  @Nullable
  public String iconUrl = "";
  @Nullable
  public String jumpTips = "";
  public int jumpType = 0;
  
  public SplashAdEggLightInteractionItem() {}
  
  public SplashAdEggLightInteractionItem(String iconUrl, String jumpTips, int jumpType, float autoJumpDelayTime)
  {
    this.iconUrl = iconUrl;
    this.jumpTips = jumpTips;
    this.jumpType = jumpType;
    this.autoJumpDelayTime = autoJumpDelayTime;
  }
  
  /**
   * Reads the four fields in writeToParcel's order; the parcel has no tags, so that order is the
   * only link between writer and reader.
   */
  public SplashAdEggLightInteractionItem(Parcel parcel)
  {
    this.iconUrl = parcel.readString();
    this.jumpTips = parcel.readString();
    this.jumpType = parcel.readInt();
    this.autoJumpDelayTime = parcel.readFloat();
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
    this.jumpTips = stream.readString(1, false);
    this.jumpType = stream.read(this.jumpType, 2, false);
    this.autoJumpDelayTime = stream.read(this.autoJumpDelayTime, 3, false);
  }
  
  /**
   * Null strings are skipped and produce no tag; jumpType and autoJumpDelayTime are always
   * written, even at 0 and 3.0.
   */
  @Override
  public void writeTo(JceOutputStream stream)
  {
    if (this.iconUrl != null) {
      stream.write(this.iconUrl, 0);
    }
    if (this.jumpTips != null) {
      stream.write(this.jumpTips, 1);
    }
    stream.write(this.jumpType, 2);
    stream.write(this.autoJumpDelayTime, 3);
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.iconUrl);
    parcel.writeString(this.jumpTips);
    parcel.writeInt(this.jumpType);
    parcel.writeFloat(this.autoJumpDelayTime);
  }
}
