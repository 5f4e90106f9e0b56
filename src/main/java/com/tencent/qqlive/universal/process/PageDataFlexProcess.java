/*
 * Collapses runs of consecutive modules that share a non-empty merge_id into a single module,
 * using PageDataProcessUtils.mergeModule. An invalid input list yields a new empty list.
 */
package com.tencent.qqlive.universal.process;

import com.tencent.qqlive.modules.adapter_architecture.ListHelper;
import com.tencent.qqlive.protocol.pb.Module;

import java.util.ArrayList;
import java.util.List;

public class PageDataFlexProcess implements IPageDataProcess {
    @Override
    public List<Module> innerMergeModulesIfNeeded(List<Module> newModuleList) {
        List<Module> updateModules = new ArrayList<>();
        if (ListHelper.isInvalidList(newModuleList)) {
            return updateModules;
        }
        final int size = newModuleList.size();
        for (int index = 0; index < size; index++) {
            // The last output module is removed and merged with the next input. For example,
            // inputs A(m1), B(m1), C(m2) give [A], then [AB], then [AB, C].
            final Module lastModule = updateModules.isEmpty() ? null : updateModules.remove(updateModules.size() - 1);
            updateModules.addAll(PageDataProcessUtils.mergeModule(lastModule, newModuleList.get(index)));
        }
        return updateModules;
    }
}
