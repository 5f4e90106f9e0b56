/*
 * Holds one process-wide IPageDataProcess, chosen at construction, and forwards module lists to
 * it. The instance is created through the holder class on the first getInstance call. The config
 * flag is therefore read once, and later changes do not switch strategies.
 */
package com.tencent.qqlive.universal.process;

import com.tencent.qqlive.modules.vb.baseun.adapter.universal.provider.ModuleDataProvider;
import com.tencent.qqlive.protocol.pb.Module;

import java.util.List;

public class PageDataProcessManager {

    public static PageDataProcessManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private IPageDataProcess mPageDataProcess;

    private PageDataProcessManager() {
        mPageDataProcess = PageDataProcessFactory.createPageDataProcess();
    }

    public List<Module> innerMergeModulesIfNeeded(List<Module> newModuleList) {
        return mPageDataProcess.innerMergeModulesIfNeeded(newModuleList);
    }

    public void setFlexMergeMode(ModuleDataProvider moduleDataProvider, boolean pass) {
        if (moduleDataProvider == null) {
            return;
        }
        // The provider gets flex mode only if the caller allows it and the merging strategy is in
        // use; a null provider is ignored.
        boolean support = pass && (mPageDataProcess instanceof PageDataFlexProcess);
        moduleDataProvider.setFlexMergeMode(support);
    }

    public static class SingletonHolder {
        private static final PageDataProcessManager INSTANCE = new PageDataProcessManager();

        private SingletonHolder() {}
    }

}
