// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.moduleupdate.api;

import com.tencent.thumbplayer.api.ITPModuleLoader;

public interface ModuleLoaderFactory {
    ITPModuleLoader createModuleLoader();
}
