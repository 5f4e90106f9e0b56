/*
 * Pairs a controller with the AdapterContext it belongs to, and keeps four padding values set from
 * outside.
 */
package com.tencent.videolite.android.component.mvvm.controller;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;

public abstract class ControllerHolder<M extends BaseController> {

    private int paddingStart;
    private int paddingTop;
    private int paddingEnd;
    private int paddingBottom;

    /**
     * Protected so subclasses reach it directly. SectionController returns it from getController.
     */
    protected M controller;

    /**
     * SectionController passes in its module controller's host, so both share one AdapterContext.
     */
    private AdapterContext hostAdapter;

    public ControllerHolder(M controller, AdapterContext context) {
        this.controller = controller;
        this.hostAdapter = context;
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public AdapterContext getHostAdapter() {
        return hostAdapter;
    }

}
