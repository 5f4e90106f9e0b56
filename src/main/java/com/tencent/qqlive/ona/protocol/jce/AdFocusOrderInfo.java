/*
 * Holds one focus-feed ad entry and converts it between two wire forms: the JCE tagged binary
 * stream, through readFrom and writeTo, and an Android Parcel, through the Parcel constructor and
 * writeToParcel. readFrom and writeTo both address fields by the same numeric tags, 0 to 23. Any
 * other JCE peer must use the same tag numbers. The static cache_ objects are shared by every
 * instance and only give the decoder sample types to build. The Parcel path depends only on order,
 * so the constructor must read fields in exactly the sequence writeToParcel writes them.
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

/**
 * Fields are public and mutable, so callers fill them directly or through the full constructor
 * before writing.
 */
public final class AdFocusOrderInfo extends JceStruct implements Parcelable
{

	public static int cache_uiType;
	private static final long serialVersionUID = 0;
	@Nullable
	public String adId = "";
	/**
	 * Primitive fields are written on every writeTo call, unlike object fields. In readFrom their
	 * current value is passed as the fallback for a missing tag.
	 */
	public int insertIndex = 0;
	public int uiType = 0;
	@Nullable
	public AdFocusVideoInfo videoInfo = null;
	@Nullable
	public AdcPoster posterInfo = null;
	@Nullable
	public String dspName = "";
	@Nullable
	public String title = "";
	@Nullable
	public String subTitle = "";
	@Nullable
	public AdInSideVideoExposureItem exposureItem = null;
	@Nullable
	public AdPositionItem positionItem = null;
	@Nullable
	public AdAction actionInfo = null;
	@Nullable
	public AdShareItem shareItem = null;
	@Nullable
	public Map<String, String> adExperiment = null;
	@Nullable
	public AdInSideExtraReportItem extraReportItem = null;
	@Nullable
	public AdFocusActionButton actionBtnInfo = null;
	/**
	 * Tag 15, placed between the action button (14) and advertiser info (16) in both JCE methods.
	 */
	public int canBeRemoved = 0;
	@Nullable
	public AdAdvertiserInfo adAdvertiserInfo = null;
	/**
	 * 扩展类字段,存储VR相关Report字段
	 */
	@Nullable
	public Map<Integer, AdVRReportItem> vrReportMap = null;
	/**
	 * 扩展类字段,SKAdNetwork展示信息
	 */
	@Nullable
	public SKAdNetworkInfo skAdNetworkInfo = null;
	/**
	 * 光效互动在聚焦广告上的值
	 */
	@Nullable
	public SplashAdLightInteractionItem lightInteractionItem = null;
	/**
	 * 是否隐藏广告title信息
	 */
	public boolean hideAdTitle = false;
	/**
	 * 聚焦广告样式
	 */
	public int feedStyle = 1;
	/**
	 * 光效互动信息
	 */
	@Nullable
	public AdFocusLightInteractionItem focusLightItem = null;
	/**
	 * 聚焦广告的背景数据
	 */
	@Nullable
	public AdFocusBackgroundInfo focusBackgroundInfo = null;
	
	/**
	 * Leaves every field at its declared default, which is the state readFrom expects to start
	 * from.
	 */
	public AdFocusOrderInfo()
	{
	}
	
	/**
	 * Assigns each argument by reference as given. Nested structs and maps are therefore shared
	 * with the caller, and null arguments stay null.
	 */
	public AdFocusOrderInfo(String adId, int insertIndex, int uiType, AdFocusVideoInfo videoInfo, AdcPoster posterInfo, String dspName, String title, String subTitle, AdInSideVideoExposureItem exposureItem, AdPositionItem positionItem, AdAction actionInfo, AdShareItem shareItem, Map<String, String> adExperiment, AdInSideExtraReportItem extraReportItem, AdFocusActionButton actionBtnInfo, int canBeRemoved, AdAdvertiserInfo adAdvertiserInfo, Map<Integer, AdVRReportItem> vrReportMap, SKAdNetworkInfo skAdNetworkInfo, SplashAdLightInteractionItem lightInteractionItem, boolean hideAdTitle, int feedStyle, AdFocusLightInteractionItem focusLightItem, AdFocusBackgroundInfo focusBackgroundInfo)
	{
		this.adId = adId;
		this.insertIndex = insertIndex;
		this.uiType = uiType;
		this.videoInfo = videoInfo;
		this.posterInfo = posterInfo;
		this.dspName = dspName;
		this.title = title;
		this.subTitle = subTitle;
		this.exposureItem = exposureItem;
		this.positionItem = positionItem;
		this.actionInfo = actionInfo;
		this.shareItem = shareItem;
		this.adExperiment = adExperiment;
		this.extraReportItem = extraReportItem;
		this.actionBtnInfo = actionBtnInfo;
		this.canBeRemoved = canBeRemoved;
		this.adAdvertiserInfo = adAdvertiserInfo;
		this.vrReportMap = vrReportMap;
		this.skAdNetworkInfo = skAdNetworkInfo;
		this.lightInteractionItem = lightInteractionItem;
		this.hideAdTitle = hideAdTitle;
		this.feedStyle = feedStyle;
		this.focusLightItem = focusLightItem;
		this.focusBackgroundInfo = focusBackgroundInfo;
	}
	
