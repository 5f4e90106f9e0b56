/*
 * Strategy that post-processes a page's module list before it is used.
 */
package com.tencent.qqlive.universal.process;

import com.tencent.qqlive.protocol.pb.Module;

import java.util.List;

public interface IPageDataProcess {
    List<Module> innerMergeModulesIfNeeded(List<Module> newModuleList);
}
