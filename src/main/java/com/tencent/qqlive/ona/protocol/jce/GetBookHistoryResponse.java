/*
 * Response with a required errorCode at tag 0, optional chapterId, pageNumber and title strings at
 * tags 1 to 3, and a required list of ChapterInfo at tag 4. Each optional string is written only
 * when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBookHistoryResponse extends JceStruct
{
  /**
   * Shared prototype list; its single ChapterInfo element tells the decoder which type each entry
   * of tag 4 has.
   */
  public static ArrayList<ChapterInfo> cache_chapterList = new ArrayList();
  public ArrayList<ChapterInfo> chapterList = null;
  public String chapterId = "";
  public int errorCode = 0;
  /**
   * pageNumber travels as a string on the wire, not as a number.
   */
  public String pageNumber = "";
  public String title = "";
  
  static
  {
    cache_chapterList.add(new ChapterInfo());
  }
  
  public GetBookHistoryResponse() {}
  
  public GetBookHistoryResponse(int errorCode, String chapterId, String pageNumber, String title, ArrayList<ChapterInfo> chapterList)
  {
    this.errorCode = errorCode;
    this.chapterId = chapterId;
    this.pageNumber = pageNumber;
    this.title = title;
    this.chapterList = chapterList;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.errorCode = inputStream.read(this.errorCode, 0, true);
    this.chapterId = inputStream.readString(1, false);
    this.pageNumber = inputStream.readString(2, false);
    this.title = inputStream.readString(3, false);
    // Required read, so a response without tag 4 fails to decode even though the optional strings
    // before it may be absent.
    this.chapterList = ((ArrayList)inputStream.read(cache_chapterList, 4, true));
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errorCode, 0);
    if (this.chapterId != null) {
      outputStream.write(this.chapterId, 1);
    }
    if (this.pageNumber != null) {
      outputStream.write(this.pageNumber, 2);
    }
    if (this.title != null) {
      outputStream.write(this.title, 3);
    }
    // Written with no null check, unlike the strings above, which matches its required status on
    // read.
    outputStream.write(this.chapterList, 4);
  }
}
