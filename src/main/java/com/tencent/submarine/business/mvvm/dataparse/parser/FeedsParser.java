/*
 * Static entry point that turns protobuf feed data into controllers and cells: module lists become
 * module controllers, sections become section controllers, and blocks become cells. Each level
 * delegates to a replaceable main parser kept in a static field, and sections and cells first try
 * the parsers in static lists before the main one. The main parsers start as defaults that throw,
 * so the setters, called by DataParserHelper.init, must run before any parse call. All of this
 * state is static and shared by every caller.
 */
package com.tencent.submarine.business.mvvm.dataparse.parser;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.ModuleList;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.dataparse.base.CellParser;
import com.tencent.submarine.business.mvvm.dataparse.base.ModuleParser;
import com.tencent.submarine.business.mvvm.dataparse.base.SectionParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedsParser {
    /**
     * Start non-null, and every setter ignores null, so none of these fields can ever be null.
     */
    private static ModuleParser sModuleMainParser = new ModuleParser.DefaultModuleParser();
    private static SectionParser sSectionMainParser = new SectionParser.DefaultSectionParser();
    private static CellParser sCellMainParser = new CellParser.DefaultCellParser();
    /**
     * Tried in order before the main parser; the first non-null result wins.
     */
    private static List<CellParser> sCellParserList = new ArrayList<>();
    private static List<SectionParser> sSectionParserList = new ArrayList<>();

    private FeedsParser() {
    }

    /**
     * Passes isAdapterContext as true, so ad empty-info blocks are not filtered out.
     */
    public static BaseCell parseCell(BaseSectionController sectionController, Block block, AdapterContext adapterContext) {
        return parseCell(sectionController, block, adapterContext, true);
    }

    public static List<BaseCell> parseCellList(BaseSectionController sectionController, AdapterContext adapterContext, List<Block> blockList) {
        return parseCellList(sectionController, adapterContext, blockList, true);
    }

    /**
     * A null module is rejected here before the main parser sees it.
     */
    public static BaseModuleController parseModule(Module module, AdapterContext adapterContext) {
        if (module == null) {
            throw new IllegalArgumentException("module is null");
        }
        BaseModuleController moduleController = sModuleMainParser.parse(module, adapterContext);
        if (moduleController != null) {
            return moduleController;
        }
        // In debug builds a missing controller is an error that throws; release builds return
        // null, which parseModuleList skips.
        if (Config.isDebug()) {
            throw new IllegalStateException(sModuleMainParser + " not support this module type, type=" + module.id);
        }

        return null;
    }

    /**
     * Keeps input order and leaves out modules whose controller is null; a null element in the
     * list reaches parseModule and throws IllegalArgumentException.
     */
    public static List<BaseModuleController> parseModuleList(List<Module> modules, AdapterContext adapterContext) {
        if (modules == null) {
            throw new IllegalArgumentException("modules is null");
        }
        List<BaseModuleController> moduleControllerList = new ArrayList<>();
        for (Module module : modules) {
            BaseModuleController moduleController = parseModule(module, adapterContext);
            if (moduleController != null) {
                moduleControllerList.add(moduleController);
            }
        }
        return moduleControllerList;
    }

    /**
     * Builds one controller list per key of moduleListMap with the AdapterContext stored under the
     * same key; for keys {1, 2} with a context only for 1, the modules of key 2 are parsed with a
     * null context.
     */
    public static Map<Integer, List<BaseModuleController>> parseModuleListMap(@NonNull Map<Integer, ModuleList> moduleListMap, Map<Integer, AdapterContext> adapterContextMap) {
        Map<Integer, List<BaseModuleController>> result = new HashMap<>();
        // Null or empty input on either side yields an empty map, never null.
        if (adapterContextMap == null || adapterContextMap.isEmpty() || moduleListMap == null || moduleListMap.isEmpty()) {
            return result;
        }

        for (Map.Entry<Integer, ModuleList> integerModuleListEntry : moduleListMap.entrySet()) {
            if (integerModuleListEntry == null) {
                continue;
            }
            ModuleList moduleList = integerModuleListEntry.getValue();
            if (moduleList == null) {
                continue;
            }
            List<Module> modules = moduleList.modules;
            // Keys whose module list is null or empty get no entry at all rather than an empty
            // list.
            if (modules != null && !modules.isEmpty()) {
                List<BaseModuleController> moduleControllers = parseModuleList(modules, adapterContextMap.get(integerModuleListEntry.getKey()));
                result.put(integerModuleListEntry.getKey(), moduleControllers);
            }
        }
        return result;
    }

    /**
     * A section without a block_list yields null before any parser runs.
     */
    public static BaseSectionController parseSection(BaseModuleController moduleController, Section section, AdapterContext adapterContext) {
        if (section == null || section.block_list == null) {
            return null;
        }
        for (SectionParser sectionParser : sSectionParserList) {
            BaseSectionController sectionController = sectionParser.parse(moduleController, section, adapterContext);
            if (sectionController != null) {
                return sectionController;
            }
        }
        // The main parser is the last resort after the list; a null from it is logged in debug
        // builds and returned.
        BaseSectionController sectionController = sSectionMainParser.parse(moduleController, section, adapterContext);
        if (sectionController != null) {
            return sectionController;
        }
        if (Config.isDebug()) {
            QQLiveLog.e("FeedsParser", new IllegalStateException(sSectionMainParser + " not support this section type, type=" + section.section_type));
        }
        return null;
    }

    /**
     * Each of the three setters ignores null and keeps the previous parser.
     */
    public static void setCellMainParser(CellParser cellMainParser) {
        if (cellMainParser != null) {
            sCellMainParser = cellMainParser;
        }
    }

    public static void setModuleMainParser(ModuleParser moduleMainParser) {
        if (moduleMainParser != null) {
            sModuleMainParser = moduleMainParser;
        }
    }

    public static void setSectionMainParser(SectionParser sectionMainParser) {
        if (sectionMainParser != null) {
            sSectionMainParser = sectionMainParser;
        }
    }

    /**
     * Tries the listed parsers in order and then the main parser; isAdapterContext affects only ad
     * empty-info blocks.
     */
    public static BaseCell parseCell(BaseSectionController sectionController, Block block, AdapterContext adapterContext, boolean isAdapterContext) {
        // Block must not be null, since its field is read without a check; with isAdapterContext
        // false, ad empty-info blocks are dropped here before any parser runs.
        if (block.block_type == BlockType.BLOCK_TYPE_AD_EMPTY_INFO && !isAdapterContext) {
            return null;
        }
        BaseCell cell = null;
        for (CellParser cellParser : sCellParserList) {
            cell = cellParser.parse(sectionController, block, adapterContext);
            if (cell != null) {
                break;
            }
        }
        if (cell == null) {
            cell = sCellMainParser.parse(sectionController, block, adapterContext);
        }
        if (cell != null) {
            return cell;
        }

        return sCellMainParser.parse(sectionController, block, adapterContext);
    }

    /**
     * Returns a new list in block order without null cells, so three blocks whose middle one
     * parses to null give a two-cell list; blockList must not be null, since it is iterated
     * directly.
     */
    public static List<BaseCell> parseCellList(BaseSectionController sectionController, AdapterContext adapterContext, List<Block> blockList, boolean isAdapterContext) {
        List<BaseCell> resultList = new ArrayList<>();
        for (Block block : blockList) {
            BaseCell cell = parseCell(sectionController, block, adapterContext, isAdapterContext);
            if (cell != null) {
                resultList.add(cell);
            }
        }
        return resultList;
    }

}
