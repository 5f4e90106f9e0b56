package com.tencent.vigx.dynamicrender.presenter;

import com.tencent.vigx.dynamicrender.IPlatformFactory;

/**
 * Binds a template (and its data) to a host view.
 */
public interface IPresenter<View, Model, Template> {
    IPlatformFactory getPlatformFactory();

    void attach(Template template, Model data);

    View getView();
}
