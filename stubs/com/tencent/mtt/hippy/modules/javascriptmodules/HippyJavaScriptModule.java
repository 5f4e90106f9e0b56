// plain stand-in for the Hippy renderer's script module contract (com.tencent.mtt.hippy.modules.javascriptmodules).
package com.tencent.mtt.hippy.modules.javascriptmodules;

public interface HippyJavaScriptModule {
}
