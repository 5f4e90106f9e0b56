/*
 * Carries a component type, a start time, picture URLs, animation items, a button picture and
 * nested video broken-window data. It can travel two ways: as a JCE struct through readFrom and
 * writeTo, or as an Android Parcelable through writeToParcel and the Parcel constructor. Each pair
 * must keep its own field order, and the nested types are themselves Parcelable.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

// 定义一键到底组件图片的实体
public final class OneShotPlusInfo extends JceStruct implements Parcelable
{
	
	private static final long serialVersionUID = 0L;
	/**
	 * Template list holding one empty string, so the decoder reads tag 2 as a list of strings.
	 */
	public static ArrayList<String> cache_animationPicUrls;
	/**
	 * Template holding a single AdAnimationItem, telling the decoder the element type of tag 3.
	 */
	public static ArrayList<AdAnimationItem> cache_animationItemList;
	public static OneShotPlusVideoBrokenInfo cache_videoBrokenInfo;
	static
	{
		cache_animationPicUrls = new ArrayList<String>();
		cache_animationPicUrls.add("");
		cache_animationItemList = new ArrayList<AdAnimationItem>();
		AdAnimationItem item = new AdAnimationItem();
		cache_animationItemList.add(item);
		cache_videoBrokenInfo = new OneShotPlusVideoBrokenInfo();
	}
	
	//组件类型
	public int oneShotPlusType = 0;
	
	// 一键到底组件动画开始播放时间点
	public int animationStartTime = 0;
	
	// 图片url
	@Nullable
	public ArrayList<String> animationPicUrls = null;
	
	// 图片List
	@Nullable
	public ArrayList<AdAnimationItem> animationItemList = null;
	
	// 按钮图片
	@Nullable
	public String buttonPicUrl = "";
	
	// 视频破窗信息
	@Nullable
	public OneShotPlusVideoBrokenInfo videoBrokenInfo = null;
	
	public OneShotPlusInfo()
	{
	}
	
	public OneShotPlusInfo(int oneShotPlusType, int animationStartTime, ArrayList<String> animationPicUrls, ArrayList<AdAnimationItem> animationItemList, String buttonPicUrl, OneShotPlusVideoBrokenInfo videoBrokenInfo)
	{
		this.oneShotPlusType = oneShotPlusType;
		this.animationStartTime = animationStartTime;
		this.animationPicUrls = animationPicUrls;
		this.animationItemList = animationItemList;
		this.buttonPicUrl = buttonPicUrl;
		this.videoBrokenInfo = videoBrokenInfo;
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// All six tags are read as optional, matching writeTo, which leaves out whichever list,
		// string or struct field is null.
		oneShotPlusType = jceInputStream.read(oneShotPlusType, 0, false);
		animationStartTime = jceInputStream.read(animationStartTime, 1, false);
		animationPicUrls = (ArrayList<String>)jceInputStream.read(cache_animationPicUrls, 2, false);
		animationItemList = (ArrayList<AdAnimationItem>)jceInputStream.read(cache_animationItemList, 3, false);
		buttonPicUrl = jceInputStream.readString(4, false);
		videoBrokenInfo = (OneShotPlusVideoBrokenInfo)jceInputStream.read(cache_videoBrokenInfo, 5, false);
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(oneShotPlusType, 0);
		jceOutputStream.write(animationStartTime, 1);
		if (animationPicUrls != null)
		{
			jceOutputStream.write(animationPicUrls, 2);
		}
		if (animationItemList != null)
		{
			jceOutputStream.write(animationItemList, 3);
		}
		if (buttonPicUrl != null)
		{
			jceOutputStream.write(buttonPicUrl, 4);
		}
		if (videoBrokenInfo != null)
		{
			jceOutputStream.write(videoBrokenInfo, 5);
		}
	}
	
	/**
	 * Returns 0, since no file descriptors or other special objects are written into the parcel.
	 */
	public int describeContents()
	{
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags)
	{
		// A Parcel has no tags and is read back by position, so this order of two ints, a string
		// list, a typed list, a string and a parcelable must match OneShotPlusInfo(Parcel)
		// exactly.
		dest.writeInt(this.oneShotPlusType);
		dest.writeInt(this.animationStartTime);
		dest.writeStringList(this.animationPicUrls);
		dest.writeTypedList(this.animationItemList);
		dest.writeString(this.buttonPicUrl);
		// writeParcelable stores the class name before the contents, which is why the reader
		// passes a class loader that can find OneShotPlusVideoBrokenInfo.
		dest.writeParcelable(this.videoBrokenInfo, flags);
	}
	
	public OneShotPlusInfo(Parcel in)
	{
		this.oneShotPlusType = in.readInt();
		this.animationStartTime = in.readInt();
		// A list written as null is stored as a count of -1 and comes back here as null.
		this.animationPicUrls = in.createStringArrayList();
		this.animationItemList = in.createTypedArrayList(AdAnimationItem.CREATOR);
		this.buttonPicUrl = in.readString();
		this.videoBrokenInfo = in.readParcelable(OneShotPlusVideoBrokenInfo.class.getClassLoader());
	}
	
	/**
	 * Used by Android to rebuild OneShotPlusInfo objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<OneShotPlusInfo> CREATOR = new Parcelable.Creator<OneShotPlusInfo>()
	{
		@Override
		public OneShotPlusInfo createFromParcel(Parcel source)
		{
			return new OneShotPlusInfo(source);
		}
		
		@Override
		public OneShotPlusInfo[] newArray(int size)
		{
			return new OneShotPlusInfo[size];
		}
	};
	
}
