/*
 * Context for a component nested inside a parent context. It shares the parent's bundle, bundle
 * directory and video player manager, and takes its own card URL, data source, CSS, node factory
 * and script state. The business delegate and root view are read from the parent on each call, so
 * they follow the parent rather than being copied.
 */
package com.tencent.vectorlayout.component;

import android.view.View;

import com.tencent.vectorlayout.core.node.IVLNodeFactory;
import com.tencent.vectorlayout.core.page.IVLCardBusinessDelegate;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.css.IVLCss;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.data.data.VLPageDataSource;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptValue;

public class VLComponentContext extends VLContext {

    private final VLContext parentContext;

    public VLComponentContext(VLContext parentContext, VLCardUrl cardUrl, VLPageDataSource dataService, IVLCss css, IVLNodeFactory nodeFactory, EasyScript easyScript, ScriptValue easyState) {
        super(parentContext.getBundle(),
                parentContext.getVLBundleDir(),
                cardUrl,
                dataService,
                css,
                parentContext.getVideoPlayerManager(),
                nodeFactory,
                easyScript,
                easyState
        );
        this.parentContext = parentContext;
        // The CSS object's context replaces the default one. Media rules are then applied at once
        // with its width, height, orientation, color scheme and custom conditions, so the
        // component's styles match that environment from construction.
        VLCssContext cssContext = css.getCssContext();
        this.setCssContext(cssContext);
        getRichCss().applyMedia(
                cssContext.getWidth(),
                cssContext.getHeight(),
                cssContext.getOrientation(),
                cssContext.getColorScheme(),
                cssContext.getCustomConditions()
        );
    }

    @Override
    public IVLCardBusinessDelegate getBusinessDelegate() {
        return parentContext.getBusinessDelegate();
    }

    @Override
    public View getRootView() {
        return parentContext.getRootView();
    }
}
