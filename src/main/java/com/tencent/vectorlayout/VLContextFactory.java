/*
 * Assembles the contexts for cards and for components: data source, node factory, CSS, script
 * object and Litho context. newCardContext builds standalone pieces from the bundle and card data.
 * newComponentContext reuses the parent card's script engine, CSS context, native widget map and
 * Litho context, and gives the component a data source built from its own copied data plus the
 * bundle and card sources. Both call execScriptObjectThis, which evaluates the script under a path
 * resolved against the bundle URL and returns the engine through a one-slot array.
 */
package com.tencent.vectorlayout;

import android.text.TextUtils;

import com.facebook.litho.ComponentContext;
import com.tencent.tdf.core.TDFCardLikeContext;
import com.tencent.vectorlayout.card.VNVideoPlayerManager;
import com.tencent.vectorlayout.card.input.IVLCardInfoBuilder;
import com.tencent.vectorlayout.component.VLComponentContext;
import com.tencent.vectorlayout.component.VLComponentCssContext;
import com.tencent.vectorlayout.component.VLComponentNodeFactory;
import com.tencent.vectorlayout.component.VLComponentPageDataSource;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.css.VLCss;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.data.data.VLPageDataSource;
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource;
import com.tencent.vectorlayout.script.VLScriptEngine;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;
import com.tencent.vectorlayout.vlcomponent.factory.VLNodeFactory;
import com.tencent.vectorlayout.vlcomponent.slot.IVLSlotNodeProvider;
import com.tencent.vectorlayout.vninjector.VLInjectorWrapper;
import com.tencent.vectorlayout.vnutil.VLEnvironment;

import java.util.Map;

public class VLContextFactory {

    private static ScriptValue execScriptObjectThis(VLBundle vlBundle, CardInfoData cardInfoData, VLCardUrl cardUrl,
            VLScriptEngine scriptEngine, VLScriptEngine[] scriptHolder) {

        // Returns null when no engine is available or the script text is empty; the engine is
        // written to scriptHolder before the text check, so callers still get the engine for cards
        // without a script.
        if (scriptEngine == null) {
            scriptEngine = vlBundle.getScriptEnv();
        }

        if (scriptEngine == null) {
            return null;
        }

        if (scriptHolder != null) {
            scriptHolder[0] = scriptEngine;
        }

        String originScriptCode = cardInfoData.scriptInfo.getScript();
        if (TextUtils.isEmpty(originScriptCode)) {
            return null;
        }

        // 携带 path 值将在执行后拓展对于的脚本文件
        String scriptPath = cardInfoData.scriptInfo.getPath();
        // Falls back to the card URL's target file path when the script info carries no path.
        if (TextUtils.isEmpty(scriptPath)) {
            VLCardUrl vlCardUrl = cardUrl;
            scriptPath = vlCardUrl.getTargetFilePath();
        }
        // Strips one leading slash or ./ and joins with exactly one slash; for example, bundle URL
        // a/b with ./c.js gives a/b/c.js, and a/b/ with /c.js also gives a/b/c.js.
        if (scriptPath.startsWith("/")) {
            scriptPath = scriptPath.substring(1);
        } else if (scriptPath.startsWith("./")) {
            scriptPath = scriptPath.substring(2);
        }
        String pagePath = vlBundle.getBundleUrl();
        if (!pagePath.endsWith("/") && !scriptPath.startsWith("/")) {
            // 如果两个都不是 / 结尾则中间添加 /
            pagePath += "/";
        }
        pagePath += scriptPath;

        // Each evaluation takes a new id from the shared generator, so each card and component
        // script gets its own card id.
        int vlCardId = TDFCardLikeContext.Companion.getCardIdGenerator().getAndIncrement();
        return scriptEngine.extractCardObjectAndSetId(originScriptCode, null, pagePath, vlCardId);
    }

