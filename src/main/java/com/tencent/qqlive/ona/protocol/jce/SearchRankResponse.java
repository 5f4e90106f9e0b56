/*
 * Returns a search ranking page, with a required error code at tag 0 and optional content at tags
 * 1 to 9: rank items, group title, timestamp, an ad poster, a navigation list, ad title info,
 * template lines, hot words and a navigation highlight colour. Each list and struct is decoded
 * against a static template built once in the static block, so that block has to run before
 * readFrom. writeTo mirrors the tags and drops null fields, but always emits errCode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchRankResponse extends JceStruct
{
  /**
   * Type templates for the struct and list tags. Each list holds exactly one placeholder element
   * so the stream can tell its element type.
   */
  public static Poster cache_adPoster;
  public static AdTitleInfo cache_adTitleInfo;
  public static ArrayList<TempletLine> cache_data;
  public static ArrayList<RankItem> cache_itemList;
  public static ArrayList<IconTagText> cache_hotWordInfo;
  public static ArrayList<KVItem> cache_rankNavList;
  public int errCode = 0;
  public Poster adPoster = null;
  public AdTitleInfo adTitleInfo = null;
  public ArrayList<TempletLine> data = null;
  public String groupTitle = "";
  public ArrayList<IconTagText> hotWordInfo = null;
  public ArrayList<RankItem> itemList = null;
  public ArrayList<KVItem> rankNavList = null;
  public String rankNavSelectColor = "";
  public String timeStamp = "";
  
  /**
   * Builds every template at class load; the order here does not matter, because each is used only
   * for its own tag.
   */
  static
  {
    cache_itemList = new ArrayList();
    RankItem rankItem = new RankItem();
    cache_itemList.add(rankItem);
    cache_adPoster = new Poster();
    cache_rankNavList = new ArrayList();
    KVItem kvItem = new KVItem();
    cache_rankNavList.add(kvItem);
    cache_adTitleInfo = new AdTitleInfo();
    cache_data = new ArrayList();
    TempletLine templetLine = new TempletLine();
    cache_data.add(templetLine);
    cache_hotWordInfo = new ArrayList();
    IconTagText iconTagText = new IconTagText();
    cache_hotWordInfo.add(iconTagText);
  }
  
  public SearchRankResponse() {}
  
  public SearchRankResponse(int errCode, ArrayList<RankItem> itemList, String groupTitle, String timeStamp, Poster adPoster, ArrayList<KVItem> rankNavList, AdTitleInfo adTitleInfo, ArrayList<TempletLine> data, ArrayList<IconTagText> hotWordInfo, String rankNavSelectColor)
  {
    this.errCode = errCode;
    this.itemList = itemList;
    this.groupTitle = groupTitle;
    this.timeStamp = timeStamp;
    this.adPoster = adPoster;
    this.rankNavList = rankNavList;
    this.adTitleInfo = adTitleInfo;
    this.data = data;
    this.hotWordInfo = hotWordInfo;
    this.rankNavSelectColor = rankNavSelectColor;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // errCode is required, so a response without tag 0 makes the read throw before any content is
    // decoded.
    this.errCode = input.read(this.errCode, 0, true);
    // Lists are cast to raw ArrayList; their element types come from the single placeholder in
    // each template.
    this.itemList = ((ArrayList)input.read(cache_itemList, 1, false));
    this.groupTitle = input.readString(2, false);
    this.timeStamp = input.readString(3, false);
    this.adPoster = ((Poster)input.read(cache_adPoster, 4, false));
    this.rankNavList = ((ArrayList)input.read(cache_rankNavList, 5, false));
    this.adTitleInfo = ((AdTitleInfo)input.read(cache_adTitleInfo, 6, false));
    this.data = ((ArrayList)input.read(cache_data, 7, false));
    this.hotWordInfo = ((ArrayList)input.read(cache_hotWordInfo, 8, false));
    this.rankNavSelectColor = input.readString(9, false);
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // errCode is always written, matching the required read on the other side.
    output.write(this.errCode, 0);
    // Content fields from tag 1 on are emitted only when non-null, so an error-only response can
    // carry just tag 0.
    if (this.itemList != null) {
      output.write(this.itemList, 1);
    }
    if (this.groupTitle != null) {
      output.write(this.groupTitle, 2);
    }
    if (this.timeStamp != null) {
      output.write(this.timeStamp, 3);
    }
    if (this.adPoster != null) {
      output.write(this.adPoster, 4);
    }
    if (this.rankNavList != null) {
      output.write(this.rankNavList, 5);
    }
    if (this.adTitleInfo != null) {
      output.write(this.adTitleInfo, 6);
    }
    if (this.data != null) {
      output.write(this.data, 7);
    }
    if (this.hotWordInfo != null) {
      output.write(this.hotWordInfo, 8);
    }
    if (this.rankNavSelectColor != null) {
      output.write(this.rankNavSelectColor, 9);
    }
  }
}
