/*
 * Supplies a VLContext for a card, and answers the business delegate and root view by asking the
 * card given to attachCard(). Every constructor argument goes straight to VLContext. attachCard
 * must run before getBusinessDelegate or getRootView, because both read through cardImpl.
 */
package com.tencent.vectorlayout;

import android.view.View;

import com.tencent.vectorlayout.core.node.IVLNodeFactory;
import com.tencent.vectorlayout.core.page.AbsVLBundle;
import com.tencent.vectorlayout.core.page.IVLCardBusinessDelegate;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.root.IVLSurface;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.core.video.IVLVideoPlayerManager;
import com.tencent.vectorlayout.css.IVLCss;
import com.tencent.vectorlayout.data.data.VLPageDataSource;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptValue;

class VLCardContext extends VLContext {
    /**
     * Null until attachCard is called; the last card attached wins.
     */
    private VLCardImpl cardImpl;

    public VLCardContext(
            AbsVLBundle bundle,
            String id,
            VLCardUrl url,
            VLPageDataSource dataSource,
            IVLCss css,
            IVLVideoPlayerManager videoPlayerCreator,
            IVLNodeFactory nodeFactory,
            EasyScript expressionExecutor,
            ScriptValue exposureExecutor) {
        super(bundle, id, url, dataSource, css, videoPlayerCreator, nodeFactory, expressionExecutor, exposureExecutor);
    }

    public void attachCard(VLCardImpl cardImpl) {
        this.cardImpl = cardImpl;
    }

    @Override
    public IVLCardBusinessDelegate getBusinessDelegate() {
        return cardImpl.getBusinessDelegate();
    }

    @Override
    public View getRootView() {
        IVLSurface surface = cardImpl.getSurface();
        // Returns null while the card has no surface, otherwise the surface's own view.
        return surface != null ? surface.asView() : null;
    }
}
