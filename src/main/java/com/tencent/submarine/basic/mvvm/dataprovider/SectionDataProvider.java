/*
 * Keeps an ordered list of regular section controllers and a separate list of footer sections on
 * top of the flat cell list of the base provider, turning each section operation into cell inserts
 * or removals. Regular sections are added and removed through mVisitor, which turns away sections
 * without cells and fires the section lifecycle callbacks. Insert positions and removal ranges
 * come from each cell's adapter index, which updateMapping assigns by walking mSections in order,
 * so these operations depend on the indices from the last mapping pass. Footer sections stay
 * outside mSections, and their cells go through the base provider's footer methods.
 */
package com.tencent.submarine.basic.mvvm.dataprovider;

import com.tencent.qqlive.modules.adapter_architecture.ListHelper;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

import java.util.ArrayList;
import java.util.List;

public class SectionDataProvider extends BaseCellDataProvider {

    // 非Footer的Section列表
    private List<BaseSectionController> mSections = new ArrayList<>();
    /**
     * Footer sections sit after mSections in the combined section numbering used by
     * getSectionBySectionListIndex.
     */
    private ArrayList<BaseSectionController> mFooterSections = new ArrayList<>();
    /**
     * Built once when the object is created and shared by every ListHelper add or remove call on
     * mSections.
     */
    private ListHelper.ItemVisitor<BaseSectionController> mVisitor = createSectionVisitor();

    public ListHelper.ItemVisitor<BaseSectionController> createSectionVisitor() {
        return new ListHelper.ItemVisitor<BaseSectionController>() {
            @Override
            public boolean onVisit(int action, BaseSectionController item) {
                // A null item yields false for both actions, so no callback is fired for it.
                if (item == null) {
                    return false;
                }
                // 1: 添加, 2: 删除
                switch (action) {
                    case 1:
                        // On add, a section with no cells gets onFilter and yields false;
                        // appendSection(int, ...) treats an empty result from addList as a
                        // rejected insert.
                        if (isSectionInvalid(item)) {
                            item.onFilter();
                            return false;
                        } else {
                            item.onAddToDataProvider();
                        }
                        break;
                    case 2:
                        // Removal always fires the callback and yields true, whatever cells the
                        // section holds.
                        item.onRemovedFromDataProvider();
                        break;
                }
                return true;
            }
        };
    }

    /**
     * 根据DataProvider的下标返回对应的Section
     */
    public BaseSectionController getSectionByCellListIndex(int index) {
        BaseCell cell = getItem(index);
        if (cell != null) {
            // A cell reports its owning section directly, so no scan of mSections is needed.
            return cell.getSectionController();
        } else {
            return null;
        }
    }

    /**
     * 根据SectionList的index返回对应Section
     *
     * @param index 要返回Section的下标
     */
    public BaseSectionController getSectionBySectionListIndex(int index) {
        BaseSectionController item = ListHelper.getItem(mSections, index);
        if (item == null) {
            // Out-of-range indices fall through to the footer list, offset by the regular section
            // count; with 3 sections, index 4 returns footer section 1.
            item = ListHelper.getItem(mFooterSections, index - mSections.size());
        }
        return item;
    }

    /**
     * 判断Section是否有CellList
     *
     * @param section 要被判断的Section
     * @return true表示非法section, false表示为合法section
     */
    public boolean isSectionInvalid(BaseSectionController section) {
        return section == null || section.getAllCells() == null || section.getAllCells().size() == 0;
    }

    /**
     * 根据Section List的下标, 获取Section在Cell List中的插入位置。
     *
     * @param sectionIndex 待查找Section在Module中的下标
     * @return 前一个Section的最后一个Cell的indexInAdapter + 1, 下标为0时返回0, 其他没有前一个Section时返回-1。
     */
    private int getPreCellIndexBySectionIndex(int sectionIndex) {
        // Index 0 inserts at the front; otherwise stays -1 when there is no previous section, e.g.
        // index -1 used for appending at the end.
        int preCellIndex = sectionIndex == 0 ? 0 : -1;
        // Runs after the new section has been put into mSections, so the entry at sectionIndex - 1
        // is the section in front of it and not the inserted one.
        int preSectionIndex = sectionIndex - 1;
        if (ListHelper.isIndexInList(preSectionIndex, mSections)) {
            BaseSectionController prevSection = mSections.get(preSectionIndex);
            List<BaseCell> allCells = prevSection.getAllCells();
            BaseCell lastCell = allCells.get(allCells.size() - 1);
            // A previous section whose last cell has adapter index 7 gives an insert position of
            // 8.
            preCellIndex = lastCell.getIndexInAdapter() + 1;
        }
        return preCellIndex;
    }

