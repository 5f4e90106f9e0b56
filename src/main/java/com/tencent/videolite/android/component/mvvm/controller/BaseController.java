/*
 * Root of the module controllers. It keeps the AdapterContext host, which SectionController reads
 * from its module controller, plus offsets and spacing set from outside.
 */
package com.tencent.videolite.android.component.mvvm.controller;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;

public abstract class BaseController {

    private AdapterContext host;

    private int offsetX;
    private int offsetY;
    private int spacing;

    public BaseController(AdapterContext host) {
        this.host = host;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public AdapterContext getHost() {
        return host;
    }
}
