/*
 * Contract for building a ModuleController from a Module, with a default that throws so an unset
 * parser is caught at first use.
 */
package com.tencent.videolite.android.mvvm.parser.contract;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.datamodel.Module;

public interface ModuleParser {

    /**
     * A null result means the module is unsupported; FeedsParser.parseModule drops it, or throws
     * in test mode.
     */
    @Nullable
    ModuleController parse(Module module, AdapterContext adapterContext);



    class DefaultModuleParser implements ModuleParser {

        public DefaultModuleParser() {
        }

        @Nullable
        @Override
        public ModuleController parse(Module module, AdapterContext adapterContext) {
            throw new IllegalStateException("you should set ModuleParser to FeedsParser first");
        }
    }
}
