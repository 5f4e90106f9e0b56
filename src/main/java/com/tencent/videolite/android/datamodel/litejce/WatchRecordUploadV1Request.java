/*
 * Carries the watch records to upload plus the local data version as a JCE struct. The list goes
 * under tag 0 and the version under tag 1.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordUploadV1Request extends JceStruct {

	/**
	 * One-element prototype list; its WatchRecordV1 tells _is.read the element type to build for
	 * tag 0.
	 */
	static ArrayList<WatchRecordV1> cache_uploadList = new ArrayList<WatchRecordV1>();
	public ArrayList<WatchRecordV1> uploadList = null;
	public long dataVersion = 0;//本地数据版本号

	// 列表元素原型，供反序列化使用
	static {
		WatchRecordV1 __var_0 = new WatchRecordV1();
		cache_uploadList.add(__var_0);
	}

	public WatchRecordUploadV1Request() {
	}

	public WatchRecordUploadV1Request(ArrayList<WatchRecordV1> uploadList, long dataVersion) {
		this.uploadList = uploadList;
		this.dataVersion = dataVersion;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(uploadList, 0);
		_os.write(dataVersion, 1);
	}

	public void readFrom(JceInputStream _is) {
		// Both tags are read as required, so input lacking the list or the version fails to read
		// instead of keeping defaults.
		uploadList = (ArrayList<WatchRecordV1>) _is.read(cache_uploadList, 0, true);
		dataVersion = _is.read(dataVersion, 1, true);
	}

}
