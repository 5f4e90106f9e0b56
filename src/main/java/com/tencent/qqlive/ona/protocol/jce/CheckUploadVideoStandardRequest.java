/*
 * Carries two optional sub-structs for an upload-video standard check, read and written with JCE
 * under tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckUploadVideoStandardRequest extends JceStruct
{
	/**
	 * These static templates give readFrom the struct types to decode, and every instance shares
	 * them.
	 */
	public static PubActivityInfo cache_activityInfo = new PubActivityInfo();
	public static UploadVideoCategoryInfo cache_categoryInfo = new UploadVideoCategoryInfo();

  	public PubActivityInfo activityInfo = null;
  	public UploadVideoCategoryInfo categoryInfo = null;

	public CheckUploadVideoStandardRequest()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.activityInfo = (PubActivityInfo) jceInputStream.read(cache_activityInfo, 0, false);
		this.categoryInfo = (UploadVideoCategoryInfo) jceInputStream.read(cache_categoryInfo, 1, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// A null field is skipped, so the receiver sees the tag as absent rather than empty.
		if(this.activityInfo != null) {
			jceOutputStream.write(this.activityInfo, 0);
		}
		if(this.categoryInfo != null) {
			jceOutputStream.write(this.categoryInfo, 1);
		}
	}
    
	public CheckUploadVideoStandardRequest(PubActivityInfo activityInfo, UploadVideoCategoryInfo categoryInfo)
	{
		this.activityInfo = activityInfo;
		this.categoryInfo = categoryInfo;
	}
}
