package com.tencent.submarine.business.mvvm.dataparse.parser;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.business.mvvm.controller.module.NormalModuleController;
import com.tencent.submarine.business.mvvm.dataparse.base.ModuleParser;

public class AppModuleParser implements ModuleParser {
    /**
     * Every non-null module becomes a NormalModuleController whatever its type, so this never
     * returns null. A null module throws.
     */
    @Override
    public BaseModuleController parse(Module module, AdapterContext adapterContext) {
        if (module == null) {
            throw new IllegalArgumentException("module is null");
        }
        return new NormalModuleController(adapterContext, module);
    }
}
