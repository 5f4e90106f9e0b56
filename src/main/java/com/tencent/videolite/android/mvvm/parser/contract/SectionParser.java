/*
 * Contract for building a SectionController from a Section, optionally attached to its parent
 * module, with a default that throws until a real parser is set.
 */
package com.tencent.videolite.android.mvvm.parser.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Section;

public interface SectionParser {

    /**
     * Return null for sections this parser does not handle; FeedsParser tries each registered
     * parser in turn and treats null as a signal to try the next.
     */
    @Nullable
    SectionController parse(@Nullable ModuleController moduleController, Section section, @NonNull AdapterContext adapterContext);

    class DefaultSectionParser implements SectionParser {

        public DefaultSectionParser() {
        }

        @Nullable
        @Override
        public SectionController parse(@Nullable ModuleController moduleController, Section section, @NonNull AdapterContext adapterContext) {
            throw new IllegalStateException("you should set SectionParser to FeedsParser first");
        }
    }
}
