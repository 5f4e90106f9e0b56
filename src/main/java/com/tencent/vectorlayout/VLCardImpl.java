/*
 * Drives one card from its template data to a Litho component tree and through its script
 * lifecycle. The constructor builds a card context through VLContextFactory and a VLNodeRootImpl
 * that looks up its surface from the outer VLCard at render time. The first getUiTree call builds
 * the node tree once. It pushes the stored configuration into the CSS context, applies media
 * queries and runs the script's onCreate. It then expands and evaluates the nodes, builds and
 * styles the widgets, and ties mount and visibility hooks to the root widget. Later
 * updateCardConfigurations calls redo the CSS and media step and schedule a render, and destroy
 * tears everything down.
 */
package com.tencent.vectorlayout;

import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.IntDef;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.ICardLike;
import com.tencent.vectorlayout.core.page.IVLCardBusinessDelegate;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.root.IVLSurface;
import com.tencent.vectorlayout.core.root.IVLUiProvider;
import com.tencent.vectorlayout.core.root.VLNodeRootImpl;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.core.video.VLVideoMediaPlayer;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.core.widget.IVLWidgetLifecycleCallback;
import com.tencent.vectorlayout.core.widget.VLWidgetRect;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.data.data.VLPageDataSource;
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.delegate.v1.VLCardInternal;
import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.impl.script.plugin.VLCommon;
import com.tencent.vectorlayout.impl.script.plugin.VLData;
import com.tencent.vectorlayout.impl.script.plugin.VLDom;
import com.tencent.vectorlayout.script.modules.CommonModule;
import com.tencent.vectorlayout.script.modules.DataModule;
import com.tencent.vectorlayout.script.modules.DomModule;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.trace.VLSystrace;
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class VLCardImpl implements IVLUiProvider, ICardLike {

    /**
     * media 媒体查询的命名空间
     */
    public static final String VL_MEDIA_PREFIX = "vl.media";

    private static final String TAG = "VLCardImpl";

    /**
     * The values of mLifeState: 0 not created, 1 created, 2 mounted, 3 unmounted, 4 destroyed.
     */
    @IntDef({0, 1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    @interface Lifecycle {
    }
    /**
     * Owning VLCard, set by attachOuter; getBusinessDelegate and getSurface read through it, so it
     * must be attached before they are used.
     */
    private VLCard mOuter;

    private final VLContext mVLContext;
    private final IVLCardNodeInfo mCardNodeInfo;
    /**
     * Changed only by the onCard* hooks; destroy reads it to decide whether onUnmounted and
     * onDestroy still need to run.
     */
    @Lifecycle
    private int mLifeState = 0;

    /**
     * Null until the first getUiTree builds the tree; getUiTree, getDomModule and
     * updateCardConfigurations use a non-null value to tell that the build has happened.
     */
    private IVLNode mRootNode;
    /**
     * Script modules are created lazily by their getters, and destroy releases and clears them.
     */
    private AbsScriptModule mCommonModule;
    private AbsScriptModule mDataModule;
    private AbsScriptModule mDomModule;

    private final VLNodeRootImpl mRootImpl;
    /**
     * Holds the latest configuration, stored even before the build so buildAndExpandNodeTree can
     * use it as the starting size and media state.
     */
    private VLCardConfigurations mCardConfigurations;

    public VLCardImpl(VLBundle bundle, CardInfoData cardInfoData, String scriptId, VLCardUrl cardUrl,
            VLWeakObserverDataSource originDataSource, Map<String, Class<? extends VLCustomWidget>> customWidgetMap,
            Object surfaceHost) {

        VLCardContext cardContext = VLContextFactory.newCardContext(
                bundle, cardInfoData, scriptId, cardUrl, originDataSource, customWidgetMap
        );
        cardContext.attachCard(this);
        mVLContext = cardContext;
        mCardNodeInfo = cardInfoData.nodeInfo;
        // The provider defers the surface lookup until the root needs it, so a surface later bound
        // on the outer card is picked up without rebuilding the root.
        mRootImpl = new VLNodeRootImpl(this, surfaceHost, new IVLSurface.Provider() {
            @Override
            public IVLSurface pickSurface() {
                return getSurface();
            }
        });

        // Only a card whose script produced a card object is announced to the bundle, together
        // with its script card id.
        ScriptValue scriptObject = mVLContext.getScriptObjectThis();
        if (scriptObject != null) {
            bundle.notifyCardScriptInit(this, mVLContext.getScriptCardId());
        }
    }

    private void buildAndExpandNodeTree() {
        if (this.mRootNode != null) {
            throw new IllegalStateException("Can only call once");
        }
        // The type only labels the trace sections; without node info the label is empty.
        String type = this.mCardNodeInfo != null ? this.mCardNodeInfo.getType() : "";

        float pixelRatio = 0;
        float pt2pxRatio = 0;
        int width = 0;
        int height = 0;
        String orientation = null;
        String colorScheme = null;
        HashMap<String, String> customConditions = null;
        // A missing configuration or missing field falls back to zero sizes and ratios and null
        // media values, and these are pushed into the CSS context just like real values.
        VLCardConfigurations cardConfigurations = this.mCardConfigurations;
        if (cardConfigurations != null) {
            pixelRatio = cardConfigurations.density != null ? cardConfigurations.density : 0;
            pt2pxRatio = cardConfigurations.pt2pxRatio != null ? cardConfigurations.pt2pxRatio : 0;
            width = cardConfigurations.width != null ? cardConfigurations.width : 0;
            height = cardConfigurations.height != null ? cardConfigurations.height : 0;
            orientation = cardConfigurations.orientation;
            colorScheme = cardConfigurations.colorScheme;
            customConditions = cardConfigurations.customConditions;
        }
        VLContext vlContext = mVLContext;
        VLCssContext cssContext = vlContext.getCssContext();
        // updateContext returns a set of change bits, and zero means the size and ratios match
        // what the CSS context already held.
        int changeTypes = cssContext.updateContext(width, height, pixelRatio, pt2pxRatio);

        if (changeTypes != 0) {
            // 容器的属性值变化, 则需要更新一次 css 值
            vlContext.getRichCss().refreshAllAttributes();
            this.updateSafeAreaBounds(cssContext);
        }

        // Media fields are set after the size update and before applyMedia, which reads width and
        // height back from the CSS context rather than from the raw configuration values.
        cssContext.setOrientation(orientation);
        cssContext.setColorScheme(colorScheme);
        cssContext.setCustomConditions(customConditions);

        VLTraceManager.getBuildCardTracer().point("apply_css_media");
        VLSystrace.beginSection("VLCardImpl ApplyMedia", type);
        vlContext.getRichCss().applyMedia(
                cssContext.getWidth(), cssContext.getHeight(),
                orientation, colorScheme, customConditions
        );
        VLSystrace.endSection();

        // card level onCreate
        onCardCreate();

        // This runs after onCardCreate, so the script's onCreate sees the media state but no nodes
        // yet.
        IVLNode rootNode = vlContext.getRichNodeFactory().createRichNode(
                this.mVLContext, new VLForContext(), this.mCardNodeInfo, null);

        // Stored before the expand phases, so the build counts as done and a second call is
        // refused even if a later phase throws.
        this.mRootNode = rootNode;
        rootNode.attachRoot(mRootImpl);

        VLTraceManager.getBuildCardTracer().point("expand_node_tree");
        VLSystrace.beginSection("VLCardImpl PerformExpandNodeTree", type);
        // Phases run in this order: expand nodes, calculate expressions, expand widgets, then
        // apply properties to the widgets.
        rootNode.performExpandNodeTree();
        VLSystrace.endSection();

        VLTraceManager.getBuildCardTracer().point("calculate_node_tree_expression");
        VLSystrace.beginSection("VLCardImpl PerformCalculateNodeTreeExpression", type);
        rootNode.performCalculateNodeTreeExpression();
        VLSystrace.endSection();

        VLTraceManager.getBuildCardTracer().point("expand_widget_tree");
        VLSystrace.beginSection("VLCardImpl PerformExpandWidgetTree", type);
        rootNode.performExpandWidgetTree(-1);
        VLSystrace.endSection();

        VLTraceManager.getBuildCardTracer().point("apply_prop_to_widget_tree");
        VLSystrace.beginSection("VLCardImpl PerformApplyPropertyToWidgetTree", type);
        rootNode.performApplyPropertyToWidgetTree();
        VLSystrace.endSection();

        VLSystrace.beginSection("VLCardImpl RefreshRootNode", type);
        // Because mediaUpdated is false here, the root is refreshed only when updateContext
        // reported a change.
        this.refreshNode(rootNode, changeTypes, false);

        // 通知一次所有 media 的标记属性
        this.notifyAllMediaQueries();
        VLSystrace.endSection();

        // Mount and visibility follow the root widget: onVisible runs onMounted then onVisible,
        // onInvisible runs onInvisible then onUnmounted, so mLifeState moves between 2 and 3.
        rootNode.getVLWidget().setLifecycleCallback(new IVLWidgetLifecycleCallback() {
            @Override
            public void onVisible() {
                onCardMount();
                onCardVisible();
            }

            @Override
            public void onInvisible() {
                onCardInvisible();
                onCardUnmount();
            }
        });
    }

    /**
     * Calls the named function on the card's script object only when EasyScript reports it
     * present; otherwise the call does nothing.
     */
    private void callScriptVoidFunction(String function, Object args) {
        ScriptValue scriptObjectThis = this.mVLContext.getScriptObjectThis();
        if (!EasyScript.hasFunction(scriptObjectThis, function)) {
            return;
        }
        scriptObjectThis.executeVoidFunction(function, args);
    }

    /**
     * Publishes the current media values into the data source, first orientation and color scheme,
     * then each custom condition entry.
     */
    private void notifyAllMediaQueries() {
        VLCssContext cssContext = this.mVLContext.getCssContext();
        this.notifyMediaQuery("orientation", cssContext.getOrientation());
        this.notifyMediaQuery("prefers-color-scheme", cssContext.getColorScheme());

        Map<String, String> customConditions = cssContext.getCustomConditions();
        if (customConditions == null) {
            return;
        }
        for (Map.Entry<String, String> entry : customConditions.entrySet()) {
            this.notifyMediaQuery(entry.getKey(), entry.getValue());
        }
    }

    private void notifyMediaQuery(String property, String value) {
        // Empty keys or values are not inserted, and nothing is removed, so a value that becomes
        // empty leaves its earlier entry in the data source.
        if (TextUtils.isEmpty(property) || TextUtils.isEmpty(value)) {
            return;
        }
        // Builds a bracketed key under the vl.media prefix; for example, orientation with value
        // landscape is inserted as vl.media["orientation"] = landscape.
        property = "vl.media[\"" + property + "\"]";
        this.mVLContext.getDataSource().insert(new VLKeyPath(property), value);
    }

    private void onCardCreate() {
        updateLifecycleState(1);
        callScriptVoidFunction("onCreate", null);
    }

    private void onCardMount() {
        updateLifecycleState(2);
        callScriptVoidFunction("onMounted", null);
    }

    private void onCardVisible() {
        callScriptVoidFunction("onVisible", null);
    }

    private void onCardInvisible() {
        callScriptVoidFunction("onInvisible", null);
    }

    private void onCardUnmount() {
        updateLifecycleState(3);
        callScriptVoidFunction("onUnmounted", null);
    }

    private void onCardDestroy() {
        updateLifecycleState(4);
        callScriptVoidFunction("onDestroy", null);
    }

    private void refreshNode(IVLNode node, int changeTypes, boolean mediaUpdated) {
        // Skips the refresh when neither the size and ratios nor the media results changed.
        if((changeTypes != 0) || mediaUpdated) {
            node.performRefreshNode(changeTypes, mediaUpdated);
        }
    }

    private void updateLifecycleState(@Lifecycle int lifecycleState) {
        this.mLifeState = lifecycleState;
    }

    public void attachOuter(VLCard vlCard) {
        this.mOuter = vlCard;
    }

    public void destroy() {
        // A card that was never created skips the script hooks. A mounted card (state 2) is
        // unmounted first so onUnmounted comes before onDestroy, and state 4 stops a second
        // onDestroy when destroy runs twice.
        if (this.mLifeState >= 1) {
            if (this.mLifeState == 2) {
                this.onCardUnmount();
            }
            // prevent call onDestroy repeatedly
            if (this.mLifeState != 4) {
                this.onCardDestroy();
            }
        }

        // 退出卡片前暂停视频播放并释放资源
        VLVideoMediaPlayer videoPlayer = this.mVLContext.getVideoPlayerManager().getVideoMediaPlayer();
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
        }

        // Nodes are released before the script modules and the context; the module fields are
        // cleared, so a later getter would create new modules.
        IVLNode rootNode = this.mRootNode;
        if (rootNode != null) {
            rootNode.release();
        }
        if (this.mDomModule != null) {
            this.mDomModule.release();
            this.mDomModule = null;
        }
        if (this.mDataModule != null) {
            this.mDataModule.release();
            this.mDataModule = null;
        }
        if (this.mCommonModule != null) {
            this.mCommonModule.release();
            this.mCommonModule = null;
        }
        mVLContext.release();
    }

    @AnyThread
    public VLWidgetRect getBoundsRectTree() {
        // Passes the root node to VLWidgetBoundsFetcher; the root is null before the first
        // getUiTree.
        return VLWidgetBoundsFetcher.getBoundsRectTree(this.mRootNode);
    }

    @AnyThread
    public IVLCardBusinessDelegate getBusinessDelegate() {
        // The outer card holds the business delegate weakly, so this returns null when none was
        // set or when it has been collected.
        WeakReference<IVLCardBusinessDelegate> businessDelegateWeakReference = this.mOuter.businessDelegateReference;
        if (businessDelegateWeakReference != null) {
            return businessDelegateWeakReference.get();
        }
        return null;
    }

    public VLContext getCardContext() {
        return this.mVLContext;
    }

    @Override
    public AbsScriptModule getCommonModule() {
        AbsScriptModule absScriptModule = this.mCommonModule;
        // Built on first request from the context's script engine and CSS context, then cached
        // until destroy.
        if (absScriptModule == null) {
            VLContext vlContext = this.mVLContext;
            EasyScript easyScript = vlContext.getScript();

            VLCssContext cssContext = vlContext.getCssContext();
            VLCommon common = new VLCommon(cssContext);
            absScriptModule = this.mCommonModule = new CommonModule(easyScript, common);
        }
        return absScriptModule;
    }

    @Override
    public AbsScriptModule getDataModule() {
        AbsScriptModule absScriptModule = this.mDataModule;
        if (absScriptModule == null) {
            VLPageDataSource vlPageDataSource  = this.mVLContext.getDataSource();
            // No module is created while the context has no data source; null is returned and the
            // next call tries again.
            if (vlPageDataSource != null) {
                EasyScript script = this.mVLContext.getScript();
                VLData data = new VLData(vlPageDataSource, script);
                absScriptModule = this.mDataModule = new DataModule(script, data);
            }
        }
        return absScriptModule;
    }

    @Override
    public AbsScriptModule getDomModule() {
        AbsScriptModule absScriptModule = this.mDomModule;
        if (absScriptModule == null) {
            IVLNode rootNode = this.mRootNode;
            // The DOM module wraps the root widget, so it stays null until the tree is built and
            // is created on the first call after that.
            if (rootNode == null) {
                return null;
            }

            IVLWidget vlWidget = rootNode.getVLWidget();
            if (vlWidget == null) {
                return null;
            }

            EasyScript script = this.mVLContext.getScript();
            VLDom dom = new VLDom(vlWidget);
            absScriptModule = new DomModule(script, dom);
            this.mDomModule = absScriptModule;
        }
        return absScriptModule;
    }

    @Override
    public ComponentContext getLithoContext() {
        return this.mVLContext.getLithoComponentContext();
    }

    @AnyThread
    public IVLSurface getSurface() {
        // Reads the current surface from the outer card's compat object, which requires that
        // object to be a VLCardInternal.
        return ((VLCardInternal) this.mOuter.getVlCardCompat()).mCurrentSurface;
    }

    @Override
    public Component getUiTree(boolean fromCache) {
        //一次性buildAndExpandNodeTree
        if (this.mRootNode == null) {
            // The first call builds the whole tree; every call then dumps a component from the
            // root widget, passing fromCache through to dumpLitho.
            VLSystrace.beginSection("VLCardImpl BuildAndExpandNodeTree", this.mCardNodeInfo.getType());
            this.buildAndExpandNodeTree();
            VLSystrace.endSection();
        }
        //每次都执行dumpLitho
        VLTraceManager.getBuildCardTracer().point("dump_component");
        VLSystrace.beginSection("VLCardImpl DumpRootComponent", this.mCardNodeInfo.getType());
        Component dumpRootComponent = this.mRootNode.getVLWidget().dumpLitho(fromCache).build();
        VLSystrace.endSection();
        return dumpRootComponent;
    }

    @AnyThread
    public void performRender(boolean sync, boolean delayed) {
        // The root picks its target surface through the provider given in the constructor, and
        // sync and delayed are passed on unchanged.
        this.mRootImpl.updateSurface(sync, delayed);
    }

    public void updateCardConfigurations(VLCardConfigurations cardConfigurations) {
        if (cardConfigurations == null) {
            VLLogger.i(TAG, "updateCardConfigurations() config is null!");
            return;
        }
        this.mCardConfigurations = cardConfigurations;

        // Before the build there is nothing to refresh; the stored configuration takes effect when
        // buildAndExpandNodeTree runs.
        if (this.mRootNode == null) {
            // cur not build vl card
            return;
        }

        VLCssContext vlCssContext = this.mVLContext.getCssContext();

        String colorScheme = cardConfigurations.colorScheme;
        String orientation = cardConfigurations.orientation;
        HashMap<String, String> customConditions = cardConfigurations.customConditions;
        float pixelRatio = cardConfigurations.density != null ? cardConfigurations.density : 0;
        float pt2pxRatio = cardConfigurations.pt2pxRatio != null ? cardConfigurations.pt2pxRatio : 0;
        int height = cardConfigurations.height != null ? cardConfigurations.height : 0;
        int width = cardConfigurations.width != null ? cardConfigurations.width : 0;

        int changeTypes = vlCssContext.updateContext(width, height, pixelRatio, pt2pxRatio);

        if (changeTypes != 0) {
            // Bit 1 of the change set triggers the safe area update, and any nonzero set refreshes
            // all CSS attributes.
            if ((changeTypes & 1) != 0) {
                this.updateSafeAreaBounds(vlCssContext);
            }
            // refresh all css attribute
            mVLContext.getRichCss().refreshAllAttributes();
        }

        vlCssContext.setOrientation(orientation);
        vlCssContext.setColorScheme(colorScheme);
        vlCssContext.setCustomConditions(customConditions);

        // 判断是否需要更新 properties
        boolean mediaUpdated = this.mVLContext.getRichCss().applyMedia(
                vlCssContext.getWidth(), vlCssContext.getHeight(),
                orientation, colorScheme, customConditions
        );
        // Unlike the build path, applyMedia's result also decides the refresh; for example, a
        // change of orientation alone gives changeTypes 0 but still refreshes the nodes if a media
        // rule's outcome changed.
        this.refreshNode(this.mRootNode, changeTypes, mediaUpdated);
        // 通知一次所有 media 的标记属性
        this.notifyAllMediaQueries();
        // 刷新UI
        if (changeTypes != 0 || mediaUpdated) {
            // Schedules a delayed, non-sync render only when something changed, while media values
            // are published every time.
            this.performRender(false, true);
        }
    }

    // update安全区域
    private void updateSafeAreaBounds(VLCssContext cssContext) {
    }
}
