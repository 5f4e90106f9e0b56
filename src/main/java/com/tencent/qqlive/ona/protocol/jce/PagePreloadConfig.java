/*
 * Carries three integer preload settings under JCE tags 0 to 2; all three are always written, but
 * only preloadSwitch is required when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PagePreloadConfig extends JceStruct
{
  public int modelPreloadStrategy = 0;
  public int pagePreloadRatio = 0;
  public int preloadSwitch = 0;

  public PagePreloadConfig()
  {
  }

  public PagePreloadConfig(int preloadSwitch, int modelPreloadStrategy, int pagePreloadRatio)
  {
    this.preloadSwitch = preloadSwitch;
    this.modelPreloadStrategy = modelPreloadStrategy;
    this.pagePreloadRatio = pagePreloadRatio;
  }

  public void readFrom(JceInputStream stream)
  {
    this.preloadSwitch = stream.read(this.preloadSwitch, 0, true);
    // The optional reads pass the current values as fallbacks, so a stream with only tag 0 leaves
    // modelPreloadStrategy and pagePreloadRatio at 0 on a fresh instance.
    this.modelPreloadStrategy = stream.read(this.modelPreloadStrategy, 1, false);
    this.pagePreloadRatio = stream.read(this.pagePreloadRatio, 2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.preloadSwitch, 0);
    stream.write(this.modelPreloadStrategy, 1);
    stream.write(this.pagePreloadRatio, 2);
  }
}
