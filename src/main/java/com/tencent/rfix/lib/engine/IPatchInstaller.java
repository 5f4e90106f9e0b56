/*
 * Installs one patch type from a source file and temporary directory, recording the outcome in a
 * result object.
 */
package com.tencent.rfix.lib.engine;

import com.tencent.rfix.lib.entity.RFixPatchResult;

import java.io.File;

public interface IPatchInstaller {

    String getPatchType();

    boolean installPatch(File sourcePatchFile, File patchTmpDir, RFixPatchResult patchResult);
}
