/*
 * Describes a weekly show poster: a required data key, two optional lists, reporting strings and a
 * UI style, as JCE tags 0 to 5. writeTo always writes tags 0 and 5 and skips the other fields when
 * they are null. The two static list prototypes give the element types for decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAWeeklyShowPoster extends JceStruct
{

	public String currentDataKey;

	public ArrayList<TVShowWeeklyList> tvshowList;

	public ArrayList<AttentPoster> currentPosterList;

	public String reportParams;

	public String reportKey;

	public int uiStyle;

	public ONAWeeklyShowPoster()
	{
		currentDataKey = "";
		tvshowList = null;
		currentPosterList = null;
		reportParams = "";
		reportKey = "";
		uiStyle = 0;
	}

	public ONAWeeklyShowPoster(String currentDataKey, ArrayList<TVShowWeeklyList> tvshowList, ArrayList<AttentPoster> currentPosterList, String reportParams, String reportKey, int uiStyle)
	{
		this.currentDataKey = "";
		this.tvshowList = null;
		this.currentPosterList = null;
		this.reportParams = "";
		this.reportKey = "";
		this.uiStyle = 0;
		this.currentDataKey = currentDataKey;
		this.tvshowList = tvshowList;
		this.currentPosterList = currentPosterList;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
		this.uiStyle = uiStyle;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// currentDataKey is required, so a stream without tag 0 fails to decode.
		currentDataKey = stream.readString(0, true);
		tvshowList = (ArrayList)stream.read(cache_tvshowList, 1, false);
		currentPosterList = (ArrayList)stream.read(cache_currentPosterList, 2, false);
		reportParams = stream.readString(3, false);
		reportKey = stream.readString(4, false);
		// uiStyle is read last with its current value as the default; on a fresh instance a
		// missing tag 5 leaves it at 0.
		uiStyle = stream.read(uiStyle, 5, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// currentDataKey is written unguarded, so it must be non-null before encoding.
		stream.write(currentDataKey, 0);
		if (tvshowList != null)
		{
			stream.write(tvshowList, 1);
		}
		if (currentPosterList != null)
		{
			stream.write(currentPosterList, 2);
		}
		if (reportParams != null)
		{
			stream.write(reportParams, 3);
		}
		if (reportKey != null)
		{
			stream.write(reportKey, 4);
		}
		// As a primitive, uiStyle is always written, even when it is 0.
		stream.write(uiStyle, 5);
	}

	public static ArrayList<TVShowWeeklyList> cache_tvshowList;
	public static ArrayList<AttentPoster> cache_currentPosterList;

	static 
	{
		// Each list prototype holds one element of its type, TVShowWeeklyList or AttentPoster, so
		// the matching list read knows what to decode.
		cache_tvshowList = new ArrayList<>();
		TVShowWeeklyList list = new TVShowWeeklyList();
		cache_tvshowList.add(list);
		cache_currentPosterList = new ArrayList<>();
		AttentPoster poster = new AttentPoster();
		cache_currentPosterList.add(poster);
	}
}
