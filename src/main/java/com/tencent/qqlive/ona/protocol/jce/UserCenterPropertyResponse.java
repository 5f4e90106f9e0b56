/*
 * Holds a property reply: a required error code, an optional creation action bar, two optional
 * lists of action bars and an optional string-to-string map, under JCE tags 0 to 4. readFrom
 * decodes the tags in ascending order and uses the static templates as type hints. writeTo always
 * writes errCode and writes each other field only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class UserCenterPropertyResponse extends JceStruct
{
  public static ActionBarInfo cache_creationBarInfo;
  public static ArrayList<ActionBarInfo> cache_creationPropertys;
  public static Map<String, String> cache_extraInfo;
  /**
   * This list is created in its initializer, while the other templates are assigned in the static
   * block. Its single element is added there.
   */
  public static ArrayList<ActionBarInfo> cache_relationPropertys = new ArrayList();
  public ActionBarInfo creationBarInfo = null;
  public ArrayList<ActionBarInfo> creationPropertys = null;
  public Map<String, String> extraInfo = null;
  public int errCode = 0;
  public ArrayList<ActionBarInfo> relationPropertys = null;
  
  /**
   * Seeds each list template with one ActionBarInfo so the stream decodes list entries as that
   * type.
   */
  static
  {
    cache_creationBarInfo = new ActionBarInfo();
    ActionBarInfo info = new ActionBarInfo();
    cache_relationPropertys.add(info);
    cache_creationPropertys = new ArrayList();
    info = new ActionBarInfo();
    cache_creationPropertys.add(info);
    cache_extraInfo = new HashMap();
    // The single empty-string entry tells the stream that map keys and values are both strings.
    // Only those key and value types matter.
    cache_extraInfo.put("", "");
  }
  
  public UserCenterPropertyResponse() {}
  
  public UserCenterPropertyResponse(int errCode, ActionBarInfo creationBarInfo, ArrayList<ActionBarInfo> relationPropertys, ArrayList<ActionBarInfo> creationPropertys, Map<String, String> extraInfo)
  {
    this.errCode = errCode;
    this.creationBarInfo = creationBarInfo;
    this.relationPropertys = relationPropertys;
    this.creationPropertys = creationPropertys;
    this.extraInfo = extraInfo;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.creationBarInfo = ((ActionBarInfo)stream.read(cache_creationBarInfo, 1, false));
    this.relationPropertys = ((ArrayList)stream.read(cache_relationPropertys, 2, false));
    this.creationPropertys = ((ArrayList)stream.read(cache_creationPropertys, 3, false));
    // The cast is unchecked. The decoded map's key and value types follow cache_extraInfo.
    this.extraInfo = ((Map)stream.read(cache_extraInfo, 4, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.creationBarInfo != null) {
      stream.write(this.creationBarInfo, 1);
    }
    if (this.relationPropertys != null) {
      stream.write(this.relationPropertys, 2);
    }
    if (this.creationPropertys != null) {
      stream.write(this.creationPropertys, 3);
    }
    if (this.extraInfo != null) {
      stream.write(this.extraInfo, 4);
    }
  }
}
