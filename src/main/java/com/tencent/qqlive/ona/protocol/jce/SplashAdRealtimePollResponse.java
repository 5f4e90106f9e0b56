/*
 * Holds the reply to a real-time splash-ad poll and converts it to and from JCE tagged binary
 * under tags 0 to 15. readFrom decodes every tag as optional, using the static cache_ objects as
 * type samples for the structs, the UID list and the experiment map, and writeTo writes the same
 * tags back in the same order. Several fields form flag-and-payload pairs, such as
 * needUpdateActionInfo with updateActionInfo and needUpdateOrderInfo with updateOrderInfo, but
 * nothing here ties a flag to its payload, so each is encoded on its own.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 开屏广告的实时请求 回包
 */
public final class SplashAdRealtimePollResponse extends JceStruct {

	private static final long serialVersionUID = 0L;

	/**
	 * Type samples for struct tags 1 and 7; readFrom hands them to the stream so it knows what to
	 * decode.
	 */
	public static AdSdkResponseInfo cache_sdkResponseInfo = new AdSdkResponseInfo();
	public static ArrayList<SplashAdUID> cache_uoidSet = new ArrayList<SplashAdUID>();
	public static AdCoreReportInfo cache_updateReportInfo = new AdCoreReportInfo();
	public static  Map<String, String> cache_adExperiment = new HashMap<String, String>();

	static {
		// One sample entry with a String key and a String value lets the reader decode tag 8 as a
		// string-to-string map; an empty map would give it no element types.
		cache_adExperiment.put("", "");
	}

	static {
		SplashAdUID tempuoid = new SplashAdUID();
		// One sample SplashAdUID lets the reader decode tag 3 as a list of that type.
		cache_uoidSet.add(tempuoid);
	}

	/**
	 * Samples for tags 9, 10, 12, 13 and 15; bestOrderInfo and updateOrderInfo share a type but
	 * each has its own sample field.
	 */
	public static SplashAdRealtimePullInfo cache_realtimePullInfo = new SplashAdRealtimePullInfo();
	public static SplashAdOrderInfo cache_bestOrderInfo = new SplashAdOrderInfo();
	public static AdActionItem cache_updateActionInfo = new AdActionItem();
	public static AdResponseCommonInfo cache_commonInfo = new AdResponseCommonInfo();
	public static SplashAdOrderInfo cache_updateOrderInfo = new SplashAdOrderInfo();
	// 包的errorcode
	public int errCode = 0;
	// sdk的response
	@Nullable
	public AdSdkResponseInfo sdkResponseInfo = null;
	// 日期的key
	@Nullable
	public String dateKey = "";
	// 包中包含的uoid信息
	@Nullable
	public ArrayList<SplashAdUID> uoidSet = null;
	// 当前应该使用的广告开屏 在Set中的index
	public int selectedIndex = 0;
	// 没填充，返回了空的时候需要上报
	public boolean isEmptyReport = false;
	// 0： 不需要更新 1： 需要更新上报内容
	public int needUpdateReportInfo = 0;
	// 上报内容
	@Nullable
	public AdCoreReportInfo updateReportInfo = null;
	// 实验组信息
	@Nullable
	public  Map<String, String> adExperiment = null;
	// 实时拉取的必要参数
	@Nullable
	public SplashAdRealtimePullInfo realtimePullInfo = null;
	// 本次请求返回的最优order
	@Nullable
	public SplashAdOrderInfo bestOrderInfo = null;
	// 是否需要更新action信息
	public boolean needUpdateActionInfo = false;
	// 当前对应最优order的action内容
	@Nullable
	public AdActionItem updateActionInfo = null;
	// 最优order对应的common信息
	@Nullable
	public AdResponseCommonInfo commonInfo = null;
	// 是否需要更新order信息
	public boolean needUpdateOrderInfo = false;
	// 当前最优order对应的order信息
	@Nullable
	public SplashAdOrderInfo updateOrderInfo = null;

