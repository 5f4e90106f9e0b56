// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.moduleupdate.api;

import android.content.Context;

import java.io.FileNotFoundException;

public interface ModuleUpdateManager {
    /** No update manager comes with this stand-in, so callers load the libraries shipped in the apk. */
    static ModuleUpdateManager getInstance(Context context) {
        return null;
    }

    void addModuleUrl(String moduleName, String updateUrl) throws IllegalArgumentException;

    void init();

    String getModulePath(String moduleName, String libName) throws FileNotFoundException, IllegalStateException;

    String getModuleVersion(String moduleName) throws FileNotFoundException, IllegalStateException;
}
