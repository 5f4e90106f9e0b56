/*
 * Holds a video id and a list of broken-window time ranges, encoded either as a JCE struct with
 * optional tags 0 and 1 or as an Android Parcelable. In both encodings vid comes first and the
 * list second, and readers rely on that order. List elements are OneShotPlusVideoBrokenTimeInfo
 * values in both formats.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

// 定义一键到底组件破窗统计实体
public final class OneShotPlusVideoBrokenInfo extends JceStruct implements Parcelable
{
	
	private static final long serialVersionUID = 0L;
	/**
	 * One-element template list so the decoder knows tag 1 holds OneShotPlusVideoBrokenTimeInfo
	 * structs.
	 */
	public static ArrayList<OneShotPlusVideoBrokenTimeInfo> cache_broken_window_times;
	static
	{
		cache_broken_window_times = new ArrayList<OneShotPlusVideoBrokenTimeInfo>();
		OneShotPlusVideoBrokenTimeInfo info = new OneShotPlusVideoBrokenTimeInfo();
		cache_broken_window_times.add(info);
	}
	
	// 视频ID
	@Nullable
	public String vid = "";
	
	// 播放破窗时间信息
	@Nullable
	public ArrayList<OneShotPlusVideoBrokenTimeInfo> broken_window_times = null;
	
	public OneShotPlusVideoBrokenInfo()
	{
	}
	
	public OneShotPlusVideoBrokenInfo(String vid, ArrayList<OneShotPlusVideoBrokenTimeInfo> broken_window_times)
	{
		this.vid = vid;
		this.broken_window_times = broken_window_times;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		vid = jceInputStream.readString(0, false);
		broken_window_times = (ArrayList<OneShotPlusVideoBrokenTimeInfo>)jceInputStream.read(cache_broken_window_times, 1, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Null fields are skipped, leaving their tags out of the stream.
		if (vid != null)
		{
			jceOutputStream.write(vid, 0);
		}
		if (broken_window_times != null)
		{
			jceOutputStream.write(broken_window_times, 1);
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
		dest.writeString(this.vid);
		// writeTypedList with a null list writes a -1 count, which createTypedArrayList in the
		// Parcel constructor turns back into null.
		dest.writeTypedList(this.broken_window_times);
	}
	
	public OneShotPlusVideoBrokenInfo(Parcel in)
	{
		this.vid = in.readString();
		this.broken_window_times = in.createTypedArrayList(OneShotPlusVideoBrokenTimeInfo.CREATOR);
	}
	
	/**
	 * Lets OneShotPlusInfo rebuild this object through readParcelable, which looks up this
	 * CREATOR.
	 */
	public static final Parcelable.Creator<OneShotPlusVideoBrokenInfo> CREATOR = new Parcelable.Creator<OneShotPlusVideoBrokenInfo>()
	{
		@Override
		public OneShotPlusVideoBrokenInfo createFromParcel(Parcel source)
		{
			return new OneShotPlusVideoBrokenInfo(source);
		}
		
		@Override
		public OneShotPlusVideoBrokenInfo[] newArray(int size)
		{
			return new OneShotPlusVideoBrokenInfo[size];
		}
	};
	
}
