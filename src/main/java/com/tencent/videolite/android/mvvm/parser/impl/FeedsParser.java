/*
 * Static entry point that turns a feed's Modules, Sections and Blocks into controllers and cells
 * by delegating to pluggable parsers kept in static fields. Each level has a fallback parser that
 * starts as a throwing placeholder until a setter replaces it, and parseModules runs
 * MvvmInitializer.init while the module fallback is still that placeholder. Sections and blocks
 * first go through the ordered lists sectionParsers and cellParsers, and the first non-null result
 * wins before the fallback is asked. All of this state is static, so a parser set once serves
 * every later call.
 */
package com.tencent.videolite.android.mvvm.parser.impl;

import com.tencent.videolite.android.mvvm.MvvmInitializer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.BlockType;
import com.tencent.videolite.android.datamodel.Module;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.mvvm.parser.contract.CellParser;
import com.tencent.videolite.android.mvvm.parser.contract.ExtraParser;
import com.tencent.videolite.android.mvvm.parser.contract.ModuleParser;
import com.tencent.videolite.android.mvvm.parser.contract.SectionParser;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public final class FeedsParser {
    /**
     * Fallback parsers start as the throwing defaults, so calling one before it is replaced fails
     * instead of returning empty results.
     */
    private static ModuleParser moduleParser = new ModuleParser.DefaultModuleParser();
    private static SectionParser sectionParser  = new SectionParser.DefaultSectionParser();
    private static CellParser cellParser= new CellParser.DefaultCellParser();
    /**
     * Tried in list order before the fallback; the first non-null result stops the search, and
     * sectionParsers plays the same role for sections.
     */
    private static List<CellParser>cellParsers = new ArrayList();
    private static List<SectionParser>sectionParsers = new ArrayList();
    private static ExtraParser extraParser = new ExtraParser.DefaultExtraParser();

    /**
     * Null is ignored, so the current parser stays in place; the same holds for the other two
     * setters.
     */
    public static void setModuleParser(ModuleParser moduleParser) {
        if (moduleParser != null) {
            FeedsParser.moduleParser = moduleParser;
        }
    }

    public static void setSectionParser(SectionParser sectionParser) {
        if (sectionParser != null) {
            FeedsParser.sectionParser = sectionParser;
        }
    }

    public static void setCellParser(CellParser cellParser) {
        if (cellParser != null) {
            FeedsParser.cellParser = cellParser;
        }
    }

    /**
     * Parses each module in order and keeps only the non-null controllers. For example, with
     * modules [A, B] where B is unsupported outside test mode, the result has one entry. A null
     * list throws, and an empty list gives an empty list.
     */
    @Nullable
    public static List<ModuleController> parseModules(List<Module> modules, @NonNull AdapterContext adapterContext) {
        if (modules == null) {
            throw new IllegalArgumentException("modules is null");
        }
        // Under the program's start the older start's MvvmInitializer.init (views, parsers,
        // operations, styles) never ran while the throwing default parser is still in place: it
        // runs on first use.
        if (moduleParser instanceof ModuleParser.DefaultModuleParser) {
            MvvmInitializer.init();
        }
        final List<ModuleController> moduleControllers = new ArrayList<>();
        for (Module module : modules) {
            final ModuleController moduleViewModel = parseModule(module, adapterContext);
            if (moduleViewModel != null) {
                moduleControllers.add(moduleViewModel);
            }
        }
        return moduleControllers;
    }


    /**
     * A null module throws. If the parser returns null, test mode throws with the parser and
     * module id, and otherwise null is returned so that parseModules can skip the module.
     */
    @Nullable
    public static ModuleController parseModule(Module module, @NonNull AdapterContext adapterContext) {
        if (module == null) {
            throw new IllegalArgumentException("module is null");
        }
        final ModuleController parseModule = moduleParser.parse(module, adapterContext);
        if (parseModule != null) {
            return parseModule;
        } else if (AppGlobals.isTestMode()) {
            throw new IllegalStateException(moduleParser + " not support this module type, type=" + module.id);
        }
        return null;
    }


    @Nullable
    public static SectionController parseSection(@Nullable ModuleController moduleController, Section section, @NonNull AdapterContext adapterContext) {
        // A section with no block_list is treated like a missing section and never reaches any
        // parser.
        if (section == null || section.block_list == null) {
            return null;
        }
        SectionController parseSection = null;
        // Registered parsers get the first chance, in list order. The fallback runs only if all of
        // them return null, which includes the case where the list is empty.
        for (SectionParser tempSectionParser : sectionParsers) {
            parseSection = tempSectionParser.parse(moduleController, section, adapterContext);
            if (parseSection != null) {
                return parseSection;
            }
        }

        parseSection = sectionParser.parse(moduleController, section, adapterContext);
        if (parseSection != null) {
            return parseSection;

        } else if (AppGlobals.isTestMode()) {
            // Unlike parseModule, an unsupported section is only logged in test mode and never
            // thrown.
            LogUtil.debug("FeedsParser", new IllegalStateException(sectionParser + " not support this section type, type=" + section.section_type));
        }
        return null;
    }

    /**
     * Keeps ad empty-info blocks by default.
     */
    @NonNull
    public static List<BaseCell> parseBlocks(final SectionController sectionController, @NonNull AdapterContext adapterContext, List<Block> blockList) {
        return parseBlocks(sectionController, adapterContext, blockList, true);
    }

    /**
     * Parses blocks in order and drops null cells; blockList must be non-null, because iterating
     * over null throws NullPointerException. For example, three blocks whose second is
     * BLOCK_TYPE_AD_EMPTY_INFO, with isRetainedEmptyInfo false, yield at most two cells.
     */
    @NonNull
    public static List<BaseCell> parseBlocks(final SectionController sectionController, @NonNull AdapterContext adapterContext, List<Block> blockList, boolean isRetainedEmptyInfo) {
        final List<BaseCell> sectionData = new ArrayList<>();
        for (final Block block : blockList) {
            final BaseCell baseCell = parseBlock(sectionController, block, adapterContext, isRetainedEmptyInfo);
            if (baseCell != null) {
                sectionData.add(baseCell);
            }
        }
        return sectionData;
    }



    @Nullable
    public static BaseCell parseBlock(final SectionController sectionController, @NonNull Block block, @NonNull AdapterContext adapterContext, boolean isRetainedEmptyInfo) {
        // Ad empty-info blocks are skipped only when the caller asks not to retain them; every
        // other block is parsed.
        if (block.block_type == BlockType.BLOCK_TYPE_AD_EMPTY_INFO && !isRetainedEmptyInfo) {
            return null;
        }

        BaseCell parseBlock = null;
        // Stops at the first list parser that returns a cell; if none does, parseBlock stays null
        // and the fallback below runs.
        for (CellParser tempcellParser : cellParsers) {
            parseBlock = tempcellParser.parse(sectionController, block, adapterContext);
            if (parseBlock != null) {
                break;
            }
        }

        if (parseBlock ==null){
            parseBlock = cellParser.parse(sectionController, block, adapterContext);
        }

        if (parseBlock != null) {
            return parseBlock;
        } else {

            parseBlock = cellParser.parse(sectionController, block, adapterContext);
            return parseBlock;

        }
    }

    /**
     * Parses arbitrary cell objects with an explicit parser and no section controller. Null or
     * empty input returns null rather than an empty list, and null cells are dropped, so the
     * result can still be empty.
     */
    public static List<BaseCell> parseCells(@NonNull AdapterContext adapterContext, List cellList, CellParser cellParser) {
        if (cellList == null || cellList.isEmpty()) {
            return null;
        }
        final List<BaseCell> sectionData = new ArrayList<>();
        for (Object cellObject : cellList) {
            final BaseCell baseCell = parseCell(adapterContext, cellObject, cellParser);
            if (baseCell != null) {
                sectionData.add(baseCell);
            }
        }
        return sectionData;
    }

    /**
     * Returns null when either argument is null; otherwise it delegates, passing null as the
     * section controller.
     */
    public static BaseCell parseCell(@NonNull AdapterContext adapterContext, Object cell, CellParser cellParser) {
        if (cellParser == null || cell == null) {
            return null;
        }
        return cellParser.parse(null, cell, adapterContext);
    }


}
