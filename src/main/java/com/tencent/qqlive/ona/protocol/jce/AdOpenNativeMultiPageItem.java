/*
 * Carries a request to open a multi-page native page: an optional URL item, two boolean page-mode
 * flags, an int action type and an optional second action item. The same five fields travel over
 * two separate encodings: JCE tags 0 to 4 through readFrom and writeTo, and an Android Parcel
 * through the Parcel constructor, writeToParcel and CREATOR. Each encoding keeps its own field
 * order, and its reader must mirror its writer exactly.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdOpenNativeMultiPageItem extends JceStruct implements Parcelable
{
  private static final long serialVersionUID = 0L;
  /**
   * Shared prototype instances handed to the JCE reader so it knows which struct type to decode at
   * tags 0 and 4.
   */
  public static AdUrlItem cache_adUrl = new AdUrlItem();
  public static int cache_actionType = 0;
  public static AdSecondActionItem cache_actionItem = new AdSecondActionItem();

  @Nullable
  public AdSecondActionItem actionItem;
  public int actionType;

  @Nullable
  public AdUrlItem adUrl;
  public boolean needEnterPIPOnNativePage;
  public boolean needOpenHalfH5OnNativePage;

  public AdOpenNativeMultiPageItem()
  {
    this.adUrl = null;
    this.needOpenHalfH5OnNativePage = false;
    this.needEnterPIPOnNativePage = false;
    this.actionType = 0;
    this.actionItem = null;
  }

  public AdOpenNativeMultiPageItem(AdUrlItem adUrl, boolean needOpenHalfH5OnNativePage, boolean needEnterPIPOnNativePage, int actionType, AdSecondActionItem actionItem)
  {
    this.adUrl = null;
    this.needOpenHalfH5OnNativePage = false;
    this.needEnterPIPOnNativePage = false;
    this.actionType = 0;
    this.actionItem = null;
    this.adUrl = adUrl;
    this.needOpenHalfH5OnNativePage = needOpenHalfH5OnNativePage;
    this.needEnterPIPOnNativePage = needEnterPIPOnNativePage;
    this.actionType = actionType;
    this.actionItem = actionItem;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them, and swapping any two reads would
   * misalign every later value. Each flag comes back from a byte, so a written 1 becomes true and
   * a 0 becomes false.
   */
  public AdOpenNativeMultiPageItem(Parcel parcel)
  {
    this.adUrl = null;
    this.needOpenHalfH5OnNativePage = false;
    this.needEnterPIPOnNativePage = false;
    this.actionType = 0;
    this.actionItem = null;
    this.adUrl = ((AdUrlItem)parcel.readParcelable(AdUrlItem.class.getClassLoader()));
    this.needOpenHalfH5OnNativePage = (parcel.readByte() != 0);
    this.needEnterPIPOnNativePage = (parcel.readByte() != 0);
    this.actionType = parcel.readInt();
    this.actionItem = ((AdSecondActionItem)parcel.readParcelable(AdSecondActionItem.class.getClassLoader()));
  }

  public int describeContents()
  {
    return 0;
  }

  public void readFrom(JceInputStream stream)
  {
    // None of the tags is required, so for the primitive fields the current value is passed in as
    // the fallback when a tag is missing; on a fresh object that is the constructor default.
    this.adUrl = ((AdUrlItem)stream.read(cache_adUrl, 0, false));
    this.needOpenHalfH5OnNativePage = stream.read(this.needOpenHalfH5OnNativePage, 1, false);
    this.needEnterPIPOnNativePage = stream.read(this.needEnterPIPOnNativePage, 2, false);
    this.actionType = stream.read(this.actionType, 3, false);
    this.actionItem = ((AdSecondActionItem)stream.read(cache_actionItem, 4, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // A null struct field is left out, so its tag never appears in the stream; with adUrl null,
    // the output starts at tag 1. The flags and actionType are always written, even when false or
    // 0.
    if (this.adUrl != null)
      stream.write(this.adUrl, 0);
    stream.write(this.needOpenHalfH5OnNativePage, 1);
    stream.write(this.needEnterPIPOnNativePage, 2);
    stream.write(this.actionType, 3);
    if (this.actionItem != null)
      stream.write(this.actionItem, 4);
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Unlike writeTo, this passes possibly null items straight to writeParcelable, and the Parcel
    // constructor reads them back with readParcelable in the same slot order.
    parcel.writeParcelable(this.adUrl, flags);
    parcel.writeByte(this.needOpenHalfH5OnNativePage ? (byte)1 : (byte)0);
    parcel.writeByte(this.needEnterPIPOnNativePage ? (byte)1 : (byte)0);
    parcel.writeInt(this.actionType);
    parcel.writeParcelable(this.actionItem, flags);
  }

  public static final Parcelable.Creator<AdOpenNativeMultiPageItem> CREATOR = new Parcelable.Creator<AdOpenNativeMultiPageItem>()
  {
    public AdOpenNativeMultiPageItem createFromParcel(Parcel parcel)
    {
      return new AdOpenNativeMultiPageItem(parcel);
    }

    public AdOpenNativeMultiPageItem[] newArray(int size)
    {
      return new AdOpenNativeMultiPageItem[size];
    }
  };
}
