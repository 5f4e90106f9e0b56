/*
 * Holds per-user request parameters as a JCE struct with seventeen tagged fields, tags 0 to 16,
 * which writeTo serializes and readFrom restores. The two methods must give each field the same
 * tag. readFrom requires only tags 1 and 2. writeTo skips only the object fields that are null.
 * The static cache_speedList is shared by every instance and is used only as a type sample when
 * the list at tag 8 is decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TVK_UserInfo extends JceStruct
{
  /**
   * The static block seeds this with one Integer so the JCE reader can tell what element type the
   * list at tag 8 holds. readFrom passes it only as that sample, and the decoded list goes into
   * speedList.
   */
  public static ArrayList<Integer> cache_speedList;
  public String adk = "";
  public String authExt = "";
  public long authFrom = 0L;
  public String ckey = "";
  public String ckeyQuery = "";
  public long ckeyRandNum = 0L;
  public String ckeyVersion = "";
  public String encMac = "";
  public String flowID = "";
  public int freeISP = 0;
  public String freeCode = "";
  public int freeType = 0;
  public int netOperator = 0;
  public int netType = 0;
  public String privKey = "";
  public int speed = 0;
  /**
   * Starts null, so writeTo leaves out tag 8 until a list is assigned.
   */
  public ArrayList<Integer> speedList = null;

  public TVK_UserInfo()
  {
  }

  /**
   * Assigns each argument straight to its field with no null checks, keeping the caller's list
   * reference for speedList. The parameters follow tag order, not declaration order.
   */
  public TVK_UserInfo(String flowID, String ckey, String ckeyVersion, long ckeyRandNum, String ckeyQuery, int netType, int netOperator, int speed, ArrayList<Integer> speedList, int freeISP, String freeCode, int freeType, long authFrom, String authExt, String adk, String encMac, String privKey)
  {
    this.flowID = flowID;
    this.ckey = ckey;
    this.ckeyVersion = ckeyVersion;
    this.ckeyRandNum = ckeyRandNum;
    this.ckeyQuery = ckeyQuery;
    this.netType = netType;
    this.netOperator = netOperator;
    this.speed = speed;
    this.speedList = speedList;
    this.freeISP = freeISP;
    this.freeCode = freeCode;
    this.freeType = freeType;
    this.authFrom = authFrom;
    this.authExt = authExt;
    this.adk = adk;
    this.encMac = encMac;
    this.privKey = privKey;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // required=false lets tag 0 be missing from the stream. Tags 1 and 2 are read as required, so
    // a stream without them fails to decode.
    this.flowID = stream.readString(0, false);
    this.ckey = stream.readString(1, true);
    this.ckeyVersion = stream.readString(2, true);
    // Primitive reads pass the field's current value as the fallback. A missing tag 3 therefore
    // leaves ckeyRandNum as it was, which is 0 on a fresh object.
    this.ckeyRandNum = stream.read(this.ckeyRandNum, 3, false);
    this.ckeyQuery = stream.readString(4, false);
    this.netType = stream.read(this.netType, 5, false);
    this.netOperator = stream.read(this.netOperator, 6, false);
    this.speed = stream.read(this.speed, 7, false);
    // The cast is needed because the generic read returns Object. cache_speedList supplies the
    // element type.
    this.speedList = ((ArrayList)stream.read(cache_speedList, 8, false));
    this.freeISP = stream.read(this.freeISP, 9, false);
    this.freeCode = stream.readString(10, false);
    this.freeType = stream.read(this.freeType, 11, false);
    this.authFrom = stream.read(this.authFrom, 12, false);
    this.authExt = stream.readString(13, false);
    this.adk = stream.readString(14, false);
    this.encMac = stream.readString(15, false);
    this.privKey = stream.readString(16, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Null object fields are left out so the reader sees their tag as absent. The primitives at
    // tags 3, 5, 6, 7, 9, 11 and 12 are always written, since they cannot be null.
    if (this.flowID != null)
      stream.write(this.flowID, 0);
    // ckey and ckeyVersion are written with no null check, matching readFrom, which treats tags 1
    // and 2 as required.
    stream.write(this.ckey, 1);
    stream.write(this.ckeyVersion, 2);
    stream.write(this.ckeyRandNum, 3);
    if (this.ckeyQuery != null)
      stream.write(this.ckeyQuery, 4);
    stream.write(this.netType, 5);
    stream.write(this.netOperator, 6);
    stream.write(this.speed, 7);
    if (this.speedList != null)
      stream.write(this.speedList, 8);
    stream.write(this.freeISP, 9);
    if (this.freeCode != null)
      stream.write(this.freeCode, 10);
    stream.write(this.freeType, 11);
    stream.write(this.authFrom, 12);
    if (this.authExt != null)
      stream.write(this.authExt, 13);
    if (this.adk != null)
      stream.write(this.adk, 14);
    if (this.encMac != null)
      stream.write(this.encMac, 15);
    if (this.privKey != null)
      stream.write(this.privKey, 16);
  }

  static
  {
    // One sample element, Integer 0, is enough for the reader to learn the element type.
    cache_speedList = new ArrayList();
    cache_speedList.add(Integer.valueOf(0));
  }
}
