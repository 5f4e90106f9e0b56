/*
 * Describes the material for a swipe interaction on a splash ad and converts it both to JCE tagged
 * binary, tags 0 to 6, and to an Android Parcel. The two formats treat null differently: writeTo
 * leaves out a null commonItem or string, while writeToParcel records the null so the Parcel
 * constructor gets it back. Both paths depend on fixed field order, so a new field has to be added
 * at the same position in readFrom, writeTo, writeToParcel and the Parcel constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 开屏广告滑动交互的素材
 */
public final class SplashAdScrollInteractionItem
  extends JceStruct
  implements Parcelable
{
  private static final long serialVersionUID = 0L;
  /**
   * Type sample passed to the stream so tag 0 is decoded as a SplashLightInteractionCommonItem.
   */
  public static SplashLightInteractionCommonItem cache_commonItem = new SplashLightInteractionCommonItem();
  public static int cache_interactTypeMask = 0;
  /**
   * Android finds this static CREATOR when unparcelling; createFromParcel delegates to the Parcel
   * constructor and newArray only allocates.
   */
  public static final Parcelable.Creator<SplashAdScrollInteractionItem> CREATOR = new Parcelable.Creator<SplashAdScrollInteractionItem>()
  {
      @Override
      public SplashAdScrollInteractionItem createFromParcel(Parcel parcel)
      {
        return new SplashAdScrollInteractionItem(parcel);
      }
      
      @Override
      public SplashAdScrollInteractionItem[] newArray(int size)
      {
        return new SplashAdScrollInteractionItem[size];
      }
    };
  @Nullable
  public SplashLightInteractionCommonItem commonItem = null;
  @Nullable
  public String backgroundHighLightColor = "";
  public int scrollTotalTimeMs = 0;
  @Nullable
  public String iconUrl = "";
  public int interactTypeMask = 0;
  // 滑动成功的阈值
  public int scrollSuccessDegree = 0;
  // 滚动回弹成功的阈值
  public int scrollRollbackSuccessDegree = 0;
  /**
   * Leaves fields at their declared defaults, the starting state for readFrom.
   */
  public SplashAdScrollInteractionItem()
  {}
  
  public SplashAdScrollInteractionItem(SplashLightInteractionCommonItem commonItem, String backgroundHighLightColor, int scrollTotalTimeMs, String iconUrl, int interactTypeMask, int scrollSuccessDegree, int scrollRollbackSuccessDegree)
  {
    this.commonItem = commonItem;
    this.backgroundHighLightColor = backgroundHighLightColor;
    this.scrollTotalTimeMs = scrollTotalTimeMs;
    this.iconUrl = iconUrl;
    this.interactTypeMask = interactTypeMask;
    this.scrollSuccessDegree = scrollSuccessDegree;
    this.scrollRollbackSuccessDegree = scrollRollbackSuccessDegree;
  }
  
  public SplashAdScrollInteractionItem(Parcel parcel)
  {
    // readParcelable needs the class loader of SplashLightInteractionCommonItem to find that
    // type's CREATOR; a null written by writeToParcel comes back as null, and the remaining reads
    // must follow writeToParcel's order exactly.
    this.commonItem = ((SplashLightInteractionCommonItem)parcel.readParcelable(SplashLightInteractionCommonItem.class.getClassLoader()));
    this.backgroundHighLightColor = parcel.readString();
    this.scrollTotalTimeMs = parcel.readInt();
    this.iconUrl = parcel.readString();
    this.interactTypeMask = parcel.readInt();
    this.scrollSuccessDegree = parcel.readInt();
    this.scrollRollbackSuccessDegree = parcel.readInt();
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void readFrom(JceInputStream jceInputStream)
  {
    // Every tag is optional; the int fields fall back to their current value, so a missing tag 2
    // leaves scrollTotalTimeMs at 0 on a new instance.
    this.commonItem = ((SplashLightInteractionCommonItem)jceInputStream.read(cache_commonItem, 0, false));
    this.backgroundHighLightColor = jceInputStream.readString(1, false);
    this.scrollTotalTimeMs = jceInputStream.read(this.scrollTotalTimeMs, 2, false);
    this.iconUrl = jceInputStream.readString(3, false);
    this.interactTypeMask = jceInputStream.read(this.interactTypeMask, 4, false);
    this.scrollSuccessDegree = jceInputStream.read(this.scrollSuccessDegree, 5, false);
    this.scrollRollbackSuccessDegree = jceInputStream.read(this.scrollRollbackSuccessDegree, 6, false);
  }
  
  @Override
  public void writeTo(JceOutputStream jceOutputStream)
  {
    // Nullable fields are written only when non-null; a default-constructed item writes tags 1 to
    // 6 but not tag 0, since the two strings start empty while commonItem starts null.
    if (this.commonItem != null) {
      jceOutputStream.write(this.commonItem, 0);
    }
    if (this.backgroundHighLightColor != null) {
      jceOutputStream.write(this.backgroundHighLightColor, 1);
    }
    jceOutputStream.write(this.scrollTotalTimeMs, 2);
    if (this.iconUrl != null) {
      jceOutputStream.write(this.iconUrl, 3);
    }
    jceOutputStream.write(this.interactTypeMask, 4);
    jceOutputStream.write(this.scrollSuccessDegree, 5);
    jceOutputStream.write(this.scrollRollbackSuccessDegree, 6);
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The flags are passed on to the nested object, and this write order is the contract the
    // Parcel constructor reads back.
    parcel.writeParcelable(this.commonItem, flags);
    parcel.writeString(this.backgroundHighLightColor);
    parcel.writeInt(this.scrollTotalTimeMs);
    parcel.writeString(this.iconUrl);
    parcel.writeInt(this.interactTypeMask);
    parcel.writeInt(this.scrollSuccessDegree);
    parcel.writeInt(this.scrollRollbackSuccessDegree);
  }
}
