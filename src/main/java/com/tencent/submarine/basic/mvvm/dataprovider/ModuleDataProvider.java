/*
 * Keeps an ordered list of module controllers and a separate list of footer modules on top of the
 * section-level provider, and turns each module change into the matching section change. Adding
 * modules adds their sections, and removing a module removes the range of section indexes it
 * covered. A visitor handed to ListHelper drops invalid and duplicate modules on add and tells
 * modules when they are added or removed, while a shared set tracks the ids of added modules.
 * updateMapping walks modules, sections and cells in order and writes every index, with footer
 * modules numbered after the regular ones. The merge methods join a new batch to the module at the
 * matching edge when their ids are equal.
 */
package com.tencent.submarine.basic.mvvm.dataprovider;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.ListHelper;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.ICell;
import com.tencent.submarine.basic.mvvm.controller.IEmptyAbleModule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ModuleDataProvider extends SectionDataProvider {

    private static final String TAG = "ModuleDataProvider";

    /**
     * Static, so the switch set by setIsDeduplication applies to every instance; it is on by
     * default.
     */
    private static boolean sIsDeduplication = true;
    private List<BaseModuleController> mModules = new ArrayList<>();
    /**
     * Ids of modules accepted by the add visit; the removal visit drops them and removeAllModules
     * clears them. Ids are only recorded while deduplication is on.
     */
    private HashSet<String> mModuleIdSet = new HashSet<>();
    /**
     * Footer modules are kept out of mModules, so module-list lookups and index-based removals
     * never reach them; updateMapping lays them out after the regular modules.
     */
    private ArrayList<BaseModuleController> mFooterModules = new ArrayList<>();
    private ListHelper.ItemVisitor<BaseModuleController> mVisitor = createModuleVisitor();

    /**
     * 获取前面的 Module 中最后一个 Section 之后的索引，
     * 前一个 Module 没有 Section 时继续向前查找
     *
     * @param moduleIndex Module 列表的索引
     * @return 在 SectionList 中的索引，找不到时为 -1
     */
    private int getPreSectionIndexByModuleIndex(int moduleIndex) {
        // Example: at module index 3, where module 2 has no sections and module 1's last section
        // has section index 4, it recurses once and returns 5. At index 0 there is no earlier
        // module, so it returns -1. The indexes come from the last updateMapping.
        int preIndex = -1;

        if (ListHelper.isIndexInList(moduleIndex - 1, mModules)) {
            List<BaseSectionController> preSections = mModules.get(moduleIndex - 1).getAllSections();
            if (ListHelper.isInvalidList(preSections)) {
                //逐级递归遍历
                return getPreSectionIndexByModuleIndex(moduleIndex - 1);
            } else {
                //最后一个 Section 的索引+1
                preIndex = preSections.get(preSections.size() - 1).getIndexInSectionList() + 1;
            }
        }

        return preIndex;
    }

    /**
     * 判断模块是否重复
     *
     * @param module 当前模块对象
     * @return true，重复；false，不重复
     */
    private boolean isModuleDuplicate(@NonNull BaseModuleController module) {
        if (!sIsDeduplication) {
            return false;
        }

        String moduleId = module.getId();
        // Ids that Utils.isEmpty rejects, before or after trimming, never count as duplicates and
        // are not recorded, so such modules can repeat.
        if (Utils.isEmpty(moduleId)) {
            return false;
        }

        if (Utils.isEmpty(moduleId.trim())) {
            return false;
        }

        if (mModuleIdSet.contains(moduleId)) {
            Log.d(TAG, "Duplicate moduleId=" + moduleId);
            return true;
        }

        // The check also records the id, so the first module with a given id is accepted and later
        // ones are rejected.
        mModuleIdSet.add(moduleId);
        return false;
    }

    // 强制添加在头部
    private void offerFirstModules(List<BaseModuleController> modules) {
        if (ListHelper.isInvalidList(modules)) {
            return;
        }

        // addList inserts at position 0 and returns the modules the visitor accepted; their
        // sections then go to section position 0 in one batch, keeping module order.
        List<BaseModuleController> addedModules = ListHelper.addList(mModules, 0, modules, mVisitor);
        List<BaseSectionController> sections = new ArrayList<>();
        for (BaseModuleController module : addedModules) {
            if (isModuleInvalid(module)) {
                continue;
            }
            sections.addAll(module.getAllSections());
        }
        appendSectionList(0, sections);
    }

    /**
     * 设置是否去重
     *
     * @param isDeduplication 是否去重 true，强制去重（默认）; false，不去重。
     */
    public static void setIsDeduplication(boolean isDeduplication) {
        sIsDeduplication = isDeduplication;
    }

    /**
     * 添加尾部模块
     *
     * @param module 需要添加的模块
     */
    public void appendFooterModule(BaseModuleController<?> module) {
        // Footer modules pass through the same visitor and id set, so a footer that shares an id
        // with a regular module is rejected.
        if (isModuleInvalid(module)) {
            return;
        }

        if (!ListHelper.addOne(mFooterModules, module, mVisitor)) {
            return;
        }
        // Sections are appended one at a time, and getAllSections is read on each pass.
        for (int i = 0; i < module.getAllSections().size(); i++) {
            appendFooterSection(module.getAllSections().get(i));
        }
    }

    public void appendModule(BaseModuleController module) {
        if (isModuleInvalid(module)) {
            return;
        }

        // With -1, ListHelper places the module at the end, and
        // getPreSectionIndexByModuleIndex(-1) also yields -1 for the section position.
        appendModule(-1, module);
    }

    public void appendModules(List<BaseModuleController> modules) {
        if (ListHelper.isInvalidList(modules)) {
            return;
        }

        // Same flow as setModules, except that the accepted sections are appended after the
        // existing ones instead of replacing them.
        List<BaseModuleController> addedModules = ListHelper.addList(mModules, -1, modules, mVisitor);
        List<BaseSectionController> sections = new ArrayList<>();
        for (BaseModuleController module : addedModules) {
            if (isModuleInvalid(module)) {
                continue;
            }
            sections.addAll(module.getAllSections());
        }
        appendSectionList(sections);
    }

    public void appendModulesTryMerge(List<BaseModuleController> modules) {
        if (ListHelper.isInvalidList(modules)) {
            return;
        }

        // Everything below runs between beginMappingTransaction and endMappingTransaction, and no
        // return sits between the two calls.
        beginMappingTransaction();
        // 如果新列表的第一个和已有列表的最后一个是一样的，需要进入合并逻辑。
        boolean isMergeToLast = false;
        // Example: with existing modules [A, B] and a new batch [B2, C], where B2 has B's id, B2
        // is not added as a module. Its sections join B, and C goes through the normal append.
        String newListFirstSectionId = modules.get(0).getId();
        if (mModules != null && mModules.size() > 0 && !Utils.isEmpty(newListFirstSectionId)
                && newListFirstSectionId.equals(mModules.get(mModules.size() - 1).getId())) {
            isMergeToLast = true;
        }
        if (isMergeToLast) {
            // 移除新列表的第一个，合并到最后一个
            BaseModuleController newListFirstModule = modules.remove(0);
            BaseModuleController lastModule = mModules.get(mModules.size() - 1);
            List<BaseSectionController> newListSections = newListFirstModule.getAllSections();
            List<BaseSectionController> lastSections = lastModule.getAllSections();
            // When the first new section also has the last existing section's id, its cells move
            // into that section and are appended to the end of the item list, and the section
            // itself is taken out of the new ones.
            if (!Utils.isEmpty(newListSections) && !Utils.isEmpty(lastSections)
                    && !Utils.isEmpty(newListSections.get(0).getSectionId())
                    && newListSections.get(0).getSectionId().equals(lastSections.get(lastSections.size() - 1).getSectionId())) {
                BaseSectionController lastSection = lastSections.get(lastSections.size() - 1);
                BaseSectionController newListFirstSection = newListSections.remove(0);
                List<BaseCell> mergeCells = newListFirstSection.getAllCells();
                mergeCells(lastSection, mergeCells);
                appendItemList(-1, mergeCells);
            }
            // The remaining new sections join the last module's own list and are also appended to
            // the section list.
            ListHelper.addList(lastModule.getAllSections(), -1, newListSections);
            appendSectionList(newListSections);
        }
        // The shortened batch still goes through the visitor, so its duplicate and invalid modules
        // are filtered.
        appendModules(modules);
        endMappingTransaction();
    }

    public void changeModuleByModuleListIndex(int moduleListIndex, BaseModuleController module) {
        // These checks run before the transaction opens, so a rejected call leaves no transaction
        // open.
        if (isModuleInvalid(module)) {
            return;
        }
        if (!ListHelper.isIndexInList(moduleListIndex, mModules)) {
            return;
        }
        beginMappingTransaction();
        // Removing first lets the replacement take the same index. The removal visit also frees
        // the old id, so a replacement with that id is not rejected as a duplicate.
        removeModuleByModuleListIndex(moduleListIndex);
        appendModule(moduleListIndex, module);
        endMappingTransaction();
    }

    public ListHelper.ItemVisitor<BaseModuleController> createModuleVisitor() {
        return new ListHelper.ItemVisitor<BaseModuleController>() {

            @Override
            public boolean onVisit(int type, BaseModuleController module) {
                // A null module is rejected for any visit type.
                if (module == null) {
                    return false;
                }

                switch (type) {
                    // 添加
                    case 1:
                        // Invalid modules are told through onFilter and are rejected before the
                        // duplicate check, so their ids are never recorded.
                        if (isModuleInvalid(module)) {
                            module.onFilter();
                            return false;
                        }

                        if (isModuleDuplicate(module)) {
                            return false;
                        }

                        module.onAddToDataProvider();
                        break;
                    // 移除
                    case 2:
                        module.onRemovedFromDataProvider();
                        // Dropping the id lets a module with the same id be added again later.
                        mModuleIdSet.remove(module.getId());
                        break;
                    default:
                        break;
                }
                // Any other type is accepted without action.
                return true;
            }
        };
    }

    /**
     * 查询 module 所包含的第一个 cell 在列表中的位置
     *
     * @param moduleListIndex module 在列表中的位置
     * @return 在列表中的位置
     */
    public int getFirstCellIndexByModuleIndex(int moduleListIndex) {
        // Sums the cell counts of every section in the modules before the given one. Example: if
        // module 0 has sections of 3 and 2 cells, index 1 gives 5. Footer modules are not counted,
        // and null modules or empty lists add nothing.
        if (Utils.isEmpty(mModules) || moduleListIndex < 0 || moduleListIndex >= mModules.size()) {
            return -1;
        }

        int cellListIndex = 0;
        for (int i = 0; i < moduleListIndex; i++) {
            BaseModuleController<?> module = mModules.get(i);
            if (module == null || Utils.isEmpty(module.getAllSections())) {
                continue;
            }

            for (BaseSectionController section : module.getAllSections()) {
                if (Utils.isEmpty(section.getAllCells())) {
                    continue;
                }
                cellListIndex += section.getAllCells().size();
            }
        }
        return cellListIndex;
    }

    public BaseModuleController getModuleByCellListIndex(int cellListIndex) {
        BaseSectionController section = getSectionByCellListIndex(cellListIndex);
        // The lookup goes through the base provider's section mapping.
        return section != null ? section.getModuleController() : null;
    }

    public BaseModuleController getModuleByModuleListIndex(int moduleListIndex) {
        return ListHelper.getItem(mModules, moduleListIndex);
    }

    public BaseModuleController getModuleBySectionListIndex(int sectionListIndex) {
        BaseSectionController section = getSectionBySectionListIndex(sectionListIndex);
        return section != null ? section.getModuleController() : null;
    }

    public int getModuleIndexByCellListIndex(int cellListIndex) {
        BaseModuleController module = getModuleByCellListIndex(cellListIndex);
        // A footer module is not in mModules, so it gives -1.
        return (module != null && !Utils.isEmpty(mModules)) ? mModules.indexOf(module) : -1;
    }

    public int getModulesCount() {
        return mModules.size();
    }

    public boolean isModuleInvalid(BaseModuleController module) {
        // A null section list counts as invalid even for IEmptyAbleModule.
        if (module == null || module.getAllSections() == null) {
            return true;
        }

        // IEmptyAbleModule modules are kept with zero sections, while all other modules need at
        // least one.
        if (module instanceof IEmptyAbleModule) {
            return false;
        }
        return module.getAllSections().size() == 0;
    }

    /**
     * 合并 cell，将 cells 添加到目标的末尾。
     *
     * @param targetSection 合并的目标
     * @param cells         合并到目标的 cells
     */
    public void mergeCells(BaseSectionController targetSection, List<BaseCell> cells) {
        // Only the section's own cell list changes; the merge methods add the same cells to the
        // provider's item list themselves.
        targetSection.appendCellList(-1, cells);
    }

    /**
     * 将 cells 添加到目标的最开始。
     *
     * @param targetSection 添加的目标
     * @param cells         添加到目标的 cells
     */
    public void offerFirstCells(BaseSectionController targetSection, List<BaseCell> cells) {
        targetSection.appendCellList(0, cells);
    }

    public void offerFirstModulesTryMerge(List<BaseModuleController> modules) {
        if (ListHelper.isInvalidList(modules)) {
            return;
        }

        beginMappingTransaction();
        // 如果新列表的最后一个和已有列表的第一个是一样的，需要进入合并逻辑。
        boolean isMergeToFirst = false;
        // Mirror of appendModulesTryMerge at the head. Example: with existing modules [A, B] and a
        // new batch [Z, A2], where A2 has A's id, A2's sections go to the front of A and Z goes in
        // front through offerFirstModules.
        String newListLastSectionId = modules.get(modules.size() - 1).getId();
        if (mModules != null && mModules.size() > 0 && !Utils.isEmpty(newListLastSectionId)
                && newListLastSectionId.equals(mModules.get(0).getId())) {
            isMergeToFirst = true;
        }
        if (isMergeToFirst) {
            // 移除新列表的最后一个，合并到第一个
            BaseModuleController newListLastModule = modules.remove(modules.size() - 1);
            BaseModuleController firstModule = mModules.get(0);
            List<BaseSectionController> newListSections = newListLastModule.getAllSections();
            List<BaseSectionController> firstSections = firstModule.getAllSections();
            // This is -1 when there are no new sections, but the isEmpty check below stops it
            // being used in that case.
            int newListLastListIndex = newListSections.size() - 1;
            if (!Utils.isEmpty(newListSections)
                    && !Utils.isEmpty(firstSections)
                    && !Utils.isEmpty(newListSections.get(newListLastListIndex).getSectionId())
                    && newListSections.get(newListLastListIndex).getSectionId().equals(firstSections.get(0).getSectionId())) {
                BaseSectionController firstSection = firstSections.get(0);
                BaseSectionController newListLastSection = newListSections.remove(newListLastListIndex);
                List<BaseCell> mergeCells = newListLastSection.getAllCells();
                offerFirstCells(firstSection, mergeCells);
                // The merged cells go to the head of the item list, matching their new place at
                // the start of the first section.
                appendItemList(0, mergeCells);
            }
            ListHelper.addList(firstModule.getAllSections(), 0, newListSections);
            appendSectionList(0, newListSections);
        }
        offerFirstModules(modules);
        endMappingTransaction();
    }

    public void rangeRemoveModule(int startModuleListIndex, int endModuleListIndex) {
        // Both ends are inclusive and must be valid indexes; for example, start 1 and end 3 remove
        // three modules.
        if (!ListHelper.isIndexInList(startModuleListIndex, mModules)) {
            return;
        }
        if (!ListHelper.isIndexInList(endModuleListIndex, mModules)) {
            return;
        }
        if (startModuleListIndex > endModuleListIndex) {
            return;
        }

        List<BaseSectionController> removedSections = new ArrayList<>();
        int removeCount = endModuleListIndex - startModuleListIndex + 1;
        for (int i = 0; i < removeCount; ++i) {
            // This always reads the start index, because each removal shifts the next module into
            // that slot.
            BaseModuleController module = mModules.get(startModuleListIndex);
            removedSections.addAll(module.getAllSections());
            // This removal bypasses the visitor, so onRemovedFromDataProvider is called here
            // directly and ids stay in mModuleIdSet.
            mModules.remove(module);
            module.onRemovedFromDataProvider();
        }
        if (ListHelper.isInvalidList(removedSections)) {
            return;
        }
        // The sections are removed as one range, from the first removed section's list index to
        // the last one's, as set by the last mapping.
        int startSectionListIndex = ListHelper.getFirstItem(removedSections).getIndexInSectionList();
        int endSectionListIndex = ListHelper.getLastItem(removedSections).getIndexInSectionList();
        rangeRemoveSection(startSectionListIndex, endSectionListIndex);
    }

    public void removeAllFooterModule() {
        if (mFooterModules.isEmpty()) {
            return;
        }
        // Clearing the list bypasses the visitor, so these modules get no
        // onRemovedFromDataProvider call and their ids stay recorded.
        mFooterModules.clear();
        removeAllSections();
    }

    /**
     * 删除所有已存在的模块
     */
    public void removeAllModules() {
        // The id set is cleared first because rangeRemoveModule does not free ids. With no modules
        // the end index is -1, and the range call returns at once.
        mModuleIdSet.clear();
        rangeRemoveModule(0, mModules.size() - 1);
    }

    /**
     * 删除指定的尾部模块
     *
     * @param module 指定删除的尾部模块
     */
    public void removeFooterModule(BaseModuleController<?> module) {
        if (mFooterModules.isEmpty()) {
            return;
        }

        if (!mFooterModules.contains(module)) {
            return;
        }
        module.getAllSections();
        // Removal through the visitor notifies the module and frees its id; its sections then
        // leave the footer sections one by one.
        ListHelper.removeByItem(mFooterModules, module, mVisitor);
        for (int i = 0; i < module.getAllSections().size(); i++) {
            removeFooterSection(module.getAllSections().get(i));
        }
    }

    public void removeModuleByModuleListIndex(int moduleListIndex) {
        if (!ListHelper.isIndexInList(moduleListIndex, mModules)) {
            return;
        }

        // The removal visit notifies the module and frees its id before its sections are removed
        // as one range.
        BaseModuleController removedModule = ListHelper.removeByIndex(mModules, moduleListIndex, mVisitor);
        List<BaseSectionController> removedSections = removedModule.getAllSections();
        if (ListHelper.isInvalidList(removedSections)) {
            return;
        }

        int startSectionListIndex = ListHelper.getFirstItem(removedSections).getIndexInSectionList();
        int endSectionListIndex = ListHelper.getLastItem(removedSections).getIndexInSectionList();
        rangeRemoveSection(startSectionListIndex, endSectionListIndex);
    }

    public void setModules(List<BaseModuleController> modules) {
        // A null or empty list is ignored and does not clear anything, so this method cannot empty
        // the provider.
        if (modules == null || modules.size() <= 0) {
            return;
        }
        // Existing entries in mModules are removed first. The section list is replaced by the
        // sections of the newly accepted modules only.
        removeAllModules();
        // The modules are added to the now empty mModules, and only those the visitor accepted are
        // returned.
        List<BaseModuleController> addedModules = ListHelper.addList(mModules, -1, modules, mVisitor);
        List<BaseSectionController> sections = new ArrayList<>();
        for (BaseModuleController module : addedModules) {
            if (isModuleInvalid(module)) {
                continue;
            }
            sections.addAll(module.getAllSections());
        }
        // setSections replaces the whole section list in one step, unlike the append paths.
        setSections(sections);
    }

    @Override
    public void updateMapping() {
        // With no regular modules the base mapping is used, and footer modules are not numbered in
        // that case.
        if (mModules == null || mModules.size() == 0) {
            super.updateMapping();
            return;
        }

        // Both counters run across all modules, so every index written is a position in the whole
        // list.
        int currentAdapterIndex = 0;
        int currentSectionIndex = 0;
        int moduleCount = mModules.size();
        for (int i = 0; i < moduleCount; i++) {
            BaseModuleController module = mModules.get(i);
            module.setIndexInModuleList(i);
            module.setStartIndexInAdapter(currentAdapterIndex);
            List<BaseSectionController> sections = module.getAllSections();
            int sectionCount = sections.size();
            for (int j = 0; j < sectionCount; j++) {
                BaseSectionController section = sections.get(j);
                section.setIndexInModule(j);
                section.setIndexInSectionList(currentSectionIndex);
                section.setStartIndexInAdapter(currentAdapterIndex);
                List<? extends ICell> cells = section.getAllCells();
                int cellCount = cells == null ? 0 : cells.size();
                // A section with no cells does not advance currentSectionIndex, so it shares its
                // section index with the next non-empty section. Its end is written one below its
                // start, for example start 5 and end 4.
                if (cellCount > 0) {
                    for (int k = 0; k < cellCount; k++) {
                        BaseCell cell = (BaseCell) cells.get(k);
                        cell.setIndexInSection(k);
                        cell.setIndexInAdapter(currentAdapterIndex);
                        currentAdapterIndex++;
                    }
                    currentSectionIndex++;
                }
                // The end is inclusive: a section whose cells sit at 3, 4 and 5 ends at 5.
                section.setEndIndexInAdapter(currentAdapterIndex - 1);
            }
            module.setEndIndexInAdapter(currentAdapterIndex - 1);
        }

        Log.d("", "");
        for (int i = 0; i < mFooterModules.size(); i++) {
            BaseModuleController module = mFooterModules.get(i);
            // Footer modules are numbered after the regular modules; with 4 modules, the first
            // footer gets index 4, and its cells carry on the same adapter count.
            module.setIndexInModuleList(i + mModules.size());
            module.setStartIndexInAdapter(currentAdapterIndex);
            List<BaseSectionController> sections = module.getAllSections();
            int sectionCount = sections.size();
            for (int j = 0; j < sectionCount; j++) {
                BaseSectionController section = sections.get(j);
                section.setIndexInModule(j);
                section.setIndexInSectionList(currentSectionIndex);
                section.setStartIndexInAdapter(currentAdapterIndex);
                List<? extends ICell> cells = section.getAllCells();
                int cellCount = cells == null ? 0 : cells.size();
                if (cellCount > 0) {
                    for (int k = 0; k < cellCount; k++) {
                        BaseCell cell = (BaseCell) cells.get(k);
                        cell.setIndexInSection(k);
                        cell.setIndexInAdapter(currentAdapterIndex);
                        currentAdapterIndex++;
                    }
                    currentSectionIndex++;
                }
                section.setEndIndexInAdapter(currentAdapterIndex - 1);
            }
            module.setEndIndexInAdapter(currentAdapterIndex - 1);
        }

    }

    /**
     * Rebuilds the section list from the current modules, so it picks up any change made to a
     * module's own section list since it was added.
     */
    public void updateModule() {
        List<BaseSectionController> sections = new ArrayList<>();
        for (BaseModuleController module : mModules) {
            if (isModuleInvalid(module)) {
                continue;
            }
            sections.addAll(module.getAllSections());
        }
        setSections(sections);
    }

    public void appendModule(int moduleIndex, List<BaseModuleController> modules) {
        if (modules == null || modules.isEmpty()) {
            return;
        }
        for (int i = 0; i < modules.size(); i++) {
            // Module i is offered at moduleIndex + i; the index is not adjusted when the visitor
            // rejects a module, so the next one is still offered one slot further on.
            appendModule(moduleIndex + i, modules.get(i));
        }
    }

    public void appendModule(int moduleIndex, BaseModuleController module) {
        if (isModuleInvalid(module)) {
            return;
        }

        // Indexes past the end are ignored, and -1 or any index up to the size is passed on to
        // ListHelper.
        if (moduleIndex > mModules.size()) {
            return;
        }

        List<BaseModuleController> modules = new ArrayList<>();
        modules.add(module);
        // The module is wrapped in a one-item list so that it goes through addList and its visitor
        // filtering.
        List<BaseModuleController> addedResult = ListHelper.addList(mModules, moduleIndex, modules, mVisitor);
        if (Utils.isEmpty(addedResult)) {
            return;
        }

        // The sections go right after the last section of the nearest earlier module that has
        // sections, using the indexes from the last mapping.
        appendSectionList(getPreSectionIndexByModuleIndex(moduleIndex), module.getAllSections());
    }
}
