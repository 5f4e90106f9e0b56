/*
 * Adds a module layer above ItemDataProvider: modules hold sections and sections hold cells. A
 * module filter rejects null or section-less modules and, while duplicate checking is on, modules
 * whose non-blank name is already registered. It calls onAttach on accepted modules and onDetach
 * on removals. Accepted modules pass their sections down to the section-level methods, so section
 * and cell handling stay in the parent. moduleIds is shared by the filter and the removal paths
 * and holds the names of modules currently held. reindex numbers modules, sections and cells in
 * one pass, main modules first, then extra modules whose sections appear as footers.
 */
package com.tencent.videolite.android.component.mvvm.module;

import android.util.Log;

import com.tencent.qqlive.modules.adapter_architecture.ListUtils;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ModuleDataProvider extends ItemDataProvider {

    /**
     * Static, so it is shared by every instance; registerModuleId skips the name check when it is
     * false.
     */
    private static boolean checkDuplicates = true;
    private List<ModuleController> modules = new ArrayList<>();
    /**
     * Names of modules currently held, main or extra; a name leaves the set when its module is
     * removed.
     */
    private HashSet<String> moduleIds = new HashSet<>();
    /**
     * Modules whose sections are shown as footers; kept out of the module list used for item
     * positions.
     */
    private ArrayList<ModuleController> extraModules = new ArrayList<>();
    private ListUtils.ItemOperation<ModuleController> filterCallback;

    public ModuleDataProvider() {
        filterCallback = endBatch();
    }

    protected ListUtils.ItemOperation<ModuleController> endBatch() {
        return new ListUtils.ItemOperation<ModuleController>() {

            // The emptiness check runs first, so an empty module is recycled without its name
            // being registered. A duplicate is rejected without onRecycle or onAttach.
            @Override
            public boolean accept(int type, final ModuleController item) {
                if (item == null) {
                    return false;
                }
                switch (type) {
                    case 1:

                        // check empty item
                        if (isEmptyModule(item)) {
                            item.onRecycle();
                            return false;
                        }

                        // check duplicated moduleId
                        if (registerModuleId(item)) {
                            return false;
                        }

                        item.onAttach();
                        break;
                    case 2:
                        // item removed
                        item.onDetach();
                        break;
                    default:
                        break;
                }
                return true;
            }
        };
    }

    /**
     * clearModules empties the modules and their names first, so names from the old modules do not
     * block the new ones.
     */
    public void setModules(List<ModuleController> newModules) {
        clearModules();
        if (newModules != null && newModules.size() > 0) {
            List<ModuleController> filterList = ListUtils.addItems(modules, -1, newModules, filterCallback);
            List<SectionController> itemChildren = new ArrayList<>();
            for (ModuleController module : filterList) {
                if (isEmptyModule(module)) {
                    continue;
                }
                itemChildren.addAll(module.getSections());
            }
            setItems(itemChildren);
        }
    }


    /**
     * 重新构建索引
     */
    @Override
    public void reindex() {
        if (modules == null || modules.size() == 0) {
            super.reindex();
            return;
        }

        int startPosition = 0;
        int startSectionIndex = 0;
        int itemCount = modules.size();
        for (int i = 0; i < itemCount; i++) {
            ModuleController module = modules.get(i);
            module.setPosition(i);
            module.setStartPosition(startPosition);

            final List<SectionController> sections = module.getSections();
            final int childrenCount = sections.size();
            for (int pos = 0; pos < childrenCount; pos++) {
                final SectionController section = sections.get(pos);
                section.setPosition(pos);
                section.setSectionIndex(startSectionIndex);
                section.setStartPosition(startPosition);

                int count = 0;
                final List<BaseCell> cells = section.getCells();
                if (cells != null) {
                    count = cells.size();
                }
                if (count > 0) {
                    for (int j = 0; j < count; j++) {
                        BaseCell cell = cells.get(j);
                        cell.setIndexInSection(j);
                        cell.setGlobalPosition(startPosition);
                        startPosition += 1;
                    }
                    startSectionIndex++;
                }
                section.setEndPosition(startPosition - 1);
            }
            module.setEndPosition(startPosition - 1);
        }

        Log.d("", "");

        // Extra modules carry on the cell and section counters, and their module positions follow
        // the main modules.
        for (int i = 0; i < extraModules.size(); i++) {
            ModuleController module = extraModules.get(i);
            module.setPosition(modules.size() + i);
            module.setStartPosition(startPosition);

            final List<SectionController> sections = module.getSections();
            final int childrenCount = sections.size();
            for (int pos = 0; pos < childrenCount; pos++) {
                final SectionController section = sections.get(pos);
                section.setPosition(pos);
                section.setSectionIndex(startSectionIndex);
                section.setStartPosition(startPosition);

                int count = 0;
                final List<BaseCell> cells = section.getCells();
                if (cells != null) {
                    count = cells.size();
                }
                if (count > 0) {
                    for (int j = 0; j < count; j++) {
                        BaseCell cell = cells.get(j);
                        cell.setIndexInSection(j);
                        cell.setGlobalPosition(startPosition);
                        startPosition += 1;
                    }
                    startSectionIndex++;
                }
                section.setEndPosition(startPosition - 1);
            }
            module.setEndPosition(startPosition - 1);
        }
    }

    public void appendModules(List<ModuleController> newModules) {
        if (ListUtils.isNullOrEmpty(newModules)) {
            return;
        }
        // Only modules accepted by the filter contribute sections.
        List<ModuleController> filterList = ListUtils.addItems(modules, -1, newModules, filterCallback);
        List<SectionController> itemChildren = new ArrayList<>();
        for (ModuleController module : filterList) {
            if (isEmptyModule(module)) {
                continue;
            }
            itemChildren.addAll(module.getSections());
        }
        appendItems(itemChildren);
    }

    public int getModuleCount() {
        return modules.size();
    }

    /**
     * offset grows only when a module is actually added, so rejected modules leave no gap.
     * Example: inserting A, an empty B and C at 2 places A at 2 and C at 3.
     */
    public void insertModules(final int index, List<ModuleController> newModules) {
        if (newModules == null || newModules.isEmpty()) {
            return;
        }
        int offset = 0;
        for (int i = 0; i < newModules.size(); i++) {
            int sizeBefore = modules.size();
            insertModule(index + offset, newModules.get(i));
            offset += modules.size() - sizeBefore;
        }
    }

    public void insertModule(final int index, ModuleController newModule) {
        if (isEmptyModule(newModule)) {
            return;
        }
        // An index equal to the module count appends.
        if (index > modules.size()) {
            return;
        }
        ArrayList<ModuleController> addList = new ArrayList<>();
        addList.add(newModule);
        // An empty result means the filter rejected the module, so no sections are inserted.
        if (AndroidUtils.isEmpty(ListUtils.addItems(modules, index, addList, filterCallback))) {
            return;
        }

        // The count of non-empty sections in the modules before index gives the section index
        // where the new module's sections go.
        insertSections(getNextIndex(index), newModule.getSections());
    }

    public void removeModules(int startPos, int endPos) {
        if (!ListUtils.isIndexValid(startPos, modules) || !ListUtils.isIndexValid(endPos, modules)) {
            return;
        }
        if (startPos > endPos) {
            return;
        }
        List<SectionController> children = new ArrayList<SectionController>();
        int size = endPos - startPos + 1;
        // Removing shifts the list, so each pass takes the module now at startPos.
        for (int i = 0; i < size; i++) {
            ModuleController module = modules.get(startPos);
            children.addAll(module.getSections());
            modules.remove(module);
            moduleIds.remove(module.getName());
            module.onDetach();
        }
        // The removed sections form one run in the item list, right after the sections of the
        // modules before startPos. Sections without cells are not in that list.
        int startPosition = getNextIndex(startPos);
        // Starts one below startPosition and grows once per removed non-empty section. Example: 3
        // sections before, 2 non-empty and 1 empty removed gives removeItems(3, 4). With none, the
        // end stays below the start and removeItems does nothing.
        int endPosition = startPosition - 1;
        for (SectionController section : children) {
            if (!isEmptyItem(section)) {
                endPosition++;
            }
        }
        removeItems(startPosition, endPosition);
    }

    private int getNextIndex(final int index) {
        // Counts the sections that the modules before index hold in the item list, so index 0
        // gives 0. Section positions are module-local and cannot be used here.
        int startIndex = 0;
        // Relies on index not exceeding the module count.
        for (int i = 0; i < index; i++) {
            List<SectionController> sectionControllers = modules.get(i).getSections();
            for (SectionController section : sectionControllers) {
                if (!isEmptyItem(section)) {
                    startIndex++;
                }
            }
        }
        return startIndex;
    }

    protected boolean isEmptyModule(final ModuleController module) {
        return module == null || module.getSections() == null || module.getSections().size() == 0;
    }

    /**
     * Extra modules pass the same filter, so a name already used by a main or extra module is
     * refused.
     */
    public void addModule(ModuleController module) {
        if (isEmptyModule(module)) {
            return;
        }
        int sizeBefore = extraModules.size();
        ListUtils.addItem(extraModules, module, filterCallback);
        // An unchanged size means the filter rejected the module, so none of its sections are
        // added as footers.
        if (extraModules.size() == sizeBefore) {
            return;
        }

        for (int i = 0; i < module.getSections().size(); i++) {
            SectionController section = (SectionController) module.getSections().get(i);
            addItem(section);
        }
    }

    public void removeModule(ModuleController module) {
        if (extraModules.isEmpty()) {
            return;
        }
        if (!extraModules.contains(module)) {
            return;
        }
        List<SectionController> sections = module.getSections();
        ListUtils.removeItem(extraModules, module, filterCallback);
        // Frees the name so a module with it can be added again.
        moduleIds.remove(module.getName());

        for (int i = 0; i < module.getSections().size(); i++) {
            SectionController section = (SectionController) module.getSections().get(i);
            removeItem(section);
        }
    }

    /**
     * Returns true only for a duplicate. A name seen for the first time is recorded as a side
     * effect. Null, empty and blank names are never recorded, so any number of unnamed modules may
     * coexist.
     */
    private boolean registerModuleId(final ModuleController item) {
        if (!checkDuplicates) {
            return false;
        }
        String id = item.getName();
        if (AndroidUtils.isEmpty(id)) {
            return false;
        }
        if (AndroidUtils.isEmpty(id.trim())) {
            return false;
        }
        if (moduleIds.contains(id)) {
            Log.d("ModuleDataProvider", "Duplicate moduleId=" + id);
            return true;
        }
        moduleIds.add(id);
        return false;
    }

    public void clearModules() {
        // Clears all names, then removes the modules; with no modules the range is 0..-1 and
        // nothing is removed.
        moduleIds.clear();
        removeModules(0, modules.size() - 1);
    }

}
