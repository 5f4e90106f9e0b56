/*
 * Holds an integer direction type, title and description strings, a zip URL string, integer start
 * and end times and a float ratio. readFrom and writeTo map them to JCE tags 0 to 6, and the
 * Parcel constructor and writeToParcel carry them in that same order. Any new field must be added
 * to all four methods at matching positions, with a new tag number for JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdGyroscopeLightInteractionItem
  extends JceStruct
  implements Parcelable
{
  public static final Parcelable.Creator<SplashAdGyroscopeLightInteractionItem> CREATOR = new Parcelable.Creator<SplashAdGyroscopeLightInteractionItem>()
  {
    @Override
    public SplashAdGyroscopeLightInteractionItem createFromParcel(Parcel parcel)
    {
      return new SplashAdGyroscopeLightInteractionItem(parcel);
    }
    
    @Override
    public SplashAdGyroscopeLightInteractionItem[] newArray(int size)
    {
      return new SplashAdGyroscopeLightInteractionItem[size];
    }
  };
  private static final long serialVersionUID = 0L;
  public int endTime = 0;
  public int gyroscopeDirectionType = 0;
  @Nullable
  public String gyroscopeDesc = "";
  @Nullable
  public String gyroscopeTitle = "";
  public float ratio = 0.0F;
  public int startTime = 0;
  @Nullable
  public String zipUrlStr = "";
  
  public SplashAdGyroscopeLightInteractionItem() {}
  
  public SplashAdGyroscopeLightInteractionItem(int gyroscopeDirectionType, String gyroscopeTitle, String gyroscopeDesc, String zipUrlStr, int startTime, int endTime, float ratio)
  {
    this.gyroscopeDirectionType = gyroscopeDirectionType;
    this.gyroscopeTitle = gyroscopeTitle;
    this.gyroscopeDesc = gyroscopeDesc;
    this.zipUrlStr = zipUrlStr;
    this.startTime = startTime;
    this.endTime = endTime;
    this.ratio = ratio;
  }
  
  /**
   * Reads the seven fields in writeToParcel's order. Swapping startTime and endTime in only one
   * method would silently exchange their values, because both are ints.
   */
  public SplashAdGyroscopeLightInteractionItem(Parcel parcel)
  {
    this.gyroscopeDirectionType = parcel.readInt();
    this.gyroscopeTitle = parcel.readString();
    this.gyroscopeDesc = parcel.readString();
    this.zipUrlStr = parcel.readString();
    this.startTime = parcel.readInt();
    this.endTime = parcel.readInt();
    this.ratio = parcel.readFloat();
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * All tags are optional. Numeric reads fall back to the current field value, so a missing tag 6
   * leaves ratio at 0.0 on a fresh object, while string reads take no default.
   */
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.gyroscopeDirectionType = stream.read(this.gyroscopeDirectionType, 0, false);
    this.gyroscopeTitle = stream.readString(1, false);
    this.gyroscopeDesc = stream.readString(2, false);
    this.zipUrlStr = stream.readString(3, false);
    this.startTime = stream.read(this.startTime, 4, false);
    this.endTime = stream.read(this.endTime, 5, false);
    this.ratio = stream.read(this.ratio, 6, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.gyroscopeDirectionType, 0);
    // Each null string is skipped, leaving a gap in the tags; the int and float fields are always
    // written.
    if (this.gyroscopeTitle != null) {
      stream.write(this.gyroscopeTitle, 1);
    }
    if (this.gyroscopeDesc != null) {
      stream.write(this.gyroscopeDesc, 2);
    }
    if (this.zipUrlStr != null) {
      stream.write(this.zipUrlStr, 3);
    }
    stream.write(this.startTime, 4);
    stream.write(this.endTime, 5);
    stream.write(this.ratio, 6);
  }
  
  /**
   * Uses writeInt, writeString and writeFloat to match the readInt, readString and readFloat calls
   * in the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.gyroscopeDirectionType);
    parcel.writeString(this.gyroscopeTitle);
    parcel.writeString(this.gyroscopeDesc);
    parcel.writeString(this.zipUrlStr);
    parcel.writeInt(this.startTime);
    parcel.writeInt(this.endTime);
    parcel.writeFloat(this.ratio);
  }
}
