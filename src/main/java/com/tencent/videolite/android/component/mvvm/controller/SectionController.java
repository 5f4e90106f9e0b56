/*
 * Each section belongs to one ModuleController, which becomes its controller, and takes that
 * module's AdapterContext as its host. At construction it builds its CellListContainer from its
 * data through createCellContainer, and getCells then returns the combined cell list. Positions,
 * the section index and the ViewBounds of the section's view are stored for outside code. The
 * lifecycle hooks are empty here.
 */
package com.tencent.videolite.android.component.mvvm.controller;

import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.ViewBounds;

import java.util.List;
import java.util.Map;

public abstract class SectionController<SectionType, LayoutType, DATA> extends ControllerHolder<ModuleController> {

    private final SectionType   section;
    private final LayoutType    layout;
    protected     CellListContainer cells;

    protected DATA data;
    private ViewBounds sectionView;

    public SectionController(ModuleController moduleController, SectionType section, LayoutType layout, DATA data) {
        // moduleController must be non-null, since its host is read here.
        super(moduleController, moduleController.getHost());

        this.section = section;
        this.layout = layout;
        this.data = data;

        // section, layout and data are set first, so createCellContainer can use data. Subclass
        // fields are still unset at this point.
        this.cells = createCellContainer(data);
    }

    public DATA getData() {
        return data;
    }

    /**
     * Returns a new list of main then extra cells on each call, or null if createCellContainer
     * returned null.
     */
    public List<BaseCell> getCells() {
        if (this.cells == null) {
            return null;
        }
        return this.cells.getAllCells();
    }

    public void setSectionView(ViewBounds sectionView) {
        this.sectionView = sectionView;
    }

    public ViewBounds getSectionView() {
        return this.sectionView;
    }

    public ModuleController getController() {
        return this.controller;
    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    public void onRecycle() {

    }

    public abstract Map<String, String> getParams();

    protected abstract CellListContainer createCellContainer(DATA data);

    @Override
    public String toString() {
        // Shows the container's text, which names only the first main cell.
        return "BaseSectionController{" +
                "mCellListContainer=" + cells +
                '}';
    }

    private int position;
    private int startPosition;
    private int endPosition;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    private int sectionIndex;

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }
}
