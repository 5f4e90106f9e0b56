/*
 * Contract for a patch engine that registers installers by patch type, receives patch files and
 * cleans patches.
 */
package com.tencent.rfix.lib.engine;

import com.tencent.rfix.lib.config.PatchConfig;

public interface IPatchEngine {

    void cleanPatch();

    IPatchInstaller getInstaller(String patchType);

    boolean registerInstaller(IPatchInstaller installer);

    void onPatchReceived(String path, PatchConfig config);

    void onPatchReceived(String path);
}
