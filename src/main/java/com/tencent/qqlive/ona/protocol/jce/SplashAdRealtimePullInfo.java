/*
 * Carries five integer settings for real-time pulling and converts them both to JCE tagged binary
 * and to an Android Parcel. Both formats keep the fields in one order: tags 0 to 4 for JCE and
 * five sequential ints for the Parcel. Android uses CREATOR to rebuild an instance from a Parcel
 * through the Parcel constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 开屏广告的实时请求 实时拉取的相关参数
 */
public final class SplashAdRealtimePullInfo
extends JceStruct
implements Parcelable
{
  private static final long serialVersionUID = 0L;
  /**
   * Android looks up this static CREATOR to unparcel the type; newArray only allocates an array
   * whose slots start as null.
   */
  public static final Parcelable.Creator<SplashAdRealtimePullInfo> CREATOR = new Parcelable.Creator<SplashAdRealtimePullInfo>()
  {
    @Override
    public SplashAdRealtimePullInfo createFromParcel(Parcel parcel)
    {
      return new SplashAdRealtimePullInfo(parcel);
    }
    
    @Override
    public SplashAdRealtimePullInfo[] newArray(int size)
    {
      return new SplashAdRealtimePullInfo[size];
    }
  };

  // realtime下包的规则
  public int realtimePullType = 0;
  // 实时缓存下一个包的阈值
  public int realtimePullThreshhold = 0;
  // 实时拉取的请求超时时间
  public int realtimePullTimeOut = 0;
  // 实时拉取时，渲染next link的超时时间
  public int realtimePullLinkTimeOut = 0;
  // 请求超时后额外继续加载的时长
  public int realtimeExtraTimeOut = 0;

  public SplashAdRealtimePullInfo()
  {}

  public SplashAdRealtimePullInfo(int realtimePullType, int realtimePullThreshhold, int realtimePullTimeOut, int realtimePullLinkTimeOut, int realtimeExtraTimeOut)
  {
    this.realtimePullType = realtimePullType;
    this.realtimePullThreshhold = realtimePullThreshhold;
    this.realtimePullTimeOut = realtimePullTimeOut;
    this.realtimePullLinkTimeOut = realtimePullLinkTimeOut;
    this.realtimeExtraTimeOut = realtimeExtraTimeOut;
  }
  
  /**
   * Reads the five ints in the exact order writeToParcel writes them; a Parcel has no field names,
   * so reordering either side silently swaps values between fields.
   */
  public SplashAdRealtimePullInfo(Parcel parcel)
  {
    this.realtimePullType = parcel.readInt();
    this.realtimePullThreshhold = parcel.readInt();
    this.realtimePullTimeOut = parcel.readInt();
    this.realtimePullLinkTimeOut = parcel.readInt();
    this.realtimeExtraTimeOut = parcel.readInt();
  }
  
  /**
   * Returns 0 because the object holds only ints and no file descriptors.
   */
  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    // Tag 0 is read as required (true), so decoding fails on a stream without it, while tags 1 to
    // 4 fall back to the current field value.
    this.realtimePullType = jceInputStream.read(this.realtimePullType, 0, true);
    this.realtimePullThreshhold = jceInputStream.read(this.realtimePullThreshhold, 1, false);
    this.realtimePullTimeOut = jceInputStream.read(this.realtimePullTimeOut, 2, false);
    this.realtimePullLinkTimeOut = jceInputStream.read(this.realtimePullLinkTimeOut, 3, false);
    this.realtimeExtraTimeOut = jceInputStream.read(this.realtimeExtraTimeOut, 4, false);
  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    // All five ints are always written since none can be null, so a reader always finds tag 0.
    jceOutputStream.write(this.realtimePullType, 0);
    jceOutputStream.write(this.realtimePullThreshhold, 1);
    jceOutputStream.write(this.realtimePullTimeOut, 2);
    jceOutputStream.write(this.realtimePullLinkTimeOut, 3);
    jceOutputStream.write(this.realtimeExtraTimeOut, 4);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.realtimePullType);
    parcel.writeInt(this.realtimePullThreshhold);
    parcel.writeInt(this.realtimePullTimeOut);
    parcel.writeInt(this.realtimePullLinkTimeOut);
    parcel.writeInt(this.realtimeExtraTimeOut);
  }
}