    public void appendFooterSection(BaseSectionController footerSection) {
        if (isSectionInvalid(footerSection)) {
            return;
        }

        // Cells are added to the footer one at a time, in section order.
        mFooterSections.add(footerSection);
        for (int i = 0; i < footerSection.getAllCells().size(); i++) {
            appendFooter((BaseCell<?, ?, ?>) footerSection.getAllCells().get(i));
        }
    }

    public void appendSection(BaseSectionController section) {
        if (isSectionInvalid(section)) {
            return;
        }

        // The section is checked before addOne, so the visitor's own filter does not reject it
        // here.
        ListHelper.addOne(mSections, section, mVisitor);
        // Appends cells without a position, so a new section's cells always go after the existing
        // cells.
        appendItemList(section.getAllCells());
    }

    public void appendSection(int index, BaseSectionController section) {
        // An index equal to mSections.size() is accepted and means insert at the end.
        if (isSectionInvalid(section) || index < 0 || index > mSections.size()) {
            return;
        }

        List<BaseSectionController> addedSections = new ArrayList<>(1);
        addedSections.add(section);
        addedSections = ListHelper.addList(mSections, index, addedSections, mVisitor);
        if (Utils.isEmpty(addedSections)) {
            return;
        }

        // Uses the section now in front of the inserted one, so its cells land right after that
        // section's last cell.
        final int preCellIndex = getPreCellIndexBySectionIndex(index);
        appendItemList(preCellIndex, section.getAllCells());
    }

    public void appendSectionList(List<BaseSectionController> newSections) {
        if (ListHelper.isInvalidList(newSections)) {
            return;
        }
        // Index -1 makes getPreCellIndexBySectionIndex return -1, the position the base provider
        // uses to append.
        appendSectionList(-1, newSections);
    }

    public void appendSectionList(int index, List<BaseSectionController> newSections) {
        if (ListHelper.isInvalidList(newSections)) {
            return;
        }
        // Only the sections that addList returns are used to build the cell list, so rejected ones
        // add no cells.
        List<BaseSectionController> addedSections = ListHelper.addList(mSections, index, newSections, mVisitor);

        final int preCellIndex = getPreCellIndexBySectionIndex(index);
        List<BaseCell> aliveCells = new ArrayList<>();
        for (BaseSectionController section : addedSections) {
            if (isSectionInvalid(section)) {
                continue;
            }
            aliveCells.addAll(section.getAllCells());
        }
        // All accepted sections' cells are inserted as one block at one position, keeping their
        // section order.
        appendItemList(preCellIndex, aliveCells);
    }

    public void removeSection(int sectionIndex) {
        if (!ListHelper.isIndexInList(sectionIndex, mSections)) {
            return;
        }

        // Removing through the visitor fires onRemovedFromDataProvider on the section.
        BaseSectionController section = ListHelper.removeByIndex(mSections, sectionIndex, mVisitor);
        List<BaseCell> allCells = section.getAllCells();
        if (allCells == null || allCells.size() == 0) {
            // A section without cells has no adapter range, so the whole cell list is rebuilt from
            // the remaining sections instead.
            updateSection();
        } else {
            // 刷新Adapter
            int startIndex = ListHelper.getFirstItem(allCells).getIndexInAdapter();
            int endIndex = ListHelper.getLastItem(allCells).getIndexInAdapter();
            // Relies on a section's cells having consecutive adapter indices, as updateMapping
            // assigns them; cells at 5 to 9 give rangeRemoveItem(5, 9).
            rangeRemoveItem(startIndex, endIndex);
        }
    }

    public void removeSection(BaseSectionController section) {
        if (ListHelper.isInvalidList(mSections)) {
            return;
        }

        if (mSections.contains(section)) {
            // The index is looked up by equality, so the first equal section in the list is the
            // one removed.
            int sectionIndex = mSections.indexOf(section);
            removeSection(sectionIndex);
        }
    }

    public void removeFooterSection(BaseSectionController footerSection) {
        if (mFooterSections.isEmpty()) {
            return;
        }
        if (mFooterSections.contains(footerSection)) {
            ListHelper.removeByItem(mFooterSections, footerSection, mVisitor);
            List<BaseCell<?, ?, ?>> cellList = footerSection.getAllCells();
            if (cellList != null && !cellList.isEmpty()) {
                for (BaseCell footerCell : cellList) {
                    removeFooter(footerCell);
                }
            }
        }
    }

