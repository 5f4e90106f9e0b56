/*
 * Pass-through strategy that returns the given module list itself, with no merging, copying or
 * null handling.
 */
package com.tencent.qqlive.universal.process;

import com.tencent.qqlive.protocol.pb.Module;

import java.util.List;

public class PageDataStiffProcess implements IPageDataProcess {
    @Override
    public List<Module> innerMergeModulesIfNeeded(List<Module> newModuleList) {
        return newModuleList;
    }
}
