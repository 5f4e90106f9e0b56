/*
 * Carries a cloud bucket configuration reply as a JCE struct: a required errCode on tag 0,
 * followed by an optional errMsg, version and two maps on tags 1 to 4. readFrom decodes the maps
 * through static one-entry template maps, and writeTo omits each optional field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetCloudBucketConfigResponse extends JceStruct
{
  /**
   * The map is created in its declaration and filled in the static block below; class
   * initialization runs both in source order, so the map exists before the put.
   */
  public static Map<String, Integer> cache_configSetting = new HashMap();
  public static Map<String, String> cache_configData;
  public Map<String, String> configData = null;
  public Map<String, Integer> configSetting = null;
  public int errCode = 0;
  public String errMsg = "";
  public String version = "";

  static
  {
    // The single entry only gives the decoder the key and value types: String to Integer, and
    // String to String for configData.
    cache_configSetting.put("", Integer.valueOf(0));
    cache_configData = new HashMap();
    cache_configData.put("", "");
  }

  public GetCloudBucketConfigResponse()
  {
  }

  public GetCloudBucketConfigResponse(int errCode, String errMsg, String version, Map<String, Integer> configSetting, Map<String, String> configData)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.version = version;
    this.configSetting = configSetting;
    this.configData = configData;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.errMsg = inputStream.readString(1, false);
    this.version = inputStream.readString(2, false);
    this.configSetting = ((Map)inputStream.read(cache_configSetting, 3, false));
    this.configData = ((Map)inputStream.read(cache_configData, 4, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    if (this.errMsg != null)
      outputStream.write(this.errMsg, 1);
    if (this.version != null)
      outputStream.write(this.version, 2);
    if (this.configSetting != null)
      outputStream.write(this.configSetting, 3);
    if (this.configData != null)
      outputStream.write(this.configData, 4);
  }
}
