/*
 * Describes one video entry as a JCE struct with twenty-two tagged fields, tags 0 to 21. readFrom
 * treats every tag as required except totalTime at tag 4, so a stream missing any other tag fails
 * to decode. writeTo emits all twenty-two fields in tag order without null checks. Both methods
 * must keep the same tag for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_VIDNode extends JceStruct
{
  public String action = "";
  public int clipNum = 0;
  public int containerType = 0;
  public int cookieTime = 0;
  public String drmKey = "";
  public int encID = 0;
  public int head = 0;
  public int iFlag = 0;
  public int limit = 0;
  public String link = "";
  public int mediaStatus = 0;
  public int mediaType = 0;
  public int p2p = 0;
  public String privKey = "";
  public int preview = 0;
  public int status = 0;
  public int tail = 0;
  /**
   * A float at tag 4, the only tag readFrom accepts as missing. When it is absent, the field keeps
   * its current value, 0.0 on a fresh object.
   */
  public float totalTime = 0.0F;
  public String fileKey = "";
  public String mediaCID = "";
  public String title = "";
  public String vid = "";

  public TVK_VIDNode()
  {
  }

  /**
   * Copies all twenty-two arguments into the fields. The parameter order follows the tags 0 to 21,
   * not the order in which the fields are declared.
   */
  public TVK_VIDNode(String vid, String link, String title, int status, float totalTime, int encID, String fileKey, String drmKey, String privKey, int mediaType, int mediaStatus, String mediaCID, int limit, int preview, int head, int tail, int containerType, int clipNum, int iFlag, String action, int p2p, int cookieTime)
  {
    this.vid = vid;
    this.link = link;
    this.title = title;
    this.status = status;
    this.totalTime = totalTime;
    this.encID = encID;
    this.fileKey = fileKey;
    this.drmKey = drmKey;
    this.privKey = privKey;
    this.mediaType = mediaType;
    this.mediaStatus = mediaStatus;
    this.mediaCID = mediaCID;
    this.limit = limit;
    this.preview = preview;
    this.head = head;
    this.tail = tail;
    this.containerType = containerType;
    this.clipNum = clipNum;
    this.iFlag = iFlag;
    this.action = action;
    this.p2p = p2p;
    this.cookieTime = cookieTime;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Reads run in tag order from 0 to 21. Each required flag makes the decoder fail on an absent
    // tag instead of keeping a default.
    this.vid = stream.readString(0, true);
    this.link = stream.readString(1, true);
    this.title = stream.readString(2, true);
    this.status = stream.read(this.status, 3, true);
    // totalTime is read with required=false, so a stream without tag 4 still decodes.
    this.totalTime = stream.read(this.totalTime, 4, false);
    this.encID = stream.read(this.encID, 5, true);
    this.fileKey = stream.readString(6, true);
    this.drmKey = stream.readString(7, true);
    this.privKey = stream.readString(8, true);
    this.mediaType = stream.read(this.mediaType, 9, true);
    this.mediaStatus = stream.read(this.mediaStatus, 10, true);
    this.mediaCID = stream.readString(11, true);
    this.limit = stream.read(this.limit, 12, true);
    this.preview = stream.read(this.preview, 13, true);
    this.head = stream.read(this.head, 14, true);
    this.tail = stream.read(this.tail, 15, true);
    this.containerType = stream.read(this.containerType, 16, true);
    this.clipNum = stream.read(this.clipNum, 17, true);
    this.iFlag = stream.read(this.iFlag, 18, true);
    this.action = stream.readString(19, true);
    this.p2p = stream.read(this.p2p, 20, true);
    this.cookieTime = stream.read(this.cookieTime, 21, true);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // No write here is guarded by a null check, which mirrors readFrom, where every string tag is
    // required.
    stream.write(this.vid, 0);
    stream.write(this.link, 1);
    stream.write(this.title, 2);
    stream.write(this.status, 3);
    // Tag 4 is written every time, even though readFrom tolerates its absence.
    stream.write(this.totalTime, 4);
    stream.write(this.encID, 5);
    stream.write(this.fileKey, 6);
    stream.write(this.drmKey, 7);
    stream.write(this.privKey, 8);
    stream.write(this.mediaType, 9);
    stream.write(this.mediaStatus, 10);
    stream.write(this.mediaCID, 11);
    stream.write(this.limit, 12);
    stream.write(this.preview, 13);
    stream.write(this.head, 14);
    stream.write(this.tail, 15);
    stream.write(this.containerType, 16);
    stream.write(this.clipNum, 17);
    stream.write(this.iFlag, 18);
    stream.write(this.action, 19);
    stream.write(this.p2p, 20);
    stream.write(this.cookieTime, 21);
  }
}
