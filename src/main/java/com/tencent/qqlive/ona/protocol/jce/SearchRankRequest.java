/*
 * Requests a search ranking page, carrying a channel id, a data key, two ad request structs, two
 * context flags and the user's recent search keywords at JCE tags 0 to 6. Each field is optional
 * on read. Null objects are left out on write, but the two booleans are always written. The static
 * block must fill the keyword list template before readFrom is called.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchRankRequest extends JceStruct
{
  public static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
  public static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
  /**
   * Template list for tag 6, filled in the static block with one empty string so the stream knows
   * the elements are strings.
   */
  public static ArrayList<String> cache_searchHistoryKeyWords;
  public AdRequestInfo adRequestInfo = null;
  public String channdlId = "";
  /**
   * Both flags default to true. Because readFrom passes the current value as the fallback, they
   * stay true when tags 4 and 5 are missing.
   */
  public boolean isPageContextEmpty = true;
  public boolean isRefreshContextEmpty = true;
  public AdSdkRequestInfo sdkRequestInfo = null;
  public String searchDatakey = "";
  public ArrayList<String> searchHistoryKeyWords = null;
  
  static
  {
    cache_searchHistoryKeyWords = new ArrayList();
    cache_searchHistoryKeyWords.add("");
  }
  
  public SearchRankRequest() {}
  
  public SearchRankRequest(String channdlId, String searchDatakey, AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, boolean isPageContextEmpty, boolean isRefreshContextEmpty, ArrayList<String> searchHistoryKeyWords)
  {
    this.channdlId = channdlId;
    this.searchDatakey = searchDatakey;
    this.adRequestInfo = adRequestInfo;
    this.sdkRequestInfo = sdkRequestInfo;
    this.isPageContextEmpty = isPageContextEmpty;
    this.isRefreshContextEmpty = isRefreshContextEmpty;
    this.searchHistoryKeyWords = searchHistoryKeyWords;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    this.channdlId = input.readString(0, false);
    this.searchDatakey = input.readString(1, false);
    this.adRequestInfo = ((AdRequestInfo)input.read(cache_adRequestInfo, 2, false));
    this.sdkRequestInfo = ((AdSdkRequestInfo)input.read(cache_sdkRequestInfo, 3, false));
    // For example, reading a stream without tag 4 into a new SearchRankRequest leaves
    // isPageContextEmpty true, not false.
    this.isPageContextEmpty = input.read(this.isPageContextEmpty, 4, false);
    this.isRefreshContextEmpty = input.read(this.isRefreshContextEmpty, 5, false);
    this.searchHistoryKeyWords = ((ArrayList)input.read(cache_searchHistoryKeyWords, 6, false));
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    if (this.channdlId != null) {
      output.write(this.channdlId, 0);
    }
    if (this.searchDatakey != null) {
      output.write(this.searchDatakey, 1);
    }
    if (this.adRequestInfo != null) {
      output.write(this.adRequestInfo, 2);
    }
    if (this.sdkRequestInfo != null) {
      output.write(this.sdkRequestInfo, 3);
    }
    // Primitives cannot be null, so tags 4 and 5 are always present in the output.
    output.write(this.isPageContextEmpty, 4);
    output.write(this.isRefreshContextEmpty, 5);
    if (this.searchHistoryKeyWords != null) {
      output.write(this.searchHistoryKeyWords, 6);
    }
  }
}
