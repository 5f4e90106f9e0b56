/*
 * Installs the app's cell, section and module parsers as FeedsParser's main parsers; it has to run
 * before any FeedsParser parse call, because the default main parsers throw IllegalStateException.
 */
package com.tencent.submarine.business.mvvm.dataparse;

import com.tencent.submarine.business.mvvm.dataparse.parser.AppCellParser;
import com.tencent.submarine.business.mvvm.dataparse.parser.AppModuleParser;
import com.tencent.submarine.business.mvvm.dataparse.parser.AppSectionParser;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;

/**
 * DataParser初始化帮助类
 *
 */
public class DataParserHelper {
    public static void init() {
        FeedsParser.setCellMainParser(new AppCellParser());
        FeedsParser.setSectionMainParser(new AppSectionParser());
        FeedsParser.setModuleMainParser(new AppModuleParser());
    }
}