	/**
	 * Reads every tag as optional (false), so an older or shorter stream decodes without error.
	 * Each assignment replaces the field with whatever the stream yields for that tag.
	 */
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		adId = jceInputStream.readString(0, false);
		
		insertIndex = jceInputStream.read(insertIndex, 1, false);
		
		uiType = jceInputStream.read(uiType, 2, false);
		
		// The cache_ object passed here only tells the decoder which struct type to build for tag
		// 3. The returned value is cast back to the field type.
		videoInfo = (AdFocusVideoInfo) jceInputStream.read(cache_videoInfo, 3, false);
		
		posterInfo = (AdcPoster) jceInputStream.read(cache_posterInfo, 4, false);
		
		dspName = jceInputStream.readString(5, false);
		
		title = jceInputStream.readString(6, false);
		
		subTitle = jceInputStream.readString(7, false);
		
		exposureItem = (AdInSideVideoExposureItem) jceInputStream.read(cache_exposureItem, 8, false);
		
		positionItem = (AdPositionItem) jceInputStream.read(cache_positionItem, 9, false);
		
		actionInfo = (AdAction) jceInputStream.read(cache_actionInfo, 10, false);
		
		shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 11, false);
		
		// Unchecked cast: the map's element types come from the single sample entry in
		// cache_adExperiment, not from the generic declaration.
		adExperiment = (Map<String, String>) jceInputStream.read(cache_adExperiment, 12, false);
		
		extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 13, false);
		
		actionBtnInfo = (AdFocusActionButton) jceInputStream.read(cache_actionBtnInfo, 14, false);
		
		canBeRemoved = jceInputStream.read(canBeRemoved, 15, false);
		
		adAdvertiserInfo = (AdAdvertiserInfo) jceInputStream.read(cache_adAdvertiserInfo, 16, false);
		
		vrReportMap = (Map<Integer, AdVRReportItem>) jceInputStream.read(cache_vrReportMap, 17, false);
		
		skAdNetworkInfo = (SKAdNetworkInfo) jceInputStream.read(cache_skAdNetworkInfo, 18, false);

		lightInteractionItem = (SplashAdLightInteractionItem) jceInputStream.read(cache_lightInteractionItem, 19, false);

		hideAdTitle = jceInputStream.read(hideAdTitle, 20, false);

		// Because feedStyle starts at 1, decoding a stream with no tag 21 into a fresh object
		// leaves feedStyle at 1 rather than 0.
		feedStyle = jceInputStream.read(feedStyle, 21, false);

		focusLightItem = (AdFocusLightInteractionItem) jceInputStream.read(cache_focusLightItem, 22, false);

		focusBackgroundInfo = (AdFocusBackgroundInfo) jceInputStream.read(cache_focusBackgroundInfo, 23, false);
	}
	
	/**
	 * Writes tags in ascending order, matching the order readFrom reads them.
	 */
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Null object fields are skipped entirely, so the tag is absent from the output and the
		// reader falls back for it.
		if (null != adId)
		{
			jceOutputStream.write(adId, 0);
		}
		// Integers and the boolean at tags 1, 2, 15, 20 and 21 are always emitted, even when they
		// hold their defaults.
		jceOutputStream.write(insertIndex, 1);
		
		jceOutputStream.write(uiType, 2);
		
		if (null != videoInfo)
		{
			jceOutputStream.write(videoInfo, 3);
		}
		if (null != posterInfo)
		{
			jceOutputStream.write(posterInfo, 4);
		}
		if (null != dspName)
		{
			jceOutputStream.write(dspName, 5);
		}
		if (null != title)
		{
			jceOutputStream.write(title, 6);
		}
		if (null != subTitle)
		{
			jceOutputStream.write(subTitle, 7);
		}
		if (null != exposureItem)
		{
			jceOutputStream.write(exposureItem, 8);
		}
		if (null != positionItem)
		{
			jceOutputStream.write(positionItem, 9);
		}
		if (null != actionInfo)
		{
			jceOutputStream.write(actionInfo, 10);
		}
		if (null != shareItem)
		{
			jceOutputStream.write(shareItem, 11);
		}
		if (null != adExperiment)
		{
			jceOutputStream.write(adExperiment, 12);
		}
		if (null != extraReportItem)
		{
			jceOutputStream.write(extraReportItem, 13);
		}
		if (null != actionBtnInfo)
		{
			jceOutputStream.write(actionBtnInfo, 14);
		}
		jceOutputStream.write(canBeRemoved, 15);
		
		if (null != adAdvertiserInfo)
		{
			jceOutputStream.write(adAdvertiserInfo, 16);
		}
		if (null != vrReportMap)
		{
			jceOutputStream.write(vrReportMap, 17);
		}
		if (null != skAdNetworkInfo)
		{
			jceOutputStream.write(skAdNetworkInfo, 18);
		}
		if (null != lightInteractionItem)
		{
			jceOutputStream.write(lightInteractionItem, 19);
		}
		// The boolean goes out under tag 20, and readFrom reads it back with the current
		// hideAdTitle as fallback.
		jceOutputStream.write(hideAdTitle, 20);

		jceOutputStream.write(feedStyle, 21);

		if (null != focusLightItem)
		{
			jceOutputStream.write(focusLightItem, 22);
		}

		if (null != focusBackgroundInfo)
		{
			jceOutputStream.write(focusBackgroundInfo, 23);
		}
	}
	
	/**
	 * Created once when the class loads and shared by all instances. These objects are never
	 * filled with decoded data; they act only as type samples for readFrom.
	 */
	public static AdFocusVideoInfo cache_videoInfo;
	
	static
	{
		cache_videoInfo = new AdFocusVideoInfo();
	}
	
	public static AdcPoster cache_posterInfo;
	
	static
	{
		cache_posterInfo = new AdcPoster();
	}
	
	public static AdInSideVideoExposureItem cache_exposureItem;
	
	static
	{
		cache_exposureItem = new AdInSideVideoExposureItem();
	}
	
	public static AdPositionItem cache_positionItem;
	
	static
	{
		cache_positionItem = new AdPositionItem();
	}
	
	public static AdAction cache_actionInfo;
	
	static
	{
		cache_actionInfo = new AdAction();
	}
	
	public static AdShareItem cache_shareItem;
	
	static
	{
		cache_shareItem = new AdShareItem();
	}
	
	public static Map<String, String> cache_adExperiment;
	
	static
	{
		// The one entry makes the map non-empty, so the decoder can take the key and value types
		// from it. Its content carries no data.
		cache_adExperiment = new HashMap<String, String>();
		cache_adExperiment.put("", "");
	}
	
	public static AdInSideExtraReportItem cache_extraReportItem;
	
	static
	{
		cache_extraReportItem = new AdInSideExtraReportItem();
	}
	
	public static AdFocusActionButton cache_actionBtnInfo;
	
	static
	{
		cache_actionBtnInfo = new AdFocusActionButton();
	}
	
	public static AdAdvertiserInfo cache_adAdvertiserInfo;
	
	static
	{
		cache_adAdvertiserInfo = new AdAdvertiserInfo();
	}
	
	public static Map<Integer, AdVRReportItem> cache_vrReportMap;
	
	static
	{
		// Likewise a sample entry with an Integer key and an AdVRReportItem value, giving the
		// decoder the types for tag 17.
		cache_vrReportMap = new HashMap<Integer, AdVRReportItem>();
		Integer key_0 = 0;
		AdVRReportItem value_0 = new AdVRReportItem();
		cache_vrReportMap.put(key_0, value_0);
	}
	
	public static SKAdNetworkInfo cache_skAdNetworkInfo;
	
	static
	{
		cache_skAdNetworkInfo = new SKAdNetworkInfo();
	}

	public static SplashAdLightInteractionItem cache_lightInteractionItem;
	
	static
	{
		cache_lightInteractionItem = new SplashAdLightInteractionItem();
	}

	public static AdFocusLightInteractionItem cache_focusLightItem;

	static {
		cache_focusLightItem = new AdFocusLightInteractionItem();
	}

	public static AdFocusBackgroundInfo cache_focusBackgroundInfo;

	static {
		cache_focusBackgroundInfo = new AdFocusBackgroundInfo();
	}

	/**
	 * Android's entry point for rebuilding instances from a Parcel. It delegates to the Parcel
	 * constructor.
	 */
	public static final Creator<AdFocusOrderInfo> CREATOR = new Creator<AdFocusOrderInfo>()
	{
		@Override
		public AdFocusOrderInfo createFromParcel(Parcel in)
		{
			return new AdFocusOrderInfo(in);
		}
		
		@Override
		public AdFocusOrderInfo[] newArray(int size)
		{
			return new AdFocusOrderInfo[size];
		}
	};
	
	/**
	 * Must consume values in exactly the order writeToParcel produced them. Reordering, adding or
	 * removing one line on only one side shifts every later read.
	 */
	public AdFocusOrderInfo(Parcel in)
	{
		adId = in.readString();
		insertIndex = in.readInt();
		uiType = in.readInt();
		videoInfo = in.readParcelable(AdFocusVideoInfo.class.getClassLoader());
		posterInfo = in.readParcelable(AdcPoster.class.getClassLoader());
		dspName = in.readString();
		title = in.readString();
		subTitle = in.readString();
		exposureItem = in.readParcelable(AdInSideVideoExposureItem.class.getClassLoader());
		positionItem = in.readParcelable(AdPositionItem.class.getClassLoader());
		actionInfo = in.readParcelable(AdAction.class.getClassLoader());
		shareItem = in.readParcelable(AdShareItem.class.getClassLoader());
		// A size of -1 is the marker writeToParcel uses for a null map. Any other value is the
		// entry count that follows. For example, 2 means two key/value string pairs come next.
		int size = in.readInt();
		if (size != -1) {
			adExperiment= new HashMap<>(size);
			for (int i = 0; i < size; i++) {
				String key = in.readString();
				String value = in.readString();
				adExperiment.put(key, value);
			}
		} else {
			adExperiment= null;
		}
		extraReportItem = in.readParcelable(AdInSideExtraReportItem.class.getClassLoader());
		actionBtnInfo = in.readParcelable(AdFocusActionButton.class.getClassLoader());
		canBeRemoved = in.readInt();
		adAdvertiserInfo = in.readParcelable(AdAdvertiserInfo.class.getClassLoader());
		int vrReportMapSize = in.readInt();
		if (vrReportMapSize != -1) {
			vrReportMap= new HashMap<>(vrReportMapSize);
			for (int i = 0; i < vrReportMapSize; i++) {
				// Keys were written with writeValue, so they are read back with readValue and cast
				// to Integer.
				Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
				AdVRReportItem value = in.readParcelable(AdVRReportItem.class.getClassLoader());
				vrReportMap.put(key, value);
			}
		} else {
			vrReportMap= null;
		}
		skAdNetworkInfo = in.readParcelable(SKAdNetworkInfo.class.getClassLoader());
		lightInteractionItem = in.readParcelable(SplashAdLightInteractionItem.class.getClassLoader());
		// Restores the boolean from the single byte written as 1 for true and 0 for false.
		hideAdTitle = in.readByte() != 0;
		feedStyle = in.readInt();
		focusLightItem = in.readParcelable(AdFocusLightInteractionItem.class.getClassLoader());
		focusBackgroundInfo = in.readParcelable(AdFocusBackgroundInfo.class.getClassLoader());
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Writes fields in the same order the Parcel constructor reads them. Nested Parcelables are
	 * written with writeParcelable, which records their class so readParcelable can rebuild them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(adId);
		dest.writeInt(insertIndex);
		dest.writeInt(uiType);
		dest.writeParcelable(videoInfo,flags);
		dest.writeParcelable(posterInfo,flags);
		dest.writeString(dspName);
		dest.writeString(title);
		dest.writeString(subTitle);
		dest.writeParcelable(exposureItem,flags);
		dest.writeParcelable(positionItem,flags);
		dest.writeParcelable(actionInfo,flags);
		dest.writeParcelable(shareItem,flags);
		// Writes the entry count and then the pairs. A map {a=x, b=y} becomes 2, a, x, b, y, while
		// a null map becomes the single int -1.
		if (adExperiment != null) {
			dest.writeInt(adExperiment.size());
			for (Map.Entry<String, String> entry : adExperiment.entrySet()) {
				dest.writeString(entry.getKey());
				dest.writeString(entry.getValue());
			}
		} else {
			dest.writeInt(-1);
		}
		dest.writeParcelable(extraReportItem,flags);
		dest.writeParcelable(actionBtnInfo,flags);
		dest.writeInt(canBeRemoved);
		dest.writeParcelable(adAdvertiserInfo,flags);
		// Same layout as adExperiment, except each key goes through writeValue and each value
		// through writeParcelable.
		if (vrReportMap != null) {
			dest.writeInt(vrReportMap.size());
			for (Map.Entry<Integer, AdVRReportItem> entry : vrReportMap.entrySet()) {
				dest.writeValue(entry.getKey());
				dest.writeParcelable(entry.getValue(),flags);
			}
		} else {
			dest.writeInt(-1);
		}
		dest.writeParcelable(skAdNetworkInfo,flags);
		dest.writeParcelable(lightInteractionItem,flags);
		// A boolean is stored as a byte, 1 for true and 0 for false, to match readByte in the
		// constructor.
		dest.writeByte((byte)(hideAdTitle ? 1 : 0));
		dest.writeInt(feedStyle);
		dest.writeParcelable(focusLightItem, flags);
		dest.writeParcelable(focusBackgroundInfo, flags);
	}
}
