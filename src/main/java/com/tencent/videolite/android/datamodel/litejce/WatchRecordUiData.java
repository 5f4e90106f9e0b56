/*
 * Wraps one watch-history record with the data needed to show it: a poster, series text, a total
 * time and a show-location value. It is a JCE struct, so writeTo and readFrom move each field
 * under a fixed tag from 0 to 4, and both methods must keep the same tag numbers.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordUiData extends JceStruct {

	/**
	 * Shared static prototypes passed to _is.read so the stream knows which struct type to build
	 * for tags 0 and 1.
	 */
	static WatchRecordV1 cache_record = new WatchRecordV1();
	static DecorPoster cache_poster = new DecorPoster();
	public WatchRecordV1 record = null;//观看历史原始数据
	public DecorPoster poster = null;//样式需求。PosterPanel内容
	public String seriesText = "";//剧集文案
	public int totalTime = 0;//总时长
	public int showLocation = 0;

	public WatchRecordUiData() {
	}

	public WatchRecordUiData(
			WatchRecordV1 record,
			DecorPoster poster,
			String seriesText,
			int totalTime,
			int showLocation) {
		this.record = record;
		this.poster = poster;
		this.seriesText = seriesText;
		this.totalTime = totalTime;
		this.showLocation = showLocation;
	}

	/**
	 * A null record, poster or seriesText is skipped, so its tag is absent from the output; the
	 * two ints are always written.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != record) {
			_os.write(record, 0);
		}
		if (null != poster) {
			_os.write(poster, 1);
		}
		if (null != seriesText) {
			_os.write(seriesText, 2);
		}
		_os.write(totalTime, 3);
		_os.write(showLocation, 4);
	}


	/**
	 * Every tag is read as optional, and each int read passes the current field value as the
	 * fallback for a missing tag.
	 */
	public void readFrom(JceInputStream _is) {
		record = (WatchRecordV1) _is.read(cache_record, 0, false);
		poster = (DecorPoster) _is.read(cache_poster, 1, false);
		seriesText = _is.readString(2, false);
		totalTime = _is.read(totalTime, 3, false);
		showLocation = _is.read(showLocation, 4, false);
	}

}
