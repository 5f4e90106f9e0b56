/*
 * Holds an x/y float pair that can travel either as a JCE struct under tags 0 and 1 or as an
 * Android Parcel. The Parcel path uses CREATOR and the Parcel constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPoint extends JceStruct implements Parcelable
{

  public static final Creator<AdPoint> CREATOR = new Creator<AdPoint>()
  {
    @Override
    public AdPoint createFromParcel(Parcel source)
    {
      return new AdPoint(source);
    }

    @Override
    public AdPoint[] newArray(int size)
    {
      return new AdPoint[size];
    }
  };

  private static final long serialVersionUID = 0L;

  public AdPoint()
  {
  }

  public float x = 0.0F;

  public float y = 0.0F;

  public AdPoint(float x, float y)
  {
    this.x = x;
    this.y = y;
  }

  /**
   * Reads x and then y, the same order writeToParcel writes them; reordering one side without the
   * other would swap the coordinates.
   */
  public AdPoint(Parcel parcel)
  {
    this.x = parcel.readFloat();
    this.y = parcel.readFloat();
  }

  @Override
  public void readFrom(JceInputStream _os)
  {
    // A missing tag keeps the current value, which is 0.0 on a new instance.
    this.x = _os.read(this.x, 0, false);
    this.y = _os.read(this.y, 1, false);
  }

  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.write(this.x, 0);
    _os.write(this.y, 1);
  }

  /**
   * Returns 0 because the parcel holds only two floats and no special objects such as file
   * descriptors.
   */
  @Override public int describeContents()
  {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeFloat(this.x);
    dest.writeFloat(this.y);
  }
}
