/*
 * Requests the configuration of one cloud bucket as a JCE struct, with bucketID required on tag 0
 * and version optional on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCloudBucketConfigRequest extends JceStruct
{
  public String bucketID = "";
  public String version = "";

  public GetCloudBucketConfigRequest()
  {
  }

  public GetCloudBucketConfigRequest(String bucketID, String version)
  {
    this.bucketID = bucketID;
    this.version = version;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.bucketID = inputStream.readString(0, true);
    this.version = inputStream.readString(1, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.bucketID, 0);
    // A null version is left out of the output rather than written.
    if (this.version != null)
      outputStream.write(this.version, 1);
  }
}
