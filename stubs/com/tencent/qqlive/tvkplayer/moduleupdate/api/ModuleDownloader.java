// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.moduleupdate.api;

public interface ModuleDownloader {
    void downloadModule(String path, String moduleName, int timeoutMs) throws Exception;

    TVKModuleInfo fetchModuleInfo(String moduleName, String currentVersion, String cpuArch);
}
