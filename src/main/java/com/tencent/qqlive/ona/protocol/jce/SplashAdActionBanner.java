/*
 * Describes a splash ad banner and moves it across two wire formats: text, colors, sizes, margins,
 * hot-area geometry, slide-path options and a map of BannerAnimation keyed by Integer. readFrom
 * and writeTo encode it as a JCE struct with tags 0 through 23. The Parcel constructor and
 * writeToParcel carry the same fields for Android IPC in tag order rather than declaration order.
 * The static cache map is filled once in the static block and handed to the JCE reader for tag 19.
 * In each format the reader and writer must list fields in the same order and types, or every
 * later field is misread.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SplashAdActionBanner
  extends JceStruct
  implements Parcelable
{
  /**
   * Rebuilds instances from a Parcel through the Parcel constructor; newArray only allocates an
   * empty array of the requested length.
   */
  public static final Parcelable.Creator<SplashAdActionBanner> CREATOR = new Parcelable.Creator<SplashAdActionBanner>()
  {
    @Override
    public SplashAdActionBanner createFromParcel(Parcel parcel)
    {
      return new SplashAdActionBanner(parcel);
    }
    
    @Override
    public SplashAdActionBanner[] newArray(int size)
    {
      return new SplashAdActionBanner[size];
    }
  };
  /**
   * The static block fills this with one sample entry, key 0 mapped to a fresh BannerAnimation.
   * readFrom passes it as the default argument for tag 19, which is how the JCE reader gets
   * example key and value objects for decoding the map.
   */
  public static Map<Integer, BannerAnimation> cache_bannerAnimationList = new HashMap<>();
  private static final long serialVersionUID = 0L;
  public float bannerHeight = 0.0F;
  public int bannerHighlightDuration = 0;
  @Nullable
  public String bannerHighlightColor = "";
  @Nullable
  public String bannerTextColor = "";
  public int bannerTextSize = 0;
  @Nullable
  public String bannerText = "";
  public boolean enable = false;
  @Nullable
  public String bannerDescText = "";
  @Nullable
  public String uninstallBannerText = "";
  public float bannerMarginBottom = 0.0F;
  public int bannerDescSize = 0;
  @Nullable
  public String bannerDescColor = "";
  public boolean isShowIcon = false;
  /**
   * Defaults to 1, unlike the other ints, so a fresh object or a stream without tag 5 yields style
   * 1.
   */
  public int splashBannerStyle = 1;
  @Nullable
  public Map<Integer, BannerAnimation> bannerAnimationList = null;
  public int slideAccuracy = 0;
  public float hotAreaHeight = 0.0F;
  public float hotAreaMarginBottom = 0.0F;
  @Nullable
  public String slidePathColor = "";
  /**
   * showSlidePath and enableSlideSuccessVibrate start as true, so an absent JCE tag 20 or 22
   * leaves them enabled.
   */
  public boolean showSlidePath = true;
  public float bannerMarginLeftRight = 0.0F;
  @Nullable
  public String bannerBgColor = "";
  public float hotAreaMarginLeftRight = 0.0F;
  public boolean enableSlideSuccessVibrate = true;
  
  static
  {
    cache_bannerAnimationList.put(Integer.valueOf(0), new BannerAnimation());
  }
  
  public SplashAdActionBanner() {}
  
  /**
   * Assigns each argument straight to its field; the map reference is stored as given, so the
   * caller and this object share the same map.
   */
  public SplashAdActionBanner(boolean enable, String bannerText, int bannerTextSize, String bannerTextColor, String bannerBgColor, int splashBannerStyle, float bannerMarginBottom, float hotAreaMarginBottom, float hotAreaMarginLeftRight, float hotAreaHeight, String bannerHighlightColor, int bannerHighlightDuration, boolean isShowIcon, int slideAccuracy, String uninstallBannerText, String bannerDescText, int bannerDescSize, String bannerDescColor, float bannerHeight, Map<Integer, BannerAnimation> bannerAnimationList, boolean showSlidePath, String slidePathColor, boolean enableSlideSuccessVibrate, float bannerMarginLeftRight)
  {
    this.enable = enable;
    this.bannerText = bannerText;
    this.bannerTextSize = bannerTextSize;
    this.bannerTextColor = bannerTextColor;
    this.bannerBgColor = bannerBgColor;
    this.splashBannerStyle = splashBannerStyle;
    this.bannerMarginBottom = bannerMarginBottom;
    this.hotAreaMarginBottom = hotAreaMarginBottom;
    this.hotAreaMarginLeftRight = hotAreaMarginLeftRight;
    this.hotAreaHeight = hotAreaHeight;
    this.bannerHighlightColor = bannerHighlightColor;
    this.bannerHighlightDuration = bannerHighlightDuration;
    this.isShowIcon = isShowIcon;
    this.slideAccuracy = slideAccuracy;
    this.uninstallBannerText = uninstallBannerText;
    this.bannerDescText = bannerDescText;
    this.bannerDescSize = bannerDescSize;
    this.bannerDescColor = bannerDescColor;
    this.bannerHeight = bannerHeight;
    this.bannerAnimationList = bannerAnimationList;
    this.showSlidePath = showSlidePath;
    this.slidePathColor = slidePathColor;
    this.enableSlideSuccessVibrate = enableSlideSuccessVibrate;
    this.bannerMarginLeftRight = bannerMarginLeftRight;
  }
  
  /**
   * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no tags, so one
   * out-of-order read shifts every later value.
   */
  public SplashAdActionBanner(Parcel parcel)
  {
    // Every field is first set to its declared default and then overwritten from the parcel below.
    this.enable = false;
    this.bannerText = "";
    this.bannerTextSize = 0;
    this.bannerTextColor = "";
    this.bannerBgColor = "";
    this.splashBannerStyle = 1;
    this.bannerMarginBottom = 0.0F;
    this.hotAreaMarginBottom = 0.0F;
    this.hotAreaMarginLeftRight = 0.0F;
    this.hotAreaHeight = 0.0F;
    this.bannerHighlightColor = "";
    this.bannerHighlightDuration = 0;
    this.isShowIcon = false;
    this.slideAccuracy = 0;
    this.uninstallBannerText = "";
    this.bannerDescText = "";
    this.bannerDescSize = 0;
    this.bannerDescColor = "";
    this.bannerHeight = 0.0F;
    this.bannerAnimationList = null;
    this.showSlidePath = true;
    this.slidePathColor = "";
    this.enableSlideSuccessVibrate = true;
    this.bannerMarginLeftRight = 0.0F;
    // Booleans travel as one byte, and any nonzero byte reads as true.
    this.enable = parcel.readByte() != 0;
    this.bannerText = parcel.readString();
    this.bannerTextSize = parcel.readInt();
    this.bannerTextColor = parcel.readString();
    this.bannerBgColor = parcel.readString();
    this.splashBannerStyle = parcel.readInt();
    this.bannerMarginBottom = parcel.readFloat();
    this.hotAreaMarginBottom = parcel.readFloat();
    this.hotAreaMarginLeftRight = parcel.readFloat();
    this.hotAreaHeight = parcel.readFloat();
    this.bannerHighlightColor = parcel.readString();
    this.bannerHighlightDuration = parcel.readInt();
    this.isShowIcon = parcel.readByte() != 0;
    this.slideAccuracy = parcel.readInt();
    this.uninstallBannerText = parcel.readString();
    this.bannerDescText = parcel.readString();
    this.bannerDescSize = parcel.readInt();
    this.bannerDescColor = parcel.readString();
    this.bannerHeight = parcel.readFloat();
    // a size of -1 marks a null map
    int size = parcel.readInt();
    if (size != -1)
    {
      // The read size becomes the HashMap's initial capacity, and each iteration reads one key
      // written by writeValue and one value written by writeParcelable. For example, size 2
      // consumes two key-value pairs before showSlidePath is read.
      this.bannerAnimationList = new HashMap<>(size);
      for (int index = 0; index < size; index++)
      {
        this.bannerAnimationList.put((Integer)parcel.readValue(Integer.class.getClassLoader()), (BannerAnimation)parcel.readParcelable(BannerAnimation.class.getClassLoader()));
      }
    }
    else
    {
      this.bannerAnimationList = null;
    }
    this.showSlidePath = parcel.readByte() != 0;
    this.slidePathColor = parcel.readString();
    this.enableSlideSuccessVibrate = parcel.readByte() != 0;
    this.bannerMarginLeftRight = parcel.readFloat();
  }
  
  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Each numeric or boolean read passes the current field value as its default, so an absent
   * optional tag leaves that field unchanged; a missing tag 5 keeps splashBannerStyle at 1 on a
   * fresh object. String reads take no default, and every tag here is optional.
   */
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.enable = stream.read(this.enable, 0, false);
    this.bannerText = stream.readString(1, false);
    this.bannerTextSize = stream.read(this.bannerTextSize, 2, false);
    this.bannerTextColor = stream.readString(3, false);
    this.bannerBgColor = stream.readString(4, false);
    this.splashBannerStyle = stream.read(this.splashBannerStyle, 5, false);
    this.bannerMarginBottom = stream.read(this.bannerMarginBottom, 6, false);
    this.hotAreaMarginBottom = stream.read(this.hotAreaMarginBottom, 7, false);
    this.hotAreaMarginLeftRight = stream.read(this.hotAreaMarginLeftRight, 8, false);
    this.hotAreaHeight = stream.read(this.hotAreaHeight, 9, false);
    this.bannerHighlightColor = stream.readString(10, false);
    this.bannerHighlightDuration = stream.read(this.bannerHighlightDuration, 11, false);
    this.isShowIcon = stream.read(this.isShowIcon, 12, false);
    this.slideAccuracy = stream.read(this.slideAccuracy, 13, false);
    this.uninstallBannerText = stream.readString(14, false);
    this.bannerDescText = stream.readString(15, false);
    this.bannerDescSize = stream.read(this.bannerDescSize, 16, false);
    this.bannerDescColor = stream.readString(17, false);
    this.bannerHeight = stream.read(this.bannerHeight, 18, false);
    // The reader's result is cast to a raw Map and assigned, replacing whatever map the field held
    // before.
    this.bannerAnimationList = ((Map)stream.read(cache_bannerAnimationList, 19, false));
    this.showSlidePath = stream.read(this.showSlidePath, 20, false);
    this.slidePathColor = stream.readString(21, false);
    this.enableSlideSuccessVibrate = stream.read(this.enableSlideSuccessVibrate, 22, false);
    this.bannerMarginLeftRight = stream.read(this.bannerMarginLeftRight, 23, false);
  }
  
  /**
   * Primitive fields are written on every call, even at their defaults. Each nullable string and
   * the map are written only when non-null, so a null there produces no tag and the reader sees
   * that tag as absent.
   */
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.enable, 0);
    if (this.bannerText != null) {
      stream.write(this.bannerText, 1);
    }
    stream.write(this.bannerTextSize, 2);
    if (this.bannerTextColor != null) {
      stream.write(this.bannerTextColor, 3);
    }
    if (this.bannerBgColor != null) {
      stream.write(this.bannerBgColor, 4);
    }
    stream.write(this.splashBannerStyle, 5);
    stream.write(this.bannerMarginBottom, 6);
    stream.write(this.hotAreaMarginBottom, 7);
    stream.write(this.hotAreaMarginLeftRight, 8);
    stream.write(this.hotAreaHeight, 9);
    if (this.bannerHighlightColor != null) {
      stream.write(this.bannerHighlightColor, 10);
    }
    stream.write(this.bannerHighlightDuration, 11);
    stream.write(this.isShowIcon, 12);
    stream.write(this.slideAccuracy, 13);
    if (this.uninstallBannerText != null) {
      stream.write(this.uninstallBannerText, 14);
    }
    if (this.bannerDescText != null) {
      stream.write(this.bannerDescText, 15);
    }
    stream.write(this.bannerDescSize, 16);
    if (this.bannerDescColor != null) {
      stream.write(this.bannerDescColor, 17);
    }
    stream.write(this.bannerHeight, 18);
    // Tag 19 is skipped entirely for a null map, so to the reader a null map and a missing tag
    // look the same.
    if (this.bannerAnimationList != null) {
      stream.write(this.bannerAnimationList, 19);
    }
    stream.write(this.showSlidePath, 20);
    if (this.slidePathColor != null) {
      stream.write(this.slidePathColor, 21);
    }
    stream.write(this.enableSlideSuccessVibrate, 22);
    stream.write(this.bannerMarginLeftRight, 23);
  }
  
  /**
   * Writes the same 24 fields the Parcel constructor reads, in the same order; strings go through
   * writeString, which also accepts null.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeByte((byte)(this.enable ? 1 : 0));
    parcel.writeString(this.bannerText);
    parcel.writeInt(this.bannerTextSize);
    parcel.writeString(this.bannerTextColor);
    parcel.writeString(this.bannerBgColor);
    parcel.writeInt(this.splashBannerStyle);
    parcel.writeFloat(this.bannerMarginBottom);
    parcel.writeFloat(this.hotAreaMarginBottom);
    parcel.writeFloat(this.hotAreaMarginLeftRight);
    parcel.writeFloat(this.hotAreaHeight);
    parcel.writeString(this.bannerHighlightColor);
    parcel.writeInt(this.bannerHighlightDuration);
    parcel.writeByte((byte)(this.isShowIcon ? 1 : 0));
    parcel.writeInt(this.slideAccuracy);
    parcel.writeString(this.uninstallBannerText);
    parcel.writeString(this.bannerDescText);
    parcel.writeInt(this.bannerDescSize);
    parcel.writeString(this.bannerDescColor);
    parcel.writeFloat(this.bannerHeight);
    // A map is written as its entry count, then one writeValue key and one writeParcelable value
    // per entry, in the map's iteration order. An empty map writes 0 and is read back as an empty
    // map, distinct from null.
    if (this.bannerAnimationList != null)
    {
      parcel.writeInt(this.bannerAnimationList.size());
      for (Map.Entry<Integer, BannerAnimation> entry : this.bannerAnimationList.entrySet())
      {
        parcel.writeValue(entry.getKey());
        parcel.writeParcelable(entry.getValue(), flags);
      }
    }
    else
    {
      parcel.writeInt(-1);
    }
    parcel.writeByte((byte)(this.showSlidePath ? 1 : 0));
    parcel.writeString(this.slidePathColor);
    parcel.writeByte((byte)(this.enableSlideSuccessVibrate ? 1 : 0));
    parcel.writeFloat(this.bannerMarginLeftRight);
  }
}
