/*
 * Owns the data for one module and splits it into SectionController objects once, at construction.
 * The sections list is final and getSections returns it directly, so callers see, and can change,
 * the same list. Position fields and lifecycle hooks are set and called from outside, and the
 * hooks do nothing here.
 */
package com.tencent.videolite.android.component.mvvm.controller;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ModuleController<DATA> extends BaseController {

    private final String name;
    private final DATA data;

    private final List<SectionController> sections = new ArrayList<>();

    /**
     * name and data are assigned before createSections runs, so createSections may call getName
     * and getData. Subclass fields are not yet set at that point.
     */
    public ModuleController(AdapterContext context, String name, DATA data) {
        super(context);

        this.name = name;
        this.data = data;

        this.sections.addAll(createSections(data));
    }

    public DATA getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public List<SectionController> getSections() {
        return sections;
    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    public void onRecycle() {

    }

    public abstract Map<String, String> getParams();

    protected abstract List<SectionController> createSections(DATA data);

    @Override
    public String toString() {
        return "BaseModuleController{" +
                "mSections=" + sectionsToString() +
                '}';
    }

    /**
     * Lists each section's toString on its own line, or gives an empty string when there are none.
     */
    private String sectionsToString() {
        if (AndroidUtils.isEmpty(sections)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (SectionController sectionController : sections) {
            sb.append("sectionController = ").append(sectionController).append("\n");
        }
        sb.append("}");
        return sb.toString();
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
}
