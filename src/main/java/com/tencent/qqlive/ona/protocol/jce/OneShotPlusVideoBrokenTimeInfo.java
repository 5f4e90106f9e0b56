/*
 * A pair of int times, start at tag 0 and end at tag 1, that can be written as JCE or put in a
 * Parcel; both formats store start before end.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//定义一键到底组件破窗时间实体
public final class OneShotPlusVideoBrokenTimeInfo extends JceStruct implements Parcelable
{
	
	private static final long serialVersionUID = 0L;
	
	// 开始播放时间
	public int start_time = 0;
	
	// 实际播放时间
	public int end_time = 0;
	
	public OneShotPlusVideoBrokenTimeInfo()
	{
	}
	
	public OneShotPlusVideoBrokenTimeInfo(int start_time, int end_time)
	{
		this.start_time = start_time;
		this.end_time = end_time;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// Each read passes the current value as the fallback, so a missing tag leaves 0 on a new
		// object.
		start_time = jceInputStream.read(start_time, 0, false);
		end_time = jceInputStream.read(end_time, 1, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(start_time, 0);
		jceOutputStream.write(end_time, 1);
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Must stay in step with the Parcel constructor below, which reads start_time then
		// end_time by position.
		dest.writeInt(this.start_time);
		dest.writeInt(this.end_time);
	}
	
	public OneShotPlusVideoBrokenTimeInfo(Parcel in)
	{
		this.start_time = in.readInt();
		this.end_time = in.readInt();
	}
	
	/**
	 * Used by createTypedArrayList in OneShotPlusVideoBrokenInfo to rebuild each list element.
	 */
	public static final Parcelable.Creator<OneShotPlusVideoBrokenTimeInfo> CREATOR = new Parcelable.Creator<OneShotPlusVideoBrokenTimeInfo>()
	{
		@Override
		public OneShotPlusVideoBrokenTimeInfo createFromParcel(Parcel source)
		{
			return new OneShotPlusVideoBrokenTimeInfo(source);
		}
		
		@Override
		public OneShotPlusVideoBrokenTimeInfo[] newArray(int size)
		{
			return new OneShotPlusVideoBrokenTimeInfo[size];
		}
	};
	
}
