/*
 * One watch-history entry as a JCE struct: string ids, the viewing position and timestamp, a
 * record type, a definition level, a play source and the total watch time. writeTo and readFrom
 * use tags 0 to 12 in field order. Callers that change a field must keep the tag the same in both
 * methods.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WatchRecordV1 extends JceStruct {

	public String recordId = "";//本地标识
	public String lid = "";//专辑ID
	public String cid = "";//专辑正片id
	public String vid = "";//视频ID
	public int videoTime = 0;//观看时间
	public long viewDate = 0;//观看时间戳
	public String pid = "";//投票ID
	public String plid = "";//播单ID
	public String fromContext = "";//portContent
	public int recordType = 0;//播放记录类型
	/**
	 * Defaults to -1, unlike the other ints which default to 0; readFrom passes the current value
	 * as the fallback, so a missing tag 10 on a fresh object keeps -1.
	 */
	public int iHD = -1;//清晰度
	public int playFrom = 0;//播放来源
	public int totalWatchTime = 0;//累计观看时长

	public WatchRecordV1() {
	}

	public WatchRecordV1(
			String recordId,
			String lid,
			String cid,
			String vid,
			int videoTime,
			long viewDate,
			String pid,
			String plid,
			String fromContext,
			int recordType,
			int iHD,
			int playFrom,
			int totalWatchTime) {
		this.recordId = recordId;
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.videoTime = videoTime;
		this.viewDate = viewDate;
		this.pid = pid;
		this.plid = plid;
		this.fromContext = fromContext;
		this.recordType = recordType;
		this.iHD = iHD;
		this.playFrom = playFrom;
		this.totalWatchTime = totalWatchTime;
	}

	public void writeTo(JceOutputStream _os) {
		// recordId is written with no null check, unlike the other strings, and readFrom reads it
		// as the one required tag.
		_os.write(recordId, 0);
		// Each optional string is left out when null, so its tag is simply absent in the output.
		if (null != lid) {
			_os.write(lid, 1);
		}
		if (null != cid) {
			_os.write(cid, 2);
		}
		if (null != vid) {
			_os.write(vid, 3);
		}
		_os.write(videoTime, 4);
		_os.write(viewDate, 5);
		if (null != pid) {
			_os.write(pid, 6);
		}
		if (null != plid) {
			_os.write(plid, 7);
		}
		if (null != fromContext) {
			_os.write(fromContext, 8);
		}
		_os.write(recordType, 9);
		_os.write(iHD, 10);
		_os.write(playFrom, 11);
		_os.write(totalWatchTime, 12);
	}


	/**
	 * Only tag 0 is required; every later tag is optional, so a stream holding just a recordId
	 * still decodes, with the remaining fields kept at their current values.
	 */
	public void readFrom(JceInputStream _is) {
		recordId = _is.readString(0, true);
		lid = _is.readString(1, false);
		cid = _is.readString(2, false);
		vid = _is.readString(3, false);
		videoTime = _is.read(videoTime, 4, false);
		viewDate = _is.read(viewDate, 5, false);
		pid = _is.readString(6, false);
		plid = _is.readString(7, false);
		fromContext = _is.readString(8, false);
		recordType = _is.read(recordType, 9, false);
		iHD = _is.read(iHD, 10, false);
		playFrom = _is.read(playFrom, 11, false);
		totalWatchTime = _is.read(totalWatchTime, 12, false);
	}

}
