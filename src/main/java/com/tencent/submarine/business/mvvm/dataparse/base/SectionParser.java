/*
 * Contract for building a section controller for a Section inside an already built module
 * controller; the nested default throws on every call and serves as FeedsParser's main section
 * parser until setSectionMainParser replaces it.
 */
package com.tencent.submarine.business.mvvm.dataparse.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

public interface SectionParser {

    BaseSectionController parse(BaseModuleController moduleController, Section section, AdapterContext adapterContext);

    class DefaultSectionParser implements SectionParser {
        @Override
        public BaseSectionController parse(BaseModuleController moduleController, Section section, AdapterContext adapterContext) {
            throw new IllegalStateException("you should set SectionParser to FeedsParser first");
        }
    }
}
