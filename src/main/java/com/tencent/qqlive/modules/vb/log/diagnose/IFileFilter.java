/*
 * Decides whether one file belongs in a FileFinder search result.
 */
package com.tencent.qqlive.modules.vb.log.diagnose;

import java.io.File;

public interface IFileFilter {
    boolean isMatch(File file);
}
