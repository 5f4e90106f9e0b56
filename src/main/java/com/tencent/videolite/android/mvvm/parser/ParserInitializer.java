/*
 * Installs the app's cell, section and module parsers into FeedsParser's static slots, replacing
 * the defaults that throw when asked to parse.
 */
package com.tencent.videolite.android.mvvm.parser;

import com.tencent.videolite.android.mvvm.parser.impl.AppCellParser;
import com.tencent.videolite.android.mvvm.parser.impl.AppModuleParser;
import com.tencent.videolite.android.mvvm.parser.impl.AppSectionParser;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;

public class ParserInitializer {

    /**
     * Each FeedsParser setter ignores null, so the order of these three calls does not matter.
     */
    public static void registerDefaults() {
        FeedsParser.setCellParser(new AppCellParser());
        FeedsParser.setSectionParser(new AppSectionParser());
        FeedsParser.setModuleParser(new AppModuleParser());
    }
}
