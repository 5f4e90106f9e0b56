/*
 * Asks for live data for a pid at required tag 0, with a request type at tag 1 and a scene byte at
 * tag 2. All three are always written, and the last two are read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveRequest extends JceStruct
{
  public String pid = "";
  public byte scene = 0;
  public int requestType = 0;

  public LiveRequest()
  {
  }

  public LiveRequest(String pid, int requestType, byte scene)
  {
    this.pid = pid;
    this.requestType = requestType;
    this.scene = scene;
  }

  public void readFrom(JceInputStream stream)
  {
    this.pid = stream.readString(0, true);
    this.requestType = stream.read(this.requestType, 1, false);
    // The current scene value, 0 unless set, is passed in as the fallback if tag 2 is absent.
    this.scene = stream.read(this.scene, 2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // All fields are written unconditionally, so the pid has no null check here.
    stream.write(this.pid, 0);
    stream.write(this.requestType, 1);
    stream.write(this.scene, 2);
  }
}
