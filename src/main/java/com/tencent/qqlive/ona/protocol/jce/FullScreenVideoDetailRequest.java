/*
 * Asks for full-screen video detail as a JCE struct. vid and the dataSelector list are required at
 * tags 0 and 1; cid, lid and pid are optional strings at tags 2 to 4. writeTo writes the two
 * required fields with no null check, so both must be set first.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FullScreenVideoDetailRequest extends JceStruct
{
  public String vid = "";
  public ArrayList<Integer> dataSelector = null;
  public String cid = "";
  public String lid = "";
  public String pid = "";

  /**
   * Holds one Integer 0 from the static block. The value only marks the element type, so the
   * decoder reads tag 1 as a list of ints.
   */
  public static ArrayList<Integer> cache_dataSelector = new ArrayList();

  public FullScreenVideoDetailRequest()
  {
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.vid = jceInputStream.readString(0, true);
    this.dataSelector = ((ArrayList)jceInputStream.read(cache_dataSelector, 1, true));
    this.cid = jceInputStream.readString(2, false);
    this.lid = jceInputStream.readString(3, false);
    this.pid = jceInputStream.readString(4, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.vid, 0);
    jceOutputStream.write(this.dataSelector, 1);
    if (this.cid != null)
    {
      jceOutputStream.write(this.cid, 2);
    }
    if (this.lid != null)
    {
      jceOutputStream.write(this.lid, 3);
    }
    if (this.pid != null)
    {
      jceOutputStream.write(this.pid, 4);
    }
  }
  public FullScreenVideoDetailRequest(String vid, ArrayList<Integer> dataSelector, String cid,
          String lid, String pid) {
      this.vid = vid;
      this.dataSelector = dataSelector;
      this.cid = cid;
      this.lid = lid;
      this.pid = pid;
  }

static {
    cache_dataSelector.add(Integer.valueOf(0));
}
}
