/*
 * Wraps every non-null Module in a new ModuleViewModel bound to the given adapter context, so a
 * successful call never returns null.
 */
package com.tencent.videolite.android.mvvm.parser.impl;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.datamodel.Module;
import com.tencent.videolite.android.mvvm.module.ModuleViewModel;
import com.tencent.videolite.android.mvvm.parser.contract.ModuleParser;

public class AppModuleParser implements ModuleParser {

    @Override
    @Nullable
    public ModuleController parse(Module module, AdapterContext adapterContext) {
        // A null module is a caller error and throws, unlike AppSectionParser, which returns null
        // for a null section.
        if (module == null) {
            throw new  IllegalArgumentException("module is null");
        }
        final ModuleController moduleController = new ModuleViewModel(adapterContext, module);
        return moduleController;
    }
}
