/*
 * Holds the server's answer to a watch-record upload as a JCE struct: an error code (tag 0), a
 * data version (tag 1) and an optional list of records (tag 2).
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordUploadV1Response extends JceStruct {

	/**
	 * Prototype list for decoding tag 2; its single WatchRecordV1 fixes the element type.
	 */
	static ArrayList<WatchRecordV1> cache_recordList = new ArrayList<WatchRecordV1>();
	public int errCode = 0;
	public long dataVersion = 0;//拣选后的数据版本
	public ArrayList<WatchRecordV1> recordList = null;//拣选后的服务器数据

	// 列表元素原型，供反序列化使用
	static {
		WatchRecordV1 __var_0 = new WatchRecordV1();
		cache_recordList.add(__var_0);
	}

	public WatchRecordUploadV1Response() {
	}

	public WatchRecordUploadV1Response(
			int errCode,
			long dataVersion,
			ArrayList<WatchRecordV1> recordList) {
		this.errCode = errCode;
		this.dataVersion = dataVersion;
		this.recordList = recordList;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(errCode, 0);
		_os.write(dataVersion, 1);
		// Only the list may be left out: a null recordList writes no tag 2, which matches the
		// optional read below.
		if (null != recordList) {
			_os.write(recordList, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		// errCode and dataVersion are required on read, while recordList may be absent.
		errCode = _is.read(errCode, 0, true);
		dataVersion = _is.read(dataVersion, 1, true);
		recordList = (ArrayList<WatchRecordV1>) _is.read(cache_recordList, 2, false);
	}

}
