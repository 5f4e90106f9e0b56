/*
 * Contract for building a module controller from a protobuf Module, with a placeholder
 * implementation whose parse throws IllegalStateException on every call until FeedsParser is given
 * a real module parser.
 */
package com.tencent.submarine.business.mvvm.dataparse.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;

public interface ModuleParser {

    BaseModuleController parse(Module module, AdapterContext adapterContext);

    class DefaultModuleParser implements ModuleParser {

        @Override
        public BaseModuleController parse(Module module, AdapterContext adapterContext) {
            throw new IllegalStateException("you should set ModuleParser to FeedsParser first");
        }
    }
}
