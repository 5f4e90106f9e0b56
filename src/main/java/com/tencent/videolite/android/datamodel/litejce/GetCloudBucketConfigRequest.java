/*
 * Request for one config bucket. bucketID at tag 0 is always written and is required on read,
 * while version at tag 1 is written only when non-null and is optional on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCloudBucketConfigRequest extends JceStruct {

	/** 联调http标志，要请求哪个具体的配置bucket */
    public String bucketID = "";
    /** 第一次请求版本为空，后面就是与上次返回值一致，与服务器做对比，没有变化则返回空数据 */
    public String version = "";

    
	public GetCloudBucketConfigRequest() {
	}
	
	
	public GetCloudBucketConfigRequest(String bucketID, String version) {
		this.bucketID = bucketID;
		this.version = version;
	}


	@Override
	public void writeTo(JceOutputStream os) {
		os.write(bucketID, 0);
		// A null version leaves tag 1 out entirely, unlike an empty string, which passes this
		// check and is still sent.
		if (version != null) {
			os.write(version, 1);
		}
	}


	@Override
	public void readFrom(JceInputStream is) {
		bucketID = is.readString(0, true);
		version = is.readString(1, false);
	}
}
