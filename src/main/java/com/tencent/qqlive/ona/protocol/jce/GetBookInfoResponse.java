/*
 * Response describing a book. It has a required errorCode, bookStatus and bookName at tags 0 to 2,
 * then an optional bookSrc, selectedReadMode and providedReadModes list of Integer at tags 3 to 5.
 * On write, only the list is guarded against null; the ints are primitives and bookName is written
 * as-is.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBookInfoResponse extends JceStruct
{
  /**
   * Prototype list holding one Integer, filled in the static block, so the decoder treats tag 5 as
   * a list of ints. It is shared by all instances.
   */
  public static ArrayList<Integer> cache_providedReadModes = new ArrayList();
  public int bookSrc = 0;
  public int bookStatus = 0;
  public String bookName = "";
  public int errorCode = 0;
  public ArrayList<Integer> providedReadModes = null;
  public int selectedReadMode = 0;
  
  static
  {
    cache_providedReadModes.add(Integer.valueOf(0));
  }
  
  public GetBookInfoResponse() {}
  
  public GetBookInfoResponse(int errorCode, int bookStatus, String bookName, int bookSrc, int selectedReadMode, ArrayList<Integer> providedReadModes)
  {
    this.errorCode = errorCode;
    this.bookStatus = bookStatus;
    this.bookName = bookName;
    this.bookSrc = bookSrc;
    this.selectedReadMode = selectedReadMode;
    this.providedReadModes = providedReadModes;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.errorCode = inputStream.read(this.errorCode, 0, true);
    this.bookStatus = inputStream.read(this.bookStatus, 1, true);
    // bookName is the only required string in this response, so a message without tag 2 fails to
    // decode.
    this.bookName = inputStream.readString(2, true);
    this.bookSrc = inputStream.read(this.bookSrc, 3, false);
    // Optional ints keep the value passed in when absent, which is 0 on a new instance.
    this.selectedReadMode = inputStream.read(this.selectedReadMode, 4, false);
    // Optional list read; if tag 5 is absent, decoding carries on without error.
    this.providedReadModes = ((ArrayList)inputStream.read(cache_providedReadModes, 5, false));
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errorCode, 0);
    outputStream.write(this.bookStatus, 1);
    outputStream.write(this.bookName, 2);
    outputStream.write(this.bookSrc, 3);
    outputStream.write(this.selectedReadMode, 4);
    if (this.providedReadModes != null) {
      outputStream.write(this.providedReadModes, 5);
    }
  }
}