    /**
     * 构建 VLCard context，是可以独立使用的上下文，不需要来自 VLPage 的 context。
     */
    public static VLCardContext newCardContext(
            VLBundle vlBundle,
            CardInfoData cardInfoData,
            String scriptId,
            VLCardUrl cardUrl,
            VLWeakObserverDataSource originDataSource,
            Map<String, Class<? extends VLCustomWidget>> externClassMap) {
        // create data source
        VLPageDataSource vlDataSource = new VLPageDataSource(vlBundle.getReactivity(), cardInfoData.dataInfo.deepCopy(),
                originDataSource);

        // create node factory
        VLComponentNodeFactory richNodeFactory = new VLComponentNodeFactory(null, externClassMap,
                VLInjectorWrapper.ME.getPageInfoBuilder());
        // Custom tags from the card data are merged into a factory that was created with the
        // external widget classes.
        richNodeFactory.mergeCustomTagMap(cardInfoData.componentsMap);

        // create css
        VLCss vlCss;
        // A VLCss object already present in the card data takes precedence over the raw cssInfo.
        if (null != cardInfoData.mVLCss) {
            vlCss = new VLCss(cardInfoData.mVLCss);
        } else {
            vlCss = new VLCss(cardInfoData.cssInfo);
        }

        // create card context
        VLScriptEngine[] scriptHolder = new VLScriptEngine[1];
        // Passing a null engine makes execScriptObjectThis take the bundle's script environment.
        ScriptValue scriptObjectThis = execScriptObjectThis(vlBundle, cardInfoData, cardUrl, null, scriptHolder);

        // create video player
        VNVideoPlayerManager videoPlayerManager = new VNVideoPlayerManager();

        VLCardContext vlCardContext = new VLCardContext(
                vlBundle,
                scriptId,
                cardUrl,
                vlDataSource,
                vlCss,
                videoPlayerManager,
                richNodeFactory,
                scriptHolder[0],
                scriptObjectThis
        );
        // Each card gets its own Litho ComponentContext built on the application context.
        ComponentContext componentContext = new ComponentContext(VLEnvironment.getApplicationContext());
        vlCardContext.setLithoComponentContext(componentContext);
        return vlCardContext;
    }

    /**
     * 构建 VLComponent context，是有父级（VLCard）的上下文
     */
    public static VLComponentContext newComponentContext(VLContext cardContext,
                                                         VLCardUrl scriptId,
                                                         CardInfoData cardInfoData,
                                                         IVLSlotNodeProvider slotProvider,
                                                         IVLCardInfoBuilder pageInfoBuilder) {
        VLBundle vlBundle = (VLBundle) cardContext.getBundle();

        VLPageDataSource pageDataSource = cardContext.getDataSource();
        // The bundle-level source is taken from the card's data source so that component data can
        // sit above both.
        VLWeakObserverDataSource bundleDataSource = pageDataSource.getBundleDataSource();

        // native widget map
        VLNodeFactory richNodeFactory = (VLNodeFactory) cardContext.getRichNodeFactory();
        Map extendedWidgetMap = richNodeFactory.getNativeWidgetMap();

        VLCssContext vlCssContext = cardContext.getCssContext();
        VLScriptEngine cardScript = (VLScriptEngine) cardContext.getScript();

        // 对于 vlComponent 容器的 contextImpl 一些关键结构直接复用 card 共享
        ComponentContext lithoComponentContext = cardContext.getLithoComponentContext();

        VLComponentPageDataSource componentDataSource = new VLComponentPageDataSource(vlBundle.getReactivity(), cardInfoData.dataInfo.deepCopy(),
                bundleDataSource, pageDataSource);

        // create node factory
        VLComponentNodeFactory componentRichNodeFactory = new VLComponentNodeFactory(slotProvider, extendedWidgetMap, pageInfoBuilder);
        componentRichNodeFactory.mergeCustomTagMap(cardInfoData.componentsMap);
        // 重写 context
        VLComponentCssContext componentCssContext = new VLComponentCssContext(vlCssContext);
        VLCss vlCss;
        if (null != cardInfoData.mVLCss) {
            vlCss = new VLCss(componentCssContext, cardInfoData.mVLCss);
        } else {
            vlCss = new VLCss(componentCssContext, cardInfoData.cssInfo);
        }
        // create component context
        VLScriptEngine[] scriptHolder = new VLScriptEngine[1];
        // The card's engine is passed in, so the component script runs in the card's engine, and
        // the component URL serves as the fallback script path.
        ScriptValue scriptObjectThis = execScriptObjectThis(vlBundle, cardInfoData, scriptId, cardScript, scriptHolder);
        VLComponentContext vlcContext = new VLComponentContext(
                cardContext,
                scriptId,
                componentDataSource,
                vlCss,
                componentRichNodeFactory,
                scriptHolder[0],
                scriptObjectThis
        );
        // 复用 card 的 litho context
        vlcContext.setLithoComponentContext(lithoComponentContext);
        return vlcContext;
    }

}