    public void removeAllFooterSections() {
        if (mFooterSections.isEmpty()) {
            return;
        }
        // Loops over a copy because removeByItem changes mFooterSections during the loop.
        for (BaseSectionController section : new ArrayList<>(mFooterSections)) {
            ListHelper.removeByItem(mFooterSections, section, mVisitor);
        }
        mFooterSections.clear();
        // Footer cells are cleared in one call instead of one per section.
        removeAllFooter();
    }

    public void removeAllSections() {
        // With no sections the end index is -1, which fails the range check in rangeRemoveSection,
        // so nothing happens.
        rangeRemoveSection(0, mSections.size() - 1);
    }

    public void setSections(List<BaseSectionController> sections) {
        // Old sections get their removal callbacks before the new list goes in.
        removeAllSections();
        if (sections != null && sections.size() > 0) {
            List<BaseSectionController> tmpSectionList;
            List<BaseCell> aliveCells = new ArrayList<>();
            // Index -1 appends the new sections, and each one passes through the visitor's add
            // check.
            tmpSectionList = ListHelper.addList(mSections, -1, sections, mVisitor);
            for (BaseSectionController section : tmpSectionList) {
                if (isSectionInvalid(section)) {
                    continue;
                }
                aliveCells.addAll(section.getAllCells());
            }
            // The cell list is cleared and refilled in one pass instead of inserting cells at
            // computed positions.
            removeAllItem();
            appendItemList(aliveCells);
        }
    }

    /**
     * 删除从startIndex到endIndex的Section
     *
     * @param startIndex section的起始下标
     * @param endIndex section的结束下标
     */
    public void rangeRemoveSection(int startIndex, int endIndex) {
        // Both ends must be valid indices into mSections, or nothing is removed.
        if (!ListHelper.isIndexInList(startIndex, mSections) || !ListHelper.isIndexInList(endIndex, mSections)) {
            return;
        }
        if (startIndex > endIndex) {
            return;
        }
        List<BaseCell> removedCells = new ArrayList<>();
        // For start 1 and end 3 the count is 3, and the element at index 1 is removed three times
        // as later sections shift down.
        int count = endIndex - startIndex + 1;
        for (int i = 0; i < count; ++i) {
            // 每次都是从前往后删除, 当前子项。Section中的子项Index都会变化
            BaseSectionController tmpSection = mSections.get(startIndex);
            removedCells.addAll(tmpSection.getAllCells());
            mSections.remove(tmpSection);
            // The callback is called directly here because the removal does not go through the
            // visitor.
            tmpSection.onRemovedFromDataProvider();
        }

        // The removed sections are consecutive, so their cells form one range from the first
        // cell's adapter index to the last one's.
        int removedCellStartIndex = ListHelper.getFirstItem(removedCells).getIndexInAdapter();
        int removedCellEndIndex = ListHelper.getLastItem(removedCells).getIndexInAdapter();
        rangeRemoveItem(removedCellStartIndex, removedCellEndIndex);
    }

    /**
     * 根据mSections重建Cell列表, 跳过没有Cell的空Section。
     */
    public void updateSection() {
        List<BaseCell> aliveCells = new ArrayList<>();
        for (BaseSectionController section : mSections) {
            if (isSectionInvalid(section)) {
                // 去除空Section
                continue;
            }
            aliveCells.addAll(section.getAllCells());
        }
        removeAllItem();
        appendItemList(aliveCells);
    }

    @Override
    public void updateMapping() {
        // With no sections, the base provider's own mapping is used.
        if (mSections == null || mSections.size() == 0) {
            super.updateMapping();
            return;
        }

        int itemIndex = 0;
        int sectionSize = mSections.size();
        for (int index = 0; index < sectionSize; index++) {
            BaseSectionController section = mSections.get(index);
            section.setIndexInModule(index);
            // Sections numbered in order get consecutive ranges; cell counts of 2 and 3 give
            // adapter ranges 0 to 1 and 2 to 4.
            section.setStartIndexInAdapter(itemIndex);

            List<BaseCell> cells = section.getAllCells();
            int cellSize = cells.size();
            for (int j = 0; j < cellSize; j++) {
                BaseCell cell = cells.get(j);
                cell.setIndexInSection(j);
                cell.setIndexInAdapter(itemIndex);
                itemIndex++;
            }

            // A section with no cells ends one below its start index, for example start 5 and end
            // 4.
            section.setEndIndexInAdapter(itemIndex - 1);
        }
    }
}