	/**
	 * Starts all fields at their declared defaults, the state readFrom expects before decoding.
	 */
	public SplashAdRealtimePollResponse() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// All tags are optional, so a stream without tag 0 leaves errCode at its prior value, 0 on
		// a new instance, and that case cannot be told apart from a sent 0.
		this.errCode = jceInputStream.read(this.errCode, 0, false);
		this.sdkResponseInfo = (AdSdkResponseInfo)jceInputStream.read(cache_sdkResponseInfo, 1, false);
		this.dateKey = jceInputStream.readString(2, false);
		this.uoidSet = (ArrayList<SplashAdUID>)jceInputStream.read(cache_uoidSet, 3, false);
		this.selectedIndex = jceInputStream.read(this.selectedIndex, 4, false);
		this.isEmptyReport = jceInputStream.read(this.isEmptyReport, 5, false);
		this.needUpdateReportInfo = jceInputStream.read(this.needUpdateReportInfo, 6, false);
		this.updateReportInfo = (AdCoreReportInfo)jceInputStream.read(cache_updateReportInfo, 7, false);
		this.adExperiment = (Map<String, String>)jceInputStream.read(cache_adExperiment, 8, false);
		this.realtimePullInfo = (SplashAdRealtimePullInfo)jceInputStream.read(cache_realtimePullInfo, 9, false);
		this.bestOrderInfo = (SplashAdOrderInfo)jceInputStream.read(cache_bestOrderInfo, 10, false);
		this.needUpdateActionInfo = jceInputStream.read(this.needUpdateActionInfo, 11, false);
		this.updateActionInfo = (AdActionItem)jceInputStream.read(cache_updateActionInfo, 12, false);
		this.commonInfo = (AdResponseCommonInfo)jceInputStream.read(cache_commonInfo, 13, false);
		this.needUpdateOrderInfo = jceInputStream.read(this.needUpdateOrderInfo, 14, false);
		this.updateOrderInfo = (SplashAdOrderInfo)jceInputStream.read(cache_updateOrderInfo, 15, false);
	}

	/**
	 * Primitives are always written and nullable fields only when non-null; a default-constructed
	 * response writes tags 0, 2, 4, 5, 6, 11 and 14, tag 2 because dateKey starts as an empty
	 * string.
	 */
	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.errCode, 0);
		if (this.sdkResponseInfo != null) {
			jceOutputStream.write(this.sdkResponseInfo, 1);
		}
		if (this.dateKey != null) {
			jceOutputStream.write(this.dateKey, 2);
		}
		if (this.uoidSet != null) {
			jceOutputStream.write(this.uoidSet, 3);
		}
		jceOutputStream.write(this.selectedIndex, 4);
		jceOutputStream.write(this.isEmptyReport, 5);
		jceOutputStream.write(this.needUpdateReportInfo, 6);
		if (this.updateReportInfo != null) {
			jceOutputStream.write(this.updateReportInfo, 7);
		}
		if (this.adExperiment != null) {
			jceOutputStream.write(this.adExperiment, 8);
		}
		if (this.realtimePullInfo != null) {
			jceOutputStream.write(this.realtimePullInfo, 9);
		}
		if (this.bestOrderInfo != null) {
			jceOutputStream.write(this.bestOrderInfo, 10);
		}
		// The flag is written even when its payload is null, so needUpdateActionInfo set to true
		// with a null updateActionInfo produces tag 11 but no tag 12.
		jceOutputStream.write(this.needUpdateActionInfo, 11);
		if (this.updateActionInfo != null) {
			jceOutputStream.write(this.updateActionInfo, 12);
		}
		if (this.commonInfo != null) {
			jceOutputStream.write(this.commonInfo, 13);
		}
		jceOutputStream.write(this.needUpdateOrderInfo, 14);
		if (this.updateOrderInfo != null) {
			jceOutputStream.write(this.updateOrderInfo, 15);
		}
	}

	/**
	 * Stores each argument as given, sharing the caller's list and map and accepting nulls that
	 * writeTo will skip.
	 */
	public SplashAdRealtimePollResponse(int errCode, AdSdkResponseInfo sdkResponseInfo, String dateKey, ArrayList<SplashAdUID> uoidSet, int selectedIndex, boolean isEmptyReport, int needUpdateReportInfo, AdCoreReportInfo updateReportInfo,  Map<String, String> adExperiment, SplashAdRealtimePullInfo realtimePullInfo, SplashAdOrderInfo bestOrderInfo, boolean needUpdateActionInfo, AdActionItem updateActionInfo, AdResponseCommonInfo commonInfo, boolean needUpdateOrderInfo, SplashAdOrderInfo updateOrderInfo) {
		this.errCode = errCode;
		this.sdkResponseInfo = sdkResponseInfo;
		this.dateKey = dateKey;
		this.uoidSet = uoidSet;
		this.selectedIndex = selectedIndex;
		this.isEmptyReport = isEmptyReport;
		this.needUpdateReportInfo = needUpdateReportInfo;
		this.updateReportInfo = updateReportInfo;
		this.adExperiment = adExperiment;
		this.realtimePullInfo = realtimePullInfo;
		this.bestOrderInfo = bestOrderInfo;
		this.needUpdateActionInfo = needUpdateActionInfo;
		this.updateActionInfo = updateActionInfo;
		this.commonInfo = commonInfo;
		this.needUpdateOrderInfo = needUpdateOrderInfo;
		this.updateOrderInfo = updateOrderInfo;
	}
}
