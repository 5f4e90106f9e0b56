/*
 * Decodes and encodes a chapter-list reply as a JCE struct with a required errorCode on tag 0 and
 * a required list of ChapterInfo on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetChapterListResponse extends JceStruct
{
  /**
   * One-element prototype list shared by all instances; readFrom passes it to the stream as the
   * template for building ChapterInfo items on tag 1.
   */
  public static ArrayList<ChapterInfo> cache_chapterList;
  public ArrayList<ChapterInfo> chapterList = null;
  public int errorCode = 0;

  static
  {
    cache_chapterList = new ArrayList();
    ChapterInfo chapterInfo = new ChapterInfo();
    cache_chapterList.add(chapterInfo);
  }

  public GetChapterListResponse()
  {
  }

  public GetChapterListResponse(int errorCode, ArrayList<ChapterInfo> chapterList)
  {
    this.errorCode = errorCode;
    this.chapterList = chapterList;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errorCode = inputStream.read(this.errorCode, 0, true);
    this.chapterList = ((ArrayList)inputStream.read(cache_chapterList, 1, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errorCode, 0);
    outputStream.write(this.chapterList, 1);
  }
}
