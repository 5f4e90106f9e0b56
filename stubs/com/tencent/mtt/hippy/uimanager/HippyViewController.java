// plain stand-in for the Hippy renderer's view controller base (com.tencent.mtt.hippy.uimanager): the
// renderer that creates views through controllers is not here.
package com.tencent.mtt.hippy.uimanager;

public abstract class HippyViewController {
}
