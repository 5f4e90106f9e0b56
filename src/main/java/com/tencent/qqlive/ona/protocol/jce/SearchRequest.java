/*
 * Sends a search query, with a required keyword at tag 0 and optional channel, filter, page
 * context, session, expansion, correction flag, data key and two ad request structs at tags 1 to
 * 9. readFrom and writeTo use the same tag numbers. writeTo leaves out null strings and structs,
 * but always writes the keyword and the boolean flag. The two static structs are type templates
 * for the ad fields at tags 8 and 9.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchRequest extends JceStruct
{
  public static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
  public static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
  public AdRequestInfo adRequestInfo = null;
  public String channelId = "";
  public String expansion = "";
  public String filterValue = "";
  /**
   * Defaults to true, and readFrom keeps the current value when tag 6 is missing, so a new request
   * decoded without it still asks for correction.
   */
  public boolean isNeedCorrect = true;
  public String keyWord = "";
  public String pageContext = "";
  public String searchDatakey = "";
  public String searchSession = "";
  public AdSdkRequestInfo sdkRequestInfo = null;
  
  public SearchRequest() {}
  
  public SearchRequest(String keyWord, String channelId, String filterValue, String pageContext, String searchSession, String expansion, boolean isNeedCorrect, String searchDatakey, AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo)
  {
    this.keyWord = keyWord;
    this.channelId = channelId;
    this.filterValue = filterValue;
    this.pageContext = pageContext;
    this.searchSession = searchSession;
    this.expansion = expansion;
    this.isNeedCorrect = isNeedCorrect;
    this.searchDatakey = searchDatakey;
    this.adRequestInfo = adRequestInfo;
    this.sdkRequestInfo = sdkRequestInfo;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // The keyword is the one required tag, so a request without it fails to decode.
    this.keyWord = input.readString(0, true);
    this.channelId = input.readString(1, false);
    this.filterValue = input.readString(2, false);
    this.pageContext = input.readString(3, false);
    this.searchSession = input.readString(4, false);
    this.expansion = input.readString(5, false);
    // The current isNeedCorrect serves as the fallback when tag 6 is absent.
    this.isNeedCorrect = input.read(this.isNeedCorrect, 6, false);
    this.searchDatakey = input.readString(7, false);
    this.adRequestInfo = ((AdRequestInfo)input.read(cache_adRequestInfo, 8, false));
    this.sdkRequestInfo = ((AdSdkRequestInfo)input.read(cache_sdkRequestInfo, 9, false));
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // Written with no null check, to match the required read of tag 0.
    output.write(this.keyWord, 0);
    if (this.channelId != null) {
      output.write(this.channelId, 1);
    }
    if (this.filterValue != null) {
      output.write(this.filterValue, 2);
    }
    if (this.pageContext != null) {
      output.write(this.pageContext, 3);
    }
    if (this.searchSession != null) {
      output.write(this.searchSession, 4);
    }
    if (this.expansion != null) {
      output.write(this.expansion, 5);
    }
    // A boolean cannot be null, so tag 6 is always emitted, even when it holds the default true.
    output.write(this.isNeedCorrect, 6);
    if (this.searchDatakey != null) {
      output.write(this.searchDatakey, 7);
    }
    if (this.adRequestInfo != null) {
      output.write(this.adRequestInfo, 8);
    }
    if (this.sdkRequestInfo != null) {
      output.write(this.sdkRequestInfo, 9);
    }
  }
}
