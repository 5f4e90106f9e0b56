/*
 * Module-level controller that owns an ordered list of section controllers. The subclass's parse
 * builds that list from the module data during construction. Sections can be found by ID, inserted
 * at a position clamped to the end, or removed from both this list and the adapter's
 * SectionDataProvider. Subclasses supply the module report dictionary that BaseCellVM puts beneath
 * section and cell parameters.
 */
package com.tencent.submarine.basic.mvvm.controller;

import android.text.TextUtils;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.mvvm.dataprovider.SectionDataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseModuleController<DATA> extends IModuleController {

    private final String mId;

    private final DATA mModule;
    private final List<BaseSectionController> mSections = new ArrayList<>();
    private Map<Integer, Object> mExtraMap;

    public BaseModuleController(AdapterContext context, String id, DATA module) {
        super(context);
        mId = id;
        mModule = module;
        // parse runs inside the superclass constructor chain, before subclass field initialisers,
        // so it must not rely on subclass instance state. It must also return a non-null list.
        mSections.addAll(parse(module));
    }

    /**
     * Gives one line per section inside braces, or an empty string when there are no sections.
     */
    private String getSectionListString() {
        if (Utils.isEmpty(mSections)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (BaseSectionController section : mSections) {
            builder.append("sectionController").append(" = ").append(section).append("\n");
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * Positions past the end are clamped: with 3 sections, postion 7 inserts at 3. ArrayList.add
     * rejects negative positions with an IndexOutOfBoundsException.
     */
    public void addSectionController(int postion, BaseSectionController sectionController) {
        int position = postion;
        if (postion > mSections.size()) {
            position = mSections.size();
        }
        mSections.add(position, sectionController);
    }

    @Override
    public List<BaseSectionController> getAllSections() {
        // Returns the live list, so changes made through it change this controller.
        return mSections;
    }

    public abstract <T> T getExtraData(int key, Class<T> clazz);

    public abstract Map<String, String> getReportDict();

    public DATA getData() {
        return mModule;
    }

    public String getId() {
        return mId;
    }

    public BaseSectionController getSectionController(String sectionId) {
        // Null or empty IDs give null; otherwise the first section with an equal ID wins.
        if (TextUtils.isEmpty(sectionId)) {
            return null;
        }
        for (BaseSectionController controller : getAllSections()) {
            if (sectionId.equals(controller.getSectionId())) {
                return controller;
            }
        }
        return null;
    }

    public abstract List<BaseSectionController> parse(DATA data);

    public void removeSectionController(BaseSectionController sectionController) {
        // The adapter's item provider must be a SectionDataProvider, or the cast below throws.
        mSections.remove(sectionController);
        ((SectionDataProvider) getAdapterContext().getItemProvider()).removeSection(sectionController);
    }

    @Override
    public String toString() {
        return "BaseModuleController{" +
                "mSections=" + getSectionListString() +
                '}';
    }

    public void onAddToDataProvider() {

    }

    public void onFilter() {

    }

    public void onRemovedFromDataProvider() {

    }
}
